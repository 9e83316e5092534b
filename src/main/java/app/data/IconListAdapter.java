/*
 * Binds a list to rows of one layout holding a label and an icon, in one of two modes fixed at
 * construction. Mode 0 expects LabelIconPair items and fills both views from resource ids. Any
 * other mode expects ListEntry items, shows the entry's name and loads its image with Picasso,
 * preferring a copy on local storage over a remote fetch. Rows are recycled through a view holder
 * kept in the view's tag, and the holder's type depends on the mode.
 */
package app.data;

import app.R;
import app.request.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.util.StringUtils;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class IconListAdapter extends BaseAdapter {
    /**
     * Never changes after construction, so every row this adapter inflates carries the same holder
     * type and the casts in getView stay consistent.
     */
    public final int mode;
    public final Context context;
    public final List items;

    public IconListAdapter(Context context, List list, int i) {
        this.mode = i;
        this.items = list;
        this.context = context;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return (LabelIconPair) this.items.get(i);
            default:
                return (ListEntry) this.items.get(i);
        }
    }

    /**
     * Returns 0 for every position in both modes, so item ids cannot tell rows apart.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return 0L;
            default:
                return 0L;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                View itemView;
                // Inflates a view and tags it with a holder only for a new row. A recycled row
                // already carries its holder, so the findViewById lookups are skipped.
                if (view == null) {
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.labeled_icon_view, null);
                    ItemViewHolder itemViewHolder = new ItemViewHolder();
                    itemViewHolder.label = (TextView) itemView.findViewById(R.id.label_text);
                    itemViewHolder.icon = (ImageView) itemView.findViewById(R.id.icon_view);
                    itemView.setTag(itemViewHolder);
                } else {
                    itemView = view;
                }
                ItemViewHolder holder = (ItemViewHolder) itemView.getTag();
                Context context = this.context;
                // The item stores only resource ids, so the label text is resolved through the
                // context's resources each time the row binds.
                holder.label.setText(context.getResources().getString(((LabelIconPair) this.items.get(i)).textResId));
                holder.icon.setImageResource(((LabelIconPair) this.items.get(i)).iconResId);
                return itemView;
            }
            default: {
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.labeled_icon_view, null);
                    IconViewHolder iconViewHolder = new IconViewHolder();
                    iconViewHolder.label = (TextView) view.findViewById(R.id.label_text);
                    iconViewHolder.icon = (ImageView) view.findViewById(R.id.icon_view);
                    view.setTag(iconViewHolder);
                }
                IconViewHolder holder = (IconViewHolder) view.getTag();
                holder.label.setText(((ListEntry) this.items.get(i)).name);
                // Spaces become %20 before the file name is cut out, so a path of img/a b.png
                // gives the local name a%20b.png. With no slash, lastIndexOf returns -1, so the
                // substring starts at 0 and the whole string becomes the name.
                String imageUrl = StringUtils.orEmpty(((ListEntry) this.items.get(i)).imagePath).replaceAll(" ", "%20");
                // Prefer a locally stored copy of the image, named after the last URL segment.
                String localPath = RequestParams.concat(StringUtils.getImageDir(this.context), imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length()));
                File file = new File(localPath);
                boolean exists = file.exists();
                ImageView imageView = holder.icon;
                if (exists) {
                    Picasso loader = Picasso.get();
                    RequestCreator imageRequest = loader.load(Uri.fromFile(file));
                    // no_image is shown while the image loads and again if loading fails.
                    imageRequest.placeholder(R.drawable.no_image);
                    imageRequest.error(R.drawable.no_image);
                    imageRequest.into(imageView, null);
                } else {
                    // Any path containing http in any letter case, https included, is fetched
                    // remotely. Anything else shows the no_image drawable directly.
                    if (imageUrl.toLowerCase(Locale.ROOT).contains("http")) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        request.placeholder(R.drawable.no_image);
                        request.error(R.drawable.no_image);
                        request.into(imageView, null);
                    } else {
                        Picasso.get().load(R.drawable.no_image).into(imageView, null);
                    }
                }
                return view;
            }
        }
    }
}
