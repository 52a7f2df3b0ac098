/* Stand-in for the host platform (kd.bos), not the platform itself: the event when a list opens its filter panel. */
package kd.bos.form.events;

public class FilterContainerInitArgs {
}
