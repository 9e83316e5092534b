/*
 * Animator listener for AchievementDialog that acts only when an animation starts. It makes the
 * dialog's root layout visible, then fades in its content view over 400 ms with a
 * ShowAnimationListener in mode 10 that receives this listener. The cancel, end and repeat
 * callbacks do nothing.
 */
package app.ui2;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.dialog.ShowAnimationListener;

public final class FadeInAnimatorListener implements Animator.AnimatorListener {

    public final AchievementDialog host;

    public FadeInAnimatorListener(AchievementDialog achievementDialog) {
        this.host = achievementDialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // 0 is View.VISIBLE, so the root is shown before its content starts fading in.
        host.rootLayout.setVisibility(0);
        YoYo.with(Techniques.FadeIn).withListener(new ShowAnimationListener(this, 10)).duration(400L).playOn(host.contentView);
    }
}
