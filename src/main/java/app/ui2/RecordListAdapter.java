/*
 * Turns rows of string-keyed maps into card views for eleven different screens, with one
 * constructor per host screen or dialog. Each constructor fixes `viewType`, keeps the host, takes
 * a layout inflater from it and loads three card tints from its resources. `getCount` casts `host`
 * back to the type that matches `viewType` and reports the size of that host's list. `getView`
 * switches on the same code: it inflates or reuses a row, fills it from the map at the requested
 * position and picks one of the three tints from a status field. The host's list must not change
 * between a `getCount` call and the `getView` calls that follow it, because each `getView` indexes
 * that list directly.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.events.ClickHandler;
import app.listener.FormUtils;
import app.listener2.RowMenuListener;
import app.util.AppUtils;
import app.util.StringUtils;

import app.request.RequestParams;

import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.DealerListActivity;
import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Product_Demo_Activity;
import com.employee.tracker.R;
import com.employee.tracker.Reminder_Activity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public final class RecordListAdapter extends BaseAdapter
{
	/**
	 * Holds the screen or dialog passed to the constructor. `getCount` and `getView` cast it to
	 * the concrete type chosen by `viewType`, so the two must always match. Only the constructors
	 * set this field and `viewType`, and each sets them together.
	 */
	public final Object host;
	/**
	 * Set in every constructor from the host's layout inflater service. The language dialog
	 * constructor takes it from the dialog's `activity`.
	 */
	public LayoutInflater inflater = null;
	/**
	 * `colorNegative`, `colorWarning` and `colorNeutral` are the three card tints. Each
	 * constructor zeroes them and then reads them from resources, so their exact colors differ per
	 * screen. In the language dialog, `colorWarning` marks the selected card and the other two are
	 * also used as text colors.
	 */
	public  int colorNegative = 0;
	public  int colorWarning = 0;
	public  int colorNeutral = 0;
	// Selects which screen's list (and host type) this adapter renders.
	public final int viewType;
	
	/**
	 * Every branch follows the same holder pattern. A null `convertView` means the row is
	 * inflated, its child views are looked up once and stored in a holder, and the holder goes in
	 * the view's tag. Otherwise the tag is read back. `viewType` never changes after construction,
	 * so a recycled view always carries the holder type its branch expects. The data then comes
	 * from the host list at `position`.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// The tints, host and inflater are copied into locals once, so every branch below reads
		// the same values.
		int colorNeutral = this.colorNeutral;
		int colorWarning = this.colorWarning;
		int colorNegative = this.colorNegative;
		Object thisRef = this.host;
		LayoutInflater inflater = this.inflater;
		
		switch (this.viewType){
		case 1:
			{
		// Coupon rows: the host is the `Coupan_Activity` and the data is its `coupons` list.
		Coupan_Activity activity = (Coupan_Activity) thisRef;
		CardViewHolder2 holder2;
		View view ;
		if(convertView == null)
		{
			// Inflating with a null parent means the root element's `layout_*` attributes are not
			// applied. The row takes whatever layout params the list gives it.
			view = inflater.inflate (R.layout.item_card_list2, 	null);
			holder2 = new CardViewHolder2 ();
			holder2.cardView = (CardView) view.findViewById (R.id.cardView);
			holder2.labelView = (TextView) view.findViewById (R.id.item_label);
			holder2.dateView = (TextView) view.findViewById (R.id.item_date);
			holder2.amountView = (TextView) view.findViewById (R.id.item_amount);
			holder2.statusView = (TextView) view.findViewById (R.id.item_status);
			holder2.detailView = (TextView) view.findViewById (R.id.item_detail);
			holder2.countView = (TextView) view.findViewById (R.id.item_count);
			holder2.iconView = (ImageView) view.findViewById (2131296950);
			view.setTag (holder2);
		}
		else
		{
			view = convertView;
			holder2 = ((CardViewHolder2) convertView.getTag ());
		}

		HashMap map = (HashMap) activity.coupons.get(position);
		// Logs the whole row map at error level on every bind, including each scroll back into
		// view.
		Log.e("AssignMap", "="+map.toString());

		// The keys do not line up with the view names. The label gets `CoupanNo`, the date view
		// gets `Dealername`, the amount view gets `EmpName`, the status view gets the formatted
		// `AssignDate` and the detail view gets `MoreInfo`.
		String assignNo = StringUtils.asString (map.get ("CoupanNo"));
		String coupanSrNo = StringUtils.asString (map.get ("Dealername"));
		String empName = StringUtils.asString (map.get ("EmpName"));
		String coupanRef = StringUtils.asString (map.get ("MoreInfo"));
		String assignDate = StringUtils.asString (map.get ("AssignDate"));
		assignDate = AppUtils.formatDateTime (assignDate);
		String statusText = StringUtils.asString (map.get ("StatusText"));
		String fontColor = StringUtils.asString (map.get ("FontColor"));
		String backColor = StringUtils.asString (map.get ("BackgroundColor"));

		holder2.labelView.setText (assignNo);
		holder2.dateView.setText (coupanSrNo);
		holder2.amountView.setText (empName);
		holder2.statusView.setText (assignDate);
		holder2.detailView.setText (coupanRef);

		// `setTextAndGet` receives the count view, the status text, the map and the key
		// `PaymentStatus`. Its returned string is what the tint choice below compares against "1",
		// "2" and "3".
		String paymentStatus = RequestParams.setTextAndGet(holder2.countView,statusText,map,"PaymentStatus");

		if (paymentStatus.equals ("1"))
		{
			holder2.cardView.setCardBackgroundColor (colorNeutral);
		}
		else if (paymentStatus.equals ("2") || !paymentStatus.equals ("3"))
		{
			holder2.cardView.setCardBackgroundColor (colorWarning);
		}
		else
		{
			// This branch is reached only when the payment status is exactly "3". Every value
			// other than "1" and "3" takes the warning tint above.
			holder2.cardView.setCardBackgroundColor (colorNegative);
		}

		// Colors without a full hex value fall back to black text on white.
		if(fontColor.length () >= 6){
			// A value of six or more characters without a '#' gets one prepended, so "FF0000"
			// becomes "#FF0000". A value that already contains '#' anywhere is left as it is.
			if(!fontColor.contains("#")){
				fontColor = "#" + fontColor;
			}
		}
		else{
			fontColor = "#000000";
		}

		if(backColor.length () >= 6){
			if(!backColor.contains("#"))
			{
				backColor = "#" + backColor;
			}		}
		else{
			backColor = "#FFFFFF";
		}

		// `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse. For
		// example, "ZZZZZZ" passes the length check, becomes "#ZZZZZZ" and then throws here.
		int fontColorV = Color.parseColor (fontColor);
		int backColorV = Color.parseColor (backColor);
		holder2.labelView.setTextColor (fontColorV);
		holder2.labelView.setBackgroundColor (backColorV);
		// A new listener is attached on every bind. This way a recycled row's icon carries the
		// current position and not the one it was first inflated for.
		holder2.iconView.setOnClickListener (new RowMenuListener(this, position, 7));
		return view;
			}
		case 0:
			{
				// Collection rows: the host is the `Collection_List_Activity` and the data is its
				// `dealerItems` list.
				Collection_List_Activity activity = (Collection_List_Activity) thisRef;
				CardViewHolder holder;
				View view;
				if(convertView == null)
				{
					view = inflater.inflate (R.layout.item_card_list, 	null);
					holder = new CardViewHolder ();
					holder.firstText = (TextView) view.findViewById (R.id.textViewFirst);
					holder.secondText = (TextView) view.findViewById (R.id.textViewSecond);
					holder.thirdText = (TextView) view.findViewById (R.id.textViewThird);
					holder.fourthText = (TextView) view.findViewById (R.id.textViewFourth);
					holder.cardView = (CardView) view.findViewById (R.id.cardView);
					view.setTag (holder);
				}
				else
				{
					view = convertView;
					holder = (CardViewHolder) convertView.getTag ();
				}
		
				HashMap map = (HashMap) activity.dealerItems.get (position);
		
				String destinationName = StringUtils.asString (map.get ("DestinationName"));
				String partyCompanyName = StringUtils.asString (map.get ("DealerCompanyName"));
				String creditLimit = StringUtils.asString (map.get ("CreditLimit"));
				String currentBalance = StringUtils.asString (map.get ("CurrentBalanceWithType"));
				boolean isUpdateBal = StringUtils.isTrue (map.get ("IsUpdateBal"));
				float collectionTarget = FormUtils.getFloatValue ("PARTYCOLLECTIONTARGET", map);
				String collectionAchivement = StringUtils.asString (map.get ("PARTYCOLLECTIONACHIVEMENT"));
				float  collectionAchivementF = StringUtils.parseFloat(collectionAchivement);
				// This is the part of the target not yet met. For example, a target of 1000 with
				// 400 achieved leaves 600, and with 1200 achieved leaves -200.
				float leftTarget = collectionTarget - collectionAchivementF;
		
				// A non-empty destination is appended in parentheses, so "Shop" and "North" show
				// as "Shop (North)". An empty destination shows the company name alone.
				if (!destinationName.equals (""))
				{
					holder.firstText.setText (partyCompanyName + " (" + destinationName + ")");
				}
				else
				{
					holder.firstText.setText (partyCompanyName);
				}
				// The fourth line shows the collection target, passed through the shared
				// `StringUtils.decimalFormat`.
				holder.fourthText.setText (StringUtils.decimalFormat.format(collectionTarget));
		
				boolean isCallDetailApiB = StringUtils.isTrue (map.get("IsCallDetailApi"));

				// Real credit limit and balance are shown when `IsUpdateBal` is true or
				// `IsCallDetailApi` is false. Otherwise both lines show "-" and the card stays
				// neutral.
				if (isUpdateBal || !isCallDetailApiB)
				{
					holder.secondText.setText ("C.L.: " + creditLimit);
					holder.thirdText.setText ("Bal.: " + currentBalance);
		
					// Traced with the numbers above: target 1000 and left 600 gives the negative
					// tint, left -200 gives the warning tint. A zero target, or a left amount of
					// exactly 0, gives the neutral tint.
					if (collectionTarget > 0 && leftTarget > 0)
					{
						holder.cardView.setCardBackgroundColor (colorNegative);
					}
					else if (leftTarget < 0 && collectionTarget > 0)
					{
						holder.cardView.setCardBackgroundColor (colorWarning);
					}
					else
					{
						holder.cardView.setCardBackgroundColor (colorNeutral);
					}
				}
				else
				{
					holder.cardView.setCardBackgroundColor (colorNeutral);
					holder.secondText.setText ("C.L.: " + "-");
					holder.thirdText.setText ("Bal.: " + "-");
				}
				return view;
			}
		case 2:
			{
		// Dealer rows: the host is the `DealerListActivity` and the data is its `dealers` list.
		DealerListActivity activity = (DealerListActivity) thisRef;
		DealerHolder2 holder;
		View view ;
		if(convertView == null)
		{
			view = inflater.inflate (R.layout.item_dealerlist, 	null);
			holder = new DealerHolder2 ();
			holder.cardView = (CardView) view.findViewById (R.id.cardView);
			holder.iconView = (ImageView) view.findViewById (R.id.item_icon);

			holder.companyView = (TextView) view.findViewById (R.id.dealercompanyName);
			holder.addressView = (TextView) view.findViewById (R.id.address);
			holder.addressTextView = (TextView) view.findViewById (R.id.addressText);

			holder.officerView = (TextView) view.findViewById (R.id.officer);

			holder.infoView = (TextView) view.findViewById (R.id.item_detail);

			holder.balanceView = (TextView) view.findViewById (2131297511);
			holder.creditLimitView= (TextView) view.findViewById (2131297536);

			holder.leftLayout = (LinearLayout) view.findViewById (R.id.left_layout);
			holder.rightLayout = (LinearLayout) view.findViewById (R.id.right_layout);
			// The icon's visibility is set only when the row is first inflated. Recycled rows keep
			// whatever state the flag had at that moment.
			if (activity.isRestricted)
			{
				holder.iconView.setVisibility(View.GONE);
			}	view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (DealerHolder2) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.dealers.get(position);
		// The phone number is read here and captured by the `ClickHandler` that the left layout
		// gets at the end of this branch.
		String phone = StringUtils.asString (map.get ("ContactNo1"));

		String currentBalance = StringUtils.asString (map.get ("CurrentBalanceWithType"));
		// The calls are chained. Each one receives a view, a string, the map and a key, and its
		// returned string is passed on as the text for the next call. The first takes the
		// `DealerCompanyName` key and the company view; the result of the `Address` call also
		// fills the address text view.
		String contactNo = RequestParams.setFieldAndGet(map, "DealerCompanyName", holder.companyView, "ContactNo1");
		String address = RequestParams.setTextAndGet(holder.addressView, contactNo, map, "Address");
		holder.addressTextView.setText (address);
 		String officer = "Officer: " + StringUtils.asString (map.get ("MarkettingPerson"));
		String moreInfo = RequestParams.setTextAndGet(holder.officerView, officer, map, "MoreInfo");
		float creditLimit = FormUtils.getFloatValue ("CreditLimit", map);

		// An empty `MoreInfo` hides the info view. Otherwise the value is rendered as HTML, so
		// tags in it become formatting rather than literal text.
		if (moreInfo.isEmpty ())
		{
			holder.infoView.setVisibility (View.GONE);
		}
		else
		{
			holder.infoView.setVisibility (View.VISIBLE);
			holder.infoView.setText (Html.fromHtml (moreInfo));
		}


		// The balance is lowercased with `Locale.ROOT`, so "DR", "Dr" and "dr" all match. The
		// debit markers are tested first, so a string containing both "dr" and "cr" gets the
		// negative tint. For example, "1500 Dr" gives negative and "800 Cr" gives warning.
		if (currentBalance.toLowerCase (Locale.ROOT).contains ("db") || currentBalance.toLowerCase (Locale.ROOT).contains ("dr"))
		{
			holder.cardView.setCardBackgroundColor (colorNegative);
			holder.balanceView.setTextColor (colorNegative);
		}
		else
		{
			if (currentBalance.toLowerCase (Locale.ROOT).contains ("cr") || currentBalance.toLowerCase (Locale.ROOT).contains ("cb"))
			{
				holder.cardView.setCardBackgroundColor (colorWarning);
				holder.balanceView.setTextColor (colorWarning);
			}
			else
			{
				holder.cardView.setCardBackgroundColor (colorNeutral);
				holder.balanceView.setTextColor (colorNeutral);
			}
		}

		// An empty balance shows "..." on both lines. The credit limit is printed only when a
		// balance exists.
		if (currentBalance.isEmpty ())
		{
			holder.balanceView.setText ("Bal.: ...");
			holder.creditLimitView.setText ("CL.: ...");

		}
		else
		{
			holder.balanceView.setText ("Bal.: " + currentBalance);


			// The pattern "##.##" prints at most two decimals and drops trailing zeros, so 2500.0
			// shows as "2500" and 12.5 as "12.5".
			DecimalFormat format = new DecimalFormat ("##.##");
			holder.creditLimitView.setText ("CL.: " + format.format (creditLimit));
		}

		// Each row has three tap targets. The icon and the right layout get `DealerClickHandler`
		// with codes 0 and 1; the left layout gets a `ClickHandler` holding the phone number.
		ClickHandler clickHandler = new ClickHandler (8, this, phone);

		holder.iconView.setOnClickListener (new DealerClickHandler(this, position, 0));
		holder.rightLayout.setOnClickListener (new DealerClickHandler(this, position, 1));
		holder.leftLayout.setOnClickListener (clickHandler);
		return view;
			}
		case 3:
			{
		// Dealer payment rows: the host is the `DealerPayment_Activity` and the data is its
		// `filteredPayments` list.
		DealerPayment_Activity activity = (DealerPayment_Activity) thisRef;
		DealerPaymentHolder holder;
		View view;

		if (convertView == null)
		{
			view = inflater.inflate (R.layout.item_dealer_payment, null);
			holder = new DealerPaymentHolder ();
			holder.cardView = (CardView) view.findViewById (R.id.cardView);

			holder.companyView = (TextView) view.findViewById (R.id.dealercompanyName);

			holder.chequeNoView = (TextView) view.findViewById (2131297779);
			holder.chequeDateView = (TextView) view.findViewById (2131297545);
			holder.statusView = (TextView) view.findViewById (R.id.item_count);

			holder.amountView = (TextView) view.findViewById (2131297497);

			holder.paymentInfoView = (TextView) view.findViewById (2131297740);
			holder.iconView = (ImageView) view.findViewById (R.id.item_icon);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (DealerPaymentHolder) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.filteredPayments.get(position);
		RequestParams.logMap("mapPayment",new StringBuilder("="),map);
		// Each `setFieldAndGet` or `setTextAndGet` result becomes the text handed to the next
		// call. Company, payment info, cheque number and cheque date are placed in turn this way.
		// The cheque date is formatted first, and the status text then fills the status view.
		String paymentInfo = RequestParams.setFieldAndGet(map, "CompanyName", holder.companyView, "PaymentInfo");
		String chequeNo = RequestParams.setTextAndGet(holder.paymentInfoView, paymentInfo, map, "ChequeNo");
		holder.chequeNoView.setText(chequeNo);

		String chequeDate = AppUtils.formatDate (StringUtils.asString (map.get ("ChqDate")));
		String statusText = RequestParams.setTextAndGet(holder.chequeDateView, chequeDate, map, "StatusText");
		holder.statusView.setText(statusText);
		// The amount is parsed from its string form and reformatted with the shared decimal format
		// before it enters the chain.
		float amount = StringUtils.parseFloat(StringUtils.asString (map.get ("Amount")));
		String amountText = StringUtils.decimalFormat.format (amount);
		String status = RequestParams.setTextAndGet(holder.amountView, amountText, map, "Status");

		// Status "1" is neutral, "2" is warning and "3" is negative. Anything else, including an
		// empty string, falls back to neutral.
		if (status.equals ("1"))
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		else if (status.equals ("2"))
		{
			holder.cardView.setCardBackgroundColor (colorWarning);
		}
		else if (status.equals ("3"))
		{
			holder.cardView.setCardBackgroundColor (colorNegative);
		}
		else
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		holder.iconView.setOnClickListener (new RowMenuListener (this, position, 11));

		return view;
			}
		default:
			{
		// Reminder rows, for `viewType` 10 and any other unlisted code. Java matches switch labels
		// by value, so this branch sitting before cases 4 to 7 does not affect which case runs.
		Reminder_Activity activity = (Reminder_Activity) thisRef;
		ItemViewHolder6 holder;
		View view ;
		if(convertView == null)
		{
			view = inflater.inflate (R.layout.item_reminder, 	null);
			holder = new ItemViewHolder6 ();

			holder.titleView = (TextView) view.findViewById (R.id.dealercompanyName);
			holder.reminderOnView = (TextView) view.findViewById (2131297784);
			holder.typeView = (TextView) view.findViewById (2131297785);
			holder.priorityView = (TextView) view.findViewById (R.id.remPreiorty);
			holder.reminderTextView = (TextView) view.findViewById (R.id.remType);

			holder.cardView = (CardView) view.findViewById (R.id.cardView);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (ItemViewHolder6) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.pendingReminders.get (position);
		// The reminder fields are chained: title, `ReminderOn`, `ReminderText`, `Type` and
		// `RemPriority`. Each returned string becomes the next call's text.
		String reminderHeading = RequestParams.setFieldAndGet(map,"Title",holder.titleView,"ReminderOn");
		reminderHeading = RequestParams.setTextAndGet(holder.reminderOnView,reminderHeading,map,"ReminderText");

		String reminderType = RequestParams.setTextAndGet(holder.reminderTextView,reminderHeading,map,"Type");

		String scheduleDate = RequestParams.setTextAndGet(holder.typeView,reminderType,map,"RemPriority");
		// An empty priority is replaced with "Normal" before display, so it also lands on the
		// neutral tint.
		scheduleDate = ((scheduleDate.equals("")) ? "Normal" : scheduleDate);
		holder.priorityView.setText (scheduleDate);

		// The priority is compared lowercased, so "HIGH" takes the negative tint and "Medium"
		// takes the warning tint. "normal" and every unrecognised value are neutral.
		if (scheduleDate.toLowerCase (Locale.ROOT).equals ("high"))
		{
			holder.cardView.setCardBackgroundColor (colorNegative);
		}
		else if (scheduleDate.toLowerCase (Locale.ROOT).equals ("medium"))
		{
			holder.cardView.setCardBackgroundColor (colorWarning);
		}
		else if (scheduleDate.toLowerCase (Locale.ROOT).equals ("normal"))
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		else
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		return view;
			}
		case 4:
			{
		// LR rows: the host is the `LR_List_Activity` and the data is its `pendingEntries` list.
		LR_List_Activity activity = (LR_List_Activity) thisRef;
		ItemViewHolder8 holder;
		View view;

		if (convertView == null)
		{
			view = inflater.inflate (R.layout.item_lr_list, null);
			holder = new ItemViewHolder8 ();
			holder.title = (TextView) view.findViewById(R.id.item_title);
			holder.icon = (ImageView) view.findViewById(R.id.item_icon);
			holder.card = (CardView) view.findViewById (R.id.cardView);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (ItemViewHolder8) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.pendingEntries.get(position);

		String title = (StringUtils.asString (map.get ("DealerName")));
		// This builds one HTML string: the dealer name in bold, then a line reading "Order No.:"
		// followed by `ORDERNO`, `OrderOn` and `OrderDesc` separated by commas.
		title = FormUtils.newBuilder ("<b>" + title + "</b>", "<br><b>Order No.: </b>").append (StringUtils.asString (map.get ("ORDERNO"))).append (", ").append (StringUtils.asString (map.get ("OrderOn"))).append (", ").append (StringUtils.asString (map.get ("OrderDesc"))).toString ();

		// Each `appendValue` call adds one labelled line for its key: invoice, delivery, transport
		// and LR number. The LR date line is appended directly with the short date format, and
		// bags come last.
		title =RequestParams.appendValue("INVOICENO",FormUtils.newBuilder (title,"<br><b>Invoice No.: </b>"),map);

		title = RequestParams.appendValue("DeliveryDestination",FormUtils.newBuilder (title,"<br><b>Delivery: </b>"),map);

		title = RequestParams.appendValue("PreferedTransport",FormUtils.newBuilder (title,"<br><b>Transport: </b>"),map);
		title = RequestParams.appendValue("LRNumber",FormUtils.newBuilder (title,"<br><b>LR No.: </b>"),map);
		title = FormUtils.newBuilder (title, "<br><b>LR Date: </b>").append (AppUtils.formatShortDate (StringUtils.asString (map.get ("LRDATE")))).toString ();
		title =RequestParams.appendValue("Bags",FormUtils.newBuilder (title,"<br><b>Bags: </b>"),map);

		// `Html.fromHtml` turns the `<b>` and `<br>` tags into bold text and line breaks inside
		// the single title view.
		holder.title.setText (Html.fromHtml (title));

		String status = StringUtils.asString (map.get ("StatusText"));
		// The status text is compared case-insensitively, so "lr pending" takes the negative tint
		// and "LR Updated" takes the warning tint. Any other text is neutral.
		if (status.equalsIgnoreCase ("LR Pending"))
		{
			holder.card.setCardBackgroundColor (colorNegative);
		}
		else if (status.equalsIgnoreCase ("LR Updated"))
		{
			holder.card.setCardBackgroundColor (colorWarning);
		}
		else
		{
			holder.card.setCardBackgroundColor (colorNeutral);
		}

		holder.icon.setOnClickListener(new RowMenuListener (this, position, 14));

		return view;
			}
		case 8:
			{
		// Payment rows: the host is the `PaymentActivity` and the data is its `filteredPayments`
		// list.
		PaymentActivity activity = (PaymentActivity) thisRef;
		PaymentHolder holder;
		View view;

		if (convertView == null)
		{
			view = inflater.inflate (R.layout.item_payment_list, null);
			holder = new PaymentHolder ();
			holder.branchView = (TextView) view.findViewById (2131297512);
			holder.chequeNoView = (TextView) view.findViewById (2131297533);
			holder.chequeInfoView = (TextView) view.findViewById (2131297779);
			holder.paymentTypeView = (TextView) view.findViewById (2131297545);
			holder.statusView = (TextView) view.findViewById (2131297884);
			holder.statusTextView = (TextView) view.findViewById (R.id.item_count);
			holder.bankView = (TextView) view.findViewById (2131297497);
			holder.cardView = (CardView) view.findViewById (R.id.cardView);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (PaymentHolder) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.filteredPayments.get(position);
		float amount = FormUtils.getFloatValue ("Amount", map);
		// The amount uses the same "##.##" pattern as the dealer list, so 1500.0 shows as "1500".
		DecimalFormat format = new DecimalFormat ("##.##");
		String amountString = format.format (amount);
		// The chain runs amount → bank → branch → cheque number. Each view is filled and the
		// returned string feeds the next call; the cheque number's result also fills the cheque
		// info view.
		String bankName = RequestParams.setTextAndGet(holder.bankView,amountString,map,"Bank");
		String branch = RequestParams.setTextAndGet(holder.branchView,  bankName,   map,"Branch");
		String billNo = RequestParams.setTextAndGet(holder.chequeNoView , branch ,map,"ChequeNo");
 		String billDate = AppUtils.formatDate (StringUtils.asString (map.get ("ChqDate")));

		holder.chequeInfoView.setText (billNo);
 		// The inner call fills the payment type view from the formatted cheque date with the
 		// `FPaymentType` key. Its result is passed to the outer call, which fills the status view
 		// with the `StatusText` key.
 		String paymentType = RequestParams.setTextAndGet(holder.statusView, RequestParams.setTextAndGet(holder.paymentTypeView, billDate ,map , "FPaymentType"), map, "StatusText");
		// The `StatusText` key is used a second time here. This result, taking the count view, is
		// the value the tint checks below compare.
		String statusText = RequestParams.setTextAndGet(holder.statusTextView,paymentType,map,"StatusText");

		// Lowercased matching: "pending" is neutral, "clear" is warning, "return" is negative, and
		// anything else is neutral.
		if (statusText.toLowerCase (Locale.ROOT).equals ("pending"))
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		else if (statusText.toLowerCase (Locale.ROOT).equals ("clear"))
		{
			holder.cardView.setCardBackgroundColor (colorWarning);
		}
		else if (statusText.toLowerCase (Locale.ROOT).equals ("return"))
		{
			holder.cardView.setCardBackgroundColor (colorNegative);
		}
		else
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		return view;
			}
		case 5:
			{
		// Language choices: the host is the `LanguageDialog`, the data is its `languages` list,
		// and each cell is laid out as a square grid cell.
		LanguageDialog dialog = (LanguageDialog) thisRef;
		
		CardRowHolder cardRowHolder ;
		View view ;
		if(convertView == null)
		{
			view = this.inflater.inflate (2131493045, (ViewGroup) null);
			cardRowHolder = new CardRowHolder ();
				   
			RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(2131297073);
			cardRowHolder.titleView = (TextView)view.findViewById(2131297470) ;
			cardRowHolder.cardView = (CardView)view.findViewById(2131296408);
			// Square cell sized to the dialog's column width, centered in its parent.
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dialog.columnWidth, dialog.columnWidth);
			layoutParams2.addRule (13); 
			relativeLayout.setLayoutParams (layoutParams2); 
			view.setTag (cardRowHolder);
		}
		else
		{
			view = convertView ;
			cardRowHolder = (CardRowHolder) convertView.getTag ();
		}

		// Each map supplies a display `Title` and a `Code`. Only the code is compared with the
		// dialog's current language.
		HashMap map = (HashMap)dialog.languages.get (position);
		
		int initialIndex = LanguageDialog.INITIAL_INDEX ;
	 
		String title =StringUtils.asString (map.get ("Title"));


		String code =StringUtils.asString (map.get ("Code"));
 		cardRowHolder.titleView.setText (title);
		 
		// The entry whose code equals `dialog.languageCode` is the selected one and gets the
		// warning tint with neutral text. Every other entry gets a neutral card with
		// negative-colored text.
		if (code.equals (dialog.languageCode))
		{
			cardRowHolder.cardView.setCardBackgroundColor (colorWarning);
			cardRowHolder.titleView.setTextColor (colorNeutral);
		}
		else
		{
			    cardRowHolder.cardView.setCardBackgroundColor (colorNeutral);
			cardRowHolder.titleView.setTextColor (colorNegative);
		}
	 
			return view;
					}
		case 9:
			{
		// Product demo rows: the host is the `Product_Demo_Activity` and the data is its
		// `allItems` list.
		Product_Demo_Activity activity = (Product_Demo_Activity) thisRef;
		ProductDemoHolder holder;
		View view;

		if (convertView == null)
		{
			view = inflater.inflate (R.layout.item_product_demo, null);
			holder = new ProductDemoHolder ();
			holder.employeeView = (TextView) view.findViewById (R.id.remAmount);
			holder.demoInfoView = (TextView) view.findViewById (R.id.item_company);

			holder.farmerNameView = (TextView) view.findViewById (2131297720);
			holder.farmerMobileView = (TextView) view.findViewById (R.id.item_contact);
			holder.cropView = (TextView) view.findViewById (2131297671);
			holder.problemView = (TextView) view.findViewById (2131297555);
			holder.lastReviewView = (TextView) view.findViewById (R.id.textViewFirst);
			holder.ageView = (TextView) view.findViewById (2131297570);
			holder.ageOfCropView = (TextView) view.findViewById (2131297494);
			holder.productsView = (TextView) view.findViewById (R.id.item_info);

			holder.iconView = (ImageView) view.findViewById (R.id.item_icon);

			holder.cardView = (CardView) view.findViewById (R.id.cardView);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (ProductDemoHolder) convertView.getTag ();
		}

		HashMap map = (HashMap) activity.allItems.get(position);

		String employeeName = StringUtils.asString (map.get ("EmpName"));
		holder.employeeView.setText (employeeName);

		String demoDate = StringUtils.asString (map.get ("DemoOnDate"));

		demoDate = AppUtils.formatDate (demoDate);

		// The chain starts from the formatted demo date. It runs through farmer name, mobile
		// number, crop, last review, problem and crop age, and each returned string becomes the
		// next call's text. The final result fills the crop-age view.
		String farmerName = (RequestParams.setTextAndGet(holder.farmerNameView,demoDate,map,"FarmerName"));
		farmerName = RequestParams.setTextAndGet(holder.farmerMobileView,farmerName,map,"FarmerMobileNo");
		String farmerCrop = RequestParams.setTextAndGet(holder.problemView,farmerName,map,"CropName");
		String farmerCrop2 = (RequestParams.setTextAndGet(holder.lastReviewView,farmerCrop,map,"LastReview"));
		farmerCrop2 = RequestParams.setTextAndGet(holder.cropView,farmerCrop2,map,"ProblemInCrop");
		String problemCrop = RequestParams.setTextAndGet(holder.ageView,farmerCrop2,map,"AgeOfCrop");
		holder.ageOfCropView.setText (problemCrop);
		// The product list is stored as HTML and rendered with its formatting.
		Spanned products = Html.fromHtml (StringUtils.asString (map.get ("COMPANYPRODUCTSLIST")));
		holder.productsView.setText(products);

		String demoInfo = StringUtils.asString (map.get ("DemoInfo"));

		// An empty `DemoInfo` hides its view. Otherwise the view is made visible again, which
		// matters because a recycled row may have been hidden by an earlier bind.
		if (demoInfo.equals (""))
		{
			holder.demoInfoView.setVisibility (View.GONE);
		}
		else
		{
			holder.demoInfoView.setVisibility (View.VISIBLE);
			holder.demoInfoView.setText (demoInfo);
		}

		holder.iconView.setOnClickListener(new RowMenuListener (this, position, 21));

		// `STATUS` must hold an `Integer`. The cast and unboxing throw `NullPointerException` for
		// a missing value and `ClassCastException` for another type. Status 1 is neutral, 2 is
		// warning, 3 is negative, and anything else is neutral.
		int status =  (Integer) map.get ("STATUS");

		if (status == 1)
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		else if (status == 2)
		{
			holder.cardView.setCardBackgroundColor (colorWarning);
		}
		else if (status == 3)
		{
			holder.cardView.setCardBackgroundColor (colorNegative);
		}
		else
		{
			holder.cardView.setCardBackgroundColor (colorNeutral);
		}
		return view;
					}
		case 6:
			{
		// Leave rows: the host is the `LeaveActivity` and the data is its `summaries` list.
		LeaveActivity activity = (LeaveActivity) thisRef;
		OrderCardHolder holder;
		View view;
		if (convertView == null)
		{
			view = inflater.inflate (R.layout.item_leave_list, null);
			holder = new OrderCardHolder ();

			holder.label1 = (TextView) view.findViewById (R.id.textViewFirst);
			holder.label2 = (TextView) view.findViewById (R.id.item_subtitle);
			holder.label3 = (TextView) view.findViewById (R.id.item_code);
			holder.label4 = (TextView) view.findViewById (2131297767);
			holder.label5 = (TextView) view.findViewById (R.id.item_address);
			holder.label6 = (TextView) view.findViewById (R.id.item_count);
			holder.card = (CardView) view.findViewById (R.id.cardView);
			holder.icon = (ImageView) view.findViewById (R.id.item_icon);
			view.setTag (holder);
		}
		else
		{
			view = convertView;
			holder = (OrderCardHolder) convertView.getTag ();
		}
		HashMap map = (HashMap) activity.summaries.get (position);
		// The employee name and leave type are placed by this call. The returned string is shown
		// in the second label.
		String name =RequestParams.setFieldAndGet(map,"EmpName",holder.label1,"LeaveTypeName");
		holder.label2.setText(name);

		String docNo = StringUtils.asString (map.get ("FromDate"));
		String docDate = StringUtils.asString (map.get ("ToDate"));
		docNo = AppUtils.formatDate (docNo);
		docDate = AppUtils.formatDate (docDate);

		// When both formatted dates are equal, a single date is shown. Otherwise they are joined
		// as "D1 To D2".
		String docDateText = ((docNo.equals (docDate)) ? (docNo) : (docNo + " To " + docDate)) ;
		holder.label3.setText (docDateText);

		// The chain starts from `Purpose`, goes through `VERIFIEDBYNAME` and then
		// `ApprovedStatusText`, and the last result fills the sixth label.
		String amount = RequestParams.setTextAndGet(holder.label4,StringUtils.asString (map.get ("Purpose")),map,"VERIFIEDBYNAME");
		amount = RequestParams.setTextAndGet(holder.label5,amount,map,"ApprovedStatusText");
		holder.label6.setText (amount);

		int statusCode = FormUtils.getIntValue ("ApprovedStatus", new StringBuilder(""), map);
		int reviewCode = FormUtils.getIntValue ("VerifiedStatus", new StringBuilder(""), map);

		// `ApprovedStatus` picks the tint: 1 is neutral, 2 is warning, 3 is negative, and any
		// other value is neutral.
		if (statusCode == 1)
		{
			holder.card.setCardBackgroundColor (colorNeutral);

		}
		else
		{
			if (statusCode == 2)
			{
				holder.card.setCardBackgroundColor (colorWarning);
			}
			else
			{
				if (statusCode == 3)
				{
					holder.card.setCardBackgroundColor (colorNegative);
				}
				else
				{
					holder.card.setCardBackgroundColor (colorNeutral);
				}
			}
		}

		holder.icon.setOnClickListener (new RowMenuListener (this, position, 15));
		// The menu icon is shown only when `VerifiedStatus` is 0 and the activity has both
		// `hasLeaveRights` and `isDownline` set. The listener is still attached to the hidden
		// icon.
		holder.icon.setVisibility ((reviewCode == 0 && activity.hasLeaveRights && activity.isDownline) ? View.VISIBLE : View.GONE);

		return view;
			}

		case 7:
			{
				// Meeting rows: the host is the `Meeting_Schedule_Activity` and the data is its
				// `filteredSchedules` list.
				Meeting_Schedule_Activity activity = (Meeting_Schedule_Activity) thisRef;
				PartyCardViews holder;
				View view ;
				if(convertView == null)
				{
					view = inflater.inflate (R.layout.item_schedule_list, 	null);
					holder = new PartyCardViews ();

					holder.nameView = (TextView) view.findViewById (R.id.remText);
					holder.subtitleView = (TextView) view.findViewById (R.id.remInfo);
					holder.amountView = (TextView) view.findViewById (R.id.remAmount);
					holder.statusView = (TextView) view.findViewById (R.id.remStatus);
					holder.codeView = (TextView) view.findViewById (R.id.remCode);
					holder.dateView = (TextView) view.findViewById (R.id.remDate);

					holder.cardView = (CardView) view.findViewById (R.id.cardView);
					holder.iconView = (ImageView) view.findViewById (R.id.item_icon);

					holder.containerView = (LinearLayout) view.findViewById (R.id.remContainer);
					view.setTag (holder);
				}
				else
				{
					view = convertView;
					holder = (PartyCardViews) convertView.getTag ();
				}

				HashMap map = (HashMap) activity.filteredSchedules.get (position);

				String name = StringUtils.asString (map.get ("MeetingOnDate")) ;
				name = AppUtils.formatDate (name);

				holder.nameView.setText (name);

				// Starting from the meeting's employee, the chain fills the amount view with it
				// and the status view with the result of the `AddressLocation` call. The code view
				// then gets the result of the `MeetingAgenda` call, and the subtitle view the
				// result of the `MEETINGSTATUSTEXT` call. The value returned by the
				// `MeetingInformation` call decides the container below.
				String address = StringUtils.asString ((map.get ("MEETINGBYEMPLOYEE")));
				address = RequestParams.setTextAndGet(holder.amountView,address,map,"AddressLocation");
				address = RequestParams.setTextAndGet(holder.statusView,address,map,"MeetingAgenda");
				String subtitle = RequestParams.setTextAndGet(holder.codeView,address,map,"MEETINGSTATUSTEXT");

				subtitle = RequestParams.setTextAndGet(holder.subtitleView,subtitle,map,"MeetingInformation");

				// A non-empty result shows the container and puts the text in the date view. An
				// empty one hides the whole container.
				if (!subtitle.equals (""))
				{
					holder.containerView.setVisibility (View.VISIBLE);
					holder.dateView.setText (subtitle);
				}
				else
				{
					holder.containerView.setVisibility (View.GONE);
				}

				// `MeetingStatus` must hold an `Integer`, otherwise the cast or unboxing throws.
				// Values 1, 2 and 3 map to neutral, warning and negative, and anything else is
				// neutral.
				int reminderStatus =  (Integer) map.get ("MeetingStatus");
				if (reminderStatus == 1)
				{
					holder.cardView.setCardBackgroundColor (colorNeutral);
				}
				else if (reminderStatus == 2)
				{
					holder.cardView.setCardBackgroundColor (colorWarning);
				}
				else if (reminderStatus == 3)
				{
					holder.cardView.setCardBackgroundColor (colorNegative);
				}
				else
				{
					holder.cardView.setCardBackgroundColor (colorNeutral);
				}

				holder.iconView.setOnClickListener(new RowMenuListener (this, position, 16));

				return view;
			}
		}
	}

	/**
	 * Every branch returns the position itself, boxed as an `Integer`, not the row's map. Callers
	 * that need the data have to read the host's list at that index.
	 */
	@Override
	public final Object getItem(int position)
	{
		switch (viewType) {
		case 0:
			return position;
		case 1:
			return position;
		case 2:
			return position;
		case 3:
			return position;
		case 4:
			return position;
		case 5:
			return position;
		case 6:
			return position;
		case 7:
			return position;
		case 8:
			return position;
		case 9:
			return position;
		default:
			return position;
		}
	}

	/**
	 * Every branch returns the position, so an id follows the slot and not the record. Ids shift
	 * whenever the host list is reordered or filtered.
	 */
	@Override
	public final long getItemId(int i)
	{
		switch (viewType) {
		case 0:
			return i;
		case 1:
			return i;
		case 2:
			return i;
		case 3:
			return i;
		case 4:
			return i;
		case 5:
			return i;
		case 6:
			return i;
		case 7:
			return i;
		case 8:
			return i;
		case 9:
			return i;
		default:
			return i;
		}
	}

	/**
	 * This must report the size of the same list that `getView` indexes for the current
	 * `viewType`. For example, code 3 and code 8 both read a `filteredPayments` list, but from
	 * different host types. Code 10 reaches the default case.
	 */
	@Override
	public final int getCount()
	{
		switch (viewType) {
		case 0:
			return ((Collection_List_Activity) this.host).dealerItems.size();
		case 1:
			return ((Coupan_Activity) this.host).coupons.size();
		case 2:
			return ((DealerListActivity) this.host).dealers.size();
		case 3:
			return ((DealerPayment_Activity) this.host).filteredPayments.size();
		case 4:
			return ((LR_List_Activity) this.host).pendingEntries.size();
		case 5:
			return ((LanguageDialog) this.host).languages.size();
		case 6:
			return ((LeaveActivity) this.host).summaries.size();
		case 7:
			return ((Meeting_Schedule_Activity) this.host).filteredSchedules.size();
		case 8:
			return ((PaymentActivity) this.host).filteredPayments.size();
		case 9:
			return ((Product_Demo_Activity) this.host).allItems.size();
		default:
			return ((Reminder_Activity) this.host).pendingReminders.size();
		}
	}

	
	
	/**
	 * Collection screen, code 0. The tints come from `colorAccentLight` (negative), `colorAccent`
	 * (warning) and `colorPrimaryLight` (neutral), resolved against the activity's theme.
	 * `Resources.getColor(int, Theme)` requires API level 23.
	 */
	public  RecordListAdapter(final Collection_List_Activity collection_List_Activity)
	{
		super();
		viewType = 0;
		this.host = collection_List_Activity;
		
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) collection_List_Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AppUtils.getColor(collection_List_Activity, 2131034170);
	    this.colorNegative =  collection_List_Activity.getResources().getColor(R.color.colorAccentLight, collection_List_Activity.getTheme ());
		this.colorWarning =  collection_List_Activity.getResources().getColor(R.color.colorAccent, collection_List_Activity.getTheme ());
		this.colorNeutral  =  collection_List_Activity.getResources().getColor(R.color.colorPrimaryLight, collection_List_Activity.getTheme ());
		AppUtils.getColor(collection_List_Activity, 2131034168);
		
	}	
	
	/**
	 * Coupon screen, code 1. This matches the collection palette except that the warning tint
	 * comes from `colorAccentDark`.
	 */
	public  RecordListAdapter(final Coupan_Activity adapterView)
	{
		super();
		viewType = 1;
		this.host = adapterView;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) adapterView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.colorNegative =  adapterView.getResources().getColor(R.color.colorAccentLight, adapterView.getTheme ());
		AppUtils.getColor(adapterView, R.color.colorAccent);
		 
		this.colorWarning =  adapterView.getResources().getColor(R.color.colorAccentDark, adapterView.getTheme ());
		this.colorNeutral  =  adapterView.getResources().getColor(R.color.colorPrimaryLight, adapterView.getTheme ());
		  AppUtils.getColor(adapterView, R.color.colorInfoLight);
		  AppUtils.getColor(adapterView, R.color.colorBackgroundLight);
		  AppUtils.getColor(adapterView, R.color.colorPrimaryDark);

		
	}	
	
	/**
	 * Language dialog, code 5. The dialog's `activity` is the `Context` for both the inflater and
	 * the three `AppUtils.getColor` lookups.
	 */
	public  RecordListAdapter(final LanguageDialog languageDialog)
	{
		super();
		viewType = 5;
		this.host = languageDialog;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) languageDialog.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Context context = languageDialog.activity;

		this.colorNegative = AppUtils.getColor(context, R.color.colorAccentDarker);

 		this.colorWarning = AppUtils.getColor(context, R.color.colorWarningLight);

	   this.colorNeutral = AppUtils.getColor(context, R.color.colorPrimaryDarker);

	}	
	
	/**
	 * Dealer list, code 2. All three tints are read by numeric resource id against the activity's
	 * theme.
	 */
	public  RecordListAdapter(final DealerListActivity dealerList_Activity)
	{
		super();
		viewType = 2;
		this.host = dealerList_Activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) dealerList_Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	    this.colorNegative =  dealerList_Activity.getResources().getColor(2131034223, dealerList_Activity.getTheme ());
		this.colorWarning =  dealerList_Activity.getResources().getColor(2131034219, dealerList_Activity.getTheme ());
		this.colorNeutral  =  dealerList_Activity.getResources().getColor( 2131034218, dealerList_Activity.getTheme ());

	}	
	
	/**
	 * Dealer payment screen, code 3, with its three tints read by numeric resource id.
	 */
	public  RecordListAdapter(final DealerPayment_Activity activity)
	{
		super();
		viewType = 3;
		this.host = activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.colorNegative =  activity.getResources().getColor( 2131034215, activity.getTheme ());
		this.colorWarning =  activity.getResources().getColor( 2131034204, activity.getTheme ());
		this.colorNeutral  =  activity.getResources().getColor(  2131034172, activity.getTheme ());
	
	}	
	
	/**
	 * LR list, code 4. The negative, warning and neutral tints come from `colorAccentLight`,
	 * `colorAccentDark` and `colorPrimaryLight`.
	 */
	public  RecordListAdapter(final LR_List_Activity activity)
	{
		super();
		viewType = 4;
		this.host = activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Context context = activity;
		
		  this.colorNegative = activity.getResources().getColor(R.color.colorAccentLight, activity.getTheme ());
		  AppUtils.getColor(context, R.color.colorAccent);
		  this.colorWarning  =  activity.getResources().getColor(R.color.colorAccentDark, activity.getTheme ());

		  this.colorNeutral  =  activity.getResources().getColor(R.color.colorPrimaryLight, activity.getTheme ());

		  AppUtils.getColor(context, R.color.colorInfoLight);
		  AppUtils.getColor(context, R.color.colorBackgroundLight);
		  AppUtils.getColor(context, R.color.colorPrimaryDark);
	
	}
	/**
	 * Leave screen, code 6. It reads the same three numeric color ids as the dealer payment and
	 * payment screens.
	 */
	public  RecordListAdapter(final LeaveActivity activity)
	{
		super();
		viewType = 6;
		this.host = activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    this.colorNegative = activity.getResources().getColor( 2131034215, activity.getTheme ());
		this.colorWarning =  activity.getResources().getColor( 2131034204, activity.getTheme ());
		this.colorNeutral = activity.getResources().getColor( 2131034172, activity.getTheme ());
	
	}	
	
	/**
	 * Meeting schedule screen, code 7, with `colorAccentLight`, `colorAccent` and
	 * `colorPrimaryLight` as the negative, warning and neutral tints.
	 */
	public  RecordListAdapter(final Meeting_Schedule_Activity activity)
	{
		super();
		viewType = 7;
		this.host = activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		  this.colorNegative =   activity.getResources().getColor(R.color.colorAccentLight, activity.getTheme ());
		  this.colorWarning =  activity.getResources().getColor(R.color.colorAccent, activity.getTheme ());
		   AppUtils.getColor(activity, R.color.colorAccentDark);
		  this.colorNeutral  =  activity.getResources().getColor(R.color.colorPrimaryLight, activity.getTheme ());

		  AppUtils.getColor(activity , R.color.colorInfoLight);
		  AppUtils.getColor(activity, R.color.colorBackgroundLight);
		  AppUtils.getColor(activity, R.color.colorPrimaryDark);
	
	}	

	/**
	 * Payment screen, code 8, sharing the numeric color ids used by the dealer payment and leave
	 * screens.
	 */
	public  RecordListAdapter(final PaymentActivity adapterView)
	{
		super();
		viewType = 8;
		this.host = adapterView;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) adapterView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    this.colorNegative = adapterView.getResources().getColor( 2131034215,adapterView.getTheme ());
		this.colorWarning  =  adapterView.getResources().getColor( 2131034204, adapterView.getTheme ());

		this.colorNeutral  =  adapterView.getResources().getColor( 2131034172, adapterView.getTheme ());

	}	

	/**
	 * Product demo screen, code 9, with the same named tints as the meeting schedule screen.
	 */
	public  RecordListAdapter(final Product_Demo_Activity adapterView)
	{
		super();
		viewType = 9;
		this.host = adapterView;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) adapterView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		  this.colorNegative =   adapterView.getResources().getColor(R.color.colorAccentLight, adapterView.getTheme ());
		  this.colorWarning =  adapterView.getResources().getColor(R.color.colorAccent, adapterView.getTheme ());
		  AppUtils.getColor(adapterView, R.color.colorAccentDark);
		   
		  this.colorNeutral  =  adapterView.getResources().getColor(R.color.colorPrimaryLight, adapterView.getTheme ());

		AppUtils.getColor(adapterView , R.color.colorInfoLight);
		AppUtils.getColor(adapterView, R.color.colorBackgroundLight);
		AppUtils.getColor(adapterView, R.color.colorPrimaryDark);

	}	

	
	/**
	 * Reminder screen. Code 10 has no case of its own, so `getView` and `getCount` handle it in
	 * their default branches. Its warning tint uses a numeric id distinct from the other screens'.
	 */
	public  RecordListAdapter(final Reminder_Activity activity)
	{
		super();
		viewType = 10;
		this.host = activity;
		this.colorNegative = 0;
		this.colorWarning = 0;
		this.colorNeutral = 0;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Context context = activity;

	    this.colorNegative = context.getResources().getColor( 2131034215, activity.getTheme ());
		this.colorWarning  =  context.getResources().getColor( 2131034180, activity.getTheme ());

		this.colorNeutral  =  context.getResources().getColor( 2131034172, activity.getTheme ());

	}	
}
