/*
 * Empties a ChoiceGroup and falls back to deleting items one at a time when deleteAll throws.
 */
package app.util;

import javax.microedition.lcdui.ChoiceGroup;

/**
 * ChoiceGroup工具类
 */
public final class ChoiceGroupUtil {

    /**
     * 清空ChoiceGroup的内容
     */
    public static void clear(ChoiceGroup list) {
        // Null or already empty groups are left untouched.
        if (list == null) return;
        if (list.size() == 0) return;
        try {
            list.deleteAll();
        }
        catch (Throwable tr) {
            // 从末尾删除，避免下标移动导致漏删
            for (int i = list.size() - 1; i >= 0; i--) {
                list.delete(i);
            }
        }
    }
}
