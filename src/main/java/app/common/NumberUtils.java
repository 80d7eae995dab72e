/*
 * Number formatting, rounding and lenient parsing helpers; the formatters are shared static
 * instances, and the parse methods turn any failure into 0.
 */
package app.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
    //保留两位小数
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
    /**
     * Always prints one decimal and at least one integer digit, e.g. 3.14159 becomes "3.1".
     */
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");
    public static DecimalFormat intFormat = new DecimalFormat("#0");

    //保留两位小数
    public static String formatTwoDecimal(double num) {
        try {
            return twoDecimalFormat.format(num);
        } catch (Exception ex) {
            return "0.00";
        }
    }

    //保留一位小数
    public static String formatOneDecimal(double num) {
        try {
            return oneDecimalFormat.format(num);
        } catch (Exception ex) {
            return "0.0";
        }
    }

    public static String randomIntString(int min, int max) {
        return String.valueOf(randomInt(min, max));
    }

    /**
     * 随机生成[min,max]内的整数
     */
    public static int randomInt(int min, int max) {
        // Math.random() lies in [0,1), so for min 3 and max 5 the sum lies in [3,6) and truncation
        // gives 3, 4 or 5.
        return (int) (min + Math.random() * (max - min + 1));
    }

    /**
     * float 四舍五入
     * mode为小数位数
     **/
    public static float roundFloat(float number, int mode) {
        // The float is widened to its exact binary value before rounding; 0.125 at mode 2 rounds
        // half up to 0.13.
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(mode, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * double 向远离零的方向取整
     **/
    public static int roundToInt(double number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        // Rounds away from zero: 2.1 gives 3 and -2.1 gives -3.
        return bigDecimal.setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    public static float parseFloatSafe(String text) {
        float result;
        try {
            result = Float.parseFloat(text);
            // Rounded to four decimals; null or unparsable text falls to the catch and yields 0.
            result = NumberUtils.roundFloat(result, 4);
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }
    public static long parseLongSafe(String text) {
        long result;
        try {
            // Null, empty or out-of-range text throws and yields 0.
            result = Long.parseLong(text);
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }
}
