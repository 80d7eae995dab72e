package common;

import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;

/**
 * The received files (documents and archives) of the last chat-app scan (cleaner.WxCleanHelper),
 * for the files screen.
 */
public class CleanDataHolder {
    public static CleanWxEasyInfo wxEasyInfo = new CleanWxEasyInfo();
}
