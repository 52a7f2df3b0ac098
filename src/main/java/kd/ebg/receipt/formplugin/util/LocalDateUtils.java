package kd.ebg.receipt.formplugin.util;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class LocalDateUtils {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    /**
     * Every month from start's to end's (both yyyy-MM-dd), ascending, as yyyyMM.
     */
    public static List<String> getMonthBetweenTrans(String start, String end) {
        YearMonth last = YearMonth.from(LocalDate.parse(end));
        List<String> months = new ArrayList<>();
        for (YearMonth month = YearMonth.from(LocalDate.parse(start)); !month.isAfter(last); month = month.plusMonths(1)) {
            months.add(month.format(MONTH));
        }
        return months;
    }

    /**
     * The first day of a yyyyMM month, as yyyyMMdd.
     */
    public static String getStartDateByMonth(String month) {
        return YearMonth.parse(month, MONTH).atDay(1).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /**
     * The last day of a yyyyMM month, as yyyyMMdd.
     */
    public static String getEndDateByMonth(String month) {
        return YearMonth.parse(month, MONTH).atEndOfMonth().format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
