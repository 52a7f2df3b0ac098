/* Stand-in for the host platform (kd.bos), not the platform itself: entity metadata; every entity routes to the one database. */
package kd.bos.servicehelper;

import kd.bos.dataentity.metadata.IDataEntityType;

public class MetadataServiceHelper {
    public static IDataEntityType getDataEntityType(String entityKey) {
        return () -> "ebg";
    }
}
