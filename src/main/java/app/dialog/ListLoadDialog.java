/*
 * Dialog that shows a list with a progress bar and starts a background load as soon as it is
 * created. onCreate binds the views and attaches an item click listener. It then builds a chain: a
 * ForwardingCallback tied to this dialog, an ApiClient given the activity and that callback, and a
 * PaymentModeState that wraps the client and is executed. activity is a plain field and must be
 * set before show(), because onCreate passes it to ApiClient.
 */
package app.dialog;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.listener.OrderItemClickListener;
import app.api.ApiClient;
import app.ui2.ActivityCallback2;
import app.util2.ForwardingCallback;

import com.employee.utils.ExpandableHeightListView;

import java.util.ArrayList;

public final class ListLoadDialog extends Dialog {
    public Activity activity;
    public ExpandableHeightListView listView;
    public ProgressBar progressBar;
    public ArrayList items;
    public ActivityCallback2 loader;

    public ListLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493235);

        this.listView = this.findViewById(2131297170);
        this.progressBar = this.findViewById(2131297313);

        // The list is expanded before any data arrives, so loaded items lay out at full height.
        this.listView.setExpanded(true);

        this.listView.setOnItemClickListener(new OrderItemClickListener(this, 6));

        // ==================== Start Background Loading ====================
        // Callback that receives the loading result
        ForwardingCallback callback = new ForwardingCallback(this, 14);

        // The activity is passed as it stands. A null here is not checked in this class.
        ApiClient apiClient = new ApiClient(6, this.activity,callback);

        // Create PaymentModeState to perform actual loading
        PaymentModeState loader = new PaymentModeState(apiClient,21);
        // A load starts each time onCreate runs. The progress bar is bound above but left
        // unchanged here.
        loader.execute();
    }
}
