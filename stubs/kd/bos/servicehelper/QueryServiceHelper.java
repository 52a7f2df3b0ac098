/* Stand-in for the host platform (kd.bos), not the platform itself: entity queries. There is no ORM here, so a query gives an
 * empty collection of the entity. */
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entityKey, String fields, Object[] filters) {
        return new DynamicObjectCollection();
    }
}
