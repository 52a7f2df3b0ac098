/* Stand-in for the host platform (kd.bos), not the platform itself: the text cache of one page. */
package kd.bos.form;

public interface IPageCache {
    String get(String key);

    void put(String key, String value);
}
