package com.module.qnli.tool.wechat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the chat-app tests put on the emulated external storage.
 */
public class WxTestFiles {
    /** A per-account folder name (longer than 20 characters). */
    public static final String ACCOUNT = "0123456789abcdef0123456789abcdef";

    public static File write(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
