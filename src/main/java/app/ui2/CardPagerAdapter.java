/*
 * Feeds a ViewPager one colored card for each map in items. Each page is inflated, filled from map
 * keys such as Title, Amount and Photo_FullPath, and given click listeners for its document icon
 * and description. It is then added to the container and returned as the page key. activity, items
 * and inflater are public fields that must be assigned before the pager asks for pages.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import app.events.ClickHandler;
import app.listener.ExpandToggleListener;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Builds one card page per HashMap in items. A page is the CardView itself, so destroyItem and
 * isViewFromObject work by identity.
 */
public final class CardPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList items;
    public LayoutInflater inflater;

    public final void destroyItem(ViewGroup viewgroup, int position, Object view) {
        // The page object is the inflated root, so the layout's root must be a CardView or this
        // cast fails.
        viewgroup.removeView((CardView) view);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged drops and rebuilds every page
        // instead of keeping any.
        return -2;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        View view = this.inflater.inflate(2131492952, container, false);
        CardView cardView = view.findViewById(2131296439);
        ImageView ivIcon = view.findViewById(2131296882);
        TextView tvTitle = view.findViewById(2131297470);
        TextView tvDescription = view.findViewById(2131297705);
        TextView tvPendingCount = view.findViewById(2131297742);
        TextView tvFooter = view.findViewById(2131297744);
        ImageView ivFooterIcon = view.findViewById(2131296905);

        HashMap item = (HashMap) this.items.get(position);

        String title = StringUtils.toText(item.get("Title"));
        String description = StringUtils.toText(item.get("Information"));
        String amount = StringUtils.toText(item.get("Amount"));
        String documentPath = StringUtils.toText(item.get("DocumentFile_FullPath"));
        String fontColor = StringUtils.toText(item.get("FontColor"));
        String bgColor = StringUtils.toText(item.get("BackgroundColor"));
        String pendingCount = StringUtils.toText(item.get("PendingCount"));
        // Only spaces are encoded: "a b.jpg" becomes "a%20b.jpg", and other characters pass
        // unchanged.
        String imageUrl = StringUtils.toText(item.get("Photo_FullPath")).replaceAll(" ", "%20");

        Log.e("sImageURL", "=" + imageUrl);

        RequestCreator imageRequest = Picasso.get().load(imageUrl);
        imageRequest.placeholder(2131165413);
        imageRequest.error(2131165413);
        imageRequest.into(ivIcon, null);

        // Amount and title are inserted into the HTML as they are, so any markup in them is
        // rendered.
        tvTitle.setText(Html.fromHtml(
                "<b>Amount: " + amount + "</b>" + "<br><b>" + title + "</b>"
        ));

        tvPendingCount.setText(pendingCount);

        // The document icon shows only when a document path is present.
        if (!documentPath.equals("")) {
            ivFooterIcon.setVisibility(View.VISIBLE);
        } else {
            ivFooterIcon.setVisibility(View.GONE);
        }

        if (!description.equals("")) {
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        ivFooterIcon.setOnClickListener(new ExpandToggleListener(this, title, documentPath, 6));
        tvDescription.setOnClickListener(new ClickHandler(7, this, description));

        // Colors shorter than six characters fall back to the defaults
        if (fontColor.length() < 6) {
            fontColor = "#000000";
        } else {
            // Values of six or more characters get a leading # only if none is present, so
            // "FF0000" becomes "#FF0000". Color.parseColor below throws IllegalArgumentException
            // on anything it cannot read.
            if (!fontColor.contains("#")) {
                fontColor = "#" + fontColor;
            }
        }

        if (bgColor.length() < 6) {
            bgColor = "#FFFFFF";
        } else {
            if (!bgColor.contains("#")) {
                bgColor = "#" + bgColor;
            }
        }

        container.addView(view);
        // One font color is applied to all four text views, and the background color goes to the
        // card.
        tvTitle.setTextColor(Color.parseColor(fontColor));
        tvDescription.setTextColor(Color.parseColor(fontColor));
        tvPendingCount.setTextColor(Color.parseColor(fontColor));
        tvFooter.setTextColor(Color.parseColor(fontColor));
        cardView.setCardBackgroundColor(Color.parseColor(bgColor));

        return view;
    }

    /**
     * Matches only the exact view instance returned by instantiateItem.
     */
    public final boolean isViewFromObject(View view, Object object) {
        View view0 = view;
        return view0 == ((CardView) object);
    }
}
