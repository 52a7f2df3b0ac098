package kd.ebg.receipt.formplugin.util;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public class CosmicDateUtil {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The first day of the date's month at 00:00:00, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getMonthFirstDay(LocalDate date) {
        return date.withDayOfMonth(1).atStartOfDay().format(DATE_TIME);
    }

    /**
     * The last day of the date's month at 23:59:59, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getMonthEndDay(LocalDate date) {
        return YearMonth.from(date).atEndOfMonth().atTime(23, 59, 59).format(DATE_TIME);
    }
}
