/*
 * Dialog that shows a titled list. It stores the activity, the caller's item list, a title read
 * from a string resource, a theme string and a ResultCallback for its listeners. onCreate binds
 * the views and hides the content and close view. It then attaches an item click listener, a close
 * listener and an adapter, and plays a 1000 ms bounce-in. When that animation starts,
 * ContentAnimListener reveals the content and fades in the close view.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.MultiTypeListAdapter;
import app.listener.OrderItemClickListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.employee.utils.ExpandableHeightListView;

import java.util.ArrayList;

public final class ListDialog extends Dialog {
    //----------------------custom dialog declaration-----------------------------//
    public final Activity activity;

    public ExpandableHeightListView listView;
    public LinearLayout contentLayout;
    public View closeView;

    //----------------------pram and object declaration---------------------------//

    public String title = "";
    /**
     * This default is always replaced by the constructor's themeColor.
     */
    public String theme = "Display1";

    /**
     * The constructor points this at the caller's own list. Later changes the caller makes to that
     * list therefore show here too.
     */
    public ArrayList items = new ArrayList();
    public final ResultCallback callback;

    public ListDialog(Activity activity, int text, String themeColor, ArrayList passItems, ResultCallback callback) {

        super(activity, 2131951908);

        // --------- parent style apply against activity ---------//
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches both close this dialog.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // -------------- content set in dialog ---------------- //
        this.activity = activity;
        this.items = passItems;
        Resources resources = activity.getResources();
        // text is a string resource id. An unknown id makes getString throw
        // Resources.NotFoundException.
        this.title = resources.getString(text);
        this.theme = themeColor;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493052);

        TextView tvTitle = findViewById(2131297842);
        tvTitle.setText(title);

        listView = findViewById(2131297170);
        contentLayout = findViewById(2131297073);
        closeView = findViewById(2131297920);

        listView.setExpanded(true);
        // Both views start INVISIBLE rather than GONE, so they keep their space in the layout.
        // ContentAnimListener makes them visible when the bounce-in starts.
        closeView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);

        listView.setOnItemClickListener(new OrderItemClickListener(this, 4));
        closeView.setOnClickListener(new ActionClickListener(this, 2));
        BaseAdapter adapter = new MultiTypeListAdapter(this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        contentLayout.requestLayout();

        // The close view's 700 ms fade starts together with this 1000 ms bounce, so the close view
        // is fully shown before the bounce ends.
        YoYo.with(Techniques.BounceInUp)
                .withListener(new ContentAnimListener(this)).duration(1000).playOn(contentLayout);
    }
}
