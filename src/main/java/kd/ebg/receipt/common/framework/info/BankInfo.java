package kd.ebg.receipt.common.framework.info;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A bank, with the keywords of its name and its versions.
 */
@Getter
@Setter
public class BankInfo {
    private String bankShortName;
    private String bankName;
    private List<String> bankNameKeyWords;
    private String bankDescription;
    private List<BankVersionInfo> versionInfos;
}
