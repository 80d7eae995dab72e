package cache;

import com.module.qnli.tool.wechat.bean.CleanWxEasyInfo;

/**
 * The voice messages of the last chat-app scan (cleaner.WxCleanHelper), for the voice screen.
 */
public class WxScanCache {
    public static CleanWxEasyInfo easyInfo = new CleanWxEasyInfo();
}
