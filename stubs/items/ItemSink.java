// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package items;

/**
 * Stand-in for a library event consumer.
 */
public interface ItemSink {
    void accept(Object event);
}
