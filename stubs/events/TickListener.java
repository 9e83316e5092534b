// Stand-in for a library session-timer callback as the app's renamed copy implements it (events.TickListener).
package events;

/**
 * Told on each session tick.
 */
public interface TickListener {
    void onSessionTick();
}
