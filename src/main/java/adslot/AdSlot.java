package adslot;

/**
 * 广告位: each ad place of the app, under the scene code the server's feed config names it by.
 */
public enum AdSlot {
    /** 首页插屏 */
    C_HOME_CP("C_HOME_CP"),
    /** 完成页插屏 */
    C_IN_CP("C_IN_CP"),
    /** 内部原生(我的) */
    C_IN_NA("C_IN_NA"),
    /** 桌面场景 */
    C_ZM("C_ZM"),
    /** 解锁场景 */
    C_JS("C_JS"),
    /** 时间场景 */
    C_TI("C_TI");

    private final String code;

    AdSlot(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
