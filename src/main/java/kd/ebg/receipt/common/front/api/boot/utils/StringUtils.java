/*
 * Delegates to EBGStringUtils, so null and "" both count as empty here too.
 */
package kd.ebg.receipt.common.front.api.boot.utils;

import kd.ebg.receipt.common.core.utils.EBGStringUtils;

public class StringUtils {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return EBGStringUtils.isEmpty(text);
    }
}
