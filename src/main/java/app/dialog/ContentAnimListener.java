/*
 * Listener for ListDialog's entry animation. When the bounce-in starts, it makes the content
 * layout visible and fades in the close view over 700 ms. Its other callbacks do nothing.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ContentAnimListener implements Animator.AnimatorListener {
    public final ListDialog dialog;

    public ContentAnimListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * ListDialog.onCreate leaves both views INVISIBLE, so this is where they appear. The 700 ms
     * fade begins together with the 1000 ms bounce and ends before it.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        // Make content layout visible
        dialog.contentLayout.setVisibility(View.VISIBLE);

        // Play FadeIn animation for closeView
        YoYo.with(Techniques.FadeIn)
                .withListener(new ShowAnimationListener(this, 5))
                .duration(700)
                .playOn(dialog.closeView);
    }

    /**
     * Nothing happens at end, cancel or repeat. If the animation is cancelled after it starts, the
     * content remains visible.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
