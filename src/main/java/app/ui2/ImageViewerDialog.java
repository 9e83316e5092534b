/*
 * Shows one or more images in a swipeable pager with previous, next and close buttons. One
 * constructor wraps a single path in a one-row list; the other takes a list of rows, the map key
 * for the image path and the starting index. `onCreate` inflates the layout and builds
 * `ImagePagerAdapter` from this dialog. It then hides arrows that cannot be used and jumps to the
 * starting page, and the close, previous and next buttons share `PagerDialogClickListener` with
 * modes 0, 1 and 2.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.order.ui.PageChangeListener;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;

// ================================================================================================
//
// Dialog that displays a list of images in a pager
//
// ====================================================================================================
public final class ImageViewerDialog extends Dialog {

    public final Activity context;

    public ImageView closeButton;
    public ViewPager pager;
    public ImageView nextButton;
    public ImageView prevButton;

    /**
     * Starting page index, passed to `setCurrentItem` and used to decide which arrow to hide at
     * the start.
     */
    public int position;
    /**
     * Name of the map entry that holds each image path in `items`.
     */
    public String key = "";
    public ArrayList<HashMap<String, Object>> items = new ArrayList();

    public final EmptyMarker listener;

    public ImageViewerDialog(Activity context, String sImagePath, EmptyMarker listener) {
        super(context, R.style.arrow_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        setCanceledOnTouchOutside(true);

        setCancelable(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        this.context = context;


        // The path is stored under "ImagePath", and `key` is set to the same name so the two
        // always match.
        this.items = new ArrayList();
        this.key = "ImagePath";

        HashMap<String, Object> data = new HashMap<>();
        data.put("ImagePath", sImagePath);
        this.items.add(data);
        // A single image always starts at page 0.
        this.position = 0;

        this.listener = listener;
    }

    public ImageViewerDialog(Activity context, ArrayList<HashMap<String, Object>> items, String key, int position, EmptyMarker listener) {
        super(context, R.style.arrow_dialog);

        getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        setCanceledOnTouchOutside(true);

        setCancelable(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        this.context = context;

        this.key = key;
        this.items = items;
        this.position = position;

        this.listener = listener;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_details_dialog);


        pager = findViewById(R.id.viewPager);

        prevButton = findViewById(R.id.prevImage);

        nextButton = findViewById(R.id.nextImage);
        closeButton = findViewById(R.id.close);


        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept in memory.
        pager.setOffscreenPageLimit(0);


        closeButton.setOnClickListener(new PagerDialogClickListener(this, 0));

        // One image hides both arrows. With more, the start page hides "previous" at index 0 or
        // "next" at the last index, and a page-change listener keeps them in step while swiping.
        if (this.items.size() == 1) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                prevButton.setVisibility(View.GONE);
            } else if (position == items.size() - 1) {
                nextButton.setVisibility(View.GONE);
            }

            pager.addOnPageChangeListener(new PageChangeListener(this, 4));

        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(this);

        pager.setAdapter(adapter);
        // Must follow `setAdapter`; with no adapter the pager has no pages to move to.
        pager.setCurrentItem(position);

        prevButton.setOnClickListener(new PagerDialogClickListener(this, 1));

        nextButton.setOnClickListener(new PagerDialogClickListener(this, 2));

    }


}
