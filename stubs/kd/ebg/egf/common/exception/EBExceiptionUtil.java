/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: builds the exceptions the framework throws. */
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    /** The exception for a call made before its preconditions hold. */
    public static RuntimeException preCheckException(String message) {
        return new IllegalStateException(message);
    }
}
