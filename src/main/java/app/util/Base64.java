/*
 * Encodes a byte array as Base64 text using the standard alphabet. Each complete three-byte group
 * becomes four characters, and one or two leftover bytes are padded with '='. A space is inserted
 * after every fifteenth full group.
 */
package app.util;

import java.util.Vector;

/**
 * Base64算法
 */
public final class Base64 {

    private static char ALPHABET[] =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private static Vector list = new Vector();

    public static String encode(byte[] data) {
        int len = data.length;
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);

        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {
            // Packs three bytes into 24 bits and then cuts out four 6-bit indices; bytes 0x4D 0x61
            // 0x6E give 0x4D616E, indices 19, 22, 5 and 46, and the text TWFu.
            int d = ((data[i] & 0x0ff) << 16) |
                    ((data[i + 1] & 0x0ff) << 8) |
                    (data[i + 2] & 0x0ff);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append(ALPHABET[d & 63]);

            i += 3;
            // n counts groups since the last space and reaches 14 on the fifteenth group, so a
            // space follows every 60 output characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        // Empty input skips both the loop and these branches and yields an empty string.
        if (i == len - 2) {
            int d = ((data[i] & 0x0ff) << 16) |
                    ((data[i + 1] & 255) << 8);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append("=");
        }
        else if (i == len - 1) {
            int d = (data[i] & 0x0ff) << 16;

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append("==");
        }
        return buf.toString();
    }
}
