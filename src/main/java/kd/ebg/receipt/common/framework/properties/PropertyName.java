package kd.ebg.receipt.common.framework.properties;

/**
 * Names of the framework's property configs.
 */
public enum PropertyName {
    COMMON_BUSINESS
}
