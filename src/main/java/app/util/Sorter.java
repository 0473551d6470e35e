/*
 * Sorts an Integer array into ascending order in place with a bubble sort; a null or empty array
 * is left as it is.
 */
package app.util;

/**
 * 数值排序
 */
public final class Sorter {

    public static void sort(Integer[] list) {
        if (list == null || list.length == 0)
            return;
        for (int i = 1; i < list.length; i++) {
            // After pass i the largest i values sit at the end, so each pass stops one place
            // earlier; [3,1,2] becomes [1,2,3] in the first pass. A null element throws
            // NullPointerException.
            for (int j = 0; j < list.length - i; j++) {
                if (list[j].intValue() > list[j + 1].intValue()) {
                    Integer t = list[j];
                    list[j] = list[j + 1];
                    list[j + 1] = t;
                }
            }
        }
    }
}
