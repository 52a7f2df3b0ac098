/*
 * Wraps the shared empty check and pages through a list in memory.
 */
package kd.ebg.receipt.formplugin.util;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.core.utils.EBGStringUtils;

public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return EBGStringUtils.isEmpty(text);
    }

    /**
     * Page pageIndex (0-based) of pageSize items; empty past the end.
     */
    public static <T> List<T> limitByIndexAndSize(List<T> list, int pageIndex, int pageSize) {
        // Both bounds are clamped to the size. For 4 items and a page size of 3, page 1 gives from
        // 3 and to 4, so one item; page 2 gives from 4 and to 4, so an empty list. The page is
        // copied, so changing it leaves the source list alone.
        int from = Math.min(pageIndex * pageSize, list.size());
        int to = Math.min(from + pageSize, list.size());
        return new ArrayList<>(list.subList(from, to));
    }
}
