/* Stand-in for the host platform (kd.bos), not the platform itself: the event when the user searches in the filter panel, with the
 * values chosen there by field. */
package kd.bos.form.events;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FilterContainerSearchClickArgs {
    private final Map<String, List<Object>> filterValues;

    public FilterContainerSearchClickArgs(Map<String, List<Object>> filterValues) {
        this.filterValues = filterValues;
    }

    /** The values chosen for a field, empty when none is chosen. */
    public List<Object> getFilterValues(String fieldName) {
        return filterValues.getOrDefault(fieldName, Collections.emptyList());
    }
}
