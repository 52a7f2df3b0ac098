/*
 * Copies a tree of bank metadata from the kd.ebg.receipt.common.framework.info types into the
 * same-named form plugin pojo types, one static converter per type. Control starts at
 * convertBankInfos or convertBankInfo and goes down: each bank's version list, then each version's
 * logins, property config and biz infos, then each biz info's bank implementations and each
 * property config's items. Every list or single-object converter returns null for null input,
 * except the list form of convertBankLoginInfos, which returns an empty list. The class keeps no
 * state, so converters can be called in any order and from any thread.
 */
package kd.ebg.receipt.formplugin.service.info;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.ebg.receipt.formplugin.pojo.bizinfo.BankImplInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.BankInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.BankLoginInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.BankVersionInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.BizInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigInfo;
import kd.ebg.receipt.formplugin.pojo.bizinfo.PropertyConfigItemInfo;

/**
 * Holds only static converters; each one builds a new target object and fills it field by field
 * from the source's getters.
 */
public class CommonToFormPluginAdapter {

    /**
     * Keeps the size and order of the list, and null elements become null entries, so [a, null]
     * converts to [A, null]; a null list returns null rather than an empty list.
     */
    public static List<BankInfo> convertBankInfos(List<kd.ebg.receipt.common.framework.info.BankInfo> commonBankInfos) {
        if (Objects.isNull(commonBankInfos)) {
            return null;
        }
        return commonBankInfos.stream()
                .map(CommonToFormPluginAdapter::convertBankInfo)
                .collect(Collectors.toList());
    }

    /**
     * Copies four descriptive fields and hands the version list to convertBankVersionInfos, so a
     * whole bank with all its nested data converts in one call.
     */
    public static BankInfo convertBankInfo(kd.ebg.receipt.common.framework.info.BankInfo commonBankInfo) {
        if (Objects.isNull(commonBankInfo)) {
            return null;
        }

        BankInfo bankInfo = new BankInfo();
        bankInfo.setBankShortName(commonBankInfo.getBankShortName());
        bankInfo.setBankName(commonBankInfo.getBankName());
        bankInfo.setBankNameKeyWords(commonBankInfo.getBankNameKeyWords());
        bankInfo.setBankDescription(commonBankInfo.getBankDescription());
        // A null version list stays null on the result, because the list converter passes null
        // through.
        bankInfo.setVersionInfos(convertBankVersionInfos(commonBankInfo.getVersionInfos()));
        return bankInfo;
    }

    /**
     * Converts the list element by element through convertBankVersionInfo and keeps the order;
     * null elements map to null entries.
     */
    public static List<BankVersionInfo> convertBankVersionInfos(List<kd.ebg.receipt.common.framework.info.BankVersionInfo> commonBankVersionInfos) {
        if (Objects.isNull(commonBankVersionInfos)) {
            return null;
        }
        return commonBankVersionInfos.stream()
                .map(CommonToFormPluginAdapter::convertBankVersionInfo)
                .collect(Collectors.toList());
    }

    /**
     * Copies the scalar fields and flags directly and fills the three nested parts (logins,
     * property config, biz infos) through their own converters, so any field added to
     * BankVersionInfo must also be mapped here or it stays unset.
     */
    public static BankVersionInfo convertBankVersionInfo(kd.ebg.receipt.common.framework.info.BankVersionInfo commonBankVersionInfo) {
        if (Objects.isNull(commonBankVersionInfo)) {
            return null;
        }

        BankVersionInfo bankVersionInfo = new BankVersionInfo();
        bankVersionInfo.setBankVersionID(commonBankVersionInfo.getBankVersionID());
        bankVersionInfo.setBankVersionName(commonBankVersionInfo.getBankVersionName());
        bankVersionInfo.setBankName(commonBankVersionInfo.getBankName());
        bankVersionInfo.setBankVersionDescription(commonBankVersionInfo.getBankVersionDescription());
        bankVersionInfo.setConcurrentCount(commonBankVersionInfo.getConcurrentCount());
        bankVersionInfo.setVersion(commonBankVersionInfo.getVersion());
        bankVersionInfo.setAvailable(commonBankVersionInfo.isAvailable());
        // The declared type of getLogins picks the convertBankLoginInfos overload; the list form
        // turns null into an empty list, while the map form keeps null as null.
        bankVersionInfo.setLogins(convertBankLoginInfos(commonBankVersionInfo.getLogins()));
        // Converts one property config object, not a list; a null source config leaves the
        // target's property config null.
        bankVersionInfo.setPropertyConfigInfo(convertPropertyConfigInfo(commonBankVersionInfo.getPropertyConfigInfo()));
        // Each business entry converts together with its own bank implementation list, so this one
        // call copies the full biz and implementation subtree.
        bankVersionInfo.setInfoBizs(convertBizInfos(commonBankVersionInfo.getInfoBizs()));
        bankVersionInfo.setSupportReconciliation(commonBankVersionInfo.isSupportReconciliation());
        bankVersionInfo.setReconciliationOfAccNo(commonBankVersionInfo.isReconciliationOfAccNo());
        return bankVersionInfo;
    }

    /**
     * Maps biz infos one to one in the same order; a null list returns null and null elements
     * become null entries.
     */
    public static List<BizInfo> convertBizInfos(List<kd.ebg.receipt.common.framework.info.BizInfo> commonBizInfos) {
        if (Objects.isNull(commonBizInfos)) {
            return null;
        }
        return commonBizInfos.stream()
                .map(CommonToFormPluginAdapter::convertBizInfo)
                .collect(Collectors.toList());
    }

    /**
     * Copies the interface class name, names and description, then converts the nested bank
     * implementation list.
     */
    public static BizInfo convertBizInfo(kd.ebg.receipt.common.framework.info.BizInfo commonBizInfo) {
        if (Objects.isNull(commonBizInfo)) {
            return null;
        }

        BizInfo bizInfo = new BizInfo();
        bizInfo.setBizInterfaceClassName(commonBizInfo.getBizInterfaceClassName());
        bizInfo.setBizName(commonBizInfo.getBizName());
        bizInfo.setSubBizName(commonBizInfo.getSubBizName());
        bizInfo.setBizDesc(commonBizInfo.getBizDesc());
        // A null implementation list on the source stays null on the target.
        bizInfo.setBankImpls(convertBankImplInfos(commonBizInfo.getBankImpls()));
        return bizInfo;
    }

    /**
     * Same null and order rules as the other list converters: null returns null, and each element
     * goes through convertBankImplInfo.
     */
    public static List<BankImplInfo> convertBankImplInfos(List<kd.ebg.receipt.common.framework.info.BankImplInfo> commonBankImplInfos) {
        if (Objects.isNull(commonBankImplInfos)) {
            return null;
        }
        return commonBankImplInfos.stream()
                .map(CommonToFormPluginAdapter::convertBankImplInfo)
                .collect(Collectors.toList());
    }

    /**
     * Leaf converter with four copied fields and no nested conversion.
     */
    public static BankImplInfo convertBankImplInfo(kd.ebg.receipt.common.framework.info.BankImplInfo commonBankImplInfo) {
        if (Objects.isNull(commonBankImplInfo)) {
            return null;
        }

        BankImplInfo bankImplInfo = new BankImplInfo();
        bankImplInfo.setClassName(commonBankImplInfo.getClassName());
        bankImplInfo.setDeveloper(commonBankImplInfo.getDeveloper());
        bankImplInfo.setBizCode(commonBankImplInfo.getBizCode());
        bankImplInfo.setBizDesc(commonBankImplInfo.getBizDesc());
        return bankImplInfo;
    }

    /**
     * Unlike the other list converters, null input yields a new empty ArrayList, so callers of
     * this overload never get a null login list and can add to the result.
     */
    public static List<BankLoginInfo> convertBankLoginInfos(List<kd.ebg.receipt.common.framework.info.BankLoginInfo> commonBankLoginInfos) {
        if (Objects.isNull(commonBankLoginInfos)) {
            return Lists.newArrayList();
        }
        return commonBankLoginInfos.stream()
                .map(CommonToFormPluginAdapter::convertBankLoginInfo)
                .collect(Collectors.toList());
    }

    /**
     * Keeps every key and converts each value list with the list overload, so {"k": null} becomes
     * {"k": []}. That rule matters here: Collectors.toMap throws NullPointerException on a null
     * value, and the list overload never returns null. Keys cannot collide because they come from
     * a map.
     */
    public static Map<String, List<BankLoginInfo>> convertBankLoginInfos(Map<String, List<kd.ebg.receipt.common.framework.info.BankLoginInfo>> commonBankLoginInfos) {
        if (Objects.isNull(commonBankLoginInfos)) {
            return null;
        }
        return commonBankLoginInfos.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> convertBankLoginInfos(entry.getValue())));
    }

    /**
     * Copies all eighteen login field attributes, including the value range, the source name and
     * value options and the field-and-value visibility setting, with no nested conversion.
     */
    public static BankLoginInfo convertBankLoginInfo(kd.ebg.receipt.common.framework.info.BankLoginInfo commonBankLoginInfo) {
        if (Objects.isNull(commonBankLoginInfo)) {
            return null;
        }

        BankLoginInfo bankLoginInfo = new BankLoginInfo();
        bankLoginInfo.setBankConfigId(commonBankLoginInfo.getBankConfigId());
        bankLoginInfo.setSourceNames(commonBankLoginInfo.getSourceNames());
        bankLoginInfo.setMlSourceNames(commonBankLoginInfo.getMlSourceNames());
        bankLoginInfo.setSourceValues(commonBankLoginInfo.getSourceValues());
        bankLoginInfo.setBankConfigValue(commonBankLoginInfo.getBankConfigValue());
        bankLoginInfo.setBankConfigName(commonBankLoginInfo.getBankConfigName());
        bankLoginInfo.setMlBankConfigName(commonBankLoginInfo.getMlBankConfigName());
        bankLoginInfo.setMlDesc(commonBankLoginInfo.getMlDesc());
        bankLoginInfo.setReadOnly(commonBankLoginInfo.isReadOnly());
        bankLoginInfo.setNullable(commonBankLoginInfo.isNullable());
        bankLoginInfo.setInputType(commonBankLoginInfo.getInputType());
        bankLoginInfo.setBankConfig(commonBankLoginInfo.isBankConfig());
        bankLoginInfo.setDesc(commonBankLoginInfo.getDesc());
        bankLoginInfo.setMaxLength(commonBankLoginInfo.getMaxLength());
        bankLoginInfo.setMinValueNum(commonBankLoginInfo.getMinValueNum());
        bankLoginInfo.setMaxValueNum(commonBankLoginInfo.getMaxValueNum());
        bankLoginInfo.setShowByFieldAndVal(commonBankLoginInfo.getShowByFieldAndVal());
        bankLoginInfo.setType(commonBankLoginInfo.getType());
        return bankLoginInfo;
    }

    /**
     * Converts a list of property configs element by element in order; null input returns null and
     * null elements become null entries.
     */
    public static List<PropertyConfigInfo> convertPropertyConfigInfos(List<kd.ebg.receipt.common.framework.info.PropertyConfigInfo> commonPropertyConfigInfos) {
        if (Objects.isNull(commonPropertyConfigInfos)) {
            return null;
        }
        return commonPropertyConfigInfos.stream()
                .map(CommonToFormPluginAdapter::convertPropertyConfigInfo)
                .collect(Collectors.toList());
    }

    /**
     * Copies the identifying and descriptive fields, then converts the config item list.
     */
    public static PropertyConfigInfo convertPropertyConfigInfo(kd.ebg.receipt.common.framework.info.PropertyConfigInfo commonPropertyConfigInfo) {
        if (Objects.isNull(commonPropertyConfigInfo)) {
            return null;
        }

        PropertyConfigInfo propertyConfigInfo = new PropertyConfigInfo();
        propertyConfigInfo.setPropertyConfigID(commonPropertyConfigInfo.getPropertyConfigID());
        propertyConfigInfo.setPropertyName(commonPropertyConfigInfo.getPropertyName());
        propertyConfigInfo.setConfigName(commonPropertyConfigInfo.getConfigName());
        propertyConfigInfo.setConfigDesc(commonPropertyConfigInfo.getConfigDesc());
        // A null item list stays null, since convertPropertyConfigItemInfos passes null through.
        propertyConfigInfo.setConfigItems(convertPropertyConfigItemInfos(commonPropertyConfigInfo.getConfigItems()));
        return propertyConfigInfo;
    }

    /**
     * Keeps item order, which the form may use as display order; null elements map to null
     * entries.
     */
    public static List<PropertyConfigItemInfo> convertPropertyConfigItemInfos(List<kd.ebg.receipt.common.framework.info.PropertyConfigItemInfo> commonPropertyConfigItemInfos) {
        if (Objects.isNull(commonPropertyConfigItemInfos)) {
            return null;
        }
        return commonPropertyConfigItemInfos.stream()
                .map(CommonToFormPluginAdapter::convertPropertyConfigItemInfo)
                .collect(Collectors.toList());
    }

    /**
     * Leaf converter for a single config item: it copies the key, the names and descriptions, the
     * value range, the source options, the defaults, the readonly, account number and required
     * flags, the input type, the type and the visibility setting.
     */
    public static PropertyConfigItemInfo convertPropertyConfigItemInfo(kd.ebg.receipt.common.framework.info.PropertyConfigItemInfo commonPropertyConfigItemInfo) {
        if (Objects.isNull(commonPropertyConfigItemInfo)) {
            return null;
        }

        PropertyConfigItemInfo propertyConfigItemInfo = new PropertyConfigItemInfo();
        propertyConfigItemInfo.setKey(commonPropertyConfigItemInfo.getKey());
        propertyConfigItemInfo.setName(commonPropertyConfigItemInfo.getName());
        propertyConfigItemInfo.setMlName(commonPropertyConfigItemInfo.getMlName());
        propertyConfigItemInfo.setDesc(commonPropertyConfigItemInfo.getDesc());
        propertyConfigItemInfo.setMlDesc(commonPropertyConfigItemInfo.getMlDesc());
        propertyConfigItemInfo.setMinValueNum(commonPropertyConfigItemInfo.getMinValueNum());
        propertyConfigItemInfo.setMaxValueNum(commonPropertyConfigItemInfo.getMaxValueNum());
        propertyConfigItemInfo.setSourceNames(commonPropertyConfigItemInfo.getSourceNames());
        propertyConfigItemInfo.setMlSourceNames(commonPropertyConfigItemInfo.getMlSourceNames());
        propertyConfigItemInfo.setSourceValues(commonPropertyConfigItemInfo.getSourceValues());
        propertyConfigItemInfo.setDefaultValues(commonPropertyConfigItemInfo.getDefaultValues());
        propertyConfigItemInfo.setReadonly(commonPropertyConfigItemInfo.isReadonly());
        propertyConfigItemInfo.setAccNo(commonPropertyConfigItemInfo.isAccNo());
        propertyConfigItemInfo.setMustInput(commonPropertyConfigItemInfo.isMustInput());
        propertyConfigItemInfo.setInputType(commonPropertyConfigItemInfo.getInputType());
        propertyConfigItemInfo.setType(commonPropertyConfigItemInfo.getType());
        propertyConfigItemInfo.setShowByFieldAndVal(commonPropertyConfigItemInfo.getShowByFieldAndVal());
        return propertyConfigItemInfo;
    }

}
