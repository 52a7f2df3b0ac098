package kd.ebg.receipt.formplugin.pojo.bizinfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A property config and its items.
 */
@Getter
@Setter
public class PropertyConfigInfo {
    private String propertyConfigID;
    private String propertyName;
    private String configName;
    private String configDesc;
    private List<PropertyConfigItemInfo> configItems;
}
