/* Stand-in for the host platform (kd.bos), not the platform itself: the metadata of an entity. */
package kd.bos.dataentity.metadata;

public interface IDataEntityType {
    String getDBRouteKey();
}
