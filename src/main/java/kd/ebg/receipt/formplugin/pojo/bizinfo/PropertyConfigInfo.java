/*
 * Holds a property config for the form plug-in layer, with Lombok accessors and both a no-argument
 * and an all-argument constructor.
 */
package kd.ebg.receipt.formplugin.pojo.bizinfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.With;

/**
 * A property config and its items.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PropertyConfigInfo {
    private String propertyConfigID;
    private String propertyName;
    private String configName;
    private String configDesc;
    @With
    private List<PropertyConfigItemInfo> configItems;
}
