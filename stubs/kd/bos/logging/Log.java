/* Stand-in for the host platform (kd.bos), not the platform itself: a log. */
package kd.bos.logging;

public interface Log {
    void info(String message);
}
