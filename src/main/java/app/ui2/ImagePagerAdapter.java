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

/**
 * Shows one page per entry in owner.items, taking each image location from the value under
 * owner.key.
 */
public final class ImagePagerAdapter extends m1.a_2 {

    public ImagePagerAdapter(ImageViewerDialog imageViewerDialog) {
        this.owner = imageViewerDialog;
    }

    @Override
    public final int c() {
        // The page count always equals the number of items.
        return this.owner.items.size();
    }

    @Override
    public final Object e(ViewGroup container, int position) {
        ImageViewerDialog owner = this.owner;
        LayoutInflater inflater = (LayoutInflater) owner.owner.getSystemService("layout_inflater");
        View view = inflater.inflate(2131493275, container, false);
        TouchImageView img_Show = (TouchImageView) view.findViewById(2131296882);
        String str = StringUtils.asString(((HashMap) owner.items.get(position)).get(owner.key));
        // The match ignores case. Values containing "http" load from the URL with spaces encoded
        // as %20, and all other values show only the placeholder drawable.
        if (str.toLowerCase(Locale.ROOT).contains("http")) {
            str = str.replaceAll(" ", "%20");
            u5.E_2 request = u5.y_2.d().f(str);
            request.g(2131165452);
            request.b(2131165452);
            request.d(img_Show, null);
        } else {
            u5.E_2 request = u5.y_2.d().e(2131165452);
            request.g(2131165452);
            request.b(2131165452);
            request.d(img_Show, null);
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public final boolean f(View view, Object obj) {
        return view == ((RelativeLayout) obj);
    }

    @Override
    public final void a(ViewGroup container, Object obj) {
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView((RelativeLayout) obj);
    }

    public final ImageViewerDialog owner;
}
