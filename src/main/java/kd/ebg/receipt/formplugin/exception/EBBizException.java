package kd.ebg.receipt.formplugin.exception;

/**
 * A business error shown to the user.
 */
public class EBBizException extends RuntimeException {
    public EBBizException(String message) {
        super(message);
    }
}
