/*
 * When an animation on FeedMapFragment ends, this listener hides the sliding and details panels
 * and switches the refresh button to the list icon. It then fades the filter layout in over 300 ms
 * with a ShowAnimationListener in mode 7 attached. The cancel, repeat and start callbacks are
 * empty.
 */
package app.ui2;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.R;

import app.dialog.ShowAnimationListener;

public final class FadeOutAnimatorListener implements Animator.AnimatorListener {

    public final FeedMapFragment host;

    public FadeOutAnimatorListener(FeedMapFragment feedMapFragment) {
        this.host = feedMapFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FeedMapFragment feedMapFragment = this.host;
        // 4 is INVISIBLE, so the sliding panel keeps its layout space. 8 is GONE, which removes
        // the details panel from layout.
        feedMapFragment.slidingPanel.setVisibility(4);
        feedMapFragment.detailsPanel.setVisibility(8);
        feedMapFragment.refreshButton.setImageResource(R.drawable.ic_list);
        YoYo.with(Techniques.FadeIn).withListener(new ShowAnimationListener(this, 7)).duration(300L).playOn(feedMapFragment.filterLayout);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
