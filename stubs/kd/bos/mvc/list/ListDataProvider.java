/* Stand-in for the host platform (kd.bos), not the platform itself: gives a list its rows page by page. The default provider has
 * no ORM behind it, so it gives its query result as it is: empty unless set. */
package kd.bos.mvc.list;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import lombok.Getter;
import lombok.Setter;

public class ListDataProvider {
    @Getter
    private final QueryResult queryResult = new QueryResult();

    public DynamicObjectCollection getData(int start, int limit) {
        return queryResult.getCollection();
    }

    public int getRealCount() {
        return queryResult.getDataCount();
    }

    @Getter
    @Setter
    public static class QueryResult {
        private DynamicObjectCollection collection = new DynamicObjectCollection();
        private int dataCount;
    }
}
