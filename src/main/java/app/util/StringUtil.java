/*
 * Holds string helpers for emptiness checks, character removal, phone-number validation,
 * font-based line wrapping and UTF-8 percent-encoding of query values.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * 字符串工具类
 */
public final class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 剔除空格
     */
    public static String removeSpaces(String s) {
        // Null becomes an empty string; only the ASCII space is removed, not tabs or other
        // whitespace.
        if (s == null) return "";

        StringBuffer sb = new StringBuffer();
        char[] ca = s.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] != ' ')
                sb.append(ca[i]);
        }
        return sb.toString();
    }

    /**
     * 验证手机号码是否合法
     */
    public static boolean isMobileNumber(String number) {
        // 检查字符合法性
        boolean valid = false;
        // A null or empty string, or any non-digit character, fails here.
        if (!StringUtil.isEmpty(number)) {
            char[] chars = number.toCharArray();
            valid = true;
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (c < '0' || c > '9') {
                    valid = false;
                    break;
                }
            }
        }
        if (!valid) return false;

        char[] chars = number.toCharArray();
        // A number starting with 0 passes with 10 to 12 digits, whatever the other digits are.
        if (chars[0] == '0') { // 带区号的电话
            if (chars.length < 10 || chars.length > 12)
                return false;
            return true;
        }

        // 不带区号的手机
        if (chars[0] == '1') { // 匹配手机
            char[] secondDigits = new char[] {
                '3', '4', '5', '6', '7', '8', '9'
            };
            // A number starting with 1 needs exactly 11 digits and a second digit from 3 to 9; any
            // other first digit fails.
            if (chars.length != 11) return false;
            boolean matched = false;
            for (int i = 0; i < secondDigits.length; i++) {
                if (chars[1] == secondDigits[i]) {
                    matched = true;
                    break;
                }
            }
            if (!matched) return false;
            return true;
        }
        return false;
    }

    /**
     * 将字符按长度分行
     */
    public static Vector wrapText(Font f, String text, int width) {
        // Null text gives null, while empty text gives an empty vector.
        if (text == null) return null;
        Vector v = new Vector();
        char[] chars = text.toCharArray();
        int countedWidth = 0;
        StringBuffer line = new StringBuffer();

        // Each character's width is added before the check. When the line would exceed width, or
        // on a newline, the current line is emitted and the character starts the next one. With
        // width 10 and 4-pixel characters, abcd gives ab and cd.
        for (int i = 0; i < chars.length; i++) {
            countedWidth += f.charWidth(chars[i]);
            if (countedWidth <= width && chars[i] != '\n') {
                line.append(chars[i]);
            }
            else {
                v.addElement(line.toString());
                line = new StringBuffer();

                countedWidth = f.charWidth(chars[i]);
                // Newlines are dropped rather than kept, so two in a row produce an empty line.
                if (chars[i] != '\n') {
                    line.append(chars[i]);
                }
            }
        }
        if (line.length() > 0) {
            v.addElement(line.toString());
        }
        return v;
    }

    /**
     * 去除字符串中所有指定的字符
     */
    public static String removeChar(String s, char c) {
        // Null and empty input are returned unchanged.
        if (isEmpty(s)) return s;

        char[] chars = s.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != c) {
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 对查询参数进行百分号编码
     */
    public static String encode(final String s) {
        // String.valueOf turns null into the text "null", so a null value is encoded as that word.
        String text = String.valueOf(s);
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // Falls back to the platform default encoding.
            bytes = text.getBytes();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            // Letters, digits and - _ . * pass through, and every other UTF-8 byte becomes %XX; a
            // space gives %20, and é gives %C3%A9.
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z')
                    || (b >= '0' && b <= '9') || b == '-' || b == '_'
                    || b == '.' || b == '*') {
                sb.append((char) b);
            }
            else {
                sb.append('%');
                sb.append("0123456789ABCDEF".charAt(b >> 4));
                sb.append("0123456789ABCDEF".charAt(b & 0xF));
            }
        }
        return sb.toString();
    }
}
