/*
 * One ListView adapter serves about thirty screens. Each constructor stores the concrete host (an
 * activity, dialog or fragment) and a view-type number. getCount, getView and the quantity methods
 * switch on that number, cast the host back and read rows by position from that host's list of
 * HashMap rows. getView inflates a row layout, keeps its child views in a holder object stored in
 * the view's tag, and fills in text, Picasso images and click listeners; each listener gets this
 * adapter, the row position and an action code. The adjust methods change count fields in a row
 * map, call notifyDataSetChanged and then start a host-specific update task. That list is state
 * shared by the host and this adapter.
 */
package app.listener;

import app.dialog.BankAccountHolder;
import app.dialog.BankListDialog;
import app.dialog.CityItemHolder;
import app.dialog.EmployeeListDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.EmployeeViewHolder;
import app.dialog.ItemClickListener;
import app.dialog.ListDialog;
import app.dialog.ListLoadDialog;
import app.dialog.MultiModeDialog;
import app.dialog.SearchDialog;
import app.dialog.ThreeLabelHolder;
import app.dialog.TextLabelHolder;
import app.dialog.TitleHolder;

import app.listener2.CompetitorDialog;
import app.listener2.CompetitorRowHolder;
import app.listener2.ConditionRowHolder;
import app.listener2.DetailDialog;
import app.listener2.FollowUpListHolder;
import app.listener2.GroupItemHolder;
import app.listener2.HtmlRowHolder;
import app.listener2.InvoiceListDialog;
import app.listener2.InvoiceListDialog2;
import app.listener2.InvoiceListDialog3;
import app.listener2.ProductEntryDialog;
import app.listener2.ProductEntryDialog2;
import app.listener2.ProductOrderDialog;
import app.listener2.ProductRowHolder;
import app.listener2.ProductUnitHolder;
import app.listener2.QuotationItemHolder;
import app.listener2.RowMenuListener;
import app.listener2.SelectedProductHolder;
import app.listener2.SummaryViews;
import app.listener2.TextHolder;
import app.listener2.TextViewHolder;

import app.order.ui.ActionClickListener;
import app.order.ui.ActivityItemHolder;
import app.order.ui.DetailRowHolder;
import app.order.ui.ItemActionListener;
import app.order.ui.OrderDetailsDialog;
import app.order.ui.OrderEntryFragment;
import app.order.ui.OrderFragment;
import app.order.ui.OrderItemClickListener2;
import app.order.ui.OrderItemHolder;
import app.order.ui.OrderItemUpdater;
import app.order.ui.OrderItemsDialog;
import app.order.ui.OrderProductFragment;
import app.order.ui.PackItemHolder;
import app.order.ui.PriceRowHolder;
import app.order.ui.ProductItemHolder;
import app.order.ui.ProductLineDialog;
import app.order.ui.ProductTypeFragment;
import app.order.ui.ItemRemoveListener;
import app.order.ui.TradeRowHolder;
import app.order.ui.UiTask;

import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.StringUtils;

import app.events.ClickHandler;
import app.callbacks.CallbackRouter;
import app.data.FileDownloader;
import app.request.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.dealer.ui.ChipClickListener;
import app.dealer.ui.DocumentClickListener;
import app.dealer.ui.DocumentViewHolder;
import app.dealer.ui.SuggestionTextWatcher;
import app.ringtone.RingtoneHolder;
import app.ui2.ActivityRowHolder;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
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

import com.employee.R;
import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.dealer.Dealer_History_Activity;
import com.employee.dealer.SuvayEntryActivity;
import com.employee.fcm.Notification_Ring_Activity;
import com.employee.m20.FollowUp_Add_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.FollowUp_View_Activity;
import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Activity_Activity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Because every screen shares one class, a new screen needs a constructor with an unused viewType
 * number plus matching cases in getCount and getView. Any number without its own case falls into
 * the default branches, and those assume an Activity_Activity host (getCount, getView) or the host
 * types named there (the adjust methods).
 */
public final class MultiTypeListAdapter extends BaseAdapter {
    /**
     * Set once by the constructor to a value from 0 to 29, one per host class. It decides which
     * cast getCount, getView and the adjust methods apply to host, so it must always match the
     * host's real class.
     */
    public final int viewType;
    /**
     * Stored as View.OnCreateContextMenuListener, a type every host class here can be assigned to.
     * Each branch casts it back to the class named by viewType, and a mismatch throws
     * ClassCastException on the first call that uses it.
     */
    public final View.OnCreateContextMenuListener host;
    /**
     * Every constructor replaces this null default with the host's LAYOUT_INFLATER_SERVICE, so
     * getView never sees null here.
     */
    public LayoutInflater inflater = null;

    // Floors the value; infinite values become 0.
    public static int floorToInt(float v) { return (int) Math.floor(Float.isFinite(v) ? v : 0); }
    /**
     * Same body as floorToInt. Float.isFinite is false for NaN as well as for both infinities, so
     * a 0f/0f result also becomes 0 before flooring. Example: 2.7 gives 2 and -0.5 gives -1, and
     * the int cast caps anything above Integer.MAX_VALUE at that value. The box and strip methods
     * use this one for OrderProductFragment rows and floorToInt for OrderEntryFragment rows.
     */
    public static int floorToIntSafe(float v) { return (int) Math.floor(Float.isFinite(v) ? v : 0); }

    /**
     * viewType 0 lists the rows of qcItemList. The activity is itself a Context, so it supplies
     * the inflater directly.
     */
    public MultiTypeListAdapter(Customer_Complain_Add_Activity host) {
        this.viewType = 0;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 1 lists the activity's items as document rows, each with a thumbnail and a download
     * icon.
     */
    public MultiTypeListAdapter(Dealer_History_Activity host) {
        this.viewType = 1;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 2 lists survey questions. createChip relies on this host type, because it casts
     * host to SuvayEntryActivity.
     */
    public MultiTypeListAdapter(SuvayEntryActivity host) {
        this.viewType = 2;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Valid only for viewType 2, because of the cast to SuvayEntryActivity. The answer text serves
     * as both label and tag, so any code holding the chip can recover the answer without the row
     * map. Each chip starts with the chip_background colour; getView switches it to
     * colorAccPreview only for the answer already chosen.
     */
    public Chip createChip(String text) {
        SuvayEntryActivity context = (SuvayEntryActivity) this.host;
        Chip chip = new Chip(context, null);
        chip.setTag(text);
        chip.setText(text);
        chip.setChipBackgroundColorResource(R.color.chip_background);
        chip.setTextColor(AppUtils.getColor(context.getApplicationContext(), R.color.chip_text));
        chip.setTextAppearance(R.style.ChipText);
        return chip;
    }

    @Override
    public int getCount() {
        // Each case returns the size of the list that the matching getView branch indexes. The two
        // must stay in step, or getView will be asked for a position the list does not have.
        switch (this.viewType) {
            case 0:
                return ((Customer_Complain_Add_Activity) host).qcItemList.size();
            case 1:
                return ((Dealer_History_Activity) host).items.size();
            case 2:
                return ((SuvayEntryActivity) host).questions.size();
            case 3:
                return ((BankListDialog) host).bankItems.size();
            case 4:
                return ((EmployeeListDialog) host).allItems.size();
            case 5:
                return ((EmployeeSelectDialog) host).allEmployees.size();
            case 6:
                return ((ListDialog) host).items.size();
            case 7:
                return ((SearchDialog) host).filteredItems.size();
            case 8:
                return ((ListLoadDialog) host).items.size();
            case 9:
                return ((Notification_Ring_Activity) host).ringtoneItems.size();
            case 10:
                return ((ProductEntryDialog2) host).suggestions.size();
            case 11:
                return ((FollowUp_Add_Activity) host).lstData.size();
            case 12:
                return ((FollowUp_List_Activity) host).resultItems.size();
            case 13:
                return ((FollowUp_View_Activity) host).historyList.size();
            case 14:
                return ((ProductOrderDialog) host).searchResults.size();
            case 15:
                return ((ProductEntryDialog) host).productResults.size();
            case 16:
                return ((CompetitorDialog) host).competitors.size();
            case 17:
                return ((InvoiceListDialog2) host).lines.size();
            case 18:
                return ((DetailDialog) host).unitOptions.size();
            case 19:
                return ((InvoiceListDialog3) host).selectedItems.size();
            case 20:
                // extras is cast to a raw ArrayList here and again in buildSelectedProductRow, so
                // it must hold a list of row maps while this adapter is attached.
                return ((ArrayList) ((MultiModeDialog) host).extras).size();
            case 21:
                return ((InvoiceListDialog) host).invoices.size();
            case 22:
                // Cases 22 and 24 read the list from the fragment's activity rather than from the
                // fragment. requireActivity throws IllegalStateException if the fragment is
                // detached when the ListView asks for the count.
                return ((Add_Order_Activity_4) ((OrderFragment) host).requireActivity()).cartItems.size();
            case 23:
                return ((ProductTypeFragment) host).products.size();
            case 24:
                return ((Add_Order_Activity_6) ((OrderEntryFragment) host).requireActivity()).itemList.size();
            case 25:
                return ((OrderProductFragment) host).items.size();
            case 26:
                return ((ProductLineDialog) host).productList.size();
            case 27:
                return ((OrderItemsDialog) host).items.size();
            case 28:
                return ((OrderDetailsDialog) host).transactionItems.size();
            // viewType 29 ends up here, and so would any number with no case, which would then
            // fail the cast unless host really is an Activity_Activity.
            default:
                return ((Activity_Activity) host).statuses.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row map. Code that calls
        // getItemAtPosition gets this number back and must look the row up in the host's list
        // itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows are inserted or removed.
        // BaseAdapter's hasStableIds stays false, which matches this.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Most branches use the holder pattern: when convertView is null they inflate the layout,
        // look up its children once and keep them in the view's tag; on reuse they read the holder
        // back from the tag. Each branch must set every text, image and visibility it uses on
        // every call, because a recycled row still shows the previous position's values.
        switch (this.viewType) {
            case 0: {
                ComplaintItemHolder holder2;
                if (convertView == null) {
                    // Inflating with a null root drops the layout_ attributes on the row's root
                    // element; the ListView applies its own layout parameters to the row.
                    convertView = inflater.inflate(R.layout.temp_item_complain_qc, null);
                    holder2 = new ComplaintItemHolder();
                    holder2.lotView = (TextView) convertView.findViewById(R.id.txt_lot);
                    holder2.charNoView = (TextView) convertView.findViewById(R.id.txt_char_no);
                    holder2.shortTextView = (TextView) convertView.findViewById(R.id.txt_short_text);
                    holder2.inputView = (TextView) convertView.findViewById(R.id.txt_original_input);
                    holder2.inspCharView = (TextView) convertView.findViewById(R.id.txt_insp_char);
                    holder2.unitView = (TextView) convertView.findViewById(R.id.txt_unit_code);
                    holder2.unitTextView = (TextView) convertView.findViewById(R.id.txt_unit_text);
                    holder2.remarkView = (TextView) convertView.findViewById(R.id.txt_remark);
                    holder2.checkView = (ImageView) convertView.findViewById(R.id.img_right);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ComplaintItemHolder) convertView.getTag();
                }
                // The row is fetched by position from the activity's qcItemList. The unchecked
                // cast assumes each entry is a HashMap<String, Object>.
                HashMap<String, Object> qcItem = (HashMap<String, Object>) ((Customer_Complain_Add_Activity) this.host).qcItemList.get(position);
                RequestParams.logMap("Map", new StringBuilder("="), qcItem);
                // The helper calls are chained. Each one takes the value returned by the call
                // before it together with the view that value belongs to, plus the key of the next
                // value. So lot gets Prueflos, char no gets Merknr, short text gets Kurztext, the
                // field named shortTextView gets Inspchar, and so on. The final Remark value is
                // set by the plain setText after the chain.
                String charNo = RequestParams.bindAndGet(qcItem, "Prueflos", holder2.lotView, "Merknr");
                String shortText = RequestParams.setTextAndGet(holder2.charNoView, charNo, qcItem, "Kurztext");
                String inspChar = RequestParams.setTextAndGet(holder2.shortTextView, shortText, qcItem, "Inspchar");
                String originalInput = RequestParams.setTextAndGet(holder2.inspCharView, inspChar, qcItem, "OriginalInput");
                String unitOfMeasure = RequestParams.setTextAndGet(holder2.inputView, originalInput, qcItem, "Mengeneinh");
                String unitText = RequestParams.setTextAndGet(holder2.unitView, unitOfMeasure, qcItem, "Mseht");
                String remark = RequestParams.setTextAndGet(holder2.unitTextView, unitText, qcItem, "Remark");
                holder2.remarkView.setText(remark);
                // MyIsCheck chooses between the check-circle and empty-box icons. The image is set
                // in both cases, so a recycled row never keeps the previous row's icon.
                boolean isChecked = StringUtils.toBoolean(qcItem.get("MyIsCheck"));
                holder2.checkView.setImageResource(isChecked ? R.drawable.ic_check_circle_24dp : R.drawable.ic_unchecked_box_18dp);
                return convertView;
            }
            case 1: {
                DocumentViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_dealer_history, null);
                    holder = new DocumentViewHolder();
                    holder.arrowView = (ImageView)   convertView.findViewById(R.id.img_thumb);
                    holder.iconView  = (ImageView)   convertView.findViewById(R.id.img_download);
                    holder.titleView = (TextView)    convertView.findViewById(R.id.item_heading);
                    holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_description);
                    convertView.setTag(holder);
                } else {
                    holder = (DocumentViewHolder) convertView.getTag();
                }

                HashMap<String, Object> historyItem = (HashMap<String, Object>) ((Dealer_History_Activity) this.host).items.get(position);
                Log.e("Map", "=" + historyItem.toString());
                String docName = StringUtils.asString(historyItem.get("DocName"));
                // Lower-casing with Locale.ROOT keeps the test independent of the device language.
                // The test is a substring match, so a name such as photo.png.txt also counts as an
                // image.
                String lowerDoc = docName.toLowerCase(Locale.ROOT);
                boolean isImage = lowerDoc.contains(".jpg")
                        || lowerDoc.contains(".jpeg")
                        || lowerDoc.contains(".png");

                if (isImage) {
                    // DocName itself is loaded as the image URL. Only spaces are escaped to %20
                    // before Picasso parses it; other characters are passed through unchanged.
                    String imageUrl = docName.replace(" ", "%20");
                    Picasso.get().load(imageUrl).into(holder.arrowView, null);
                    holder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    // Non-image documents hide the thumbnail entirely instead of showing a
                    // placeholder.
                    holder.arrowView.setVisibility(View.GONE);
                }

                // Here the title view gets DocTitle, and the value returned is ShortDescription,
                // which fills the subtitle despite the variable's name.
                String itemTitle = RequestParams.bindAndGet(historyItem, "DocTitle", holder.titleView, "ShortDescription");
                String itemSubtitle = itemTitle;
                holder.subtitleView.setText(itemSubtitle);
                // hideIfEmpty runs after both texts are set, so it judges this row's values and
                // not those left on a recycled view.
                StringUtils.hideIfEmpty(holder.titleView);
                StringUtils.hideIfEmpty(holder.subtitleView);

                // Action 0 goes on the download icon and action 1 on the thumbnail. Both listeners
                // receive the row map itself rather than only the position.
                DocumentClickListener docListener = new DocumentClickListener(
                        this, historyItem, 0);
                holder.iconView.setOnClickListener(docListener);

                DocumentClickListener imageListener = new DocumentClickListener(
                        this, historyItem, 1);
                holder.arrowView.setOnClickListener(imageListener);
                return convertView;
            }
            case 2: {
                // This branch always inflates a fresh row. Reusing convertView would add a second
                // set of chips and another text watcher on top of those already attached to the
                // old view.
                convertView = inflater.inflate(R.layout.temp_item_suvay_question, null);
                TextView titleView = convertView.findViewById(R.id.txt_question);
                ChipGroup chipGroup = convertView.findViewById(R.id.chipGroup);
                TextInputEditText editText = convertView.findViewById(R.id.editText);
                HashMap<String, Object> questionItem = (HashMap<String, Object>) ((SuvayEntryActivity) this.host).questions.get(position);

                // Numbering is one-based, so position 0 is shown as question 1.
                titleView.setText(FormUtils.buildString(position + 1, "Q.", ") ").append(StringUtils.asString(questionItem.get("Question"))).toString());
                // Restores the MyComments text stored in the row map for this question.
                editText.setText(StringUtils.asString(questionItem.get("MyComments")));

                // MyAnswer holds the chosen answer's text. A chip is highlighted when its text
                // equals it exactly, so two slots with identical text would both be highlighted.
                String myAnswer = StringUtils.asString(questionItem.get("MyAnswer"));
                String answer1 = StringUtils.asString(questionItem.get("Answer1"));
                String answer2 = StringUtils.asString(questionItem.get("Answer2"));
                String answer3 = StringUtils.asString(questionItem.get("Answer3"));
                String answer4 = StringUtils.asString(questionItem.get("Answer4"));
                String answer5 = StringUtils.asString(questionItem.get("Answer5"));
                String answer6 = StringUtils.asString(questionItem.get("Answer6"));

                // Each of the six answer slots gets a chip only when its text is non-empty. The
                // listener's last argument is the slot index 0 to 5, not the index among visible
                // chips. For example, with Answer2 empty, the chip for Answer3 still carries 2.
                if (!answer1.isEmpty()) {
                    Chip chip = createChip(answer1);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 0));
                    if (myAnswer.equals(answer1)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                if (!answer2.isEmpty()) {
                    Chip chip = createChip(answer2);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 1));
                    if (myAnswer.equals(answer2)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                if (!answer3.isEmpty()) {
                    Chip chip = createChip(answer3);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 2));
                    if (myAnswer.equals(answer3)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                if (!answer4.isEmpty()) {
                    Chip chip = createChip(answer4);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 3));
                    if (myAnswer.equals(answer4)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                if (!answer5.isEmpty()) {
                    Chip chip = createChip(answer5);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 4));
                    if (myAnswer.equals(answer5)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                if (!answer6.isEmpty()) {
                    Chip chip = createChip(answer6);
                    chip.setOnClickListener(new ChipClickListener(this, questionItem, position, 5));
                    if (myAnswer.equals(answer6)) {
                        chip.setChipBackgroundColorResource(R.color.colorAccPreview);
                    }
                    chipGroup.addView(chip);
                }

                // The watcher is added after the stored comment text has been set, so filling the
                // box above does not fire it. The watcher receives the edit box, the row map and
                // the position.
                editText.addTextChangedListener(new SuggestionTextWatcher(this, editText, questionItem, position));
                return convertView;
            }
            case 3: {
                BankAccountHolder accountHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_bank_account5, null);
                    accountHolder = new BankAccountHolder();
                    accountHolder.upiLayout = (RelativeLayout) convertView.findViewById(R.id.upi_layout);
                    accountHolder.bankLayout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
                    accountHolder.upiImage = (ImageView) convertView.findViewById(R.id.upi_image);
                    accountHolder.bankNameView = (TextView) convertView.findViewById(R.id.item_bank_title);
                    accountHolder.accountNumberView = (TextView) convertView.findViewById(R.id.txt_acc_no);
                    accountHolder.accountNameView = (TextView) convertView.findViewById(R.id.txt_acc_name);
                    accountHolder.ifscView = (TextView) convertView.findViewById(R.id.txt_ifsc);
                    accountHolder.branchView = (TextView) convertView.findViewById(R.id.txt_branch);
                    convertView.setTag(accountHolder);
                } else {
                    accountHolder = (BankAccountHolder) convertView.getTag();
                }

                // bankItems is typed as a list of maps, so no cast is needed here, unlike most
                // branches.
                HashMap<String, Object> bankItem = ((BankListDialog) host).bankItems.get(position);

                // Same chained pattern: bank name gets BankName, account number gets
                // AccountNumber, account name gets AccoutName (the key as stored), IFSC gets
                // IFSCCode, and branch gets BranchWithAddress. The value returned is ImageFullURL.
                String accountNo = RequestParams.bindAndGet(bankItem, "BankName", accountHolder.bankNameView, "AccountNumber");
                String accountName = RequestParams.setTextAndGet(accountHolder.accountNumberView, accountNo, bankItem, "AccoutName");
                String ifsc = RequestParams.setTextAndGet(accountHolder.accountNameView, accountName, bankItem, "IFSCCode");
                String branch = RequestParams.setTextAndGet(accountHolder.ifscView, ifsc, bankItem, "BranchWithAddress");
                String imageUrl = RequestParams.setTextAndGet(accountHolder.branchView, branch, bankItem, "ImageFullURL");

                // A non-empty ImageFullURL shows the UPI block and loads the image with spaces
                // escaped; an empty one hides the whole block. replaceAll takes a regex, but a
                // single space matches only itself.
                if (!imageUrl.equals("")) {
                    accountHolder.upiLayout.setVisibility(View.VISIBLE);
                    imageUrl = imageUrl.replaceAll(" ", "%20");
                    Picasso.get().load(imageUrl).into(accountHolder.upiImage, null);
                } else {
                    accountHolder.upiLayout.setVisibility(View.GONE);
                }

                // Action 0 goes on the image and action 1 on the bank block. Both listeners
                // receive this adapter and the position, not the row map.
                accountHolder.upiImage.setOnClickListener(new ItemClickListener(this, position, 0));
                accountHolder.bankLayout.setOnClickListener(new ItemClickListener(this, position, 1));
                return convertView;
            }
            case 4: {
                // This branch matches rows on CityID and shows only CityName, despite the
                // EmployeeListDialog and holder names.
                EmployeeListDialog employeeListDialog = (EmployeeListDialog) host;
                CityItemHolder employeeHolder2;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_employee_list, null);
                    employeeHolder2 = new CityItemHolder();
                    employeeHolder2.checkView = (ImageView) convertView.findViewById(R.id.img_right);
                    employeeHolder2.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    employeeHolder2.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    employeeHolder2.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);

                    // The check icon's visibility is decided only when the row is first inflated,
                    // from the loading flag at that moment. A recycled row keeps whatever
                    // visibility it got then.
                    if (employeeListDialog.loading) {
                        employeeHolder2.checkView.setVisibility(View.VISIBLE);
                    } else {
                        employeeHolder2.checkView.setVisibility(View.GONE);
                    }
                    convertView.setTag(employeeHolder2);
                } else {
                    employeeHolder2 = (CityItemHolder) convertView.getTag();
                }

                HashMap<String, Object> employeeItem = (HashMap<String, Object>) employeeListDialog.allItems.get(position);

                boolean isSelected = false;
                // A row counts as selected when any entry of initialItems has the same CityID
                // text. The scan is linear for each row, so a list of n rows with m selections
                // costs up to n·m comparisons per full redraw.
                for (int i = 0; i < employeeListDialog.initialItems.size(); i++) {
                    HashMap<String, Object> selectedItem = (HashMap<String, Object>) employeeListDialog.initialItems.get(i);
                    if (FormUtils.isFieldEqual(employeeItem, "CityID", StringUtils.asString(selectedItem.get("CityID")))) {
                        isSelected = true;
                        break;
                    }
                }

                // String concatenation turns a missing value into the text "null" before clean
                // sees it.
                String cityName = StringUtils.clean("" + employeeItem.get("CityName"));
                if (!cityName.equals("")) {
                    employeeHolder2.titleView.setText(cityName);
                    employeeHolder2.titleView.setVisibility(View.VISIBLE);
                } else {
                    employeeHolder2.titleView.setVisibility(View.GONE);
                }

                // Both detail lines are hidden on every bind, because this type shows only the
                // title and the icon.
                employeeHolder2.secondDetailView.setVisibility(View.GONE);
                employeeHolder2.detailView.setVisibility(View.GONE);
                employeeHolder2.checkView.setImageResource(isSelected ? R.drawable.ic_check_circle_24dp : R.drawable.ic_unchecked_box_18dp);
                return convertView;
            }
            case 5: {
                EmployeeSelectDialog selectDialog = (EmployeeSelectDialog) host;
                EmployeeViewHolder employeeHolder3;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_employee_list, null);
                    employeeHolder3 = new EmployeeViewHolder();
                    employeeHolder3.checkView = (ImageView) convertView.findViewById(R.id.img_right);
                    employeeHolder3.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    employeeHolder3.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    employeeHolder3.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);

                    // As in case 4, allowSelect is read only when the row is inflated, so recycled
                    // rows keep the check icon's first visibility.
                    if (selectDialog.allowSelect) {
                        employeeHolder3.checkView.setVisibility(View.VISIBLE);
                    } else {
                        employeeHolder3.checkView.setVisibility(View.GONE);
                    }
                    convertView.setTag(employeeHolder3);
                } else {
                    employeeHolder3 = (EmployeeViewHolder) convertView.getTag();
                }

                HashMap<String, Object> selectEmployeeItem = (HashMap<String, Object>) selectDialog.allEmployees.get(position);

                // Selection is matched on the DealerID text against every entry of
                // selectedEmployees, stopping at the first match.
                boolean isDealerSelected = false;
                for (int i = 0; i < selectDialog.selectedEmployees.size(); i++) {
                    HashMap<String, Object> selectedItem2 = (HashMap<String, Object>) selectDialog.selectedEmployees.get(i);
                    if (FormUtils.isFieldEqual(selectEmployeeItem, "DealerID", StringUtils.asString(selectedItem2.get("DealerID")))) {
                        isDealerSelected = true;
                        break;
                    }
                }

                // The keys are read exactly as the row maps store them; the concatenation with ""
                // turns a missing key into the text "null" before cleaning.
                String dealerName = StringUtils.clean("" + selectEmployeeItem.get("DealerCompanyName"));
                String region     = StringUtils.clean("" + selectEmployeeItem.get("DestinationName"));
                String tehsil     = StringUtils.clean("" + selectEmployeeItem.get("TalukaName"));
                String district   = StringUtils.clean("" + selectEmployeeItem.get("DistcrictName"));

                if (!dealerName.equals("")) {
                    employeeHolder3.titleView.setText(dealerName);
                    employeeHolder3.titleView.setVisibility(View.VISIBLE);
                } else {
                    employeeHolder3.titleView.setVisibility(View.GONE);
                }

                // Builds the second line from the non-empty parts, in the order destination,
                // taluka, district, with ", " only between parts that are present. For example,
                // region A, an empty tehsil and district C give "A, C".
                String locationInfo = "";
                if (!region.equals("")) {
                    locationInfo = region;
                }
                if (!tehsil.equals("")) {
                    if (!locationInfo.equals("")) {
                        locationInfo = RequestParams.concat(locationInfo, ", ", tehsil);
                    } else {
                        locationInfo = tehsil;
                    }
                }
                if (!district.equals("")) {
                    if (!locationInfo.equals("")) {
                        locationInfo = RequestParams.concat(locationInfo, ", ", district);
                    } else {
                        locationInfo = district;
                    }
                }

                // If all three parts are empty, the second line is hidden rather than shown blank.
                if (!locationInfo.equals("")) {
                    employeeHolder3.secondDetailView.setText(locationInfo);
                    employeeHolder3.secondDetailView.setVisibility(View.VISIBLE);
                } else {
                    employeeHolder3.secondDetailView.setVisibility(View.GONE);
                }

                // The middle detail line is never used by this type and is hidden on every bind.
                employeeHolder3.detailView.setVisibility(View.GONE);
                employeeHolder3.checkView.setImageResource(isDealerSelected ? R.drawable.ic_check_circle_24dp : R.drawable.ic_unchecked_box_18dp);
                return convertView;
            }
            case 6: {
                ThreeLabelHolder threeLabelHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_list_dialog, null);
                    threeLabelHolder = new ThreeLabelHolder();
                    threeLabelHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    threeLabelHolder.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    threeLabelHolder.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
                    convertView.setTag(threeLabelHolder);
                } else {
                    threeLabelHolder = (ThreeLabelHolder) convertView.getTag();
                }

                // listDialog.theme is used as the map key whose value becomes the title. An empty
                // key leaves the title empty, which hides it.
                ListDialog listDialog = (ListDialog) host;
                HashMap<String, Object> listItem = (HashMap<String, Object>) listDialog.items.get(position);

                String listTitle = "";
                if (!listDialog.theme.equals("")) {
                    listTitle = StringUtils.clean("" + listItem.get(listDialog.theme));
                }

                if (!listTitle.equals("")) {
                    threeLabelHolder.titleView.setText(listTitle);
                    threeLabelHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    threeLabelHolder.titleView.setVisibility(View.GONE);
                }

                threeLabelHolder.detailView.setVisibility(View.GONE);
                threeLabelHolder.secondDetailView.setVisibility(View.GONE);
                return convertView;
            }
            case 7: {
                TextLabelHolder textLabelHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.temp_item_list_dialog, null);
                    textLabelHolder = new TextLabelHolder();
                    textLabelHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    textLabelHolder.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    textLabelHolder.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
                    convertView.setTag(textLabelHolder);
                } else {
                    textLabelHolder = (TextLabelHolder) convertView.getTag();
                }

                // theme, secondaryText and tertiaryText on the dialog are map key names. Each of
                // the three lines is hidden when its key is empty or its cleaned value is empty.
                SearchDialog searchDialog = (SearchDialog) host;
                HashMap<String, Object> searchItem = (HashMap<String, Object>) searchDialog.filteredItems.get(position);

                String primaryText = "";
                if (!searchDialog.theme.equals("")) {
                    primaryText = StringUtils.clean("" + searchItem.get(searchDialog.theme));
                }

                String secondaryText = "";
                if (!searchDialog.secondaryText.equals("")) {
                    secondaryText = StringUtils.clean("" + searchItem.get(searchDialog.secondaryText));
                }

                String tertiaryText = "";
                if (!searchDialog.tertiaryText.equals("")) {
                    tertiaryText = StringUtils.clean("" + searchItem.get(searchDialog.tertiaryText));
                }

                if (!primaryText.equals("")) {
                    textLabelHolder.titleView.setText(primaryText);
                    textLabelHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    textLabelHolder.titleView.setVisibility(View.GONE);
                }

                if (!secondaryText.equals("")) {
                    textLabelHolder.detailView.setText(secondaryText);
                    textLabelHolder.detailView.setVisibility(View.VISIBLE);
                } else {
                    textLabelHolder.detailView.setVisibility(View.GONE);
                }

                if (!tertiaryText.equals("")) {
                    textLabelHolder.secondDetailView.setText(tertiaryText);
                    textLabelHolder.secondDetailView.setVisibility(View.VISIBLE);
                } else {
                    textLabelHolder.secondDetailView.setVisibility(View.GONE);
                }
                return convertView;
            }
            case 8: {
                TitleHolder titleHolder;
                if (convertView == null) {
                    // Rows show a single title from the row's Text key, inside the progress
                    // layout.
                    convertView = inflater.inflate(R.layout.temp_item_progress_layout, null);
                    titleHolder = new TitleHolder();
                    titleHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    convertView.setTag(titleHolder);
                } else {
                    titleHolder = (TitleHolder) convertView.getTag();
                }
                HashMap<String, Object> loadingItem = (HashMap<String, Object>) ((ListLoadDialog) host).items.get(position);
                RequestParams.bindText(loadingItem, "Text", titleHolder.titleView);
                return convertView;
            }
            case 9: {
                RingtoneHolder ringtoneHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_reason_ring, null);
                    ringtoneHolder = new RingtoneHolder();
                    ringtoneHolder.nameView = (TextView) convertView.findViewById(R.id.txt_ring_name);
                    ringtoneHolder.checkView = (ImageView) convertView.findViewById(R.id.img_right);
                    convertView.setTag(ringtoneHolder);
                } else {
                    ringtoneHolder = (RingtoneHolder) convertView.getTag();
                }
                // The row comes from ringtoneItems, which is typed, so no cast is needed.
                Notification_Ring_Activity ringtoneActivity = (Notification_Ring_Activity) this.host;
                HashMap<String, Object> ringtoneItem = ringtoneActivity.ringtoneItems.get(position);

                ringtoneHolder.nameView.setText(StringUtils.asString(ringtoneItem.get("Name")));
                // IsSelected picks the check-circle or the empty-box icon. Both cases set an
                // image, so recycled rows are always refreshed.
                boolean isSelected = StringUtils.toBoolean(ringtoneItem.get("IsSelected"));
                ringtoneHolder.checkView.setImageResource(isSelected ? R.drawable.ic_check_circle_24dp : R.drawable.ic_unchecked_box_18dp);
                return convertView;
            }
            case 10: {
                GroupItemHolder holder3;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_list_dialog_small, null);
                    holder3 = new GroupItemHolder();
                    holder3.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    holder3.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    holder3.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (GroupItemHolder) convertView.getTag();
                }

                ProductEntryDialog2 productDialog = (ProductEntryDialog2) this.host;
                HashMap<String, Object> productItem = (HashMap<String, Object>) productDialog.suggestions.get(position);
                // The title gets Code, and the GroupName value returned fills the detail line,
                // which is hidden when empty. The third line is always hidden.
                String productCode = RequestParams.bindAndGet(productItem, "Code", holder3.titleView, "GroupName");
                String productLabel = productCode;
                holder3.detailView.setText(productLabel);
                if (productLabel.equals("")) {
                    holder3.detailView.setVisibility(View.GONE);
                } else {
                    holder3.detailView.setVisibility(View.VISIBLE);
                }
                holder3.secondDetailView.setVisibility(View.GONE);
                return convertView;
            }
            case 11: {
                ProductRowHolder rowHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_entry_status, null);
                    rowHolder = new ProductRowHolder();
                    rowHolder.dateView = (TextView) convertView.findViewById(R.id.tv_DateTime);
                    rowHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    rowHolder.feedbackView = (TextView) convertView.findViewById(R.id.tv_FeedBackStatus);
                    rowHolder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
                    rowHolder.decisionView = (TextView) convertView.findViewById(R.id.tv_DecisionStatus);
                    convertView.setTag(rowHolder);
                } else {
                    rowHolder = (ProductRowHolder) convertView.getTag();
                }

                FollowUp_Add_Activity followUpAddActivity = (FollowUp_Add_Activity) this.host;
                HashMap<String, Object> entryStatusItem = followUpAddActivity.lstData.get(position);

                // Chained as in case 0: date gets OnDate, name gets EntryByEmpName, feedback gets
                // FeedBackStatusText and comment gets Comments. The returned DecisionStatusText
                // fills the decision view.
                String employeeName = RequestParams.bindAndGet(entryStatusItem, "OnDate", rowHolder.dateView, "EntryByEmpName");
                String feedbackStatus = RequestParams.setTextAndGet(rowHolder.nameView, employeeName, entryStatusItem, "FeedBackStatusText");
                String comment = RequestParams.setTextAndGet(rowHolder.feedbackView, feedbackStatus, entryStatusItem, "Comments");
                String decisionStatus = RequestParams.setTextAndGet(rowHolder.commentView, comment, entryStatusItem, "DecisionStatusText");
                rowHolder.decisionView.setText(decisionStatus);
                return convertView;
            }
            case 12: {
                FollowUpListHolder followUpListHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_follow_up, null);
                    followUpListHolder = new FollowUpListHolder();
                    followUpListHolder.orderView = (TextView) convertView.findViewById(R.id.tv_OrderNo);
                    followUpListHolder.companyView = (TextView) convertView.findViewById(R.id.tv_CompanyName);
                    followUpListHolder.orderDateView = (TextView) convertView.findViewById(R.id.tv_OrderDate);
                    followUpListHolder.productView = (TextView) convertView.findViewById(R.id.tv_ProductName);
                    followUpListHolder.invoiceDateView = (TextView) convertView.findViewById(R.id.tv_InvoiceDate);
                    followUpListHolder.invoiceNoView = (TextView) convertView.findViewById(R.id.tv_InvoiceNo);
                    followUpListHolder.decisionView = (TextView) convertView.findViewById(R.id.tv_DecisionStatus);
                    followUpListHolder.feedbackView = (TextView) convertView.findViewById(R.id.tv_FeedBackStatus);
                    followUpListHolder.closedView = (TextView) convertView.findViewById(R.id.tv_closed);
                    CardView cardView = (CardView) convertView.findViewById(R.id.card_view);
                    followUpListHolder.menuView = (ImageView) convertView.findViewById(R.id.iv_menu);
                    convertView.setTag(followUpListHolder);
                } else {
                    followUpListHolder = (FollowUpListHolder) convertView.getTag();
                }

                FollowUp_List_Activity followUpListActivity = (FollowUp_List_Activity) this.host;
                HashMap<String, Object> followUpItem = followUpListActivity.resultItems.get(position);

                Log.e("Data", "=" + followUpItem.toString());
                // SapIsClosed is read as text, parsed to a boolean and shown as Yes or No.
                boolean isClosed = StringUtils.parseBoolean(StringUtils.asString(followUpItem.get("SapIsClosed")));

                // The first line joins OrderNo and EntryByEmpName with " - ", so order 1024 by an
                // employee reads "1024 - " followed by that name.
                String orderNo = StringUtils.asString(followUpItem.get("OrderNo")) + " - " + StringUtils.asString(followUpItem.get("EntryByEmpName"));
                // The chain fills order, company (CompanyName), order date (OrderOn), product
                // (ProductName), invoice date (SapInvoiceDate), invoice no (SapInvoiceNo) and
                // decision (DecisionStatusText). The returned FeedBackStatusText goes to the
                // feedback view.
                String companyName = RequestParams.setTextAndGet(followUpListHolder.orderView, orderNo, followUpItem, "CompanyName");
                String orderDate = RequestParams.setTextAndGet(followUpListHolder.companyView, companyName, followUpItem, "OrderOn");
                String productName = RequestParams.setTextAndGet(followUpListHolder.orderDateView, orderDate, followUpItem, "ProductName");
                String invoiceDate = RequestParams.setTextAndGet(followUpListHolder.productView, productName, followUpItem, "SapInvoiceDate");
                String invoiceNo = RequestParams.setTextAndGet(followUpListHolder.invoiceDateView, invoiceDate, followUpItem, "SapInvoiceNo");
                String decisionStatusText = RequestParams.setTextAndGet(followUpListHolder.invoiceNoView, invoiceNo, followUpItem, "DecisionStatusText");
                String feedbackStatusText = RequestParams.setTextAndGet(followUpListHolder.decisionView, decisionStatusText, followUpItem, "FeedBackStatusText");
                followUpListHolder.feedbackView.setText(feedbackStatusText);
                followUpListHolder.closedView.setText(isClosed ? "Yes" : "No");

                // The menu icon gets action 0 with the row position.
                RowMenuListener rowMenuListener = new RowMenuListener(this, position, 0);
                followUpListHolder.menuView.setOnClickListener(rowMenuListener);
                return convertView;
            }
            case 13: {
                QuotationItemHolder quotationItemHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_follow_up_info, null);
                    quotationItemHolder = new QuotationItemHolder();
                    quotationItemHolder.dateView = (TextView) convertView.findViewById(R.id.tv_DateTime);
                    quotationItemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    quotationItemHolder.feedbackView = (TextView) convertView.findViewById(R.id.tv_FeedBackStatus);
                    quotationItemHolder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
                    quotationItemHolder.decisionView = (TextView) convertView.findViewById(R.id.tv_DecisionStatus);
                    convertView.setTag(quotationItemHolder);
                } else {
                    quotationItemHolder = (QuotationItemHolder) convertView.getTag();
                }

                FollowUp_View_Activity followUpViewActivity = (FollowUp_View_Activity) this.host;
                HashMap<String, Object> historyItem = (HashMap<String, Object>) followUpViewActivity.historyList.get(position);

                // Same chain as case 11, but over historyList: OnDate, EntryByEmpName,
                // FeedBackStatusText and Comments fill the first four views, and
                // DecisionStatusText fills the last.
                String viewEmployeeName = RequestParams.bindAndGet(historyItem, "OnDate", quotationItemHolder.dateView, "EntryByEmpName");
                String viewFeedbackStatus = RequestParams.setTextAndGet(quotationItemHolder.nameView, viewEmployeeName, historyItem, "FeedBackStatusText");
                String viewComment = RequestParams.setTextAndGet(quotationItemHolder.feedbackView, viewFeedbackStatus, historyItem, "Comments");
                String viewDecisionStatus = RequestParams.setTextAndGet(quotationItemHolder.commentView, viewComment, historyItem, "DecisionStatusText");
                quotationItemHolder.decisionView.setText(viewDecisionStatus);
                return convertView;
            }
            case 14: {
                SummaryViews summaryViews;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_list_dialog_small, null);
                    summaryViews = new SummaryViews();
                    summaryViews.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    summaryViews.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    summaryViews.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
                    convertView.setTag(summaryViews);
                } else {
                    summaryViews = (SummaryViews) convertView.getTag();
                }
                ProductOrderDialog orderDialog = (ProductOrderDialog) this.host;
                HashMap<String, Object> summaryItem = (HashMap<String, Object>) orderDialog.searchResults.get(position);

                // Same layout and binding as case 10: Code is the title, GroupName is the detail
                // (hidden when empty), and the third line is hidden.
                String summaryCode = RequestParams.bindAndGet(summaryItem, "Code", summaryViews.titleView, "GroupName");
                String summaryLabel = summaryCode;
                summaryViews.detailView.setText(summaryLabel);
                if (summaryLabel.equals("")) {
                    summaryViews.detailView.setVisibility(View.GONE);
                } else {
                    summaryViews.detailView.setVisibility(View.VISIBLE);
                }
                summaryViews.secondDetailView.setVisibility(View.GONE);
                return convertView;
            }
            case 15: {
                TextViewHolder textViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_list_dialog_small, null);
                    textViewHolder = new TextViewHolder();
                    textViewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    textViewHolder.detailView = (TextView) convertView.findViewById(R.id.item_detail);
                    textViewHolder.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
                    convertView.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) convertView.getTag();
                }

                ProductEntryDialog productEntryDialog = (ProductEntryDialog) this.host;
                HashMap<String, Object> productEntryItem = (HashMap<String, Object>) productEntryDialog.productResults.get(position);

                // Same binding as cases 10 and 14, over productResults.
                String entryCode = RequestParams.bindAndGet(productEntryItem, "Code", textViewHolder.titleView, "GroupName");
                String entryLabel = entryCode;
                textViewHolder.detailView.setText(entryLabel);
                if (entryLabel.equals("")) {
                    textViewHolder.detailView.setVisibility(View.GONE);
                } else {
                    textViewHolder.detailView.setVisibility(View.VISIBLE);
                }
                textViewHolder.secondDetailView.setVisibility(View.GONE);
                return convertView;
            }
            case 16: {
                CompetitorRowHolder itemViewHolder2;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_list_comp_invoice, null);
                    itemViewHolder2 = new CompetitorRowHolder();
                    itemViewHolder2.rowName = (TextView) convertView.findViewById(R.id.txt_name);
                    itemViewHolder2.rowGrade = (TextView) convertView.findViewById(R.id.txt_grade);
                    itemViewHolder2.rowPrice = (TextView) convertView.findViewById(R.id.item_price);
                    itemViewHolder2.rowIcon = (ImageView) convertView.findViewById(R.id.img_delete);
                    convertView.setTag(itemViewHolder2);
                } else {
                    itemViewHolder2 = (CompetitorRowHolder) convertView.getTag();
                }

                CompetitorDialog competitorDialog = (CompetitorDialog) this.host;
                HashMap<String, Object> competitorItem = (HashMap<String, Object>) competitorDialog.competitors.get(position);

                // Price is read from the row as a float and later formatted with the shared
                // StringUtils.decimalFormat.
                float price = FormUtils.getFloatFrom("Price", FormUtils.logMapAppend(competitorItem, new StringBuilder("="), "Map", ""), competitorItem);
                // Name goes to the name view, and the returned Grade fills the grade view.
                String competitorGrade = RequestParams.bindAndGet(competitorItem, "Name", itemViewHolder2.rowName, "Grade");
                itemViewHolder2.rowGrade.setText(competitorGrade);
                String priceText = StringUtils.decimalFormat.format(price);
                itemViewHolder2.rowPrice.setText(priceText);
                // The delete icon appears only when CompetitorID reads exactly "0"; a value such
                // as "00" hides it.
                boolean isCompetitor = StringUtils.asString(competitorItem.get("CompetitorID")).equals("0");
                itemViewHolder2.rowIcon.setVisibility(isCompetitor ? View.VISIBLE : View.GONE);

                // The delete icon uses RowMenuListener action 1, whereas the follow-up list menu
                // in case 12 uses action 0.
                itemViewHolder2.rowIcon.setOnClickListener(new RowMenuListener(this, position, 1));
                return convertView;
            }
            // Types 17 to 28 are built by the private build methods below. They follow the same
            // holder pattern and do not use parent.
            case 17:
                return buildConditionRow(position, convertView, parent);
            case 18:
                return buildProductRow(position, convertView, parent);
            case 19:
                return buildHtmlRow(position, convertView, parent);
            case 20:
                return buildSelectedProductRow(position, convertView, parent);
            case 21:
                return buildSimpleAmountRow(position, convertView, parent);
            case 22:
                return buildOrderItemRow(position, convertView, parent);
            case 23:
                return buildSelectableItemRow(position, convertView, parent);
            case 24:
                return buildPackItemRow(position, convertView, parent);
            case 25:
                return buildCaseItemRow(position, convertView, parent);
            case 26:
                return buildDetailRow(position, convertView, parent);
            case 27:
                return buildPriceRow(position, convertView, parent);
            case 28:
                return buildTradeRow(position, convertView, parent);
            default: {
                ActivityRowHolder statusHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.temp_item_activity_list, null);
                    statusHolder = new ActivityRowHolder();
                    statusHolder.titleView = (TextView) convertView.findViewById(R.id.item_heading);
                    statusHolder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
                    statusHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
                    statusHolder.commentsView = (TextView) convertView.findViewById(R.id.txt_comments);
                    statusHolder.photoView = (ImageView) convertView.findViewById(R.id.img_thumb);
                    statusHolder.menuView = (ImageView) convertView.findViewById(R.id.iv_menu);
                    convertView.setTag(statusHolder);
                } else {
                    statusHolder = (ActivityRowHolder) convertView.getTag();
                }
                Activity_Activity activityActivity = (Activity_Activity) this.host;
                HashMap<String, Object> statusItem = activityActivity.statuses.get(position);

                // The title is Title followed directly by ActivityHeadTitle in parentheses, with
                // no space, for example "Visit(Field)".
                statusHolder.titleView.setText(StringUtils.asString(statusItem.get("Title")) + "(" + StringUtils.asString(statusItem.get("ActivityHeadTitle")) + ")");
                // The date is formatted by AppUtils.formatDate first. The chain then puts it in
                // the date view, EmpName in the name view and Comments in the comments view.
                String formattedDate = AppUtils.formatDate(StringUtils.asString(statusItem.get("ActivityDate")));
                String statusEmployee = RequestParams.setTextAndGet(statusHolder.dateView, formattedDate, statusItem, "EmpName");
                String statusDetail = RequestParams.setTextAndGet(statusHolder.nameView, statusEmployee, statusItem, "Comments");
                String statusComments = statusDetail;
                statusHolder.commentsView.setText(statusComments);
                // The comments line is hidden when Comments is empty, after the text has been set
                // for this row.
                StringUtils.hideIfEmpty(statusHolder.commentsView);
                String photoUrl = StringUtils.asString(statusItem.get("ActivityPhoto"));
                RequestCreator photoRequest;
                // The test is a case-insensitive substring match, so http and https URLs both pass
                // and are loaded with a circle-crop transform. Anything else shows the productimg
                // drawable.
                if (photoUrl.toLowerCase(Locale.ROOT).contains("http")) {
                    photoUrl = photoUrl.replace(" ", "%20");
                    photoRequest = Picasso.get().load(photoUrl);
                    photoRequest.transform(new CircleCropTransform());
                } else {
                    photoRequest = Picasso.get().load(R.drawable.productimg);
                }
                // Error and placeholder images are configured on the same request before into(),
                // which starts the load. Settings made after into() would not apply to this load.
                photoRequest.error(R.drawable.productimg);
                photoRequest.placeholder(R.drawable.productimg);
                photoRequest.into(statusHolder.photoView, null);

                // ClickHandler mode 5 receives the whole row map, whereas the order rows pass only
                // an image URL.
                statusHolder.photoView.setOnClickListener(new ClickHandler(5, this, statusItem));

                // The menu icon uses RowMenuListener action 4.
                RowMenuListener rowMenuListener3 = new RowMenuListener(this, position, 4);
                statusHolder.menuView.setOnClickListener(rowMenuListener3);

                // Status must be stored as an Integer. A missing value throws NullPointerException
                // on unboxing, and any other type throws ClassCastException.
                int modeEmp = (Integer) statusItem.get("Status");
                // The menu shows only for Status 1, when either activityRights is "1" or
                // isHierarchy is false. For example, Status 1 with rights "0" and isHierarchy true
                // hides it; Status 1 with isHierarchy false shows it whatever the rights; Status 2
                // always hides it.
                boolean isVisible1 = (modeEmp == 1 && activityActivity.activityRights.equals("1"))
                        || (modeEmp == 1 && !activityActivity.isHierarchy);

                if (isVisible1) {
                    statusHolder.menuView.setVisibility(View.VISIBLE);
                } else {
                    statusHolder.menuView.setVisibility(View.GONE);
                }
                return convertView;
            }
        }
    }

    /**
     * Dialog hosts for types 3 to 8 supply their inflater through their activity field, which must
     * already be set when this adapter is built.
     */
    public MultiTypeListAdapter(BankListDialog host) {
        this.viewType = 3;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(EmployeeListDialog host) {
        this.viewType = 4;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(EmployeeSelectDialog host) {
        this.viewType = 5;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(ListDialog host) {
        this.viewType = 6;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(SearchDialog host) {
        this.viewType = 7;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(ListLoadDialog host) {
        this.viewType = 8;
        this.host = host;
        inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 9 lists ringtoneItems with a name and a selected icon.
     */
    public MultiTypeListAdapter(Notification_Ring_Activity host) {
        this.viewType = 9;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 11 shows the follow-up entry history of the add screen.
     */
    public MultiTypeListAdapter(FollowUp_Add_Activity host) {
        this.viewType = 11;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * viewType 12 is also the only host type downloadPdf accepts.
     */
    public MultiTypeListAdapter(FollowUp_List_Activity host) {
        this.viewType = 12;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppUtils.getColor(host, 2131034223);
        AppUtils.getColor(host, 2131034219);
        AppUtils.getColor(host, 2131034220);
        AppUtils.getColor(host, 2131034218);
        AppUtils.getColor(host, 2131034221);
        AppUtils.getColor(host, 2131034217);
        AppUtils.getColor(host, 2131034224);
    }

    /**
     * viewType 13 shows historyList with the same layout fields as type 11.
     */
    public MultiTypeListAdapter(FollowUp_View_Activity host) {
        this.viewType = 13;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This constructor gets number 10 although it sits after 13. The number, not the constructor's
     * place, decides the branch.
     */
    public MultiTypeListAdapter(ProductEntryDialog2 host) {
        this.viewType = 10;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Dialogs for types 10 and 14 to 21 and 26 to 28 take their inflater from their context field.
     */
    public MultiTypeListAdapter(ProductOrderDialog host) {
        this.viewType = 14;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(ProductEntryDialog host) {
        this.viewType = 15;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(CompetitorDialog host) {
        this.viewType = 16;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(InvoiceListDialog2 host) {
        this.viewType = 17;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(DetailDialog host) {
        this.viewType = 18;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(InvoiceListDialog3 host) {
        this.viewType = 19;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(MultiModeDialog host) {
        this.viewType = 20;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(InvoiceListDialog host) {
        this.viewType = 21;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Fragment hosts (22 to 25) call requireActivity here, so the adapter can be built only while
     * the fragment is attached, or IllegalStateException is thrown.
     */
    public MultiTypeListAdapter(OrderFragment host) {
        this.viewType = 22;
        this.host = host;
        inflater = (LayoutInflater) host.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(ProductTypeFragment host) {
        this.viewType = 23;
        this.host = host;
        inflater = (LayoutInflater) host.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(OrderEntryFragment host) {
        this.viewType = 24;
        this.host = host;
        inflater = (LayoutInflater) host.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(OrderProductFragment host) {
        this.viewType = 25;
        this.host = host;
        inflater = (LayoutInflater) host.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(ProductLineDialog host) {
        this.viewType = 26;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(OrderItemsDialog host) {
        this.viewType = 27;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MultiTypeListAdapter(OrderDetailsDialog host) {
        this.viewType = 28;
        this.host = host;
        inflater = (LayoutInflater) host.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 29 has no case of its own; the default branches of getCount and getView handle it.
     */
    public MultiTypeListAdapter(Activity_Activity host) {
        this.viewType = 29;
        this.host = host;
        inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Builds the shareable bank account text and hands it over together with the QR image.
    public void shareBankDetails(HashMap item) {
        String bankName = StringUtils.asString(item.get("BankName"));
        // The text is built line by line: "Bank Name: " and the name, then each of the labels
        // "Account Number", "Account Name", "IFSC Code" and "Branch Address" on a new line, each
        // followed by the row value that RequestParams.appendValue adds for its key.
        String detail = "Bank Name: ".concat(bankName);
        detail = RequestParams.appendValue("AccountNumber", FormUtils.newStringBuilder(detail, "\nAccount Number: "), item);
        detail = RequestParams.appendValue("AccoutName", FormUtils.newStringBuilder(detail, "\nAccount Name: "), item);
        detail = RequestParams.appendValue("IFSCCode", FormUtils.newStringBuilder(detail, "\nIFSC Code: "), item);
        detail = RequestParams.appendValue("BranchWithAddress", FormUtils.newStringBuilder(detail, "\nBranch Address: "), item);
        String qrLink = StringUtils.asString(item.get("ImageFullURL"));
        // Callable only when host is a BankListDialog. The downloader's callback goes through a
        // CallbackRouter bound to this adapter with code 11.
        FileDownloader downloader = new FileDownloader(((BankListDialog) this.host).activity, new CallbackRouter(this, 11));
        downloader.download(qrLink, "", detail, true, false);
    }

    /**
     * Downloads a PDF into the public Downloads folder.
     */
    public void downloadPdf(String path, String fileName) {
        // A millisecond timestamp makes each name unique, so "invoice" becomes "invoice_" plus the
        // current millis plus ".pdf", and repeated downloads do not collide.
        String fName = FormUtils.newStringBuilder(fileName, "_").append(System.currentTimeMillis()).append(
                ".pdf").toString();
        Log.e("sFileName", "=" + fName);
        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for other schemes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path));
        request.allowScanningByMediaScanner();
        // The system notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fName);
        // Callable only when host is a FollowUp_List_Activity, which provides the
        // DOWNLOAD_SERVICE.
        FollowUp_List_Activity activity = (FollowUp_List_Activity) this.host;
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // The toast appears as soon as the request is queued, before any data has arrived.
        AppUtils.showToast(1, activity.getApplicationContext(), "Start Downloading...");
    }

    /**
     * viewType 17: the amount column shows Kbetr as plain text, while both description columns are
     * parsed as HTML, so markup in Col1Html and Col2Html appears as formatting.
     */
    private View buildConditionRow(int position, View convertView, ViewGroup parent) {
        ConditionRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_dialog_condition, null);
            holder = new ConditionRowHolder();
            holder.col1View = (TextView) convertView.findViewById(R.id.item_title);
            holder.col2View = (TextView) convertView.findViewById(R.id.item_detail);
            holder.amountView = (TextView) convertView.findViewById(R.id.item_price);
            convertView.setTag(holder);
        } else {
            holder = (ConditionRowHolder) convertView.getTag();
        }
        InvoiceListDialog2 dialog = (InvoiceListDialog2) host;
        HashMap<String, Object> item = (HashMap<String, Object>) dialog.lines.get(position);
        String kbetr = StringUtils.asString(item.get("Kbetr"));
        holder.amountView.setText(kbetr);
        String col1Html = StringUtils.asString(item.get("Col1Html"));
        Spanned col1Spanned = Html.fromHtml(col1Html);
        holder.col1View.setText(col1Spanned);
        String col2Html = StringUtils.asString(item.get("Col2Html"));
        Spanned col2Spanned = Html.fromHtml(col2Html);
        holder.col2View.setText(col2Spanned);
        return convertView;
    }
    /**
     * viewType 18: chained as in getView, so the name gets ProductName, the unit gets Unit and the
     * quantity gets Qty. The returned MoreInfo fills the info line.
     */
    private View buildProductRow(int position, View convertView, ViewGroup parent) {
        ProductUnitHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_product_dialog_small, null);
            holder = new ProductUnitHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_product_name);
            holder.unitView = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.qtyView = (TextView) convertView.findViewById(R.id.item_qty);
            holder.infoView = (TextView) convertView.findViewById(R.id.txt_more_info);
            convertView.setTag(holder);
        } else {
            holder = (ProductUnitHolder) convertView.getTag();
        }
        DetailDialog dialog = (DetailDialog) host;
        HashMap<String, Object> item = (HashMap<String, Object>) dialog.unitOptions.get(position);
        String unit = RequestParams.bindAndGet(item, "ProductName", holder.nameView, "Unit");
        String qty = RequestParams.setTextAndGet(holder.unitView, unit, item, "Qty");
        String moreInfo = RequestParams.setTextAndGet(holder.qtyView, qty, item, "MoreInfo");
        holder.infoView.setText(moreInfo);
        return convertView;
    }
    /**
     * viewType 19 shows only the two HTML columns from selectedItems; nothing is bound to the
     * price column.
     */
    private View buildHtmlRow(int position, View convertView, ViewGroup parent) {
        HtmlRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_list_dialog_html, null);
            holder = new HtmlRowHolder();
            holder.col1View = (TextView) convertView.findViewById(R.id.item_title);
            holder.col2View = (TextView) convertView.findViewById(R.id.item_detail);
            TextView priceView = (TextView) convertView.findViewById(R.id.item_price);
            convertView.setTag(holder);
        } else {
            holder = (HtmlRowHolder) convertView.getTag();
        }
        InvoiceListDialog3 dialog = (InvoiceListDialog3) host;
        HashMap<String, Object> item = (HashMap<String, Object>) dialog.selectedItems.get(position);
        String col1Html = StringUtils.asString(item.get("Col1Html"));
        holder.col1View.setText(Html.fromHtml(col1Html));
        String col2Html = StringUtils.asString(item.get("Col2Html"));
        Spanned col2Spanned = Html.fromHtml(col2Html);
        holder.col2View.setText(col2Spanned);
        return convertView;
    }
    /**
     * viewType 20 binds the same four fields as type 18, but reads its rows from the dialog's
     * extras list.
     */
    private View buildSelectedProductRow(int position, View convertView, ViewGroup parent) {
        SelectedProductHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_product_dialog_small_1, null);
            holder = new SelectedProductHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_product_name);
            holder.unitView = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.qtyView = (TextView) convertView.findViewById(R.id.item_qty);
            holder.infoView = (TextView) convertView.findViewById(R.id.txt_more_info);
            convertView.setTag(holder);
        } else {
            holder = (SelectedProductHolder) convertView.getTag();
        }
        MultiModeDialog dialog = (MultiModeDialog) host;
        ArrayList items = (ArrayList) dialog.extras;
        HashMap<String, Object> item = (HashMap<String, Object>) items.get(position);
        String unit = RequestParams.bindAndGet(item, "ProductName", holder.nameView, "Unit");
        String qty = RequestParams.setTextAndGet(holder.unitView, unit, item, "Qty");
        String moreInfo = RequestParams.setTextAndGet(holder.qtyView, qty, item, "MoreInfo");
        holder.infoView.setText(moreInfo);
        return convertView;
    }
    /**
     * viewType 21 is a two-column row: HTML text from Col1Html and the plain Kbetr amount.
     */
    private View buildSimpleAmountRow(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_list_dialog_simple, null);
            holder = new TextHolder();
            holder.col1View = (TextView) convertView.findViewById(R.id.item_title);
            holder.amountView = (TextView) convertView.findViewById(R.id.item_price);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        InvoiceListDialog dialog = (InvoiceListDialog) host;
        HashMap<String, Object> item = (HashMap<String, Object>) dialog.invoices.get(position);
        String kbetr = StringUtils.asString(item.get("Kbetr"));
        holder.amountView.setText(kbetr);
        String col1Html = StringUtils.asString(item.get("Col1Html"));
        Spanned col1Spanned = Html.fromHtml(col1Html);
        holder.col1View.setText(col1Spanned);
        return convertView;
    }

    /**
     * Handles viewType 22 (the cart in the OrderFragment's activity) and otherwise assumes an
     * OrderDetailsDialog (viewType 28); any other host throws ClassCastException.
     */
    public void adjustQuantity(int position, boolean increase) {
        switch (this.viewType) {
            case 22: {
                OrderFragment host = (OrderFragment) this.host;
                HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_4) host.requireActivity()).cartItems.get(position);
                // MyQty is read through FormUtils.getFloatValue, so the stored value may be text
                // or a number.
                float qty = FormUtils.getFloatValue("MyQty", item);
                if (increase) {
                    // The step is one unit, and the bounds are checked before stepping. From 998,
                    // plus gives 999 and further taps do nothing; from 0, minus does nothing.
                    if (qty < 999) qty = qty + 1;
                } else {
                    if (qty > 0) qty = qty - 1;
                }
                // The quantity is stored back as a Float, so later reads see a Float whatever type
                // the key held before.
                item.put("MyQty", qty);
                ((Add_Order_Activity_4) host.requireActivity()).cartItems.set(position, item);
                // Redraws the rows from the already-updated map before the update task starts.
                notifyDataSetChanged();
                // Only the cart type starts a UiTask (mode 0) after a change; the dialog branch
                // just redraws.
                new UiTask(host, 0).start();
                break;
            }
            default: {
                OrderDetailsDialog host = (OrderDetailsDialog) this.host;
                HashMap<String, Object> item = (HashMap<String, Object>) host.transactionItems.get(position);
                // Type 28 keeps its count under Quantity rather than MyQty, with the same 0 to 999
                // stepping.
                float qty = FormUtils.getFloatValue("Quantity", item);
                if (increase) {
                    if (qty < 999) qty = qty + 1;
                } else {
                    if (qty > 0) qty = qty - 1;
                }
                item.put("Quantity", qty);
                host.transactionItems.set(position, item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * viewType 22: a cart row with photo, name, case size, bag and unit counts, rate, amount and
     * five buttons.
     */
    private View buildOrderItemRow(int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_order, null);
            holder = new OrderItemHolder();
            holder.thumbView    = (ImageView)    convertView.findViewById(R.id.img_thumb);
            holder.titleView    = (TextView)     convertView.findViewById(R.id.txt_display_name);
            holder.sizeView     = (TextView)     convertView.findViewById(R.id.item_code);
            holder.bagQtyView   = (TextView)     convertView.findViewById(R.id.item_bag_qty);
            holder.rateView     = (TextView)     convertView.findViewById(R.id.item_price);
            holder.qtyView      = (TextView)     convertView.findViewById(R.id.item_name);
            holder.qtyCountView = (TextView)     convertView.findViewById(R.id.item_qty);
            holder.amountView   = (TextView)     convertView.findViewById(R.id.item_desc);
            holder.plusView     = (ImageView)    convertView.findViewById(R.id.img_plus);
            holder.minusView    = (ImageView)    convertView.findViewById(R.id.img_minus);
            holder.upView       = (ImageView)    convertView.findViewById(R.id.img_up);
            holder.deleteView   = (ImageView)    convertView.findViewById(R.id.img_delete);
            holder.downView     = (ImageView)    convertView.findViewById(R.id.img_down);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.lyt_footer);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        OrderFragment host = (OrderFragment) this.host;
        HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_4) host.requireActivity()).cartItems.get(position);
        String index = "" + (position + 1);
        // The title is the one-based index, ") " and the cleaned DisplayName, for example "1) "
        // followed by the name.
        holder.titleView.setText(FormUtils.newStringBuilder(index, ") ").append(StringUtils.clean(StringUtils.asString(item.get("DisplayName")))).toString());
        String code = StringUtils.clean(StringUtils.asString(item.get("SizeOfCase")));
        holder.sizeView.setText(code);
        // The rate is parsed from the FINAL_PRICE text, while the quantity fields go through
        // FormUtils.getFloatValue.
        float rate = StringUtils.parseFloat(StringUtils.asString(item.get("FINAL_PRICE")));
        float caseQty = FormUtils.getFloatValue("QtyInCaseLtrKg", item);
        float qty = FormUtils.getFloatValue("MyQty", item);
        float bqty = FormUtils.getFloatValue("MyBagQty", item);
        DecimalFormat df = StringUtils.decimalFormat;
        double qtyValue = qty;
        String ans = df.format(qtyValue);
        holder.qtyCountView.setText(ans);
        String bag = df.format(bqty);
        holder.bagQtyView.setText(bag);
        // The footer shows only when QtyInCaseLtrKg is positive, the same condition under which
        // adjustBagQuantity changes anything.
        if (caseQty > 0) holder.footerLayout.setVisibility(View.VISIBLE);
        else holder.footerLayout.setVisibility(View.GONE);
        String ans1 = FormUtils.appendFormatted(df, qtyValue, new StringBuilder().append(host.getResources().getString(R.string.qty)).append(": "));
        holder.qtyView.setText(ans1);
        String ans2 = FormUtils.appendFormatted(df, rate, new StringBuilder().append(host.getResources().getString(R.string.rate)).append(": "));
        holder.rateView.setText(ans2);
        // The amount is quantity times rate, so 3 units at 12.5 give 37.5 before formatting.
        String ans3 = FormUtils.appendFormatted(df, qty * rate, new StringBuilder().append(host.getResources().getString(R.string.amount)).append(": "));
        // The helper sets the amount text and returns the Photo value, whose spaces are then
        // escaped to %20.
        String url = RequestParams.setTextAndGet(holder.amountView, ans3, item, "Photo").replaceAll(" ", "%20");
        // An empty Photo loads the productimg drawable, so a recycled row never keeps the previous
        // product's picture.
        if (!url.isEmpty()) Picasso.get().load(url).into(holder.thumbView, null);
        else Picasso.get().load(R.drawable.productimg).into(holder.thumbView, null);
        final String itemUrl = url;
        // ClickHandler mode 1 gets the escaped URL, which may be empty.
        holder.thumbView.setOnClickListener(new ClickHandler(1, this, itemUrl));
        // ItemActionListener codes are 0 on up, 1 on down, 2 on plus, 3 on minus and 4 on delete,
        // each with this row's position.
        ItemActionListener pl = new ItemActionListener(this, position, 0);
        holder.upView.setOnClickListener(pl);
        ItemActionListener pa = new ItemActionListener(this, position, 1);
        holder.downView.setOnClickListener(pa);
        ItemActionListener ms = new ItemActionListener(this, position, 2);
        holder.plusView.setOnClickListener(ms);
        ItemActionListener ma = new ItemActionListener(this, position, 3);
        holder.minusView.setOnClickListener(ma);
        ItemActionListener pm = new ItemActionListener(this, position, 4);
        holder.deleteView.setOnClickListener(pm);
        return convertView;
    }

    /**
     * viewType 23: a product picker row like the cart row, but with a selected badge and no delete
     * button.
     */
    private View buildSelectableItemRow(int position, View convertView, ViewGroup parent) {
        ProductItemHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.temp_item_order_select, null);
            holder = new ProductItemHolder();
            holder.thumbView = (ImageView) view.findViewById(R.id.img_thumb);
            holder.titleView = (TextView) view.findViewById(R.id.txt_display_name);
            holder.sizeView = (TextView) view.findViewById(R.id.item_code);
            holder.bagQtyView = (TextView) view.findViewById(R.id.item_bag_qty);
            holder.rateView = (TextView) view.findViewById(R.id.item_price);
            holder.qtyView = (TextView) view.findViewById(R.id.item_name);
            holder.qtyCountView = (TextView) view.findViewById(R.id.item_qty);
            holder.selectedView = (TextView) view.findViewById(R.id.item_select);
            holder.amountView = (TextView) view.findViewById(R.id.item_desc);
            holder.upView = (ImageView) view.findViewById(R.id.img_up);
            // The delete button is not kept in the holder. It is hidden once, at inflation, and
            // its views are not reused by other types.
            ImageView deleteButton = (ImageView) view.findViewById(R.id.img_delete);
            holder.downView = (ImageView) view.findViewById(R.id.img_down);
            holder.footerLayout = (LinearLayout) view.findViewById(R.id.lyt_footer);
            deleteButton.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ProductItemHolder) view.getTag();
        }

        ProductTypeFragment host = (ProductTypeFragment) this.host;
        HashMap<String, Object> item = host.products.get(position);
        String index = "" + (position + 1);
        holder.titleView.setText(FormUtils.newStringBuilder(index, ") ").append(StringUtils.clean(StringUtils.asString(item.get("DisplayName")))).toString());
        String code = StringUtils.clean(StringUtils.asString(item.get("SizeOfCase")));
        holder.sizeView.setText(code);
        float rate = StringUtils.parseFloat(StringUtils.asString(item.get("FINAL_PRICE")));
        float caseQty = FormUtils.getFloatValue("QtyInCaseLtrKg", item);
        float qty = FormUtils.getFloatValue("MyQty", item);
        float bagQty = FormUtils.getFloatValue("MyBagQty", item);
        // A zero quantity leaves the count blank instead of showing 0.
        String qtyText = qty > 0 ? StringUtils.decimalFormat.format(qty) : "";
        holder.qtyCountView.setText(qtyText);
        DecimalFormat df = StringUtils.decimalFormat;
        String bagText = df.format(bagQty);
        holder.bagQtyView.setText(bagText);
        // MyIsSelected toggles the selected badge on every bind.
        boolean selected = StringUtils.toBoolean(item.get("MyIsSelected"));
        if (selected) holder.selectedView.setVisibility(View.VISIBLE);
        else holder.selectedView.setVisibility(View.GONE);
        float amount = rate * qty;
        if (caseQty > 0) holder.footerLayout.setVisibility(View.VISIBLE);
        else holder.footerLayout.setVisibility(View.GONE);
        String qtyInfo = FormUtils.appendFormatted(df, qty, new StringBuilder().append(host.getResources().getString(R.string.qty)).append(": "));
        holder.qtyView.setText(qtyInfo);
        String rateInfo = FormUtils.appendFormatted(df, rate, new StringBuilder().append(host.getResources().getString(R.string.rate)).append(": "));
        holder.rateView.setText(rateInfo);
        String amountInfo = FormUtils.appendFormatted(df, amount, new StringBuilder().append(host.getResources().getString(R.string.amount)).append(": "));
        String url = RequestParams.setTextAndGet(holder.amountView, amountInfo, item, "Photo").replaceAll(" ", "%20");
        if (!url.isEmpty()) Picasso.get().load(url).into(holder.thumbView, null);
        else Picasso.get().load(R.drawable.productimg).into(holder.thumbView, null);
        final String itemUrl = url;
        // Thumbnail taps use ClickHandler mode 2.
        holder.thumbView.setOnClickListener(new ClickHandler(2, this, itemUrl));

        // OrderItemClickListener2 action 0 is on up and action 1 is on down; this row has no plus,
        // minus or delete wiring.
        OrderItemClickListener2 pCart = new OrderItemClickListener2(this, position, 0);
        holder.upView.setOnClickListener(pCart);
        OrderItemClickListener2 mCart = new OrderItemClickListener2(this, position, 1);
        holder.downView.setOnClickListener(mCart);
        return view;
    }
    /**
     * viewType 24: a pack row counted in boxes and strips, with stock shown beside the case size.
     */
    private View buildPackItemRow(int position, View convertView, ViewGroup parent) {
        PackItemHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.temp_item_order_pack, null);
            holder = new PackItemHolder();
            holder.thumbView = (ImageView) view.findViewById(R.id.img_thumb);
            holder.titleView = (TextView) view.findViewById(R.id.txt_display_name);
            holder.sizeView = (TextView) view.findViewById(R.id.item_code);
            holder.boxView = (TextView) view.findViewById(R.id.item_detail_lt);
            holder.stripView = (TextView) view.findViewById(R.id.item_detail_lt_2);
            holder.rateView = (TextView) view.findViewById(R.id.item_price);
            holder.qtyView = (TextView) view.findViewById(R.id.item_name);
            holder.amountView = (TextView) view.findViewById(R.id.item_desc);
            holder.upBoxView = (ImageView) view.findViewById(R.id.img_up_box);
            holder.deleteView = (ImageView) view.findViewById(R.id.img_delete);
            holder.downBoxView = (ImageView) view.findViewById(R.id.img_down_box);
            holder.upStripView = (ImageView) view.findViewById(R.id.img_up_lt);
            holder.downStripView = (ImageView) view.findViewById(R.id.img_down_lt);
            view.setTag(holder);
        } else {
            holder = (PackItemHolder) view.getTag();
        }

        OrderEntryFragment host = (OrderEntryFragment) this.host;
        HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_6) host.requireActivity()).itemList.get(position);
        String index = "" + (position + 1);
        holder.titleView.setText(FormUtils.newStringBuilder(index, ") ").append(StringUtils.asString(item.get("DisplayName"))).toString());
        // These values go through StringUtils.toFloat on the raw map value instead of through
        // getFloatValue.
        float stock = StringUtils.toFloat(item.get("PACKINGWISE_STOCK"));
        float rate = StringUtils.toFloat(item.get("FINAL_PRICE"));
        float qty = StringUtils.toFloat(item.get("MyQty"));
        float box = StringUtils.toFloat(item.get("MyBox"));
        float strip = StringUtils.toFloat(item.get("MyStrip"));
        DecimalFormat df = StringUtils.decimalFormat;
        String boxText = df.format(box);
        holder.boxView.setText(boxText);
        String stripText = df.format(strip);
        holder.stripView.setText(stripText);
        // The size line reads SizeOfCase, then " - ", the strips label, ": " and STRIPS, then " -
        // ", the stock label, ": " and PACKINGWISE_STOCK. For example, SizeOfCase "10 ml" with 10
        // strips and stock 25 reads "10 ml - <strips>: 10 - <stock>: 25".
        String codeInfo = FormUtils.appendFormatted(df, stock,
                FormUtils.newStringBuilder(FormUtils.appendFormatted(df, StringUtils.toFloat(item.get("STRIPS")),
                FormUtils.newStringBuilder(StringUtils.asString(item.get("SizeOfCase")), " - ").append(host.getResources().getString(R.string.strips)).append(": ")), " - ")
                .append(host.getResources().getString(R.string.stock)).append(": "));
        holder.sizeView.setText(codeInfo);
        String qtyInfo = FormUtils.appendFormatted(df, qty, new StringBuilder().append(host.getResources().getString(R.string.qty)).append(": "));
        holder.qtyView.setText(qtyInfo);
        String rateInfo = FormUtils.appendFormatted(df, rate, new StringBuilder().append(host.getResources().getString(R.string.rate)).append(": "));
        holder.rateView.setText(rateInfo);
        // The amount is FINAL_PRICE times MyQty. MyQty is kept in step with box and strip counts
        // by adjustBoxQuantity and adjustStripQuantity.
        String amountInfo = FormUtils.appendFormatted(df, rate * qty, new StringBuilder().append(host.getResources().getString(R.string.amount)).append(": "));
        String url = RequestParams.setTextAndGet(holder.amountView, amountInfo, item, "Photo").replaceAll(" ", "%20");
        if (!url.isEmpty()) Picasso.get().load(url).into(holder.thumbView, null);
        else Picasso.get().load(R.drawable.productimg).into(holder.thumbView, null);
        final String itemUrl = url;
        // Thumbnail taps use ClickHandler mode 3.
        holder.thumbView.setOnClickListener(new ClickHandler(3, this, itemUrl));

        // OrderItemClickListener2 codes here are 0 box up, 1 box down, 2 strip up, 3 strip down
        // and 4 delete.
        OrderItemClickListener2 pCart = new OrderItemClickListener2(this, position, 0);
        holder.upBoxView.setOnClickListener(pCart);
        OrderItemClickListener2 mCart = new OrderItemClickListener2(this, position, 1);
        holder.downBoxView.setOnClickListener(mCart);
        OrderItemClickListener2 pStrip = new OrderItemClickListener2(this, position, 2);
        holder.upStripView.setOnClickListener(pStrip);
        OrderItemClickListener2 mStrip = new OrderItemClickListener2(this, position, 3);
        holder.downStripView.setOnClickListener(mStrip);
        OrderItemClickListener2 dCart = new OrderItemClickListener2(this, position, 4);
        holder.deleteView.setOnClickListener(dCart);
        return view;
    }
    /**
     * viewType 25 mirrors the pack row, but its rows come from the fragment's items list, its
     * buttons use ActionClickListener and its delete button is hidden.
     */
    private View buildCaseItemRow(int position, View convertView, ViewGroup parent) {
        ActivityItemHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.temp_item_order_pack_select, null);
            holder = new ActivityItemHolder();
            holder.thumbView = (ImageView) view.findViewById(R.id.img_thumb);
            holder.titleView = (TextView) view.findViewById(R.id.txt_display_name);
            holder.sizeView = (TextView) view.findViewById(R.id.item_code);
            holder.boxView = (TextView) view.findViewById(R.id.item_detail_lt);
            holder.stripView = (TextView) view.findViewById(R.id.item_detail_lt_2);
            holder.rateView = (TextView) view.findViewById(R.id.item_price);
            holder.qtyView = (TextView) view.findViewById(R.id.item_name);
            holder.amountView = (TextView) view.findViewById(R.id.item_desc);
            holder.upBoxView = (ImageView) view.findViewById(R.id.img_up_box);
            ImageView deleteButton = (ImageView) view.findViewById(R.id.img_delete);
            holder.downBoxView = (ImageView) view.findViewById(R.id.img_down_box);
            holder.upStripView = (ImageView) view.findViewById(R.id.img_up_lt);
            holder.downStripView = (ImageView) view.findViewById(R.id.img_down_lt);
            // Hidden only at inflation; the delete button gets no listener in this type.
            deleteButton.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ActivityItemHolder) view.getTag();
        }

        OrderProductFragment host = (OrderProductFragment) this.host;
        HashMap<String, Object> item = host.items.get(position);
        String index = "" + (position + 1);
        holder.titleView.setText(FormUtils.newStringBuilder(index, ") ").append(StringUtils.asString(item.get("DisplayName"))).toString());
        float stock = StringUtils.toFloat(item.get("PACKINGWISE_STOCK"));
        float rate = StringUtils.toFloat(item.get("FINAL_PRICE"));
        float qty = StringUtils.toFloat(item.get("MyQty"));
        float box = StringUtils.toFloat(item.get("MyBox"));
        float strip = StringUtils.toFloat(item.get("MyStrip"));
        DecimalFormat df = StringUtils.decimalFormat;
        String boxText = df.format(box);
        holder.boxView.setText(boxText);
        String stripText = df.format(strip);
        holder.stripView.setText(stripText);
        String codeInfo = FormUtils.appendFormatted(df, stock,
                FormUtils.newStringBuilder(FormUtils.appendFormatted(df, StringUtils.toFloat(item.get("STRIPS")),
                FormUtils.newStringBuilder(StringUtils.asString(item.get("SizeOfCase")), " - ").append(host.getResources().getString(R.string.strips)).append(": ")), " - ")
                .append(host.getResources().getString(R.string.stock)).append(": "));
        holder.sizeView.setText(codeInfo);
        String qtyInfo = FormUtils.appendFormatted(df, qty, new StringBuilder().append(host.getResources().getString(R.string.qty)).append(": "));
        holder.qtyView.setText(qtyInfo);
        String rateInfo = FormUtils.appendFormatted(df, rate, new StringBuilder().append(host.getResources().getString(R.string.rate)).append(": "));
        holder.rateView.setText(rateInfo);
        String amountInfo = FormUtils.appendFormatted(df, rate * qty, new StringBuilder().append(host.getResources().getString(R.string.amount)).append(": "));
        String url = RequestParams.setTextAndGet(holder.amountView, amountInfo, item, "Photo").replaceAll(" ", "%20");
        if (!url.isEmpty()) Picasso.get().load(url).into(holder.thumbView, null);
        else Picasso.get().load(R.drawable.productimg).into(holder.thumbView, null);
        final String itemUrl = url;
        // Thumbnail taps use ClickHandler mode 4.
        holder.thumbView.setOnClickListener(new ClickHandler(4, this, itemUrl));

        // ActionClickListener codes match the pack row: 0 box up, 1 box down, 2 strip up, 3 strip
        // down.
        ActionClickListener pCart = new ActionClickListener(this, position, 0);
        holder.upBoxView.setOnClickListener(pCart);
        ActionClickListener mCart = new ActionClickListener(this, position, 1);
        holder.downBoxView.setOnClickListener(mCart);
        ActionClickListener pStrip = new ActionClickListener(this, position, 2);
        holder.upStripView.setOnClickListener(pStrip);
        ActionClickListener mStrip = new ActionClickListener(this, position, 3);
        holder.downStripView.setOnClickListener(mStrip);
        return view;
    }

    private View buildDetailRow(int position, View convertView, ViewGroup parent) {
        DetailRowHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.temp_item_list_dialog_small, null);
            holder = new DetailRowHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            holder.detailView = (TextView) convertView.findViewById(R.id.item_detail);
            holder.secondDetailView = (TextView) convertView.findViewById(R.id.item_detail2);
            convertView.setTag(holder);
        } else {
            holder = (DetailRowHolder) convertView.getTag();
        }
        ProductLineDialog host = (ProductLineDialog) this.host;
        HashMap<String, Object> item = (HashMap<String, Object>) host.productList.get(position);
        // The title gets Code, and the returned Name starts the detail text.
        String name = RequestParams.bindAndGet(item, "Code", holder.titleView, "Name");
        String details = StringUtils.asString(item.get("Details"));
        String packing = StringUtils.asString(item.get("Packing"));
        String productType = StringUtils.asString(item.get("TextProductType"));
        String info;
        // Each line is a localised label, ": " and the value, and a line is added only when its
        // value is non-empty.
        if (!name.isEmpty()) {
            info = host.context.getResources().getString(R.string.product_name) + ": " + name;
        } else {
            info = "";
        }
        // Each further value goes on its own line
        if (!details.isEmpty()) {
            // Example: name X, empty details, packing "1 L" and type Y give three lines (product
            // name, packing and product type) and no leading newline, because the first value
            // present starts from an empty builder.
            info = (info.isEmpty() ? new StringBuilder() : FormUtils.newStringBuilder(info, "\n")).append(host.context.getResources().getString(R.string.details))
                    .append(": ").append(details).toString();
        }
        if (!packing.isEmpty()) {
            info = (info.isEmpty() ? new StringBuilder() : FormUtils.newStringBuilder(info, "\n")).append(host.context.getResources().getString(R.string.packing))
                    .append(": ").append(packing).toString();
        }
        if (!productType.isEmpty()) {
            info = (info.isEmpty() ? new StringBuilder() : FormUtils.newStringBuilder(info, "\n")).append(host.context.getResources().getString(R.string.product_type))
                    .append(": ").append(productType).toString();
        }
        TextView detailView = holder.detailView;
        detailView.setText(info);
        // When all four values are empty, the detail line is hidden instead of left blank.
        if (info.equals("")) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
        }
        holder.secondDetailView.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * viewType 27: a read-only summary row with index, name and size, quantity, rate and total.
     */
    private View buildPriceRow(int position, View convertView, ViewGroup parent) {
        PriceRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_order_summary, null);
            holder = new PriceRowHolder();
            holder.indexView = (TextView) convertView.findViewById(R.id.tv_OrderNo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_ProductName);
            holder.qtyView = (TextView) convertView.findViewById(R.id.item_qty);
            holder.rateView = (TextView) convertView.findViewById(R.id.item_price);
            holder.totalView = (TextView) convertView.findViewById(R.id.item_total);
            convertView.setTag(holder);
        } else {
            holder = (PriceRowHolder) convertView.getTag();
        }
        int index = position + 1;
        HashMap<String, Object> item = ((OrderItemsDialog) host).items.get(position);
        String name = StringUtils.asString(item.get("DisplayName"));
        String size = StringUtils.asString(item.get("SizeOfCase"));
        float qty = FormUtils.getFloatValue("MyQty", item);
        StringUtils.parseFloat(StringUtils.asString(item.get("MyBagQty")));
        StringUtils.parseFloat(StringUtils.asString(item.get("QtyInCaseLtrKg")));
        float rate = StringUtils.parseFloat(StringUtils.asString(item.get("FINAL_PRICE")));
        // Name and size are joined with " - ", so a missing size still leaves the separator.
        holder.nameView.setText(name + " - " + size);
        String indexText = "" + index;
        // The index is one-based, so position 0 shows 1.
        holder.indexView.setText(indexText);
        StringBuilder builder = new StringBuilder("\u20b9 ");
        DecimalFormat df = StringUtils.decimalFormat;
        // The rate and the total use the same text prefix before the formatted number.
        String rateText = FormUtils.appendFormatted(df, rate, builder);
        holder.rateView.setText(rateText);
        String qtyText = df.format(qty);
        holder.qtyView.setText(qtyText);
        // The total is rate times quantity; for example, rate 50 and quantity 2 give 100 before
        // formatting.
        String totalText = FormUtils.appendFormatted(df, rate * qty, new StringBuilder("\u20b9 "));
        holder.totalView.setText(totalText);
        return convertView;
    }

    /**
     * viewType 28: a trade line whose quantity changes through adjustQuantity's default branch,
     * which uses the same Quantity key.
     */
    private View buildTradeRow(int position, View convertView, ViewGroup parent) {
        TradeRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.temp_item_order_trade, null);
            holder = new TradeRowHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_display_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.item_code);
            holder.rateView = (TextView) convertView.findViewById(R.id.item_price);
            holder.qtyView = (TextView) convertView.findViewById(R.id.item_qty);
            holder.amountView = (TextView) convertView.findViewById(R.id.item_desc);
            holder.plusView = (ImageView) convertView.findViewById(R.id.img_plus);
            holder.minusView = (ImageView) convertView.findViewById(R.id.img_minus);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (TradeRowHolder) convertView.getTag();
        }
        OrderDetailsDialog host = (OrderDetailsDialog) this.host;
        HashMap<String, Object> item = (HashMap<String, Object>) host.transactionItems.get(position);
        holder.nameView.setText(StringUtils.clean(StringUtils.asString(item.get("TradeName"))));
        // The key is read as SizeOfCash, which is how these rows store it.
        String size = StringUtils.clean(StringUtils.asString(item.get("SizeOfCash")));
        holder.sizeView.setText(size);
        // The rate comes from QtyPrice here, not FINAL_PRICE as in the order rows.
        float rate = StringUtils.parseFloat(StringUtils.asString(item.get("QtyPrice")));
        float qty = FormUtils.getFloatValue("Quantity", item);
        DecimalFormat df = StringUtils.decimalFormat;
        String qtyText = df.format(qty);
        holder.qtyView.setText(qtyText);
        String rateInfo = FormUtils.appendFormatted(df, rate, new StringBuilder().append(host.context.getResources().getString(R.string.rate)).append(": "));
        holder.rateView.setText(rateInfo);
        // The amount is quantity times QtyPrice.
        String amountInfo = FormUtils.appendFormatted(df, qty * rate, new StringBuilder().append(host.context.getResources().getString(R.string.amount)).append(": "));
        holder.amountView.setText(amountInfo);
        // ItemRemoveListener actions are 1 up (plus), 0 down (minus) and 2 delete, and each
        // receives only the position.
        ItemRemoveListener plusListener = new ItemRemoveListener(this, position, 1);
        holder.plusView.setOnClickListener(plusListener);
        ItemRemoveListener minusListener = new ItemRemoveListener(this, position, 0);
        holder.minusView.setOnClickListener(minusListener);
        ItemRemoveListener deleteListener = new ItemRemoveListener(this, position, 2);
        holder.deleteView.setOnClickListener(deleteListener);
        return convertView;
    }

    /**
     * Handles viewType 22 (cart rows in the activity) and otherwise assumes ProductTypeFragment
     * rows (viewType 23).
     */
    public void adjustBagQuantity(int position, boolean increase) {
        switch (this.viewType) {
            case 22: {
                OrderFragment host = (OrderFragment) this.host;
                HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_4) host.requireActivity()).cartItems.get(position);
                // The bag count is read as text and parsed to an int; this method writes it back
                // as an Integer.
                int bag = StringUtils.parseInt(StringUtils.asString(item.get("MyBagQty")));
                float qty = FormUtils.getFloatValue("MyQty", item);
                float caseSize = FormUtils.getFloatValue("QtyInCaseLtrKg", item);
                // Nothing changes when the case size is zero or negative: no field is written, no
                // redraw happens and no task starts.
                if (caseSize > 0) {
                    if (increase) {
                        // Adding a bag adds one case size to the quantity. With case size 12, bag
                        // 2 and quantity 30, plus gives bag 3 and quantity 42.
                        if (bag < 999) { bag += 1; qty += caseSize; }
                    } else {
                        // Removing a bag subtracts a case only if the quantity covers it, so the
                        // quantity never goes negative. From bag 2 and quantity 30 with case 12,
                        // minus gives bag 1 and quantity 18; from bag 1 and quantity 5, it gives
                        // bag 0 and quantity 5.
                        if (bag > 0) { bag -= 1; if (qty >= caseSize) qty -= caseSize; }
                    }
                    // The bag count is stored as an Integer and the quantity as a Float.
                    item.put("MyBagQty", bag);
                    item.put("MyQty", qty);
                    ((Add_Order_Activity_4) host.requireActivity()).cartItems.set(position, item);
                    notifyDataSetChanged();
                    // The cart type starts a UiTask in mode 0 after the redraw.
                    new UiTask(host, 0).start();
                }
                break;
            }
            default: {
                ProductTypeFragment host = (ProductTypeFragment) this.host;
                HashMap<String, Object> item = host.products.get(position);
                int bag = StringUtils.parseInt(StringUtils.asString(item.get("MyBagQty")));
                float qty = FormUtils.getFloatValue("MyQty", item);
                float caseSize = FormUtils.getFloatValue("QtyInCaseLtrKg", item);
                if (caseSize > 0) {
                    if (increase) {
                        if (bag < 999) { bag += 1; qty += caseSize; }
                    } else {
                        if (bag > 0) { bag -= 1; if (qty >= caseSize) qty -= caseSize; }
                    }
                    item.put("MyBagQty", bag);
                    item.put("MyQty", qty);
                    host.products.set(position, item);
                    notifyDataSetChanged();
                    // The picker type starts an OrderItemUpdater with the changed row map and mode
                    // 0.
                    new OrderItemUpdater(host, item, 0).start();
                }
                break;
            }
        }
    }

    /**
     * Handles viewType 24 (items in the activity) and otherwise assumes OrderProductFragment rows
     * (viewType 25).
     */
    public void adjustBoxQuantity(int position, boolean increase) {
        switch (this.viewType) {
            case 24: {
                OrderEntryFragment host = (OrderEntryFragment) this.host;
                HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_6) host.requireActivity()).itemList.get(position);
                String caseText = StringUtils.asString(item.get("SizeOfCase"));
                // The case size is the text before the first space, so "100 ml" gives 100. Text
                // without a space is used whole, and text starting with a space gives an empty
                // string, hence a size of 0.
                if (caseText.contains(" ")) caseText = caseText.substring(0, caseText.indexOf(" ")).replaceAll(" ", "");
                float caseSize = caseText.isEmpty() ? 0 : StringUtils.parseFloat(caseText);
                float box = FormUtils.getFloatValue("MyBox", item);
                float strips = FormUtils.getFloatValue("STRIPS", item);
                if (increase) {
                    // Boxes step by one within 0 to 999, checked before the step.
                    if (box < 999) box += 1;
                } else {
                    if (box > 0) box -= 1;
                }
                // Strips and quantity are derived from the new box count. With STRIPS 10 and case
                // size 100, going from 2 to 3 boxes gives 30 strips and quantity 300.
                float strip = strips * box;
                float qty = caseSize * box;
                // All three values are floored and stored as Integers, so fractional case sizes
                // lose their fraction in MyQty.
                item.put("MyBox", floorToInt(box));
                item.put("MyStrip", floorToInt(strip));
                item.put("MyQty", floorToInt(qty));
                ((Add_Order_Activity_6) host.requireActivity()).itemList.set(position, item);
                notifyDataSetChanged();
                // This type starts a UiTask in mode 2 after the redraw.
                new UiTask(host, 2).start();
                break;
            }
            default: {
                OrderProductFragment host = (OrderProductFragment) this.host;
                HashMap<String, Object> item = host.items.get(position);
                String caseText = StringUtils.asString(item.get("SizeOfCase"));
                if (caseText.contains(" ")) caseText = caseText.substring(0, caseText.indexOf(" ")).replaceAll(" ", "");
                float caseSize = caseText.isEmpty() ? 0 : StringUtils.parseFloat(caseText);
                float box = FormUtils.getFloatValue("MyBox", item);
                float strips = FormUtils.getFloatValue("STRIPS", item);
                if (increase) {
                    if (box < 999) box += 1;
                } else {
                    if (box > 0) box -= 1;
                }
                float strip = strips * box;
                float qty = caseSize * box;
                item.put("MyBox", floorToIntSafe(box));
                item.put("MyStrip", floorToIntSafe(strip));
                item.put("MyQty", floorToIntSafe(qty));
                host.items.set(position, item);
                notifyDataSetChanged();
                // The OrderProductFragment type starts an OrderItemUpdater with the row map and
                // mode 1.
                new OrderItemUpdater(host, item, 1).start();
                break;
            }
        }
    }

    /**
     * Handles viewType 24 and otherwise OrderProductFragment rows, like adjustBoxQuantity, but
     * steps the strip count instead.
     */
    public void adjustStripQuantity(int position, boolean increase) {
        switch (this.viewType) {
            case 24: {
                OrderEntryFragment host = (OrderEntryFragment) this.host;
                HashMap<String, Object> item = (HashMap<String, Object>) ((Add_Order_Activity_6) host.requireActivity()).itemList.get(position);
                String caseText = StringUtils.asString(item.get("SizeOfCase"));
                if (caseText.contains(" ")) caseText = caseText.substring(0, caseText.indexOf(" ")).replaceAll(" ", "");
                float caseSize = caseText.isEmpty() ? 0 : StringUtils.parseFloat(caseText);
                float strip = FormUtils.getFloatValue("MyStrip", item);
                float strips = FormUtils.getFloatValue("STRIPS", item);
                if (increase) {
                    // Strips step by one within 0 to 999, checked before the step.
                    if (strip < 999) strip += 1;
                } else {
                    if (strip > 0) strip -= 1;
                }
                // Boxes and quantity are derived from strips. With STRIPS 10 and case size 100,
                // going from 14 to 15 strips gives 1.5 boxes and quantity 150. If STRIPS is 0 the
                // division gives Infinity or NaN, which the floor helper stores as 0.
                float box = strip / strips;
                float qty = (caseSize * strip) / strips;
                // Flooring stores whole boxes only, so 15 strips of 10 record 1 box while MyStrip
                // keeps 15.
                item.put("MyStrip", floorToInt(strip));
                item.put("MyBox", floorToInt(box));
                item.put("MyQty", floorToInt(qty));
                ((Add_Order_Activity_6) host.requireActivity()).itemList.set(position, item);
                notifyDataSetChanged();
                // As in adjustBoxQuantity, the activity-backed type starts a UiTask in mode 2.
                new UiTask(host, 2).start();
                break;
            }
            default: {
                OrderProductFragment host = (OrderProductFragment) this.host;
                HashMap<String, Object> item = host.items.get(position);
                String caseText = StringUtils.asString(item.get("SizeOfCase"));
                if (caseText.contains(" ")) caseText = caseText.substring(0, caseText.indexOf(" ")).replaceAll(" ", "");
                float caseSize = caseText.isEmpty() ? 0 : StringUtils.parseFloat(caseText);
                float strip = FormUtils.getFloatValue("MyStrip", item);
                float strips = FormUtils.getFloatValue("STRIPS", item);
                if (increase) {
                    if (strip < 999) strip += 1;
                } else {
                    if (strip > 0) strip -= 1;
                }
                float box = strip / strips;
                float qty = (caseSize * strip) / strips;
                item.put("MyStrip", floorToIntSafe(strip));
                item.put("MyBox", floorToIntSafe(box));
                item.put("MyQty", floorToIntSafe(qty));
                host.items.set(position, item);
                notifyDataSetChanged();
                // The fragment-backed type starts an OrderItemUpdater with mode 1, as
                // adjustBoxQuantity does.
                new OrderItemUpdater(host, item, 1).start();
                break;
            }
        }
    }

}
