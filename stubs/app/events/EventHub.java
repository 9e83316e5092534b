// Stand-in for a Firebase internal as the app's renamed copy uses it (the library is not served here).
package app.events;

/**
 * Stand-in for Firebase's event publisher.
 */
public interface EventHub {
}
