/*
 * Checks text through Guava's Strings.isNullOrEmpty, so null and "" count alike.
 */
package kd.ebg.receipt.common.core.utils;

import com.google.common.base.Strings;

public class EBGStringUtils {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return Strings.isNullOrEmpty(text);
    }
}
