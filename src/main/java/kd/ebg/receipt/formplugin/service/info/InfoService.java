/*
 * Serves bank, bank-version, login and property configuration metadata to form plugins, taking it
 * from the framework's FrameworkInfoContributor bean. Every lookup that calls ensureInit first
 * rebuilds a ServiceInfo snapshot in the synchronized init. That step converts each contributor
 * list through CommonToFormPluginAdapter and publishes the result in a static AtomicReference
 * shared by all instances, and the lookup then reads that snapshot. Version-scoped methods such as
 * getBankConfig, getLoginConfig and the login lookups all go through getBankVersionInfo, which
 * throws for an unknown ID. Results come back either as the converted pojo objects or as fastjson
 * JSONObject payloads.
 */
package kd.ebg.receipt.formplugin.service.info;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.annotation.Service;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.receipt.common.framework.info.BankInfo;
import kd.ebg.receipt.common.framework.info.BankLoginInfo;
import kd.ebg.receipt.common.framework.info.BankVersionInfo;
import kd.ebg.receipt.common.framework.info.BizInfo;
import kd.ebg.receipt.common.framework.info.FrameworkInfoContributor;
import kd.ebg.receipt.common.framework.info.PropertyConfigInfo;
import kd.ebg.receipt.common.framework.properties.PropertyName;
import kd.ebg.receipt.common.utils.BeanFactory;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.formplugin.exception.EBBizException;
import kd.ebg.receipt.formplugin.pojo.bizinfo.EBJobBean;
import kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigItemInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.ServiceInfo;
import kd.ebg.receipt.mservice.boot.configuration.FrameworkInfoConfiguration;

@Service
public class InfoService {
    private static final Log logger = LogFactory.getLog(InfoService.class);

    /**
     * Holds the snapshot most recently built by init; being static, every InfoService instance
     * reads the same one, and readers see whichever snapshot was set last.
     */
    private static AtomicReference<ServiceInfo> serviceInfoAtomicReference = new AtomicReference<>();
    private static Long lastUpdateTime = 1L;
    private static final Long UPDATE_PERIOD = 6000L;

    private static String banksInfo = "";

    /**
     * Injected list of BizInfoStore beans; within this class it is only exposed through the
     * accessor pair below.
     */
    @Autowired
    private List<BizInfoStore> infoGetters;

    public List<BizInfoStore> getInfoGetters() {
        return infoGetters;
    }

    public void setInfoGetters(List<BizInfoStore> infoGetters) {
        this.infoGetters = infoGetters;
    }

    /**
     * Synchronized so two callers never build snapshots at the same time; the later set simply
     * replaces the earlier one. It runs on each ensureInit call, so a snapshot reflects the
     * contributor's data at the moment of that call.
     */
    private synchronized  void init() {
        // Fetching the configuration bean runs start-up the first time.
        BeanFactory.getBean(FrameworkInfoConfiguration.class);
        // 应用启动就绪之前不允许继续运行,配置初始化中
        if (!FrameworkInfoConfiguration.isFinished() && !FileCommonUtils.isTestEnv()) {
            // Outside the test environment, this makes every lookup that calls ensureInit fail
            // fast with a pre-check exception until FrameworkInfoConfiguration reports it has
            // finished.
            throw EBExceiptionUtil.preCheckException(ResManager.loadKDString("应用启动还未完成，请稍后再试。",
                    "InfoService_2", "ebg-receipt-formplugin", new Object[0]) );
        }
        FrameworkInfoContributor frameworkInfoContributor = BeanFactory.getBean(FrameworkInfoContributor.class);

        ServiceInfo serviceInfo = new ServiceInfo();

        List<BizInfo> bizMetas = frameworkInfoContributor.getInfoBizs();
        List<BankInfo> banks = frameworkInfoContributor.getInfoBanks();
        List<BankVersionInfo> bankVersions = frameworkInfoContributor.getInfoBankVersions();
        List<PropertyConfigInfo> propertyConfigs = frameworkInfoContributor.getInfoPropertyConfigs();
        Map<String, List<BankLoginInfo>> bankLogins = frameworkInfoContributor.getInfoBankLogins();

        // Each contributor list is converted from the common framework types into the formplugin
        // pojo types, so the snapshot holds only the formplugin variants.
        serviceInfo.setBanks(CommonToFormPluginAdapter.convertBankInfos(banks));
        serviceInfo.setBizMetas(CommonToFormPluginAdapter.convertBizInfos(bizMetas));
        serviceInfo.setBankVersions(CommonToFormPluginAdapter.convertBankVersionInfos(bankVersions));
        serviceInfo.setPropertyConfigs(CommonToFormPluginAdapter.convertPropertyConfigInfos(propertyConfigs));
        serviceInfo.setBankLogins(CommonToFormPluginAdapter.convertBankLoginInfos(bankLogins));

        // Setting the reference only after all five setters have run means a reader never sees a
        // half-filled ServiceInfo from this call.
        serviceInfoAtomicReference.set(serviceInfo);
    }

    /**
     * Every call rebuilds the snapshot; there is no check for one that already exists.
     */
    private void ensureInit() {
        init();
    }
    public JSONObject getBankVersionInfo() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        result.put("bankVersions", array);

        // One JSON object per version, in the snapshot's list order, under the key bankVersions.
        serviceInfo.getBankVersions().forEach(bankVersionInfo -> {
            JSONObject bankVersion = new JSONObject();
            bankVersion.put("bankVersionID", bankVersionInfo.getBankVersionID());
            bankVersion.put("bankVersionName", bankVersionInfo.getBankVersionName());
            bankVersion.put("bankVersionDescription", bankVersionInfo.getBankVersionDescription());
            bankVersion.put("version", bankVersionInfo.getVersion());
            bankVersion.put("isSupportReconciliation", bankVersionInfo.isSupportReconciliation());
            bankVersion.put("isReconciliationOfAccNo", bankVersionInfo.isReconciliationOfAccNo());
            array.add(bankVersion);

        });
        return result;
    }

    public List<kd.ebg.receipt.formplugin.pojo.bizinfo.BankInfo> getBankAll() {
        ensureInit();
        return serviceInfoAtomicReference.get().getBanks();
    }

    public List<EBJobBean> getAllJobBeans() {
        ensureInit();
        return serviceInfoAtomicReference.get().getJobBeans();
    }

    public JSONObject getBanksInfo() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        result.put("banks", array);

        // Each bank adds its short name, full name, description and name keywords to the banks
        // array.
        serviceInfo.getBanks().forEach(bankInfo -> {
            JSONObject bank = new JSONObject();
            bank.put("bankShortName", bankInfo.getBankShortName());
            bank.put("bankName", bankInfo.getBankName());
            bank.put("bankDescription", bankInfo.getBankDescription());
            JSONArray keyWords = new JSONArray();
            bankInfo.getBankNameKeyWords().forEach(keyWords::add);
            bank.put("bankNameKeyWords", keyWords);
            array.add(bank);
        });

        return result;
    }

    public Map<String, String> getBankNamePairs() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();

        // The size 8 is only a capacity hint; the map grows when there are more banks.
        Map<String, String> bankNamePairs = Maps.newHashMapWithExpectedSize(8);
        // Keyed by short name, so if two banks share a short name, the one later in the list
        // overwrites the earlier entry.
        serviceInfo.getBanks().forEach(
                bankInfo -> bankNamePairs.put(bankInfo.getBankShortName(), bankInfo.getBankName()));//NOSONAR
        return bankNamePairs;
    }

    /**
     * Resolves the version first, so an unknown ID throws EBBizException before anything is
     * returned; otherwise each login entry of that version is added to loginConfigs as it is.
     */
    public JSONObject getLoginConfig(String bankVersionID) {
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        result.put("loginConfigs", array);
        kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo bankVersion = getBankVersionInfo(bankVersionID);
        //银行登录配置信息
        bankVersion.getLogins().forEach(array::add);
        return result;
    }

    public kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo getBankConfig(String bankVersionID) {
        kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo bankVersion = getBankVersionInfo(bankVersionID);
        return bankVersion.getPropertyConfigInfo();
    }

    /**
     * Returns an empty string when the version has no property config; an unknown ID still throws
     * from getBankVersionInfo.
     */
    public String getBusinessName(String bankVersionID) {
        kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo businessConfig = getBankConfig(bankVersionID);
        if (businessConfig != null) {
            return businessConfig.getPropertyName();
        }
        return "";
    }

    public String getBusinessName() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        // Reads the first bank version's config name, so an empty version list throws
        // IndexOutOfBoundsException and a first version without a config throws
        // NullPointerException.
        return serviceInfo.getBankVersions().get(0).getPropertyConfigInfo().getPropertyName();
    }

    public List<kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo> getBankVersionInfoList() {
        ensureInit();
        //银行版本信息列表
        return serviceInfoAtomicReference.get().getBankVersions();
    }

    //获取业务配置项用于页面的切换
    public kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo getBankBusinessConfig(String bankVersionID) {
        //根据银行版本ID获取属性配置信息
        kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo propertyConfigInfo = getBankConfig(bankVersionID);
        //当配置不为账号级时，跳过
        List<PropertyConfigItemInfo> configItemInfos = propertyConfigInfo.getConfigItems().stream().filter(item -> !item.isAccNo()).collect(Collectors.toList());
        // Keeps only items whose isAccNo is false and returns a copy of the config holding that
        // list, leaving the snapshot's config as it is; for example, [a(accNo), b, c] leave [b, c].
        return propertyConfigInfo.withConfigItems(configItemInfos);
    }

    public kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo getBankAcntConfig(String bankVersionID) {
        //根据银行版本ID获取属性配置信息
        kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo propertyConfigInfo = getBankConfig(bankVersionID);
        //过滤条件
        List<PropertyConfigItemInfo> configItemInfos = propertyConfigInfo.getConfigItems().stream().filter(item -> item.isAccNo()).collect(Collectors.toList());
        // The mirror filter: only account-level items remain, so with [a(accNo), b, c] the result
        // holds [a].
        return propertyConfigInfo.withConfigItems(configItemInfos);
    }

    public kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo getSystemConfig() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        List<kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo> propertyConfigs = serviceInfo.getPropertyConfigs();
        for (kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo propertyConfig : propertyConfigs) {
            // The first config whose ID is exactly access wins; null is returned when none
            // matches.
            if ("access".equals(propertyConfig.getPropertyConfigID())) {
                return propertyConfig;
            }
        }
        return null;
    }

    /**
     * 账号级增加可选项
     */
    public List<PropertyConfigItemInfo> getBankAcntAddtionOpts(String bankVersionID) {
        // An empty list comes back when no config ID equals bankVersionID or when the matching
        // config has no account-level items.
        List<PropertyConfigItemInfo> bankAcntAddtionOpts = new ArrayList<>(16);
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        List<kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo> propertyConfigs = serviceInfo.getPropertyConfigs();
        for (kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo propertyConfig : propertyConfigs) {
            if (!propertyConfig.getPropertyConfigID().equals(bankVersionID)) {
                continue;
            }
            List<PropertyConfigItemInfo> configItems = propertyConfig.getConfigItems();
            for (PropertyConfigItemInfo configItem : configItems) {
                if (configItem.isAccNo()) {
                    bankAcntAddtionOpts.add(configItem);
                }
            }
            // Stops after the first config with a matching ID, so later configs with the same ID
            // are never read.
            break;
        }
        return bankAcntAddtionOpts;
    }

    public kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo getCommonBusinessConfig() {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();
        List<kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo> propertyConfigs = serviceInfo.getPropertyConfigs();
        for (kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo propertyConfig : propertyConfigs) {
            // Both the ID and the property name must match, so a config with ID common_business
            // but another name is skipped; null is returned if none qualifies.
            if ("common_business".equals(propertyConfig.getPropertyConfigID()) && Objects.equals(propertyConfig.getPropertyName(), PropertyName.COMMON_BUSINESS.name())) {
                return propertyConfig;
            }
        }
        return null;
    }

    public kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo getBankVersionInfo(String bankVersionID) {
        ensureInit();
        ServiceInfo serviceInfo = serviceInfoAtomicReference.get();

        //银行版本信息列表
        return serviceInfo.getBankVersions()
                .stream().filter(v -> v.getBankVersionID().equals(bankVersionID))
                .findFirst().orElseThrow(() -> new EBBizException(String.format(ResManager.loadKDString("不存在的 bankVersionID：%s",
                        "InfoService_1", "ebg-receipt-formplugin", new Object[0]), bankVersionID)));
    }

    //返回bankLoginInfo表
    public List<kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo> getBankLoginInfoList(String bankVersionID) {
        // Because getBankVersionInfo throws when nothing matches, this either returns the
        // version's login list or propagates that exception.
        kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo bankVersionInfo = this.getBankVersionInfo(bankVersionID);
        if (bankVersionInfo != null) {
            return bankVersionInfo.getLogins();
        }
        return null;
    }

    //返回key所对应的name
    public String getBankLoginConfigSourceName(String bankVersionID, String key, String value) {
        // Falls back to the raw value, so an unknown key, or a value not among the source values,
        // comes back unchanged.
        String sourceName = value;
        kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo bankLoginConfig = getBankLoginConfig(bankVersionID, key);
        if (bankLoginConfig!=null) {
            List<String> sourceValues = bankLoginConfig.getSourceValues();
            if (CollectionUtil.isNotEmpty(sourceValues)) {
                // The loop does not stop at a match, so if a value occurs twice ignoring case, the
                // last index wins. Example: with sourceValues [A, B], value b matches index 1 and
                // returns sourceNames[1].
                for (int i = 0; i < sourceValues.size(); i++) {
                    if (sourceValues.get(i).equalsIgnoreCase(value)) {
                        // Plain source names take precedence; only when that list is empty is the
                        // multilingual name at the same index loaded, so both lists must line up
                        // index by index with sourceValues.
                        if (CollectionUtil.isEmpty(bankLoginConfig.getSourceNames())) {
                            sourceName = bankLoginConfig.getMlSourceNames().get(i).loadKDString();
                        } else {
                            sourceName = bankLoginConfig.getSourceNames().get(i);
                        }
                    }
                }
            }
        }
        return sourceName;
    }

    private kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo getBankLoginConfig(String bankVersionID, String key) {

        List<kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo> bankLoginConfigList = getBankLoginInfoList(bankVersionID);
        for (kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo bankLoginConfig : bankLoginConfigList) {
            // Config IDs are compared ignoring case and the first match is returned; null means
            // the version has no login entry for that key.
            if (bankLoginConfig.getBankConfigId().equalsIgnoreCase(key)) {
                return bankLoginConfig;
            }
        }
        return null;
    }


}
