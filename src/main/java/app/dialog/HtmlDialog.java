/*
 * Dialog that shows HTML-formatted text and fits its container height to that text after layout.
 * onCreate renders the text, registers DialogLayoutListener in mode 0 on the message view, and
 * wires a click listener to the footer. Until that listener's first pass, the container keeps the
 * height from the layout resource.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.EmptyMarker;

/**
 * text and activity are plain fields that must be set before show(). onCreate renders
 * text, and the mode 0 layout listener reads activity's display metrics.
 */
public final class HtmlDialog extends Dialog {
    public RelativeLayout container;
    public TextView messageView;
    public LinearLayout footer;
    public Activity activity;
    public String text;
    public EmptyMarker callback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493036);

        this.container = findViewById(2131297073);
        findViewById(2131297920);
        this.messageView = findViewById(2131297601);
        this.footer = findViewById(2131297159);

        // Html.fromHtml turns the markup into styled text. Plain text with no tags is shown as it
        // is.
        this.messageView.setText(Html.fromHtml(this.text));
        // Sizing waits for a layout pass, because the message height is unknown until the text has
        // been measured.
        this.messageView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, 0));
        this.footer.setOnClickListener(new ActionClickListener(this, 1));

        // Asks for a layout pass, which fires the listener registered just above.
        container.requestLayout();
    }

    /**
     * Only the theme is applied here. text and activity are filled in by the caller afterwards.
     */
    public HtmlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
