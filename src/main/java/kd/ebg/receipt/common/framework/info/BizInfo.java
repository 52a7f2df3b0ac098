package kd.ebg.receipt.common.framework.info;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A business of the gateway and the banks' implementations of it.
 */
@Getter
@Setter
public class BizInfo {
    private String bizInterfaceClassName;
    private String bizName;
    private String subBizName;
    private String bizDesc;
    private List<BankImplInfo> bankImpls;
}
