package app.util;

import java.util.Random;

/**
 * 轻量级加密算法 Base64(xor(x,key))
 */
public final class RequestCipher {

    public static String encrypt(String plain) {
        // 加密密钥key
        String key = "" + (new Random().nextInt() % 32000);

        StringBuffer sb = new StringBuffer();
        int k = 0;
        char[] uItem = plain.toCharArray();
        char[] ck = key.toCharArray();
        for (int i = 0; i < uItem.length; i++) {
            k = k % key.length();
            byte[] tmp = new byte[1];
            tmp[0] = (byte) (uItem[i] ^ ck[k]);
            sb.append(ck[k]).append(new String(tmp));
            k++;
        }
        String strr2 = sb.toString();
        strr2 = xorWithKey(strr2);
        return Base64.encode(strr2.getBytes());
    }

    /** 字符串逐字符异或 */
    private static String xorWithKey(String s) {
        String key = Digest.digest("").toLowerCase();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        char[] data = s.toCharArray();
        char[] ck = key.toCharArray();
        for (int j = 0; j < data.length; j++) {
            i = i % key.length();
            byte[] tmp = new byte[1];
            tmp[0] = (byte) (data[j] ^ ck[i++]);
            sb.append(new String(tmp));
        }
        return sb.toString();
    }
}
