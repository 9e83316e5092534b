package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.employee.tracker.MainActivity;

/**
 * Last step of the dialogs' and screens' reveal chains: the view a YoYo fade plays on starts
 * INVISIBLE, so it is made visible when its animation starts. kind names the listener that
 * started the fade (0 MessageAnimStartListener, 1 ZoomInAnimListener, 2 DialogRevealListener,
 * 3 DialogShowListener, 4 FadeInAnimatorListener, 5 ContentAnimListener, 6 FadeInListener,
 * 7 app.ui2.FadeOutAnimatorListener, 8 app.ui2.ImageFadeListener, 9 app.ui2.FadeOutListener,
 * 10 app.ui2.FadeInAnimatorListener); kind 9 is the splash's status text fading out, whose end
 * opens the next screen.
 */
public final class ShowAnimationListener implements Animator.AnimatorListener {
    public final Object target;
    public final int kind;

    public ShowAnimationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The view the fade of this kind plays on. */
    private View animatedView() {
        switch (this.kind) {
            case 0:
                return ((MessageAnimStartListener) this.target).owner.rootView;
            case 1:
                return ((ZoomInAnimListener) this.target).owner.owner.iconView;
            case 2:
                return ((DialogRevealListener) this.target).owner.dialog.iconView;
            case 3:
                return ((DialogShowListener) this.target).dialog.closeButton;
            case 4:
                return ((FadeInAnimatorListener) this.target).dialog.closeButton;
            case 5:
                return ((ContentAnimListener) this.target).dialog.closeView;
            case 6:
                return ((FadeInListener) this.target).dialog.progressView;
            case 7:
                return ((app.ui2.FadeOutAnimatorListener) this.target).host.filterLayout;
            case 8:
                return ((app.ui2.ImageFadeListener) this.target).host.filterLayout;
            case 10:
                return ((app.ui2.FadeInAnimatorListener) this.target).host.contentView;
            default:
                return null;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = animatedView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.kind == 9) {
            MainActivity activity = ((app.ui2.FadeOutListener) this.target).activity;
            activity.goHome();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
