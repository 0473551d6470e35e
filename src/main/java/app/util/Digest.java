/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte result as 32 uppercase hex
 * characters, wrapping any checked failure in a RuntimeException.
 */
package app.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public final class Digest {

    /**
     * 字符串的MD5摘要, 十六进制表示
     */
    public static String digest(String s) {
        try {
            byte[] data = s.getBytes("UTF-8");
            byte[] md5 = new byte[16];
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data, 0, data.length);
            md.digest(md5, 0, md5.length);

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md5.length; i++) {
                // The shift sign-extends negative bytes, so the mask keeps only the high nibble;
                // for example byte 0xA7 gives 'A' here and '7' below.
                sb.append("0123456789ABCDEF".charAt((md5[i] >> 4) & 0xF));
                sb.append("0123456789ABCDEF".charAt(md5[i] & 0xF));
            }
            return sb.toString();
        }
        catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }
}
