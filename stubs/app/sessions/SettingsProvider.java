// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.sessions;

import kotlin.coroutines.Continuation;

import app.time.TimeoutDuration;

/**
 * Stand-in for Firebase Sessions' SettingsProvider.
 */
public interface SettingsProvider {
    Boolean getSessionsEnabled();

    Double getSessionsSamplingRate();

    TimeoutDuration getSessionRestartTimeout();

    Object awaitResult(Continuation continuation);
}
