/*
 * Reacts to a dialog being cancelled, and mode decides how target is used. Mode 0 only casts
 * target to DateCallback. Any other mode forwards the cancel to the DialogFragment target, but
 * only while it still has a dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class CancelListener implements DialogInterface.OnCancelListener {
	public final int mode;
	public final Object target;
	
	
	public CancelListener(Object target, int i)
	{
		this.mode = i;
		this.target = target;
	}
	
	@Override
	public final void onCancel(DialogInterface dialogInterface)
	{
		switch (mode){
			case 0:
			{
				((DateCallback)target).getClass();
				break;
			}
			default:
			{
				DialogFragment fragment = (DialogFragment)target;
				Dialog dialog = fragment.getDialog();
				if (dialog != null) {
					fragment.onCancel(dialog);
				}
				break;
			}
		}

	}
	
}
