/*
 * Shows a notification list. onCreate binds the list, hides the top back image and the empty-text
 * view, routes item taps to a ListItemClickListener, and finally starts a UiTask bound to this
 * activity.
 */
package com.employee.tracker;

import app.data.ActivityTracker;
import app.dialog.ActionClickListener;
import app.order.ui.UiTask;
import app.ui2.ListItemClickListener;

import base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {
    public ListView notificationListView;
    public TextView emptyView;
    public LinearLayout backLayout;

    public ArrayList notifications = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        ActivityTracker.register(this);

        ImageView backButton = findViewById(R.id.back_top_btn);
        // The top back image is hidden; going back goes through backLayout's click listener
        // instead.
        backButton.setVisibility(View.GONE);

        TextView titleLabel = findViewById(R.id.title_top_label);
        titleLabel.setText(getResources().getString(R.string.notification));

        notificationListView = findViewById(R.id.list_view);
        backLayout = findViewById(R.id.back_linear_layout);
        emptyView = findViewById(R.id.empty_text_view);
        // The empty message starts hidden, and nothing in this class shows it again.
        emptyView.setVisibility(View.GONE);

        backLayout.setOnClickListener(new ActionClickListener(this, 20));

        notificationListView.setOnItemClickListener(new ListItemClickListener(this, 6));
        UiTask taskRunner = new UiTask(this, 11);
        taskRunner.execute();
    }

}
