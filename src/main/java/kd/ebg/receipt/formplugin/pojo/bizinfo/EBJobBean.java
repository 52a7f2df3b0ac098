package kd.ebg.receipt.formplugin.pojo.bizinfo;

/**
 * A job of the gateway.
 */
public class EBJobBean {
}
