/*
 * Feeds list rows to five different host screens from one BaseAdapter, with mode fixed by
 * whichever constructor ran: 0 complaints, 1 quotations, 2 sample orders, 3 dealer orders, 4 party
 * visits. Each constructor resolves six status colours once; getCount and getView then cast host
 * to that mode's activity type and read its list of HashMap rows. getView inflates a mode-specific
 * row layout, caches its views in a holder stored as the view's tag, fills the texts from the row
 * map and colours the card from a status code. The two update methods post a status change for one
 * row to a web service and hand the reply to an EmployeeActionHandler.
 */
package app.listener;

import app.listener2.ProductItemHolder;
import app.listener2.ProductRowViews;
import app.listener2.RowMenuListener;

import app.ui2.ItemViewHolder12;
import app.ui2.ReportCardViews;

import app.util.StringUtils;
import app.util.AppUtils;

import app.request.RequestParams;
import app.net.ApiRequest;
import app.alert.EmployeeActionHandler;
import base.BaseActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.Party_Visit_Activity;

import java.util.HashMap;

public final class MultiListAdapter extends BaseAdapter {
    /**
     * Cast to a concrete activity type in every mode-specific branch, so it must be the same type
     * the constructor for the current mode accepted; any other type throws ClassCastException on
     * first use.
     */
    public final BaseActivity host;
    public LayoutInflater inflater = null;
    /**
     * Set once per constructor to a value from 0 to 4; every switch in this class branches on it,
     * and any value other than 0 to 3 falls to the party-visit default branch.
     */
    public final int mode;
    /**
     * Status colours as resolved ARGB ints; the meaning of each depends on the mode, because the
     * party-visit constructor fills them from different resources than the other four.
     */
    public int CI, CN, CConfirm, CDone, CComp, CRej;

    /**
     * Complaint mode (0); each colour is read with the activity's own theme, so themed colour
     * values resolve for that screen.
     */
    public MultiListAdapter(Customer_Complain_Activity baseActivity) {
        this.mode = 0;
        this.CI = 0;
        this.CN = 0;
        this.CConfirm = 0;
        this.CDone = 0;
        this.CComp = 0;
        this.CRej = 0;
        this.host = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.CRej = baseActivity.getResources().getColor(2131034217, baseActivity.getTheme());
        this.CN = baseActivity.getResources().getColor(2131034220, baseActivity.getTheme());
        this.CComp = baseActivity.getResources().getColor(2131034221, baseActivity.getTheme());
        this.CConfirm = baseActivity.getResources().getColor(2131034218, baseActivity.getTheme());
        this.CDone = baseActivity.getResources().getColor(2131034224, baseActivity.getTheme());
        this.CI = baseActivity.getResources().getColor(2131034223, baseActivity.getTheme());
        AppUtils.getColor(baseActivity, 2131034219);
    }

    /**
     * Quotation mode (1); resolves the same colour resources as the complaint constructor.
     */
    public MultiListAdapter(M20_Quotation_List_Activity baseActivity) {

        this.mode = 1;
        this.CI = 0;
        this.CN = 0;
        this.CConfirm = 0;
        this.CDone = 0;
        this.CComp = 0;
        this.CRej = 0;

        this.host = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.CRej = baseActivity.getResources().getColor(2131034217, baseActivity.getTheme());
        this.CN = baseActivity.getResources().getColor(2131034220, baseActivity.getTheme());
        this.CComp = baseActivity.getResources().getColor(2131034221, baseActivity.getTheme());
        this.CConfirm = baseActivity.getResources().getColor(2131034218, baseActivity.getTheme());
        this.CDone = baseActivity.getResources().getColor(2131034224, baseActivity.getTheme());
        this.CI = baseActivity.getResources().getColor(2131034223, baseActivity.getTheme());
        AppUtils.getColor(baseActivity, 2131034219);
    }

    /**
     * Sample-order mode (2); colour setup is identical to modes 0 and 1.
     */
    public MultiListAdapter(M20_Sample_List_Activity baseActivity) {

        this.mode = 2;
        this.CI = 0;
        this.CN = 0;
        this.CConfirm = 0;
        this.CDone = 0;
        this.CComp = 0;
        this.CRej = 0;

        this.host = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.CRej = baseActivity.getResources().getColor(2131034217, baseActivity.getTheme());
        this.CN = baseActivity.getResources().getColor(2131034220, baseActivity.getTheme());
        this.CComp = baseActivity.getResources().getColor(2131034221, baseActivity.getTheme());
        this.CConfirm = baseActivity.getResources().getColor(2131034218, baseActivity.getTheme());
        this.CDone = baseActivity.getResources().getColor(2131034224, baseActivity.getTheme());
        this.CI = baseActivity.getResources().getColor(2131034223, baseActivity.getTheme());
        AppUtils.getColor(baseActivity, 2131034219);
    }

    /**
     * Dealer-order mode (3); colour setup is identical to modes 0 to 2.
     */
    public MultiListAdapter(DealerOrder_Activity baseActivity) {

        this.mode = 3;
        this.CI = 0;
        this.CN = 0;
        this.CConfirm = 0;
        this.CDone = 0;
        this.CComp = 0;
        this.CRej = 0;

        this.host = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.CRej = baseActivity.getResources().getColor(2131034217, baseActivity.getTheme());
        this.CN = baseActivity.getResources().getColor(2131034220, baseActivity.getTheme());
        this.CComp = baseActivity.getResources().getColor(2131034221, baseActivity.getTheme());
        this.CConfirm = baseActivity.getResources().getColor(2131034218, baseActivity.getTheme());
        this.CDone = baseActivity.getResources().getColor(2131034224, baseActivity.getTheme());
        this.CI = baseActivity.getResources().getColor(2131034223, baseActivity.getTheme());
        AppUtils.getColor(baseActivity, 2131034219);
    }

    /**
     * The row count is the size of the host's list for the current mode, read on every call, so
     * the host's list must not change without the adapter being told, or getView may index past
     * the end.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return ((Customer_Complain_Activity) this.host).filteredComplaints.size();
            case 1:
                return ((M20_Quotation_List_Activity) this.host).resultItems.size();
            case 2:
                return ((M20_Sample_List_Activity) this.host).statusItems.size();
            case 3:
                return ((DealerOrder_Activity) this.host).pageItems.size();
            default:
                return ((Party_Visit_Activity) this.host).parties.size();
        }
    }

    /**
     * Every mode returns the position itself, boxed as an Integer, not the row map; callers that
     * need row data must read it from the host's list by position.
     */
    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Holds the layout resource id inflated for the current mode when no recycled view is
        // available.
        int tag;
        switch (this.mode) {
            case 0:
                ComplainViewHolder viewHolder1;
                // A null convertView means a new row: inflate it, look up the child views once and
                // keep them in the holder via setTag. A recycled view already carries a holder of
                // this mode's type, because mode never changes for an adapter.
                if (convertView == null) {
                    tag = 2131492958;
                    convertView = this.inflater.inflate(tag, (ViewGroup) null);
                    viewHolder1 = new ComplainViewHolder();
                    viewHolder1.a = convertView.findViewById(2131297823);
                    viewHolder1.f = convertView.findViewById(2131297757);
                    viewHolder1.c = convertView.findViewById(2131297840);
                    viewHolder1.b = convertView.findViewById(2131297580);
                    viewHolder1.d = convertView.findViewById(2131297582);
                    viewHolder1.e = convertView.findViewById(2131297555);
                    viewHolder1.g = convertView.findViewById(2131297815);
                    viewHolder1.i = convertView.findViewById(2131296439);
                    viewHolder1.h = (ImageView) convertView.findViewById(2131296935);
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ComplainViewHolder) convertView.getTag();
                }

                // Rows come from filteredComplaints, the same list getCount sizes in this mode.
                HashMap<String, Object> mData = ((Customer_Complain_Activity) this.host).filteredComplaints.get(position);

                // Each call fills one view and reads the value for the next one.
                String ticketNo = RequestParams.setTextFromMap(mData, "Subject", viewHolder1.a, "TicketNo");
                // Because each call shows the previous call's value, every value lands one view
                // after the call that read its key: c gets TicketNo, b gets CompDate, d gets
                // DealerName, e gets ContactNo1, f gets ProbleTypeName and g gets StatusText.
                String compDate = RequestParams.setTextAndRead(viewHolder1.c, ticketNo, mData, "CompDate");
                String dealerName = RequestParams.setTextAndRead(viewHolder1.b, compDate, mData, "DealerName");
                String contactNo = RequestParams.setTextAndRead(viewHolder1.d, dealerName, mData, "ContactNo1");
                String problemType = RequestParams.setTextAndRead(viewHolder1.e, contactNo, mData, "ProbleTypeName");


                String statusText = RequestParams.setTextAndRead(viewHolder1.f, problemType, mData, "StatusText");

                // The final call returns FStatusID, which is used only to pick the card colour
                // below.
                String StatusID = RequestParams.setTextAndRead(viewHolder1.g, statusText, mData, "FStatusID");

                // The mapping is "1" to CConfirm, "2" to CRej, "3" to CI, "4" to CComp and "5" to
                // CDone, while "7" and every other value fall to CN. Setting a colour on every
                // bind ensures a recycled card never keeps the previous row's colour.
                if (StatusID.equals("1")) {
                    viewHolder1.i.setCardBackgroundColor(CConfirm);
                } else if (StatusID.equals("2")) {
                    viewHolder1.i.setCardBackgroundColor(CRej);
                } else if(StatusID.equals("7")){
                    viewHolder1.i.setCardBackgroundColor(CN);
                } else if (StatusID.equals("3")) {
                    viewHolder1.i.setCardBackgroundColor(CI);
                } else if(StatusID.equals("4")){
                    viewHolder1.i.setCardBackgroundColor(CComp);
                } else if(StatusID.equals("5")){
                    viewHolder1.i.setCardBackgroundColor(CDone);
                }else {
                    viewHolder1.i.setCardBackgroundColor(CN);
                }
                viewHolder1.h.setOnClickListener(new ActionClickListener(0));


                return convertView;
            // Quotation rows use the same holder and recycling pattern as complaints, but with
            // this mode's layout and view ids.
            case 1:
                ProductItemHolder viewHolder5;

                if (convertView == null) {
                    tag = 2131493085;
                    convertView = this.inflater.inflate(tag, (ViewGroup) null);
                    viewHolder5 = new ProductItemHolder();
                    viewHolder5.a = convertView.findViewById(2131297842);

                    viewHolder5.b = convertView.findViewById(2131297798);

                    viewHolder5.c = convertView.findViewById(2131297801);

                    viewHolder5.d = convertView.findViewById(2131297705);
                    viewHolder5.g = convertView.findViewById(2131296935);
                    viewHolder5.f = convertView.findViewById(2131297815);
                    viewHolder5.e = convertView.findViewById(2131297774);
                    viewHolder5.h = convertView.findViewById(2131296439);
                    convertView.setTag(viewHolder5);
                } else {
                    viewHolder5 = (ProductItemHolder) convertView.getTag();
                }


                mData = ((M20_Quotation_List_Activity) this.host).resultItems.get(position);


                // The chain shifts values one view along as in the complaint branch: b gets
                // Sell_To, c gets Ship_To and d gets MoreInfo, while the returned OnDate is set
                // straight into e below.
                String sellTo = RequestParams.setTextFromMap(mData, "QuotationNoEmpName", viewHolder5.a, "Sell_To");
                String shipTo = RequestParams.setTextAndRead(viewHolder5.b, sellTo, mData, "Ship_To");

                String moreInfo = RequestParams.setTextAndRead(viewHolder5.c, shipTo, mData, "MoreInfo");

                String onDate = RequestParams.setTextAndRead(viewHolder5.d, moreInfo, mData, "OnDate");

                viewHolder5.e.setText(onDate);


                // The first text view is hidden when it ends up empty so the row has no blank
                // line; both branches set visibility, so a recycled row shown as GONE becomes
                // visible again when it has text.
                if(viewHolder5.a.getText().toString().equals("")){
                    viewHolder5.a.setVisibility(View.GONE);
                }else{
                    viewHolder5.a.setVisibility(View.VISIBLE);
                }
                // Logs the entire row map at error level each time a quotation row is bound.
                android.util.Log.e("Map","="+mData.toString());


                // TextStatus is read first and passed in as the text for f; the call then returns
                // Status, which drives the colour choice.
                String statusName = StringUtils.asString(mData.get("TextStatus"));
                String StatusID1 = RequestParams.setTextAndRead(viewHolder5.f, statusName, mData, "Status");

                // Same status-to-colour mapping as the complaint rows, here keyed on the Status
                // value.
                if (StatusID1.equals("1")) {
                    viewHolder5.h.setCardBackgroundColor(CConfirm);
                } else if (StatusID1.equals("2")) {
                    viewHolder5.h.setCardBackgroundColor(CRej);
                } else if(StatusID1.equals("7")){
                    viewHolder5.h.setCardBackgroundColor(CN);
                } else if (StatusID1.equals("3")) {
                    viewHolder5.h.setCardBackgroundColor(CI);
                } else if(StatusID1.equals("4")){
                    viewHolder5.h.setCardBackgroundColor(CComp);
                } else if(StatusID1.equals("5")){
                    viewHolder5.h.setCardBackgroundColor(CDone);
                }else {
                    viewHolder5.h.setCardBackgroundColor(CN);
                }
                // The row's menu icon gets a listener that holds this adapter, the row position
                // and code 2.
                viewHolder5.g.setOnClickListener(new RowMenuListener(this, position, 2));

                return convertView;
            // Sample-order rows follow the quotation pattern with their own layout, and their d
            // and e views are used in swapped order.
            case 2:
                ProductRowViews viewHolder6;

                if (convertView == null) {
                    tag = 2131493092;
                    convertView = this.inflater.inflate(tag, null);
                    viewHolder6 = new ProductRowViews();
                    viewHolder6.a = convertView.findViewById(2131297842);

                    viewHolder6.b = convertView.findViewById(2131297798);

                    viewHolder6.c = convertView.findViewById(2131297801);

                    viewHolder6.e = convertView.findViewById(2131297726);

                    viewHolder6.d = convertView.findViewById(2131297705);
                    viewHolder6.g = (ImageView) convertView.findViewById(2131296935);
                    viewHolder6.f = convertView.findViewById(2131297815);
                    viewHolder6.h = convertView.findViewById(2131296439);
                    convertView.setTag(viewHolder6);
                } else {
                    viewHolder6 = (ProductRowViews) convertView.getTag();
                }

                mData = ((M20_Sample_List_Activity) this.host).statusItems.get(position);



                // b gets Sell_To, c gets Ship_To and e gets OrderOn; the returned MoreInfo is set
                // into d on the next line.
                sellTo = RequestParams.setTextFromMap(mData, "OrderNoEmpName", viewHolder6.a, "Sell_To");
                shipTo = RequestParams.setTextAndRead(viewHolder6.b, sellTo, mData, "Ship_To");
                String orderOn = RequestParams.setTextAndRead(viewHolder6.c, shipTo, mData, "OrderOn");

                moreInfo = RequestParams.setTextAndRead(viewHolder6.e, orderOn, mData, "MoreInfo");

                viewHolder6.d.setText(moreInfo);

                if(viewHolder6.a.getText().toString().equals("")){
                    viewHolder6.a.setVisibility(View.GONE);
                }else{
                    viewHolder6.a.setVisibility(View.VISIBLE);
                }

                    // Status text and colour are handled exactly as in the quotation branch.
                    statusName = StringUtils.asString(mData.get("TextStatus"));
                    String StatusID2 = RequestParams.setTextAndRead(viewHolder6.f, statusName, mData, "Status");

                if (StatusID2.equals("1")) {
                    viewHolder6.h.setCardBackgroundColor(CConfirm);
                } else if (StatusID2.equals("2")) {
                    viewHolder6.h.setCardBackgroundColor(CRej);
                } else if(StatusID2.equals("7")){
                    viewHolder6.h.setCardBackgroundColor(CN);
                } else if (StatusID2.equals("3")) {
                    viewHolder6.h.setCardBackgroundColor(CI);
                } else if(StatusID2.equals("4")){
                    viewHolder6.h.setCardBackgroundColor(CComp);
                } else if(StatusID2.equals("5")){
                    viewHolder6.h.setCardBackgroundColor(CDone);
                }else {
                    viewHolder6.h.setCardBackgroundColor(CN);
                }
                // Code 3 on the menu listener distinguishes sample rows from quotation rows, which
                // use code 2.
                viewHolder6.g.setOnClickListener(new RowMenuListener(this, position, 3));

                return convertView;
            // Dealer-order rows; the holder type differs but the fill-and-colour steps mirror the
            // sample branch.
            case 3:
                ItemViewHolder12 viewHolder7;

                if (convertView == null) {
                    tag = 2131492970;
                    convertView = this.inflater.inflate(tag, null);
                    viewHolder7 = new ItemViewHolder12();

                    viewHolder7.a = convertView.findViewById(2131297842);
                    viewHolder7.b = convertView.findViewById(2131297798);
                    viewHolder7.c = convertView.findViewById(2131297801);
                    viewHolder7.d = convertView.findViewById(2131297724);
                    viewHolder7.g = (ImageView) convertView.findViewById(2131296935);
                    viewHolder7.e = convertView.findViewById(2131297815);
                    viewHolder7.f = convertView.findViewById(2131297725);
                    viewHolder7.h = convertView.findViewById(2131296439);

                    // The menu icon is hidden only when a row is first inflated. Recycled rows
                    // keep whatever visibility they were inflated with, so a change to offlineMode
                    // affects only newly created rows.
                    if(((DealerOrder_Activity) this.host).offlineMode){
                        viewHolder7.g.setVisibility(View.GONE);
                    }
                    convertView.setTag(viewHolder7);
                } else {
                    viewHolder7 = (ItemViewHolder12) convertView.getTag();
                }



                mData = ((DealerOrder_Activity) this.host).pageItems.get(position);



                // b gets Sell_To, c gets Ship_To and d gets OrderOn; the returned OrderInfo is set
                // into f below.
                sellTo = RequestParams.setTextFromMap(mData, "OrderNo", viewHolder7.a, "Sell_To");
                shipTo = RequestParams.setTextAndRead(viewHolder7.b, sellTo, mData, "Ship_To");
                orderOn = RequestParams.setTextAndRead(viewHolder7.c, shipTo, mData, "OrderOn");

                String orderInfo = RequestParams.setTextAndRead(viewHolder7.d, orderOn, mData, "OrderInfo");

                viewHolder7.f.setText(orderInfo);

                if(viewHolder7.a.getText().toString().equals("")){
                    viewHolder7.a.setVisibility(View.GONE);
                }else{
                    viewHolder7.a.setVisibility(View.VISIBLE);
                }



               statusName = StringUtils.asString(mData.get("TextStatus"));
                // Status mapping matches the other list modes; rows with no recognised code show
                // CN.
                String StatusID3 = RequestParams.setTextAndRead(viewHolder7.e, statusName, mData, "Status");

                if (StatusID3.equals("1")) {
                    viewHolder7.h.setCardBackgroundColor(CConfirm);
                } else if (StatusID3.equals("2")) {
                    viewHolder7.h.setCardBackgroundColor(CRej);
                } else if(StatusID3.equals("7")){
                    viewHolder7.h.setCardBackgroundColor(CN);
                } else if (StatusID3.equals("3")) {
                    viewHolder7.h.setCardBackgroundColor(CI);
                } else if(StatusID3.equals("4")){
                    viewHolder7.h.setCardBackgroundColor(CComp);
                } else if(StatusID3.equals("5")){
                    viewHolder7.h.setCardBackgroundColor(CDone);
                }else {
                    viewHolder7.h.setCardBackgroundColor(CN);
                }

                // Code 10 marks dealer-order rows for the menu listener.
                viewHolder7.g.setOnClickListener(new RowMenuListener(this, position, 10));


                return convertView;
            // Party-visit rows, the only branch that fills views from the map directly and checks
            // the position against the list size.
            default:
                ReportCardViews viewHolder;
                if (convertView == null) {
                    tag = 2131493189;
                    convertView = this.inflater.inflate(tag, null);
                    viewHolder = new ReportCardViews();
                    viewHolder.a = (TextView) convertView.findViewById(2131297472);
                    viewHolder.b = (TextView) convertView.findViewById(2131297473);
                    viewHolder.d = (LinearLayout) convertView.findViewById(2131297018);
                    viewHolder.c = (ImageView) convertView.findViewById(2131296935);
                    viewHolder.e = (CardView) convertView.findViewById(2131296439);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ReportCardViews) convertView.getTag();
                }

               // When position is not below the list size, nothing is bound and the view is
               // returned as it is, keeping a recycled row's old content or a new row's layout
               // defaults.
               if (((Party_Visit_Activity) this.host).parties.size() > position) {
                    HashMap<String, Object> mData123 = ((Party_Visit_Activity) this.host).parties.get(position);

                   android.util.Log.e("mData","="+mData123.toString());

                   String Name = StringUtils.asString(mData123.get("DealerCompanyName"));

                    String Name_E = StringUtils.asString(mData123.get("EmpName"));

                    String HQ = StringUtils.asString(mData123.get("HeadQuarte"));

                   String DestinationName = StringUtils.asString(mData123.get("DestinationName"));

                    StringUtils.asString(mData123.get("PartyVisitStatusText"));

                   // A destination is appended in parentheses only when present; for example "Shop
                   // A" with destination "North" shows as "Shop A (North)", and an empty
                   // destination leaves "Shop A".
                   if (!DestinationName.equals("")) {
                       Name = Name + " (" + DestinationName + ")";
                   }

                   viewHolder.a.setText(Name);

                   // The summary text is built from EmpName and HeadQuarte in the form "Name (HQ)"
                   // plus a line break, together with the row's TodayVisitSummery value.
                   String summy = RequestParams.appendMapValue("TodayVisitSummery", MapUtils.concat(Name_E + " (" + HQ + ")", "\n"), mData123);

                   // VisitStatus must be present as an Integer; a missing value fails on unboxing
                   // and a value of another type fails on the cast.
                   int Status = (Integer) mData123.get("VisitStatus");

                   // Both text views use CComp in every party-visit row, whatever the visit
                   // status.
                   viewHolder.a.setTextColor(CComp);
                   viewHolder.b.setTextColor(CComp);

                    // The extra layout d is reset to GONE on every bind and shown again only in
                    // the first status branch, so a recycled row never keeps it visible.
                    viewHolder.d.setVisibility(View.GONE);

                   // Status 0 or 1 gets CConfirm and shows d only while downlineFlag is false; 2
                   // gets CI, 3 CN, 4 CRej and 5 CDone. For example, status 1 with downlineFlag
                   // true fails the first test, matches none of 2 to 5 and reaches the else
                   // branch: CConfirm, with d still hidden.
                   if ((Status == 0 || Status == 1) && !((Party_Visit_Activity) this.host).downlineFlag) {
                       viewHolder.e.setCardBackgroundColor(CConfirm);
                       viewHolder.d.setVisibility(View.VISIBLE);
                   } else if (Status == 2) {
                       viewHolder.e.setCardBackgroundColor(CI);
                   } else if (Status == 3) {
                       viewHolder.e.setCardBackgroundColor(CN);
                   } else if (Status == 4) {
                       viewHolder.e.setCardBackgroundColor(CRej);
                   } else if (Status == 5) {
                       viewHolder.e.setCardBackgroundColor(CDone);
                   } else {
                       viewHolder.e.setCardBackgroundColor(CConfirm);
                   }
                   viewHolder.b.setText(summy);
                   // Code 20 marks party-visit rows for the menu listener.
                   viewHolder.c.setOnClickListener(new RowMenuListener(this, position, 20));
               }
                return convertView;
        }
    }

    /**
     * Party-visit mode (4); colours come from the application context through AppUtils and from
     * different resources than the other constructors, so each field holds another colour in this
     * mode.
     */
    public MultiListAdapter(Party_Visit_Activity baseActivity) {
        mode = 4;

        this.CI = 0;
        this.CN = 0;
        this.CConfirm = 0;
        this.CDone = 0;
        this.CComp = 0;
        this.CRej = 0;

        this.host = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService("layout_inflater");
        this.CConfirm = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034172);
        AppUtils.getColor(baseActivity.getApplicationContext(), 2131034184);
        this.CComp = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034170);
        this.CI = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034204);
        this.CRej = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034237);
        this.CN = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034215);
        this.CDone = AppUtils.getColor(baseActivity.getApplicationContext(), 2131034182);
    }

    /**
     * Valid only in quotation mode, since host is cast to the quotation activity; any other host
     * throws ClassCastException. The request map starts from the stored AuthKey, then adds
     * QuotationID (boxed as a Double), the new status, the saved employee id and the cancel
     * reason.
     */
    public void updateQuotationStatus(int position, double QuotationID, int status, String CancelReason) {

        M20_Quotation_List_Activity context = (M20_Quotation_List_Activity) host;

        final HashMap<String, Object> m = RequestParams.createParams(context.preferences, "AuthKey", "");
        m.put("QuotationID", QuotationID);
        m.put("Status", status);
        Integer employeeId = (Integer) AppUtils.getSavedValue(context.getApplicationContext(), "EmployeeID");

        m.put("EMPLOYEEID", employeeId);

        m.put("CancelReason", CancelReason);

        // The auth key is kept out of the log.
        HashMap<String, Object> logged = new HashMap<>(m);
        logged.remove("AuthKey");
        android.util.Log.e("Header", "=" + logged.toString());
        // The handler receives this adapter, the row position, the new status and code 1, which
        // separates quotation replies from sample-order replies, which use code 2.
        final ApiRequest request = new ApiRequest(context.getApplicationContext(),
                "WSRest/KCaller.svc/UpdateQuotationStatus", m,
                new EmployeeActionHandler(this, position, status, 1));

        request.execute();
    }


    /**
     * Sample-order counterpart of updateQuotationStatus: it requires a sample-list host and sends
     * an int SampleOrderID instead of a double QuotationID.
     */
    public void updateSampleOrderStatus(int position, int SampleOrderID, int status, String CancelReason) {

        M20_Sample_List_Activity context = (M20_Sample_List_Activity) host;

        final HashMap<String, Object> m = RequestParams.createParams(context.preferences, "AuthKey", "");

        // Adds SampleOrderID and Status to the map in a single call.
        RequestParams.putInts(SampleOrderID, m, "SampleOrderID", status, "Status");

        Integer employeeId = (Integer) AppUtils.getSavedValue(context.getApplicationContext(), "EmployeeID");

        m.put("EMPLOYEEID", employeeId);

        m.put("CancelReason", CancelReason);

        // The auth key is kept out of the log.
        HashMap<String, Object> logged = new HashMap<>(m);
        logged.remove("AuthKey");
        android.util.Log.e("Header", "=" + logged.toString());
        // Code 2 on the handler marks this reply as a sample-order status update.
        final ApiRequest request = new ApiRequest(context.getApplicationContext(),"WSRest/KCaller.svc/UpdateSampleOrderStatus", m,
                new EmployeeActionHandler(this, position, status, 2));

        request.execute();
    }
}
