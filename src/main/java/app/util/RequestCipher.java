/*
 * Turns a string into a Base64 token through two XOR layers. encrypt picks a random decimal key
 * and writes each key character followed by the plain character XORed with it. It then XORs that
 * whole string with the lowercased result of Digest.digest and Base64-encodes the bytes.
 */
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
        char[] chars = plain.toCharArray();
        char[] keyChars = key.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key index wraps around, so the key "42" pairs the plain characters with 4, 2, 4,
            // 2 and so on.
            k = k % key.length();
            byte[] tmp = new byte[1];
            // The XOR result is cut to one byte and decoded with the platform default encoding.
            tmp[0] = (byte) (chars[i] ^ keyChars[k]);
            sb.append(keyChars[k]).append(new String(tmp));
            k++;
        }
        return Base64.encode(xorWithKey(sb.toString()).getBytes());
    }

    /** 字符串逐字符异或 */
    private static String xorWithKey(String s) {
        String key = Digest.digest("").toLowerCase();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        char[] data = s.toCharArray();
        char[] keyChars = key.toCharArray();
        for (int j = 0; j < data.length; j++) {
            // Wraps the digest index the same way as the key index in encrypt.
            i = i % key.length();
            byte[] tmp = new byte[1];
            tmp[0] = (byte) (data[j] ^ keyChars[i++]);
            sb.append(new String(tmp));
        }
        return sb.toString();
    }
}
