package app.dialog;

import android.view.View;

/**
 * Listener for dialog button click callbacks.
 */
public final class DialogDismissListener implements View.OnClickListener {

	/**
	 * Index of view this listener is for.
	 */
	public final int index;

	/**
	 * Dialog this listener is for.
	 */
	public final MessageDialog2 dialog;

	/**
	 * Build a new listener.
	 *
	 * @param dialog The dialog this listener is for.
	 * @param index  ID of button this is listening on.
	 */
	public DialogDismissListener(final MessageDialog2 dialog, final int index) {
		this.index = index;
		this.dialog = dialog;
	}

	/**
	 * Close dialog when clicked.
	 *
	 * @param view View that was clicked.
	 */
	@Override
	public void onClick(final View view) {
		// Every index dismisses the dialog, and the dialog's listener is never called from here.
		switch (index) {
			case 0:
				dialog.dismiss();
			break;
			default:
				dialog.dismiss();
			break;
		}
	}
}
