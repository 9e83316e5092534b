// Stand-in for library callback interfaces R8 merged under the renamed name app.state.StatusState
// the app's merged EmployeeActionHandler implements: a WindowInsets listener and a scheduled-work hook.
package app.state;

import android.view.View;

/**
 * onApplyWindowInsets: OnApplyWindowInsetsListener with the app's renamed insets (MatchState);
 * submitSchedule: runs the scheduled work.
 */
public interface StatusState {
    MatchState onApplyWindowInsets(View view, MatchState insets);

    void submitSchedule();
}
