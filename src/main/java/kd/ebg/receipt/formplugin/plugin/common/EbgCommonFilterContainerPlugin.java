package kd.ebg.receipt.formplugin.plugin.common;

import java.util.Date;
import java.util.List;

import kd.bos.form.IPageCache;
import kd.bos.form.events.FilterContainerSearchClickArgs;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.ebg.egf.common.utils.datetime.DateUtil;

/**
 * Base of the list plug-ins filtered in the filter panel. When the user searches there, it puts the
 * chosen bank version, bank login and account ids ("" when not chosen) and the chosen date range
 * (yyyy-MM-dd HH:mm:ss) in the page cache, where the list plug-ins read them.
 */
public class EbgCommonFilterContainerPlugin extends AbstractListPlugin {
    public static final String FIELD_BANK_VERSION = "bank_version";
    public static final String FIELD_BANK_LOGIN = "bank_login";
    public static final String FIELD_BANK_ACNT = "bank_acnt";
    /**
     * A range: its first value is the start date, its second the end date.
     */
    public static final String FIELD_TRANS_DATE = "trans_date";

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void filterContainerSearchClick(FilterContainerSearchClickArgs args) {
        super.filterContainerSearchClick(args);
        IPageCache pageCache = this.getPageCache();
        pageCache.put("selectedBankId", chosenId(args.getFilterValues(FIELD_BANK_VERSION)));
        pageCache.put("selectedBankLoginId", chosenId(args.getFilterValues(FIELD_BANK_LOGIN)));
        pageCache.put("selectedAcntId", chosenId(args.getFilterValues(FIELD_BANK_ACNT)));
        List<Object> dateRange = args.getFilterValues(FIELD_TRANS_DATE);
        pageCache.put("startDateTime", dateRange.isEmpty() ? "" : DateUtil.formatDate((Date) dateRange.get(0), DATE_TIME_PATTERN));
        pageCache.put("endDateTime", dateRange.size() < 2 ? "" : DateUtil.formatDate((Date) dateRange.get(1), DATE_TIME_PATTERN));
    }

    private static String chosenId(List<Object> values) {
        return values.isEmpty() ? "" : String.valueOf(values.get(0));
    }
}
