package kd.ebg.receipt.common.framework.info;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * The bank metadata the framework contributes; infoBankLogins is keyed by bank version ID.
 */
@Getter
@Setter
public class FrameworkInfoContributor {
    private List<BizInfo> infoBizs;
    private List<BankInfo> infoBanks;
    private List<BankVersionInfo> infoBankVersions;
    private List<PropertyConfigInfo> infoPropertyConfigs;
    private Map<String, List<BankLoginInfo>> infoBankLogins;
}
