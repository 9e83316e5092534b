/*
 * Runnable that updates the home screen's status banner according to the mode given at
 * construction. Modes 0, 1 and 2 set the status text from a string resource, make that text and
 * the alert layout visible, and set a logo image. Modes 1 and 2 use the same text and differ only
 * in the image. Any other mode hides the alert layout only. It changes views, so it has to run on
 * the main thread.
 */
package app.ui2;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.employee.tracker.HomeActivity;

public final class HomeStatusUpdater implements Runnable {

    /**
     * Fixed at construction; run() switches on it each time it executes.
     */
    public final int mode;

    public final HomeActivity activity;

    public HomeStatusUpdater(HomeActivity homeActivity,int isOut) {
        this.mode = isOut;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:

                HomeActivity homeActivity = this.activity;
                TextView textView = homeActivity.statusText1;
                Resources resources = homeActivity.getResources();
                textView.setText(resources.getString(2131887194));
                // The text is set before the views become visible, so the banner never shows stale
                // text.
                homeActivity.statusText1.setVisibility(View.VISIBLE);
                homeActivity.alertLayout.setVisibility(View.VISIBLE);
                homeActivity.logoImage.setImageResource(2131165533);
                break;

            case 1:

                HomeActivity homeActivity2 = this.activity;
                TextView textView2 = homeActivity2.statusText1;
                Resources resources2 = homeActivity2.getResources();
                textView2.setText(resources2.getString(2131886600));
                homeActivity2.statusText1.setVisibility(View.VISIBLE);
                homeActivity2.alertLayout.setVisibility(View.VISIBLE);
                homeActivity2.logoImage.setImageResource(2131165531);
                break;

            case 2:

                HomeActivity homeActivity3 = this.activity;
                TextView textView3 = homeActivity3.statusText1;
                Resources resources3 = homeActivity3.getResources();
                textView3.setText(resources3.getString(2131886600));
                homeActivity3.statusText1.setVisibility(View.VISIBLE);
                homeActivity3.alertLayout.setVisibility(View.VISIBLE);
                homeActivity3.logoImage.setImageResource(2131165535);
                break;

            default:

                HomeActivity homeActivity4 = this.activity;
                // Only alertLayout is hidden here; statusText1 keeps its text and visibility, and
                // the logo is not changed.
                homeActivity4.alertLayout.setVisibility(View.GONE);
                break;
        }
    }
}
