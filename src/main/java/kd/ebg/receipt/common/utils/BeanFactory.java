package kd.ebg.receipt.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one bean per class, made with its no-argument constructor on first use. A bean may fetch
 * other beans while it is made.
 */
public class BeanFactory {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static synchronized <T> T getBean(Class<T> type) {
        Object bean = BEANS.get(type);
        if (bean == null) {
            try {
                bean = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make a bean of " + type.getName(), e);
            }
            BEANS.put(type, bean);
        }
        return type.cast(bean);
    }
}
