/*
 * List adapter for the tour add screen that works in one of two modes fixed at construction. Mode
 * 0 lists the activity's planDetails JSON array as tour date, place and purpose rows. Any other
 * mode lists the pendingItems maps by city or dealer name. Both modes read the activity's data on
 * every call, and each row icon gets a RowMenuListener carrying the row position and action 17 or
 * 18.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listener2.RowMenuListener;
import app.util.StringUtils;

import com.employee.tracker.MyTour_Add_Activity;
import com.employee.tracker.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TourDealerAdapter extends BaseAdapter {
  public final MyTour_Add_Activity activity;
  public final LayoutInflater inflater;
  public final int mode;
  /**
   * Both branches set the same fields; the mode only changes which data and layout later calls
   * use.
   */
  public TourDealerAdapter(MyTour_Add_Activity context, int mode) {
    this.mode = mode;
    switch (mode) {
      case 0:
        activity = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        break;
      default:
        activity = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  }

  @Override
  public final int getCount() {
    // The count comes from the same source that getView reads for that mode.
    switch (mode) {
      case 0:
        return activity.planDetails.length();
      default:
        return activity.pendingItems.size();
    }
  }

  @Override
  public final Object getItem(int position) {
    switch (mode) {
      case 0:
        // Returns the position itself, not the row data, in both modes.
        return position;
      default:
        return position;
    }
  }

  @Override
  public final long getItemId(int position) {
    switch (mode) {
      case 0:
        return position;
      default:
        return position;
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    switch (mode) {
      case 0:
        ItemViewHolder4 holder;
        // A recycled row keeps its holder in the view tag, so views are looked up only when a row
        // is first inflated.
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.list_item_two_line_icon, null);
          holder = new ItemViewHolder4();
          holder.iconView = convertView.findViewById(R.id.img_icon);
          holder.nameView = convertView.findViewById(R.id.txt_name);
          holder.codeView = convertView.findViewById(R.id.txt_subtitle);
          holder.valueView = convertView.findViewById(R.id.txt_value);
          convertView.setTag(holder);
        } else {
          holder = (ItemViewHolder4) convertView.getTag();
        }

        // getString throws when a key is missing, and the catch then blanks all three texts. So
        // one absent field empties the whole row.
        try {
          JSONObject obj = activity.planDetails.getJSONObject(position);
          holder.nameView.setText(obj.getString("TOURDATE"));
          holder.codeView.setText(obj.getString("PLACETOVISIT"));
          holder.valueView.setText(obj.getString("TourPurpose"));
        } catch (JSONException e) {
          holder.nameView.setText("");
          holder.codeView.setText("");
          holder.valueView.setText("");
        }
        // The listener is replaced on every bind so it carries the current position.
        holder.iconView.setOnClickListener(new RowMenuListener(this, position, 17));
        return convertView;
      default:
        RowViewHolder holder2;
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.list_item_icon_text_3line, null);
          holder2 = new RowViewHolder();
          holder2.icon = convertView.findViewById(R.id.img_icon);
          holder2.title = convertView.findViewById(R.id.txt_row_title);
          TextView phoneView = convertView.findViewById(R.id.txt_row_subtitle);
          TextView phoneView2 = convertView.findViewById(R.id.txt_row_subtitle_2);
          // The two subtitle lines are hidden once when the row is inflated, and recycled rows
          // keep them hidden.
          phoneView.setVisibility(View.GONE);
          phoneView2.setVisibility(View.GONE);
          convertView.setTag(holder2);
        } else {
          holder2 = (RowViewHolder) convertView.getTag();
        }

        // showCityField picks CityName over DealerCompanyName. Because of the "" + concatenation,
        // a missing key gives the text "null" before normalize runs.
        if (activity.showCityField) {
          holder2.title.setText(StringUtils.normalize(""+ ((HashMap) activity.pendingItems.get(position)).get("CityName")));
        } else {
          holder2.title.setText(StringUtils.normalize(""+ ((HashMap) activity.pendingItems.get(position)).get("DealerCompanyName")));
        }

        // Action 18 distinguishes these rows from the plan rows' action 17.
        holder2.icon.setOnClickListener(new RowMenuListener(this, position, 18));
        return convertView;
    }
  }
}
