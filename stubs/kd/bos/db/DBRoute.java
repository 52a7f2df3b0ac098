/* Stand-in for the host platform (kd.bos), not the platform itself: the route of a database; the stand-in has one database for every route. */
package kd.bos.db;

public class DBRoute {
    private final String routeKey;

    public DBRoute(String routeKey) {
        this.routeKey = routeKey;
    }
}
