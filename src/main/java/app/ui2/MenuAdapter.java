/*
 * RecyclerView adapter over the GridFragment's items list, where each item map is either a group
 * header or a menu entry according to its IsHeader value. Headers show GroupName and GroupDetails,
 * with a divider above every group but the first. Menu entries show MenuTitle and an icon loaded
 * with Picasso, which prefers a local copy in the app image folder over the URL. The adapter reads
 * fragment.items on every call, so changes to that list show only after the adapter is notified.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.events.ClickHandler;
import app.request.RequestParams;
import app.util.StringUtils;

import com.employee.tracker.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class MenuAdapter extends RecyclerView.Adapter {
  public final GridFragment fragment;
  /**
   * View type for menu entries; headers use 0, matching the branch in onCreateViewHolder.
   */
  public final int menuViewType = 1;

  public MenuAdapter(GridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getItemCount() {
    return fragment.items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // Decided per item, so headers and entries can appear in any order.
    return isHeader(position) ? 0 : menuViewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (isHeader(position)) {
      HashMap item = (HashMap) fragment.items.get(position);
      String groupName = StringUtils.asString(item.get("GroupName"));
      String groupDetails = StringUtils.asString(item.get("GroupDetails"));
      SimpleViewHolder vh = (SimpleViewHolder) holder;
      vh.title.setText(groupName);
      vh.subtitle.setText(groupDetails);
      // The first header hides its divider so the list does not start with a line.
      if (position == 0) {
        vh.divider.setVisibility(View.GONE);
      } else {
        vh.divider.setVisibility(View.VISIBLE);
      }
    } else {
      HashMap item = (HashMap) fragment.items.get(position);
      String menuTitle = StringUtils.asString(item.get("MenuTitle"));

      String iconUrl = StringUtils.asString(item.get("MenuIcon"));
      // Spaces are escaped before the URL is used for both the file name and the download. For
      // example, "icons/a b.png" becomes "icons/a%20b.png" and is looked up locally as
      // "a%20b.png".
      iconUrl = iconUrl.replaceAll(" ", "%20");
      final CardViewHolder3 vh = (CardViewHolder3) holder;
      vh.title.setText(menuTitle);
      // Local copy of the icon, named after the last segment of its URL
      String path = RequestParams.buildPath(
          StringUtils.getImageDir(fragment.requireContext()),
          iconUrl.substring(iconUrl.lastIndexOf("/") + 1, iconUrl.length()));
      // The file name is the text after the last slash. With no slash, lastIndexOf gives -1, so
      // the whole string is used.
      File file = new File(path);
      // An existing local file is loaded instead of the network copy, with the fallback drawable
      // shown while it loads.
      if (file.exists()) {
        Picasso il = Picasso.get();
        RequestCreator request = il.load(Uri.fromFile(file));
        request.placeholder(R.drawable.icon_menu_fallback);
        request.into(vh.icon, null);
      } else {
        RequestCreator request;
        // The check ignores case, so "HTTP" also counts. Anything without http, including an empty
        // icon value, shows only the fallback drawable.
        if (iconUrl.toLowerCase(Locale.ROOT)
            .contains("http")) {
          request = Picasso.get().load(iconUrl);
          request.placeholder(R.drawable.icon_menu_fallback);
        } else {
          request = Picasso.get().load(R.drawable.icon_menu_fallback);
        }

        request.into(vh.icon, null);
      }
      // A new ClickHandler with action 12 is attached on every bind and replaces the one left from
      // the view's last use.
      ClickHandler cl = new ClickHandler(12, this, vh);
      vh.cardView.setOnClickListener(cl);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // viewType comes from getItemViewType: 0 inflates the header row, and anything else inflates
    // the menu card.
    if (viewType == 0) {
      View v2 = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_menu_header, parent, false);

      viewHolder = new SimpleViewHolder(v2);
      SimpleViewHolder h = (SimpleViewHolder) viewHolder;
      h.title = v2.findViewById(R.id.txt_title);
      h.subtitle = v2.findViewById(R.id.txt_group_details);
      h.divider = v2.findViewById(R.id.divider);
    } else {
      View v2 = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_menu, parent, false);

      viewHolder = new CardViewHolder3(v2);
      CardViewHolder3 h = (CardViewHolder3) viewHolder;
      h.title = v2.findViewById(R.id.txt_menu_title);
      h.icon = v2.findViewById(R.id.img_menu_icon);
      h.cardView = v2.findViewById(R.id.card_item);
    }
    return viewHolder;
  }

  /**
   * Looks the item up by position each time, so the position must be inside the items list.
   */
  public final boolean isHeader(int position) {
    HashMap item = (HashMap) fragment.items.get(position);
    Object isHeader = item.get("IsHeader");
    return StringUtils.asBoolean(isHeader);
  }
}
