// Stand-in for a Firebase internal as the app's renamed copy uses it (the library is not served here).
package app.events;

/**
 * Stand-in for Firebase's event subscriber (the source of the events a handler receives).
 */
public interface EventSource {
}
