/*
 * Builds a month-by-account statistics list of electronic receipts for the current tenant,
 * filtered by bank version, bank login or a single account over a date range. The filter values
 * live in the page cache: filterContainerInit seeds a default range, beforeDoOperation checks them
 * on search and triggers a refresh, and beforeCreateListDataProvider turns them into a custom
 * ListDataProvider. That provider calls getCollection for each page, which runs one grouped SQL
 * query per month over the download-task table, then pages the combined rows in memory. The
 * instance field dataCount carries the total row count from getCollection to the list and, through
 * the page cache, to getRealCount.
 */
package kd.ebg.receipt.formplugin.plugin.statistics;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.form.IPageCache;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.ebg.egf.common.framework.service.bank.BankVersionService;
import kd.ebg.egf.common.repository.acnt.BankAcntRepository;
import kd.ebg.egf.common.repository.bank.BankVersionRepository;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.datetime.DateUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.front.api.boot.utils.StringUtils;
import kd.ebg.receipt.formplugin.plugin.common.EbgCommonFilterContainerPlugin;
import kd.ebg.receipt.formplugin.util.CosmicDateUtil;
import kd.ebg.receipt.formplugin.util.LocalDateUtils;
import kd.ebg.receipt.formplugin.util.ReceiptStatisticsUtil;
import kd.ebg.receipt.formplugin.util.StringUtil;

/**
 * 电子回单统计（按账号和月份）
 */
public class ReceiptStatisticsByAcntAndMonthPlugin extends EbgCommonFilterContainerPlugin {
    /**
     * List entity whose queried collection serves as the container for the rows built in
     * installCollection.
     */
    private static String ENTITY_KEY = "receipt_stats_by_ac_mon";
    /**
     * Used only to look up the DB route key that the raw SQL query runs against.
     */
    private static String ENTITY_KEY_RECEIPT_DOWNLOAD_TASK = "receipt_download_task";
    /**
     * Total record count across all months, set by getCollection and read by the provider; it
     * starts at 0 until a page has been fetched.
     */
    private int dataCount = 0;
    private EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptStatisticsByAcntAndMonthPlugin.class);
    private BankVersionRepository bankVersionRepository = BankVersionRepository.getInstance();
    private BankVersionService bankVersionService = BankVersionService.getInstance();
    private BankAcntRepository bankAcntRepository = BankAcntRepository.getInstance();

    /**
     * Installs the custom provider only when both dates and either a bank version or an account
     * are cached; otherwise it returns and leaves the default provider in place, so a bank login
     * alone is not enough here.
     */
    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs args) {
        String customID = RequestContext.get().getTenantId();
        String startDateTime = "";
        String endDateTime = "";
        Long bankVersionId = null;
        Long acntID = null;
        Long bankLoginId = null;

        // 银行版本 / 前置机 / 银行账号
        String bankVersionIdStr = this.getPageCache().get("selectedBankId");
        String selectedBankLoginIdStr = this.getPageCache().get("selectedBankLoginId");
        String selectedAcntIdStr = this.getPageCache().get("selectedAcntId");
        startDateTime = this.getPageCache().get("startDateTime");
        endDateTime = this.getPageCache().get("endDateTime");
        if (!StringUtils.isEmpty(bankVersionIdStr)) {
            bankVersionId = Long.parseLong(bankVersionIdStr);
        }
        if (!StringUtils.isEmpty(selectedBankLoginIdStr)) {
            bankLoginId = Long.parseLong(selectedBankLoginIdStr);
        }
        if (!StringUtils.isEmpty(selectedAcntIdStr)) {
            acntID = Long.parseLong(selectedAcntIdStr);
        }
        // 非空检测
        if (EBGStringUtils.isEmpty(startDateTime) || EBGStringUtils.isEmpty(endDateTime)) {
            // Without a complete range there is nothing to query, so no provider is set.
            return;
        }
        if (bankVersionId == null && acntID == null) {
            return;
        }

        // The cached values carry a time part, but parsing into LocalDate keeps only the date, so
        // "yyyy-MM-dd HH:mm:ss" text yields just its calendar day.
        LocalDate startDate = LocalDate.parse(startDateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        LocalDate endDate = LocalDate.parse(endDateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        // 开始时间不能都大于今天
        if (LocalDate.now().isBefore(startDate)) {

            // A range that starts in the future has no data, so the user is told and no provider
            // is set.
            this.getView().showTipNotification(
                    ResManager.loadKDString("开始时间不能都大于今天。",
                            "ReceiptStatisticsByAcntAndMonthPlugin_0", "ebg-receipt-formplugin", new Object[0])
            );
            return;
        }
        // 结束时间大于今天时，截止到今天
        if (LocalDate.now().isBefore(endDate)) {
            // The clamped end is re-rendered date-only, while an unclamped end keeps the cached
            // text with its time part.
            endDate = LocalDate.now();
            endDateTime = LocalDateUtil.formatDate(endDate, "yyyy-MM-dd");
        }
        args.setListDataProvider(getListDataProvider(args, bankVersionId, bankLoginId, acntID, startDateTime, endDateTime, customID));
    }

    /**
     * The anonymous provider captures the filters and the page cache, so the count survives
     * between calls.
     */
    private ListDataProvider getListDataProvider(BeforeCreateListDataProviderArgs args, Long bankVersionId, Long bankLoginId, Long acntID, String startDateTime, String endDateTime, String customID) {
        IPageCache pageCache = this.getPageCache();
        Date startDate = DateUtil.string2Date(startDateTime, "yyyy-MM-dd");
        Date endDate = DateUtil.string2Date(endDateTime, "yyyy-MM-dd");

        return new ListDataProvider() {
            @Override
            public DynamicObjectCollection getData(int start, int limit) {
                // Converts the list's row offset into a zero-based page index; for example start
                // 40 and limit 20 give page 2.
                int currentPage = start / limit;

                // Every page request reruns all the monthly queries, since paging happens only
                // after the full result list is built.
                DynamicObjectCollection dObjectCollection = getCollection(bankVersionId, bankLoginId, acntID, startDate, endDate, customID, currentPage, limit);
                getQueryResult().setCollection(dObjectCollection);
                // dataCount has just been updated by getCollection, so the count pushed here
                // matches the rows behind this page.
                getQueryResult().setDataCount(dataCount);
                pageCache.put("dataCount", dataCount + "");
                return dObjectCollection;
            }

            public int getRealCount() {
                // Reads back the count cached by getData; if no page has been fetched yet the
                // cache is empty and the current field value, initially 0, is returned.
                String dataCountStr = pageCache.get("dataCount");
                if (!StringUtil.isNullOrEmpty(dataCountStr)) {
                    dataCount = Integer.parseInt(dataCountStr);
                }
                return dataCount;
            }
        };
    }

    /**
     * 按月查询统计数据，返回当前页的DynamicObjectCollection
     */
    private DynamicObjectCollection getCollection(Long bankVersionID, Long bankLoginId, Long acntID, Date startDate, Date endDate, String customID, int pageIndex, int pageSize) {
        // The query result is used only as a typed collection that installCollection appends rows
        // to.
        DynamicObjectCollection dCollection = QueryServiceHelper.query(ENTITY_KEY, "id, bank_version_name, accno, trans_month, receipt_num, detail_num, match_num, upload_num, complete_pc, match_pc, upload_pc,bank_login_name", null);
        String startDateStr = DateUtil.formatDate(startDate, "yyyy-MM-dd");
        String endDateStr = DateUtil.formatDate(endDate, "yyyy-MM-dd");
        // 月份差
        List<String> betweenMonths = LocalDateUtils.getMonthBetweenTrans(startDateStr, endDateStr);

        // Accumulates one JSON record per account per month across every month in the range before
        // paging.
        List<JSONObject> recordList = new ArrayList<>(1);
        // Caches each account number's bank login number so the repository lookup runs once per
        // account, not once per month.
        Map<String, String> accNoMap = Maps.newHashMapWithExpectedSize(16);
        // Walks the month list from its last entry to its first, so records are appended in
        // reverse of the list's order.
        for (int i = betweenMonths.size() - 1; i >= 0; i--) { // 按日期间隔所跨的月份逐月查询，每次查询都是完整的一个月
            String month = betweenMonths.get(i);
            StringBuilder sql = new StringBuilder("SELECT B.fnumber AS accno," +
                    "SUM(A.FDETAIL_NUM) AS detail_num, " +
                    "SUM(A.FRECEIPT_NUM) AS receipt_num," +
                    "SUM(A.FMATCH_NUM) AS match_num, " +
                    "SUM(A.FUPLOAD_NUM) AS upload_num " +
                    "FROM t_receipt_download_task as A ,t_aqap_bank_acnt as B " +
                    "WHERE B.FId=A.facc_no and A.ftrans_date >= ? AND A.ftrans_date <= ? AND A.fcustom_id=? ");
            List<Object> paramsList = new ArrayList<>();
            DynamicObject bankVersion;
            // With no account selected, a chosen bank login takes precedence over the bank version
            // as the filter; with an account, only that account is queried and its bank version is
            // looked up from it.
            if (acntID == null) {
                bankVersion = bankVersionRepository.loadDynamicObjectByID(bankVersionID);
                if (bankLoginId != null) {
                    sql.append(" AND A.fbank_login = ? ");
                    paramsList.add(bankLoginId);
                } else {
                    sql.append(" AND A.fbank_version = ? ");
                    paramsList.add(bankVersionID);
                }
            } else {
                sql.append(" AND B.fid = ? ");
                paramsList.add(acntID);
                // 银行版本
                bankVersion = bankVersionService.findByAcntId(acntID);
            }
            // Aggregation is per account number, so each month yields at most one row per account.
            sql.append("group by B.fnumber");
            String startDateByMonthStr = LocalDateUtils.getStartDateByMonth(month);
            String endDateByMonthStr = LocalDateUtils.getEndDateByMonth(month);
            // Each query covers the whole calendar month, not just the part inside the chosen
            // range, so partial first and last months are counted in full.
            Date startDateByMonth = DateUtil.string2Date(startDateByMonthStr, "yyyyMMdd");
            Date endDateByMonth = DateUtil.string2Date(endDateByMonthStr, "yyyyMMdd");
            // The month bounds and tenant are inserted ahead of the filter value so the parameter
            // order matches the placeholders: start date, end date, tenant, then the bank login,
            // version or account id.
            paramsList.add(0, startDateByMonth);
            paramsList.add(1, endDateByMonth);
            paramsList.add(2, RequestContext.get().getTenantId());

            Object[] params = paramsList.toArray();
            // Display label built as name followed by number in parentheses, shared by every row
            // of this month.
            String bankVersionName = bankVersion.getString("name") + "(" + bankVersion.getString("number") + ")";
            IDataEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(ReceiptStatisticsByAcntAndMonthPlugin.ENTITY_KEY_RECEIPT_DOWNLOAD_TASK);
            // Turns a six-character yyyyMM month into yyyy-MM text, used both for display and in
            // the row id.
            String monthStr = String.format("%s-%s", month.substring(0, 4), month.substring(4));
            try (DataSet dataSet = DB.queryDataSet(this.getClass().getName() + ".query", new DBRoute(dataEntityType.getDBRouteKey()), sql.toString(), params)) {
                while (dataSet.hasNext()) {
                    Row row = dataSet.next();
                    JSONObject jsonObject = new JSONObject();
                    String accNo = row.getString("accno");
                    jsonObject.put("accNo", accNo);
                    jsonObject.put("receipt_num", row.getInteger("receipt_num"));
                    jsonObject.put("detail_num", row.getInteger("detail_num"));
                    jsonObject.put("match_num", row.getInteger("match_num"));
                    jsonObject.put("upload_num", row.getInteger("upload_num"));
                    jsonObject.put("bankVersionName", bankVersionName);
                    jsonObject.put("monthStr", monthStr);
                    String bankLoginNumber = accNoMap.get(accNo);
                    if (bankLoginNumber != null) {
                        jsonObject.put("bankLoginId", bankLoginNumber);
                    } else {
                        // First time an account is seen, its bank login number is fetched by
                        // account number and tenant and remembered for later months; an account
                        // with no record of its own keeps its row, with no bank login.
                        DynamicObject dynamicObject = bankAcntRepository.findDataByAccNoAndCustomId(accNo, RequestContext.get().getTenantId());
                        bankLoginNumber = dynamicObject == null ? null : (String) dynamicObject.get("bank_login.number");
                        jsonObject.put("bankLoginId", bankLoginNumber);
                        accNoMap.put(accNo, bankLoginNumber);
                    }

                    recordList.add(jsonObject);
                }
            } catch (Exception e) {
                // A failing month is logged and the failure passes on, so no list with a month's
                // rows missing is shown.
                logger.monitorInfo(e.getMessage());
                throw e;
            }
        }
        // Set before paging so the total reflects all months, not just the current page.
        dataCount = recordList.size();
        // Cuts the current page out of the full list using the page index and size computed in
        // getData.
        List<JSONObject> pageRecordList = StringUtil.limitByIndexAndSize(recordList, pageIndex, pageSize);
        // 填充数据 addNew

        for (JSONObject jsonObject : pageRecordList) {
            String bankVersionName = jsonObject.getString("bankVersionName");
            String monthStr = jsonObject.getString("monthStr");
            installCollection(dCollection, jsonObject, bankVersionName, monthStr);
        }
        return dCollection;
    }

    /**
     * Adds one list row per record; the id combines account and month, for example account A1 in
     * month yyyy-MM gives "A1_yyyy-MM", which stays unique because the SQL groups by account
     * within a month.
     */
    public void installCollection(DynamicObjectCollection dCollection, JSONObject record, String bankVersionName, String monthStr) {
        DynamicObject data = dCollection.addNew();
        data.set("id", record.getString("accNo") + "_" + monthStr);
        data.set("bank_version_name", bankVersionName);
        data.set("accno", record.getString("accNo"));
        data.set("trans_month", monthStr);

        String bankLoginNumber = (String) record.get("bankLoginId");
        // The field named for a login name holds the bank login number resolved in getCollection.
        data.set("bank_login_name", bankLoginNumber);

        int receiptCount = record.getInteger("receipt_num");
        int detailCount = record.getInteger("detail_num");
        int matchCount = record.getInteger("match_num");
        int uploadCount = record.getInteger("upload_num");

        // The four raw counts go to the shared statistics helper, which fills the remaining
        // columns of the row.
        ReceiptStatisticsUtil.buildStatisticsResult(receiptCount, detailCount, matchCount, uploadCount, data);
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        FormOperate formOperate = (FormOperate) args.getSource();
        // Only the search operation is checked; other operations pass through after the superclass
        // handling.
        if ("search".equals(formOperate.getOperateKey())) {
            String selectedBankId = this.getPageCache().get("selectedBankId");
            String selectedBankLoginId = this.getPageCache().get("selectedBankLoginId");
            String selectedAcntId = this.getPageCache().get("selectedAcntId");
            String startDateTime = this.getPageCache().get("startDateTime");
            // At least one of bank version, bank login or account must be cached, otherwise the
            // search stops with a tip.
            if (StringUtils.isEmpty(selectedBankId) && StringUtils.isEmpty(selectedBankLoginId) && StringUtils.isEmpty(selectedAcntId)) {
                this.getView().showTipNotification(
                        ResManager.loadKDString("查询条件至少选择银行版本/前置机编号/银行账号中的一项。",
                                "ReceiptStatisticsByAcntAndMonthPlugin_1", "ebg-receipt-formplugin", new Object[0])
                );
                return;
            }
            if (StringUtils.isEmpty(startDateTime)) {
                this.getView().showTipNotification(
                        ResManager.loadKDString("请选择回单日期。",
                                "ReceiptStatisticsByAcntAndMonthPlugin_2", "ebg-receipt-formplugin", new Object[0])
                );
                return;
            }
            // Refreshing the list makes the framework rebuild the data provider, which reads the
            // same cached filters in beforeCreateListDataProvider.
            this.getView().invokeOperation("refresh");
        }
    }

    @Override
    public void filterContainerInit(FilterContainerInitArgs args) {
        // The flag is empty only on the first initialization, since every call ends by storing a
        // non-empty value.
        boolean isInit = StringUtil.isNullOrEmpty(this.getView().getPageCache().get("initCacheKey"));
        if (isInit) {
            // Defaults the range to the whole previous month; if today falls in one month, the
            // range covers every day of the month before it.
            String startDateTime = CosmicDateUtil.getMonthFirstDay(LocalDate.now().minusMonths(1));
            String endDateTime = CosmicDateUtil.getMonthEndDay(LocalDate.now().minusMonths(1));
            this.getPageCache().put("startDateTime", startDateTime);
            this.getPageCache().put("endDateTime", endDateTime);
            // Marked as set before the superclass runs, and replaced with "NO" afterwards, so the
            // defaults are never reapplied on later calls.
            this.getView().getPageCache().put("initCacheKey", "YES");
        }
        super.filterContainerInit(args);
        this.getView().getPageCache().put("initCacheKey", "NO");
    }
}
