/*
 * Handles a tap on a document row whose data map holds a DocName entry. Mode 0 downloads that
 * document through FileDownloader and reports back through a forwarding callback. Any other mode
 * shows the document in an image viewer dialog. Both branches cast the adapter's host to
 * Dealer_History_Activity, so the adapter must be hosted by that activity.
 */
package app.dealer.ui;

import app.listener.MultiTypeListAdapter;

import app.ui2.ImageViewerDialog;

import app.util.StringUtils;

import app.util2.ForwardingCallback;

import app.data.FileDownloader;

import app.callback.CancelCallback;

import android.view.View;

import com.employee.dealer.Dealer_History_Activity;

import java.util.HashMap;

public final class DocumentClickListener implements View.OnClickListener
{
	public final HashMap params;
	public final int mode;
	public final MultiTypeListAdapter host;

	public DocumentClickListener(MultiTypeListAdapter host, HashMap params, int mode)
	{
		this.mode = mode;
		this.host = host;
		this.params = params;
	}

	@Override
	public void onClick(View view)
	{
		switch (mode)
		{
			case 0:
				new FileDownloader((Dealer_History_Activity) host.host, new ForwardingCallback(this, 9)).download(StringUtils.asString(params.get("DocName")), "", "", false, false);
				break;
			default:
				ImageViewerDialog choiceDialog=new ImageViewerDialog((Dealer_History_Activity)host.host, StringUtils.asString(params.get("DocName")), new CancelCallback(4));
				choiceDialog.show();
				break;
		}
	}
}
