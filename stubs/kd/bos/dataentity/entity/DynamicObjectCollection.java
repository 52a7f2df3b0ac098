/* Stand-in for the host platform (kd.bos), not the platform itself: a list of data objects. */
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    public DynamicObject addNew() {
        DynamicObject dynamicObject = new DynamicObject();
        add(dynamicObject);
        return dynamicObject;
    }
}
