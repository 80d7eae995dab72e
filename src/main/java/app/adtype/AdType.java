package app.adtype;

/**
 * 广告类型: REWARD 激励视频, CP 插屏, NATIVE 原生.
 */
public enum AdType {
    REWARD,
    CP,
    NATIVE
}
