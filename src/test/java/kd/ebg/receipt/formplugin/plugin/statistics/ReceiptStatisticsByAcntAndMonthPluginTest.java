/*
 * Drives the account-by-month receipt statistics list end to end. The example database is loaded
 * once for tenant T1, and each search sends the filter choices through the filter panel event
 * before running the list's search. The assertions read the rows, the total count, paging, the
 * page cache and the tips. Plug-in and view are instance fields, so JUnit's default per-method
 * lifecycle gives each test a fresh view whose tips and cache start empty.
 */
package kd.ebg.receipt.formplugin.plugin.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.events.FilterContainerSearchClickArgs;
import kd.bos.list.ListView;
import kd.ebg.egf.common.utils.datetime.DateUtil;
import kd.ebg.receipt.example.ReceiptExample;
import kd.ebg.receipt.formplugin.plugin.common.EbgCommonFilterContainerPlugin;
import kd.ebg.receipt.formplugin.util.LocalDateUtils;

class ReceiptStatisticsByAcntAndMonthPluginTest {
    /**
     * Row ids join the account number and the month with an underscore, as in ACNT_2 + "_2026-11".
     */
    private static final String ACNT_1 = "6222000011112222";
    private static final String ACNT_2 = "6222000033334444";

    private final ReceiptStatisticsByAcntAndMonthPlugin plugin = new ReceiptStatisticsByAcntAndMonthPlugin();
    /**
     * A page size of 3 makes the four rows of the first test span pages 0 and 1.
     */
    private final ListView view = new ListView(plugin, 3);

    @BeforeAll
    static void loadData() throws Exception {
        // Runs once for the whole class through ReceiptExample.loadDatabase, which creates the
        // schema before loading the file. The path is relative to the working directory.
        ReceiptExample.loadDatabase("example/data.sql");
        // Counts are scoped to this tenant; rows of another tenant in the data file are left out.
        RequestContext.get().setTenantId("T1");
    }

    private void search(String bankVersionId, String bankLoginId, String acntId, String start, String end) {
        Map<String, List<Object>> filter = new HashMap<>();
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_VERSION, chosen(bankVersionId));
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_LOGIN, chosen(bankLoginId));
        filter.put(EbgCommonFilterContainerPlugin.FIELD_BANK_ACNT, chosen(acntId));
        // A null start leaves the date range out of the filter altogether, which the tips test
        // relies on.
        if (start != null) {
            filter.put(EbgCommonFilterContainerPlugin.FIELD_TRANS_DATE,
                    Arrays.asList(DateUtil.string2Date(start, "yyyy-MM-dd"), DateUtil.string2Date(end, "yyyy-MM-dd")));
        }
        // The event must come first: it writes the choices into the page cache that the search
        // reads.
        plugin.filterContainerSearchClick(new FilterContainerSearchClickArgs(filter));
        view.invokeOperation("search");
    }

    /**
     * Null maps to an empty list, which the filter plug-in stores as "".
     */
    private static List<Object> chosen(String value) {
        return value == null ? Collections.emptyList() : Collections.singletonList(value);
    }

    private List<String> ids() {
        return view.getRows().stream().map(row -> row.getString("id")).collect(Collectors.toList());
    }

    @Test
    void listsEachAccountByMonthNewestFirst() {
        // Before any search, the page cache already holds last month's range. If today is
        // 2026-03-10, the start is 2026-02-01 00:00:00 and the end is 2026-02-28 23:59:59.
        // LocalDate.toString gives the yyyy-MM-dd part.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        assertEquals(lastMonth + " 00:00:00", view.getPageCache().get("startDateTime"));
        assertEquals(lastMonth.plusMonths(1).minusDays(1) + " 23:59:59", view.getPageCache().get("endDateTime"));

        // Bank version 101 over October and November gives two accounts times two months, which is
        // four rows.
        search("101", null, null, "2026-10-01", "2026-11-30");
        assertEquals(4, view.getRealCount());
        List<DynamicObject> rows = new ArrayList<>(view.getRows());
        // The first page holds three rows, newest month first.
        assertEquals(Arrays.asList("2026-11", "2026-11", "2026-10"),
                rows.stream().map(row -> row.getString("trans_month")).collect(Collectors.toList()));
        // Pages are 0-based, so page 1 holds the fourth row.
        view.loadPage(1);
        rows.addAll(view.getRows());
        assertEquals(4, rows.size());
        Map<String, String> byId = rows.stream().collect(Collectors.toMap(row -> row.getString("id"), DynamicObject::toString));
        // Rates trace as receipts over details, 3 / 7 = 42.857, shown as 42.86%; matched over
        // receipts, 2 / 3 = 66.67%; uploaded over receipts, 1 / 3 = 33.33%.
        assertEquals("{id=" + ACNT_2 + "_2026-11, bank_version_name=Bank A direct(BANKA_DC), accno=" + ACNT_2
                + ", trans_month=2026-11, bank_login_name=FRONT02, receipt_num=3, detail_num=7, match_num=2, upload_num=1,"
                + " complete_pc=42.86%, match_pc=66.67%, upload_pc=33.33%}", byId.get(ACNT_2 + "_2026-11"));
        // The other tenant's receipts of account 1 in November are left out.
        assertTrue(byId.get(ACNT_1 + "_2026-11").contains("receipt_num=20, detail_num=20, match_num=19, upload_num=18"));
        // 12 / 15 = 80.00%, 10 / 12 = 83.33% and 8 / 12 = 66.67%.
        assertTrue(byId.get(ACNT_1 + "_2026-10").contains("receipt_num=12, detail_num=15, match_num=10, upload_num=8,"
                + " complete_pc=80.00%, match_pc=83.33%, upload_pc=66.67%"));
        // When receipts are 0, match and upload divide by zero and give "0.00%". Complete is 0
        // over any detail count, or the zero-divisor case, so it is also 0.00%.
        assertTrue(byId.get(ACNT_2 + "_2026-10").endsWith("complete_pc=0.00%, match_pc=0.00%, upload_pc=0.00%}"));
        // Page 2 starts past the fourth row, so it is empty.
        view.loadPage(2);
        assertTrue(view.getRows().isEmpty());
    }

    @Test
    void filtersByBankLoginOrAccount() {
        // Adding login 201 narrows the rows to account 1's two months, still newest first.
        search("101", "201", null, "2026-10-01", "2026-11-30");
        assertEquals(Arrays.asList(ACNT_1 + "_2026-11", ACNT_1 + "_2026-10"), ids());
        // Only the account is chosen; its months are counted whole, beyond the chosen range.
        search(null, null, "302", "2026-11-01", "2026-11-15");
        // Account 302 is ACNT_2, and its bank version name is filled in although no version was
        // chosen.
        assertEquals(Collections.singletonList(ACNT_2 + "_2026-11"), ids());
        DynamicObject row = view.getRows().get(0);
        assertEquals("Bank A direct(BANKA_DC)", row.getString("bank_version_name"));
        // The detail count of 7 is the whole-November count from the first test, though the range
        // stops at the 15th.
        assertEquals("7", row.getString("detail_num"));
    }

    @Test
    void searchShowsTipsForMissingOrFutureChoices() {
        // Three searches fail in different ways: no version, login or account; no date range; a
        // start after today. The tips keep all three messages in order, and no rows are left.
        search(null, null, null, "2026-10-01", "2026-11-30");
        search("101", null, null, null, null);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        search("101", null, null, tomorrow, tomorrow);
        assertEquals(Arrays.asList("查询条件至少选择银行版本/前置机编号/银行账号中的一项。", "请选择回单日期。", "开始时间不能都大于今天。"), view.getTips());
        assertTrue(view.getRows().isEmpty());
        assertEquals(0, view.getRealCount());
    }

    @Test
    void monthsCrossYearEndsAndEndWithFebruary() {
        // Only months count: a start on 2024-12-31 still includes December, and the year end is
        // crossed to reach February.
        assertEquals(Arrays.asList("202412", "202501", "202502"), LocalDateUtils.getMonthBetweenTrans("2024-12-31", "2025-02-01"));
        // February has 29 days in the leap year 2024 and 28 in 2025.
        assertEquals("20240229", LocalDateUtils.getEndDateByMonth("202402"));
        assertEquals("20250228", LocalDateUtils.getEndDateByMonth("202502"));
        assertEquals("20250201", LocalDateUtils.getStartDateByMonth("202502"));
    }
}
