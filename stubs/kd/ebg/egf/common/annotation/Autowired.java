/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: marks a field that the framework fills. */
package kd.ebg.egf.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
}
