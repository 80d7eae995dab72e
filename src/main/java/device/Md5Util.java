/*
 * Hashes a string with MD5 and returns the 32-char lowercase hex digest, or "" when no MD5
 * provider exists.
 */
package device;

import java.security.MessageDigest;

public class Md5Util{
    public static String md5(String src)
    {
        MessageDigest digest = null;
        try{
            digest = MessageDigest.getInstance("MD5");
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        byte[] byteArray = new byte[src.toCharArray().length];

        for (int i = 0; i < byteArray.length; i++)
        {
            // Each char keeps only its low 8 bits, e.g. 'é' (U+00E9) becomes the single byte 0xE9.
            byteArray[i] = (byte) src.toCharArray()[i];
        }
        byte[] md5Bytes = digest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++)
        {
            int val = md5Bytes[i] & 0xff;
            // Pads values below 16, so 0x0A becomes "0a", not "a".
            if (val < 16) hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
