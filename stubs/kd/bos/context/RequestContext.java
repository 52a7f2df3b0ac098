/* Stand-in for the host platform (kd.bos), not the platform itself: the context of the current request; the host sets its tenant. */
package kd.bos.context;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RequestContext {
    private static final ThreadLocal<RequestContext> CURRENT = ThreadLocal.withInitial(RequestContext::new);

    private String tenantId;

    public static RequestContext get() {
        return CURRENT.get();
    }
}
