package kd.ebg.receipt.common.framework.info;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A version of a bank's gateway, with its logins, property config and businesses.
 */
@Getter
@Setter
public class BankVersionInfo {
    private String bankVersionID;
    private String bankVersionName;
    private String bankName;
    private String bankVersionDescription;
    private int concurrentCount;
    private String version;
    private boolean available;
    private List<BankLoginInfo> logins;
    private PropertyConfigInfo propertyConfigInfo;
    private List<BizInfo> infoBizs;
    private boolean supportReconciliation;
    private boolean reconciliationOfAccNo;
}
