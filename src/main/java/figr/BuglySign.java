/*
 * getNativeName sets nativeName to "sign" first, so it never returns the initial value.
 */
package figr;

public class BuglySign {
    public static String nativeName = "Bugly_Native";
    public static void setNativeName(){
        nativeName = "sign";
    }
    public static String getNativeName(){
        setNativeName();
        return nativeName;
    }
}
