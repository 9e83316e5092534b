/*
 * Shows a list of bitmaps, one row each, with a progress bar at any position whose entry is null.
 * Rows are reused through ImageProgressHolder tags. The list passed in is read on every getView,
 * so changes to it appear once the adapter is notified.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.employee.tracker.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by all instances and replaced each time a new adapter is built.
     */
    public static LayoutInflater inflater;
    /**
     * One entry per row; null entries are allowed.
     */
    public final ArrayList bitmaps;

    public ImageListAdapter(Activity activity, ArrayList bitmaps) {
        this.bitmaps = bitmaps;
        inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.bitmaps.size();
    }

    /**
     * Returns the position itself, not the bitmap.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    public final View getView(int i, View v, ViewGroup parent) {
        View row = v;
        ImageProgressHolder holder;
        if(row == null) {
            // The holder is tagged and filled once per inflated row, so recycled rows skip
            // findViewById.
            row = inflater.inflate(R.layout.image_list_item, null);
            holder = new ImageProgressHolder();
            row.setTag(holder);
            holder.image = (ImageView)row.findViewById(R.id.image);
            holder.progress = (ProgressBar)row.findViewById(R.id.progress);
        }
        else {
            holder = (ImageProgressHolder)row.getTag();
        }

        // A missing bitmap is still loading, so the progress bar is shown instead
        Bitmap bitmap = (Bitmap)this.bitmaps.get(i);
        if(bitmap == null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            holder.progress.setVisibility(0);
            holder.image.setVisibility(8);
        }
        else {
            holder.progress.setVisibility(8);
            holder.image.setVisibility(0);
            holder.image.setImageBitmap(bitmap);
        }

        return row;
    }
}
