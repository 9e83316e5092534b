package ui;

import android.animation.Animator;

import app.ui2.FadeOutListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.tracker.MainActivity;

/**
 * Second step of the splash: when the logo's fade-in (TaskRunnable 22) ends, the status text
 * fades in over 500 ms, and FadeOutListener carries the chain on.
 */
public final class FadeInListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public FadeInListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        YoYo.with(Techniques.FadeIn).withListener(new FadeOutListener(activity)).duration(500L).playOn(activity.statusText);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
