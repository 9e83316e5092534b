package share;

import android.app.Activity;

import app.dispatch.TaskRunnable;

/**
 * Shares the dealer's outstanding-balance image a moment after DealerListActivity has written it:
 * posted with a delay, it hands itself to TaskRunnable 13 on the UI thread, which closes the
 * loading dialog and opens the share (WhatsApp to the dealer's number). kind 1 is the only kind.
 */
public final class ShareTask implements Runnable {
    public final Object dealerListActivity;
    public final Object filePath;
    public final Object shareText;
    public final int kind;

    public ShareTask(Activity dealerListActivity, String filePath, String shareText, int kind) {
        this.dealerListActivity = dealerListActivity;
        this.filePath = filePath;
        this.shareText = shareText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((Activity) dealerListActivity).runOnUiThread(new TaskRunnable(this, 13));
    }
}
