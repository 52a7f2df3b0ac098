package kd.ebg.receipt.formplugin.util;

import java.util.Locale;

import kd.bos.dataentity.entity.DynamicObject;

public class ReceiptStatisticsUtil {
    /**
     * Sets the four counts of a statistics row and its rates: complete_pc = receipts / details,
     * match_pc = matched / receipts, upload_pc = uploaded / receipts.
     */
    public static void buildStatisticsResult(int receiptCount, int detailCount, int matchCount, int uploadCount, DynamicObject row) {
        row.set("receipt_num", receiptCount);
        row.set("detail_num", detailCount);
        row.set("match_num", matchCount);
        row.set("upload_num", uploadCount);
        row.set("complete_pc", percent(receiptCount, detailCount));
        row.set("match_pc", percent(matchCount, receiptCount));
        row.set("upload_pc", percent(uploadCount, receiptCount));
    }

    /**
     * The share as text with two decimals and %, "0.00%" when the divisor is 0.
     */
    private static String percent(int count, int divisor) {
        if (divisor == 0) {
            return "0.00%";
        }
        return String.format(Locale.ROOT, "%.2f%%", count * 100.0 / divisor);
    }
}
