/* Stand-in for the host platform (kd.bos), not the platform itself: resource texts; it gives the text it is handed. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
