package kd.ebg.receipt.formplugin.pojo.bizinfo;

import lombok.Getter;
import lombok.Setter;

/**
 * A bank's implementation of a business.
 */
@Getter
@Setter
public class BankImplInfo {
    private String className;
    private String developer;
    private String bizCode;
    private String bizDesc;
}
