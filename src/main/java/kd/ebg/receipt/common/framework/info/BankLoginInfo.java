package kd.ebg.receipt.common.framework.info;

import java.util.List;

import kd.bos.dataentity.resource.MultiLangText;

import lombok.Getter;
import lombok.Setter;

/**
 * A login setting of a bank version; sourceValues are its choices, named by sourceNames or, when
 * those are empty, by mlSourceNames at the same index.
 */
@Getter
@Setter
public class BankLoginInfo {
    private String bankConfigId;
    private List<String> sourceNames;
    private List<MultiLangText> mlSourceNames;
    private List<String> sourceValues;
    private String bankConfigValue;
    private String bankConfigName;
    private MultiLangText mlBankConfigName;
    private MultiLangText mlDesc;
    private boolean readOnly;
    private boolean nullable;
    private String inputType;
    private boolean bankConfig;
    private String desc;
    private int maxLength;
    private int minValueNum;
    private int maxValueNum;
    private String showByFieldAndVal;
    private String type;
}
