/*
 * Builds the pages of a swipeable image viewer from the owning ImageViewerDialog's items list. The
 * page count is the list size. Each page inflates a zoomable image view and has Picasso load the
 * value stored under owner.key. items and key are read from the owner on each call, so later
 * changes there affect the pages built after them.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.util.StringUtils;
import com.employee.utils.TouchImageView;

import java.util.HashMap;
import java.util.Locale;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.viewpager.widget.PagerAdapter;

public final class ImagePagerAdapter extends PagerAdapter {

    public ImagePagerAdapter(ImageViewerDialog imageViewerDialog) {
        this.owner = imageViewerDialog;
    }

    @Override
    public final int getCount() {
        return this.owner.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageViewerDialog owner = this.owner;
        LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService("layout_inflater");
        View view = inflater.inflate(2131493275, container, false);
        TouchImageView img_Show = (TouchImageView) view.findViewById(2131296882);
        String str = StringUtils.asString(((HashMap) owner.items.get(position)).get(owner.key));
        // Only a value containing http in any case is fetched; spaces become %20, so a b.jpg loads
        // as a%20b.jpg.
        if (str.toLowerCase(Locale.ROOT).contains("http")) {
            str = str.replaceAll(" ", "%20");
            RequestCreator request = Picasso.get().load(str);
            request.error(2131165452);
            request.placeholder(2131165452);
            request.into(img_Show, null);
        } else {
            // Without http the same drawable serves as image, placeholder and error, so the page
            // shows a fixed fallback.
            RequestCreator request = Picasso.get().load(2131165452);
            request.error(2131165452);
            request.placeholder(2131165452);
            request.into(img_Show, null);
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The object from instantiateItem is the inflated root itself, so identity matches; the
        // cast requires that root to be a RelativeLayout.
        return view == ((RelativeLayout) obj);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView((RelativeLayout) obj);
    }

    public final ImageViewerDialog owner;
}
