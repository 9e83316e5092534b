/*
 * Chains animations on the main screen's status text. When the watched animation starts, the text
 * is made visible. When it ends, a 500 ms fade-out is played on that text after a one-second delay
 * and reports to a ShowAnimationListener built with case 9. Cancel and repeat events are ignored.
 */
package app.ui2;

import android.animation.Animator;

import app.dialog.ShowAnimationListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.MainActivity;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public FadeOutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MainActivity mainActivity = this.activity;
        YoYo.with(Techniques.FadeOut).withListener(new ShowAnimationListener(this, 9)).delay(1000L).duration(500L).playOn(mainActivity.statusText);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.statusText.setVisibility(0);
    }
}
