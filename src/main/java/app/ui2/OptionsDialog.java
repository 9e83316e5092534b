/*
 * Shows a small options dialog with up to three action rows: camera, gallery and remarks. onCreate
 * sets each row's visibility from one boolean flag and reads the flags once. A caller must
 * therefore set them before the dialog is first shown. Clicks on the action layout and the card go
 * to LocationPermissionListener with tags 0 and 1.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.employee.tracker.R;

public final class OptionsDialog extends Dialog {
    public CardView cardView;
    public HomeCallback filter;
    public LinearLayout actionLayout;
    public boolean showCamera;
    public boolean showGallery;
    public boolean showRemarks;

    public OptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_values_bar_options);

        cardView = findViewById(R.id.cardView_pending_visits_options);
        actionLayout = findViewById(R.id.field_entry_text);
        LinearLayout imgclik = findViewById(R.id.ll_btn_img_clk);
        RelativeLayout imgGallery = findViewById(R.id.card_ch_img_gallery);
        LinearLayout llRemarks = findViewById(R.id.ll_btn_add_remarks);

        // A row whose flag is false is set to GONE rather than INVISIBLE, so it leaves no empty
        // space in the layout. With all three flags false, no action row appears.
        if (showCamera) {
            imgclik.setVisibility(View.VISIBLE);
        } else {
            imgclik.setVisibility(View.GONE);
        }

        if (showGallery) {
            imgGallery.setVisibility(View.VISIBLE);
        } else {
            imgGallery.setVisibility(View.GONE);
        }

        if (showRemarks) {
            llRemarks.setVisibility(View.VISIBLE);
        } else {
            llRemarks.setVisibility(View.GONE);
        }

        // The tag tells the shared listener class whether the action layout or the card was
        // clicked.
        actionLayout.setOnClickListener(new LocationPermissionListener(this, 0));
        cardView.setOnClickListener(new LocationPermissionListener(this, 1));
    }
}
