/* Stand-in for the host platform (kd.bos), not the platform itself: hands out logs that write through java.util.logging. */
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {
    public static Log getLog(Class<?> type) {
        return Logger.getLogger(type.getName())::info;
    }
}
