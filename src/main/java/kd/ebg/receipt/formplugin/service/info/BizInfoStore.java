package kd.ebg.receipt.formplugin.service.info;

/**
 * A store of business metadata that InfoService is given.
 */
public interface BizInfoStore {
}
