package stats;

import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;

/**
 * The last chat-app scan, per group (filled by cleaner.WxCleanHelper): chat images, temporary
 * files of the accounts, other files such as logs outside them, chat videos and voice messages.
 */
public class WxCleanStats {
    public static CleanWxEasyInfo picInfo = new CleanWxEasyInfo();
    public static CleanWxEasyInfo fileInfo = new CleanWxEasyInfo();
    public static CleanWxEasyInfo docInfo = new CleanWxEasyInfo();
    public static CleanWxEasyInfo videoInfo = new CleanWxEasyInfo();
    public static CleanWxEasyInfo audioInfo = new CleanWxEasyInfo();
}
