/*
 * Wraps the host's Log so that gateway code logs through one type. The shared instance logs under
 * this class's own name.
 */
package kd.ebg.receipt.common.framework.frame;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * The gateway's logger over the host's log.
 */
public class EBGLogger {
    private static final EBGLogger INSTANCE = new EBGLogger(LogFactory.getLog(EBGLogger.class));

    private final Log log;

    private EBGLogger(Log log) {
        this.log = log;
    }

    public static EBGLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new wrapper logging under the given class; nothing is cached.
     */
    public EBGLogger getLogger(Class<?> type) {
        return new EBGLogger(LogFactory.getLog(type));
    }

    public void monitorInfo(String message) {
        log.info(message);
    }
}
