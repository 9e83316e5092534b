/*
 * Reacts to an animation on FeedMapFragment. At its start the sliding and details panels become
 * visible. At its end the refresh button's icon changes to the back drawable and the filter layout
 * fades in over 300 ms, with ShowAnimationListener code 8 handling that fade. Cancel and repeat
 * events do nothing.
 */
package app.ui2;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.R;

import app.dialog.ShowAnimationListener;

public final class ImageFadeListener implements Animator.AnimatorListener {
    public final FeedMapFragment host;

    public ImageFadeListener(FeedMapFragment feedMapFragment) {
        this.host = feedMapFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        FeedMapFragment feedMapFragment = this.host;
        feedMapFragment.refreshButton.setImageResource(R.drawable.ic_back);
        YoYo.with(Techniques.FadeIn).withListener(new ShowAnimationListener(this, 8)).duration(300L).playOn(feedMapFragment.filterLayout);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        FeedMapFragment feedMapFragment = this.host;
        // 0 is View.VISIBLE, so both panels are shown as soon as the animation begins.
        feedMapFragment.slidingPanel.setVisibility(0);
        feedMapFragment.detailsPanel.setVisibility(0);
    }
}
