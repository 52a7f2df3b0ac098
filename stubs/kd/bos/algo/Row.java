/* Stand-in for the host platform (kd.bos), not the platform itself: one row of a DataSet, read by column label in any case. */
package kd.bos.algo;

import java.util.Map;
import java.util.TreeMap;

public class Row {
    private final Map<String, Object> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Row(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public String getString(String label) {
        Object value = values.get(label);
        return value == null ? null : value.toString();
    }

    public Integer getInteger(String label) {
        Object value = values.get(label);
        return value == null ? null : ((Number) value).intValue();
    }
}
