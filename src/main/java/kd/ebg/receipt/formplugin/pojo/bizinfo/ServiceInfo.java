package kd.ebg.receipt.formplugin.pojo.bizinfo;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * The snapshot of bank metadata that InfoService serves; bankLogins is keyed by bank version ID.
 */
@Getter
@Setter
public class ServiceInfo {
    private List<BankInfo> banks;
    private List<BizInfo> bizMetas;
    private List<BankVersionInfo> bankVersions;
    private List<PropertyConfigInfo> propertyConfigs;
    private Map<String, List<BankLoginInfo>> bankLogins;
    private List<EBJobBean> jobBeans;
}
