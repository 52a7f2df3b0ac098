/* Stand-in for the bank-gateway framework (kd.ebg.egf), not the framework itself: marks a service class. */
package kd.ebg.egf.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Service {
}
