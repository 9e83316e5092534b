package app.callback;

import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;

import app.ui2.EmptyMarker;
import app.ui2.HomeScreen;

import com.employee.tracker.HomeActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * The callback of dialogs and requests whose answer needs nothing more: the "OK" of an error
 * dialog, a result or failure nobody waits for. The kind tells the users apart; only kind 13, the
 * drawer's logout confirmation, acts: it logs out of the home screen.
 */
public final class CancelCallback implements app.dialog.DialogCallback, app.dialog.ConfirmCallback, OnFailureListener, ActivityResultCallback, EmptyMarker {

    public final int kind;

    public CancelCallback(int kind) {
        this.kind = kind;
    }

    /**
     * True on the main thread: a measurement delayed task that fires there is handed on to the
     * worker thread instead of running (TaskRunner kind 11).
     */
    public static boolean shouldReschedule() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The dialog was closed; nothing follows. */
    @Override
    public final void onDismiss4() {
    }

    /** Nothing is tried again. */
    @Override
    public final void onRetry() {
    }

    /** The confirm button: kind 13 logs out (the drawer's logout question), others do nothing. */
    @Override
    public final void onConfirm() {
        if (this.kind == 13) {
            HomeActivity.logout((HomeActivity) HomeScreen.activity);
        }
    }

    /** A failed task is left as it is. */
    @Override
    public final void onFailure(Exception e) {
    }

    /** A returned screen result is not used. */
    @Override
    public final void onActivityResult(Object result) {
    }
}
