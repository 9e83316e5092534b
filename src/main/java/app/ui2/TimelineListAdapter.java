/*
 * Supplies list rows for three screens from one BaseAdapter. The constructor used sets kind
 * (follow-ups 0, reviews 1, timeline 2) and keeps the activity, whose row list getCount and
 * getView read on each call. getView reuses a recycled row through the holder stored in its tag,
 * inflating a layout and looking up its views only when no row is recycled, and then binds the map
 * at that position. Timeline rows build an HTML summary, a background colour and a map icon click
 * from the row, while follow-up rows load an optional photo with Picasso.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.events.ClickHandler;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Product_Demo_Followup_Activity;
import com.employee.tracker.Product_Demo_Review_List_Activity;
import com.employee.tracker.R;
import com.employee.tracker.Timeline_Activity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;

/**
 * List adapter shared by the demo follow-up, demo review and timeline screens; {@code kind} selects the screen.
 */
public final class TimelineListAdapter extends BaseAdapter {

    /**
     * Set only by the constructors; every cast of activity below depends on it matching the
     * activity's class, or a ClassCastException follows.
     */
    public final int kind;
    public final AppCompatActivity activity;
    public LayoutInflater inflater = null;
    /**
     * Kind 0 is the follow-up screen; each constructor fetches the inflater from its own activity.
     */
    public TimelineListAdapter(Product_Demo_Followup_Activity activity) {
        this.activity = activity; this.kind = 0;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts come straight from the activity's list, so that list must already hold the rows
     * whenever the adapter is asked to redraw.
     */
    @Override public int getCount() {
        switch (kind) {
            case 0:  return ((Product_Demo_Followup_Activity) activity).followupList.size();
            case 1:  return ((Product_Demo_Review_List_Activity) activity).reviews.size();
            default: return ((Timeline_Activity) activity).timelineItems.size();
        }
    }

    /**
     * Returns the position itself, not the row map, so callers must read the row from the
     * activity's list.
     */
    @Override public Object getItem(int pos) {
        switch (kind) {
            case 0:  return pos;
            case 1:  return pos;
            default: return pos;
        }
    }

    @Override public long getItemId(int pos) {
        switch (kind) {
            case 0:  return pos;
            case 1:  return pos;
            default: return pos;
        }
    }

    @Override @SuppressWarnings("ResourceType")
    public View getView(int pos, View convertView, ViewGroup parent) {
        switch (kind) {
            case 0:
                View vi_0 = convertView;
                FollowupViewHolder holder = null;
                // Inflation and view lookups happen only for a new row; a recycled row gets its
                // holder back from the tag.
                if (convertView == null) {
                    vi_0 = inflater.inflate(R.layout.layout_followup_list, null);
                    holder = new FollowupViewHolder();
                    holder.titleView = vi_0.findViewById(R.id.txtFollowupType);
                    holder.subtitleView = vi_0.findViewById(R.id.txtPreDate);
                    holder.dateView = vi_0.findViewById(R.id.txtNxtDate);
                    holder.amountView = vi_0.findViewById(R.id.txtEntryBy);
                    holder.iconView = vi_0.findViewById(R.id.ivProduct);
                    vi_0.setTag(holder);
                } else { holder = (FollowupViewHolder) vi_0.getTag(); }
                HashMap<String, Object> _row = (HashMap<String, Object>) ((Product_Demo_Followup_Activity) activity).followupList.get(pos);
                holder.subtitleView.setText(AppUtils.formatDate(StringUtils.toStr(_row.get("FollowupDate"))));
                // each call shows the given text and returns the value stored under the next key
                String _entryBy = RequestParams.setTextAndGet(holder.titleView, StringUtils.toStr(_row.get("FollowupTypeName")), _row, "EntryByName");
                // Traced through the chain, titleView shows FollowupTypeName, dateView the
                // EntryByName value and amountView the Comments value, while PhotoWithPath comes
                // back for the photo check.
                String _comments = RequestParams.setTextAndGet(holder.dateView, _entryBy, _row, "Comments");
                String photoFilePath = RequestParams.setTextAndGet(holder.amountView, _comments, _row, "PhotoWithPath");
                // The photo is shown only when its path contains http in any letter case; spaces
                // become %20 before loading, so "my photo.jpg" loads as "my%20photo.jpg", and
                // tapping the photo passes the row to ClickHandler 19.
                if (photoFilePath.toLowerCase(Locale.ROOT).contains("http")) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    String _encodedUrl = photoFilePath.replace(" ", "%20");
                    Picasso.get().load(_encodedUrl).placeholder(R.drawable.left_profile).error(R.drawable.left_profile).into(holder.iconView, null);
                    holder.iconView.setOnClickListener(new ClickHandler(19, this, _row));
                } else {
                    // The placeholder is still loaded into the hidden view, so a recycled row
                    // stops showing the previous row's photo.
                    holder.iconView.setVisibility(View.GONE);
                    Picasso.get().load(R.drawable.left_profile).placeholder(R.drawable.left_profile).error(R.drawable.left_profile).into(holder.iconView, null);
                }
                return vi_0;
            case 1:
                View vi_1 = convertView;
                ReviewViewHolder holder2;
                if (convertView == null) {
                    vi_1 = inflater.inflate(R.layout.layout_product_demo_review, null);
                    holder2 = new ReviewViewHolder();
                    holder2.title = vi_1.findViewById(R.id.txtPreDate);
                    holder2.subtitle = vi_1.findViewById(R.id.txtReviewDate);
                    holder2.value = vi_1.findViewById(R.id.txtEntryBy);
                    vi_1.setTag(holder2);
                } else { holder2 = (ReviewViewHolder) vi_1.getTag(); }
                HashMap<String, Object> _row2 = (HashMap<String, Object>) ((Product_Demo_Review_List_Activity) activity).reviews.get(pos);
                String _reviewDate = StringUtils.toStr(_row2.get("ReviewDate"));
                // Any t in the value, after lowercasing, sends it through formatDate, as with a
                // timestamp using a T separator; other values are shown unchanged.
                if (_reviewDate.toLowerCase(Locale.ROOT).contains("t")) { holder2.title.setText(AppUtils.formatDate(_reviewDate)); }
                else { holder2.title.setText(_reviewDate); }
                // The returned text is what the third view shows.
                String reviewDetails = RequestParams.setMapTextAndGet(_row2, "Result", holder2.subtitle, "ReviewDetails");
                holder2.value.setText(reviewDetails);
                return vi_1;
            default:
                RowViewHolder2 holder3;
                View vi_2 = convertView;
                if (convertView == null) {
                    vi_2 = inflater.inflate(R.layout.layout_timeline_item, null);
                    holder3 = new RowViewHolder2();
                    holder3.codeView = vi_2.findViewById(R.id.txtSONo);
                    holder3.dateView = vi_2.findViewById(R.id.txtType);
                    holder3.nameView = vi_2.findViewById(R.id.txtTime);
                    holder3.amountView = vi_2.findViewById(R.id.txtTotalAmount);
                    holder3.statusView = vi_2.findViewById(R.id.txtInfo);
                    holder3.photoView = vi_2.findViewById(R.id.ivPhoto);
                    holder3.rowLayout = vi_2.findViewById(R.id.rlMain);
                    vi_2.setTag(holder3);
                } else { holder3 = (RowViewHolder2) vi_2.getTag(); }
                Timeline_Activity _a2 = (Timeline_Activity) activity;
                HashMap<String, Object> _row3 = (HashMap<String, Object>) _a2.timelineItems.get(pos);
                String _lat = StringUtils.toStr(_row3.get("LAT"));
                String _lng = StringUtils.toStr(_row3.get("LNG"));
                String _diff = StringUtils.toStr(_row3.get("DIFF"));
                String _name = StringUtils.toStr(_row3.get("NAME"));
                String _type = StringUtils.toStr(_row3.get("TYPE"));
                String _bgColor = StringUtils.toStr(_row3.get("COLOR"));
                holder3.nameView.setText(StringUtils.toStr(_row3.get("MEETINGTIME")));
                holder3.amountView.setText("Diff\n" + StringUtils.toStr(_row3.get("DIFF")));
                // The Diff text is always set, but the view is hidden when DIFF is empty.
                if (!_diff.isEmpty()) { holder3.amountView.setVisibility(View.VISIBLE); }
                else { holder3.amountView.setVisibility(View.GONE); }
                // Read from the inside out, the nested calls start with the bold "end - start =
                // meeting time" line, then add the SALES, COLLECT and MOREINFO parts from the row,
                // each preceded by the label passed to newStringBuilder.
                String _withClosingTag = RequestParams.appendValue("MOREINFO", FormUtils.newStringBuilder(RequestParams.appendValue("COLLECT", FormUtils.newStringBuilder(RequestParams.appendValue("SALES", FormUtils.newStringBuilder("<b>" + StringUtils.toStr(_row3.get("ENDTIME")) + " - " + StringUtils.toStr(_row3.get("STARTTIME")) + " = " + StringUtils.toStr(_row3.get("MEETINGTIME")) + "</b>", "<br><b>SALES:</b> "), _row3), "  <b>COLLECT:</b> "), _row3), "<br>"), _row3);
                // Colour values of six or more characters get a leading # if they lack one, so
                // FF0000 becomes #FF0000; shorter or empty values fall back to white.
                // Color.parseColor throws IllegalArgumentException on any string it cannot parse.
                if (_bgColor.length() >= 6) { if (!_bgColor.contains("#")) { _bgColor = "#" + _bgColor; } }
                else { _bgColor = "#FFFFFF"; }
                String _codeText = "<b>" + StringUtils.toStr(_row3.get("NAME")) + "</b>";
                String _stringWithSpaces = StringUtils.toStr(_row3.get("TYPE"));
                holder3.codeView.setText(Html.fromHtml(_codeText));
                String _dateText = " " + _stringWithSpaces + " ";
                holder3.dateView.setText(_dateText);
                holder3.rowLayout.setBackgroundColor(Color.parseColor(_bgColor));
                holder3.statusView.setText(Html.fromHtml(_withClosingTag));
                Context _ctx = _a2.getApplicationContext();
                // START gets a green rounded background and END a red one; any other type clears
                // the background, so a recycled row does not keep the previous row's background.
                if (_type.equalsIgnoreCase("START")) { holder3.dateView.setBackground(_ctx.getResources().getDrawable(R.drawable.green_rounded_textview, _ctx.getTheme())); _ctx = _a2.getApplicationContext(); }
                else if (_type.equalsIgnoreCase("END")) { holder3.dateView.setBackground(_ctx.getResources().getDrawable(R.drawable.red_rounded_textview, _ctx.getTheme())); _ctx = _a2.getApplicationContext(); }
                else { holder3.dateView.setBackground(null); _ctx = _a2.getApplicationContext(); }
                // START and END labels use green text and every other type uses dark gray.
                holder3.dateView.setTextColor(AppUtils.getColorCompat(_ctx, _type.equalsIgnoreCase("START") || _type.equalsIgnoreCase("END") ? R.color.green : R.color.darkgray));
                // The map icon is hidden when either coordinate is empty, though its click
                // listener is attached either way.
                if (_lat.isEmpty() || _lng.isEmpty()) { holder3.photoView.setVisibility(View.GONE); }
                else { holder3.photoView.setVisibility(View.VISIBLE); }
                holder3.photoView.setOnClickListener(new MapClickListener(this, _lat, _lng, _name));
                return vi_2;
        }
    }

    /**
     * Kind 1 ties the adapter to the review list screen.
     */
    public TimelineListAdapter(Product_Demo_Review_List_Activity activity) {
        this.activity = activity; this.kind = 1;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Kind 2 ties it to the timeline, which takes the default branch in each switch.
     */
    public TimelineListAdapter(Timeline_Activity activity) {
        this.activity = activity; this.kind = 2;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
