package app.ui2;

import com.employee.m20.FollowUp_List_Activity;

/**
 * Holds the follow-up list screen that ActionDispatcher's default retry refreshes.
 */
public final class RefreshHolder {
    public final FollowUp_List_Activity activity;

    public RefreshHolder(FollowUp_List_Activity activity) {
        this.activity = activity;
    }
}
