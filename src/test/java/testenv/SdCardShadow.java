package testenv;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/** A phone with an SD card: the app's files folder on it follows the primary one. */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class SdCardShadow extends ShadowContextImpl {

    /** The SD card's root folder. */
    public static File root() {
        return new File(Environment.getExternalStorageDirectory().getParentFile(), "sdcard1");
    }

    @Implementation
    @Override
    protected File[] getExternalFilesDirs(String type) {
        return new File[]{super.getExternalFilesDirs(type)[0], new File(root(), "Android/data/com.fowell.nopro/files")};
    }
}
