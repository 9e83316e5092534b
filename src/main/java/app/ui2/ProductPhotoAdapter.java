/*
 * Lists demo photos for the product demo photo screen, one row per map in photos. getView reuses
 * rows through an IconTextHolder kept in the view tag, loads each row's image with Picasso and
 * writes a two-line caption. A tap on the image goes to a RowMenuListener along with the row
 * position.
 */
package app.ui2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.listener2.RowMenuListener;
import app.util.StringUtils;

import com.employee.tracker.Product_Demo_Photo_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ProductPhotoAdapter extends BaseAdapter {
    public final Product_Demo_Photo_Activity activity;
    public ArrayList photos;
    public LayoutInflater inflater;

    public ProductPhotoAdapter(Product_Demo_Photo_Activity a, ArrayList list) {
        this.photos = new ArrayList();
        this.inflater = null;
        this.activity = a;
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        // The list passed in replaces the empty default, so a null list makes getCount throw.
        this.photos = list;
    }

    public final int getCount() {
        return this.photos.size();
    }

    public final Object getItem(int position) {
        // Returns the boxed position, not the photo map.
        return position;
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        View cv;
        IconTextHolder holder;
        if (view == null) {
            // Inflated without a parent, so the row layout's own root layout params are not
            // applied.
            cv = this.inflater.inflate(2131493216, null);
            holder = new IconTextHolder();
            holder.title = cv.findViewById(2131297470);
            holder.icon = cv.findViewById(2131296882);
            cv.setTag(holder);
        } else {
            cv = view;
            holder = (IconTextHolder) cv.getTag();
        }

        HashMap map = (HashMap) this.photos.get(position);
        String imageUrl = StringUtils.toText(map.get("DemoPhoto"));
        RequestCreator imageRequest;
        if (imageUrl.toLowerCase(Locale.ROOT).contains("http")) {
            imageUrl = imageUrl.replaceAll(" ", "%20");
            imageRequest = Picasso.get().load(imageUrl);
        } else {
            imageRequest = Picasso.get().load(2131165452);
        }

        imageRequest.error(2131165452);
        imageRequest.placeholder(2131165452);
        imageRequest.into(holder.icon, null);
        holder.title.setText(StringUtils.toText(map.get("PhotoTypeInText")) + "\n" + StringUtils.toText(map.get("PhotoInformation")));
        // A new listener is set on every bind, so a recycled row always reports its current
        // position.
        holder.icon.setOnClickListener(new RowMenuListener(this, position, 23));
        return cv;
    }
}
