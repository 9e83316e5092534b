/*
 * Shows a message popup with an optional title, an HTML body and up to two buttons, revealed by a
 * chain of animations. The constructor fixes the texts, and onCreate hides or shows each part
 * according to whether its text is empty. The root and body start invisible; BounceInUp on the
 * body hands over to MessageAnimStartListener, which reveals them. Both buttons use
 * DismissClickListener, and only the button in contentLayout calls the ConfirmCallback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MessageDialog extends Dialog {

    public final String titleText;

    public final String messageText;

    public TextView messageView;

    public TextView buttonView;

    public LinearLayout bodyLayout;

    public LinearLayout okLayout;

    public LinearLayout contentLayout;

    public View rootView;
    /**
     * actionText labels the plain dismiss button, which sits in okLayout, and okText labels the
     * confirm button, which sits in contentLayout.
     */
    public String actionText = "";
    public String okText = "";
    public TextView actionView;
    public final ConfirmCallback listener;

    public TextView titleView;

    public MessageDialog(Activity activity, String title, String message, int ok, ConfirmCallback callback) {

        super(activity, R.style.CustomDialogAnimation);

        this.titleText = title;

        this.messageText = message;

        // The dismiss label always comes from the cont resource, so okLayout's visibility depends
        // only on that resource's text.
        this.actionText = activity.getResources().getString(R.string.cont);

        // Passing 0 for ok leaves okText empty, which later hides contentLayout and with it the
        // only way to reach onConfirm.
        this.okText = ok == 0 ? "" : activity.getResources().getString(ok);

        this.listener = callback;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setCanceledOnTouchOutside(true);

        this.setCancelable(true);

        getWindow().setSoftInputMode(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_message_dialog);

        rootView = findViewById(R.id.ll_root);

        bodyLayout = findViewById(R.id.ll_body);

        titleView = findViewById(R.id.tv_notification_title);

        titleView = findViewById(R.id.tv_notification_title);

        messageView = findViewById(R.id.tv_notification_body);

        actionView = findViewById(R.id.tv_cont);

        buttonView = findViewById(R.id.tv_ok);

        okLayout = findViewById(R.id.ll_validate_button);

        contentLayout = findViewById(R.id.ll_cont);

        // Both views start invisible so that the animation listeners can reveal them; without this
        // they would flash before the bounce.
        rootView.setVisibility(View.INVISIBLE);

        bodyLayout.setVisibility(View.INVISIBLE);

        if (!titleText.equals(("")))

        {
            titleView.setText(titleText);

            titleView.setVisibility(View.VISIBLE);
        } else {

            titleView.setVisibility(View.GONE);
        }

        if (!messageText.equals(("")))

        {
            // The message is parsed as HTML, so markup such as bold tags shows styled rather than
            // as raw text.
            messageView.setText(Html.fromHtml(messageText));

            messageView.setVisibility(View.VISIBLE);

        } else {

            messageView.setVisibility(View.GONE);

        }

        actionView.setText(actionText);

        buttonView.setText(okText);

        // An empty dismiss label hides its whole layout rather than leaving a blank button.
        if (actionText.equals(("")))

        {

            okLayout.setVisibility(View.GONE);
        } else {

            okLayout.setVisibility(View.VISIBLE);
        }

        if (okText.equals(("")))

        {

            contentLayout.setVisibility(View.GONE);
        } else {

            contentLayout.setVisibility(View.VISIBLE);
        }

        // Action 0 only dismisses; action 1 dismisses and then confirms.
        okLayout.setOnClickListener(new DismissClickListener(this, 0));

        contentLayout.setOnClickListener(new DismissClickListener(this, 1));

        bodyLayout.requestLayout();

        // A 1000 ms BounceInUp on the body starts the reveal chain.
        YoYo.with(Techniques.BounceInUp).withListener(new MessageAnimStartListener(this)).duration(1000).playOn(bodyLayout);
    }
}
