package app.vendor;

/**
 * Phone makers' names. A scanned path holding one of them is not shown on the scan screen.
 */
public class VendorList {

    private static final String[] BRANDS = {
            "huawei", "honor", "xiaomi", "redmi", "oppo", "vivo", "oneplus", "realme", "meizu",
            "samsung", "lenovo", "zte", "nubia", "coolpad", "smartisan", "sony", "motorola"
    };

    public static String[] getBrands() {
        return BRANDS;
    }
}
