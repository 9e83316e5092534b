package app.dialog;

import android.view.View;

import app.R;
import app.callbacks.CallbackRouter;
import app.callbacks2.CallbackDispatcher;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;

/**
 * Listener for click events on buttons.
 */
public final class DialogButtonListener2 implements View.OnClickListener {

	/**
	 * ID of button this listener is currently listening to.
	 */
	public final int index;

	/**
	 * Dialog this listener affects.
	 */
	public final DateRangeDialog dialog;

	/**
	 * Accept a new view and button ID to listen to.
	 *
	 * @param dialog The dialog this listener is listening to.
	 * @param index   ID of button being listened.
	 */
	public DialogButtonListener2(final DateRangeDialog dialog, final int index) {
		this.index = index;
		this.dialog = dialog;
	}

	/**
	 * Called when a click on the button registers
	 * so that we can respond correctly.
	 *
	 * @param view View that was clicked.
	 */
	@Override
	public void onClick(final View view) {
		// Indexes 0 and 1 open a VisitMenuPanel, each with a different callback object. Index 2
		// dismisses without a result, and any other index confirms the range.
		switch (index) {
			case 0:
				new VisitMenuPanel(dialog.activity, new CallbackRouter(this, 12));
			break;
			case 1:
				new VisitMenuPanel(dialog.activity, new CallbackDispatcher(this, 10));
			break;
			case 2:
				dialog.dismiss();
			break;
			default:
				// A start date is always required, but an end date only when clear is true;
				// otherwise a null end date is passed on.
				if (dialog.startDate == null) {
					FormUtils.showStringResToast(dialog.activity, R.string.range_invalid, dialog.activity, 1);
				}
				else if (dialog.clear && dialog.endDate == null) {
					FormUtils.showStringResToast(dialog.activity, R.string.range_time_invalid, dialog.activity, 1);
				}
				else {
					// The dialog is dismissed before the listener receives the range.
					dialog.dismiss();
					dialog.dateRangeListener.onDateRangeChanged(dialog.startDate, dialog.endDate);
				}
			break;
		}
	}
}
