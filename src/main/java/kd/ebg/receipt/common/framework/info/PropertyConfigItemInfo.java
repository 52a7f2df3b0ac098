/*
 * Holds one config item: its key, plain and multi-language names and descriptions, value-count
 * bounds, choices, defaults, input kind and flags. Lombok adds the getters and setters, and
 * fastjson fills them by property name when FrameworkInfoConfiguration reads the framework-info
 * file.
 */
package kd.ebg.receipt.common.framework.info;

import java.util.List;

import kd.bos.dataentity.resource.MultiLangText;

import lombok.Getter;
import lombok.Setter;

/**
 * An item of a property config; accNo marks an account-level item.
 */
@Getter
@Setter
public class PropertyConfigItemInfo {
    private String key;
    private String name;
    private MultiLangText mlName;
    private String desc;
    private MultiLangText mlDesc;
    private int minValueNum;
    private int maxValueNum;
    private List<String> sourceNames;
    private List<MultiLangText> mlSourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;
    private boolean readonly;
    private boolean accNo;
    private boolean mustInput;
    private String inputType;
    private String type;
    private String showByFieldAndVal;
}
