/*
 * One callback object that screens and listeners hand to dialogs, network requests, pickers,
 * refresh layouts and activity launchers. The field kind chooses which screen's work runs, and
 * target is cast to the type that the chosen branch expects. Network successes parse the payload
 * into the screen's lists and adapters. Errors close the progress dialog and offer Retry. List and
 * date pickers write the chosen value into the screen's fields. If a kind is paired with the wrong
 * target type, the cast in its branch throws ClassCastException.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.request.RequestParams;
import app.dialog.CaptureCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DateRangeListener;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialog;
import app.dialog.ResultCallback;
import app.dialog.SelectionCallback2;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.listener2.ListItemMenuClickListener;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Meeting_Available_Member_Activity;
import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;
import com.employee.tracker.NewParty_Activity;
import com.employee.tracker.NewParty_Visit_Activity;
import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.Party_FollowUp_Activity;
import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.ProductPlan_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public final class MultiCallback implements CaptureCallback, DialogCallback,
											DateCallback, ResultCallback,
											DateRangeListener, ListCallback,
											SelectionCallback2, ConfirmCallback,
											app.util.ResultCallback, app.data.ResultCallback, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Selects the branch in each method that switches on it. Methods that do not switch ignore it
	 * but still cast target to one fixed type.
	 */
	public final int kind;
    /**
     * Typed as Object because each kind acts on a different screen or listener. It may be a screen
     * itself or a handler that holds the screen in its own field.
     */
    public final Object target;


    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void reset() {
    }

    private void refresh() {
    }

    private void showError(int code, String message) {
    }

    private void hideProgress() {
    }

    private void start() {
    }

    private void stop() {
    }

    private void clear() {
    }

    private void close() {
    }

    private void load() {
    }

    private void save() {
    }

    
    @Override
    public void onError(int code, String message) {
    	// Only kinds 13 and 14 react; for any other kind the error is dropped without a message.
    	switch (kind) {
	        case 13: {
               	OrderDetailsDialog parent = (OrderDetailsDialog)target;
            	// Dismiss the progress dialog before showing the error.
                if(parent.apiHelper != null && parent.apiHelper.isShowing()) parent.apiHelper.close();

    			// The dialog's Cancel and Retry answers come back through EventDispatcher
    			// kind 20; case 14 uses kind 21.
    			final EventDispatcher confirm = new EventDispatcher(this, 20);
    			new ErrorDialog(
    					parent.activity,
    					code, message,
    					"Cancel", "Retry",
    					confirm
    			).show();
	            break;
	        }
	        case 14: {
               	// For kind 14 the target is the order return screen itself, and it also serves as
               	// the dialog's context.
               	Order_Return_Activity parent = (Order_Return_Activity)target;
            	// Dismiss the progress dialog before showing the error.
                if(parent.returnPresenter != null && parent.returnPresenter.isShowing()) parent.returnPresenter.close();

                final EventDispatcher confirm =new EventDispatcher(this, 21);
                new ErrorDialog(
						(Order_Return_Activity) target,
						code, message,
						"Cancel", "Retry",
						confirm
                ).show();
    			break;
    		}
    	}
    }

    @Override
    public void onDateRangeChanged(Date from, Date to) {
    	// Runs the same way for every kind, and the target must be a MeetingScheduleClickListener.
    	// Both dates are stored before the label update and the fetch, so both use the new range.
    	MeetingScheduleClickListener parent = (MeetingScheduleClickListener)target;
        parent.activity.fromDate = from;
        parent.activity.toDate = to;
        parent.activity.updateFilterLabel();
        parent.activity.fetchSchedules();
    }

    @Override
    public void onSuccess2(String response) {
    	switch (kind) {
    		case 13: {
               	OrderDetailsDialog parent = (OrderDetailsDialog)target;
    			int i;

            	// Dismiss the progress dialog once the response arrives.
                if(parent.apiHelper != null && parent.apiHelper.isShowing()) parent.apiHelper.close();

                HashMap data;

                // On an invalid response the two lists keep whatever they held before, and the
                // totals below are recomputed from that old data.
                if (AppUtils.isValidResponse(response)) {
	                String data2 = StringUtils.cleanString(AppUtils.extractPayload(response));
	                Log.e("OrdersDetails", "=" + data2);

	                JSONObject object = AppUtils.parseJsonObject(data2);
					// Rows of Table feed the totals below; Table1 is stored as lineList.
					parent.pendingList = AppUtils.parseTable(object.toString(), "Table");
					parent.lineList = AppUtils.parseTable(object.toString(), "Table1");
                }

				// total sums price times quantity, and grandTotal sums quantity alone. For
				// example, rows of 2 at 50 and 3 at 10 give total 130 and grandTotal 5.
				float quantity, price, amount, orderedQuantity, total=0f, grandTotal=0f;

				for (i = 0; i < parent.pendingList.size(); i++)
				{
					data = (HashMap)parent.pendingList.get(i);
					quantity = FormUtils.getFloatValue("Quantity", data);
					price = StringUtils.parseFloatSafe(StringUtils.nullToEmpty(data.get("QtyPrice")));
					amount = price * quantity;
					orderedQuantity = FormUtils.getFloatValue("Quantity", data);
					StringUtils.parseFloatSafe(StringUtils.nullToEmpty(data.get("PendingQty")));

					total += amount;
					grandTotal += orderedQuantity;
				}
				// Both figures are formatted with StringUtils.numberFormat, and the total is shown
				// after a currency sign.
				parent.totalView.setText("\u20B9 " + StringUtils.numberFormat.format(total));
				parent.footerView.setText(StringUtils.numberFormat.format(grandTotal));

				// Two adapters are built over the same dialog: mode 1 is bound to itemList and
				// mode 0 to detailList.
				DataAdapter adapter = new DataAdapter(parent, 1);
				parent.itemList.setAdapter(adapter);
					
				adapter = new DataAdapter(parent, 0);
				parent.detailList.setAdapter(adapter);
				break;
			}
			case 14: {
               	Order_Return_Activity parent = (Order_Return_Activity)target;
                // headerList is replaced only when dismissAndLog returns true, but fetchDealers
                // runs in either case.
                if (FormUtils.dismissAndLog(parent.returnPresenter, "=", response, "OrderReturn", response)) {
				    String data = StringUtils.cleanString(AppUtils.extractPayload(response));
				    parent.headerList = RequestParams.buildParams("=", data, "OrderReturn", data, "");
                }
				parent.fetchDealers();
				break;
			}
			// Every other kind is a product page load on the product list screen.
			default: {
				final ProductList_Activity parent = (ProductList_Activity)target;
	            RequestParams.logResponse("=", response, "sResult");

				// The helper closes and the loading bar hides before the response is checked, so
				// both clear even when the response is invalid.
				parent.requestHelper.close();
				parent.loadingBar.setVisibility(View.GONE);

				ArrayList tempProduct = new ArrayList();
				if (AppUtils.isValidResponse(response)) {
					String data = StringUtils.cleanString(AppUtils.extractPayload(response));
					tempProduct = AppUtils.parseList(data);
            	}

				Log.e("tempProduct", "=" + tempProduct.size());
				// A non-empty page is appended to both productList and pageProducts and sets
				// hasMore. An empty or invalid page clears hasMore.
				if (tempProduct.size() > 0) {
					parent.productList.addAll(tempProduct);
					parent.pageProducts.addAll(tempProduct);
					parent.hasMore = true;
					// The adapter is created on the first non-empty page; later pages only notify
					// it.
					if (parent.productAdapter != null) {
						parent.productAdapter.notifyDataSetChanged();
					} else {
						parent.productAdapter = new EmployeeListAdapter(parent);
						parent.productListView.setAdapter(parent.productAdapter);
					}
				} else {
					parent.hasMore = false;
				}

				// isLoading is cleared before any queued reload is started.
				parent.isLoading = false;

				// Re-execute once pending clear request is done
				if (parent.reloadPending == true) {
					parent.reloadPending = false;
					parent.loadProducts();
				}
				break;
			}
    	}
    }

    @Override
    public void onDateSelected(Date date) {
        // Kinds 21, 6 and 2 fill follow-up or meeting date fields; any other kind sets the cheque
        // date on the payment screen.
        switch (kind) {
            case 21:
                FollowUpClickListener parent21 = (FollowUpClickListener)target;
                // The follow-up and payment branches keep the Date itself as well as its displayed
                // text. The meeting branches only set text, and they use formatDate instead of
                // formatDateDisplay.
                parent21.target.nextVisitDate = date;
                parent21.target.nextVisitDateInput.setText(AppUtils.formatDateDisplay(date));
                break;
            case 6:
                MeetingAddClickListener parent6 = (MeetingAddClickListener)target;
                parent6.activity.dateView.setText(AppUtils.formatDate(date));
                break;
            case 2:
                MeetingCloseClickListener parent2 = (MeetingCloseClickListener)target;
                parent2.activity.dateView.setText(AppUtils.formatDate(date));
                break;
            default:
                PaymentAddClickListener parent = (PaymentAddClickListener)target;
                parent.activity.chequeDate = date;
                parent.activity.dateField.setText(AppUtils.formatDateDisplay(date));
    	}
    }

    @Override
    public void onRetry() {
        // Re-runs the load or save for the screen that kind names. Most targets are handler
        // objects whose target or activity field points at the screen.
        switch (kind) {
            case 1:
                ActivityCallback parent1 = (ActivityCallback)target;
                ((Meeting_Available_Member_Activity)parent1.target).loadMembers();
                break;
            case 7:
                CallbackHandler parent7 = (CallbackHandler)target;
                ((MyTour_Activity)parent7.target).loadTourPlans();
                break;
            case 9:
                CallbackHandler parent9 = (CallbackHandler)target;
                ((MyTour_Add_Activity)parent9.target).saveTourPlan();
                break;
            case 11:
                ListItemMenuClickListener parent11 = (ListItemMenuClickListener)target;
                ((NewParty_Activity)((EmployeeListAdapter)parent11.adapter).host).updateTempPartyStatus(parent11.position, 3);
                break;
            case 12:
                CallbackHandler parent12 = (CallbackHandler)target;
                ((NewParty_Visit_Activity)parent12.target).loadVisits();
                break;
            case 17:
                OrderReturnCallback parent17 = (OrderReturnCallback)target;
                parent17.activity.reloadItems();
                break;
            case 18:
                OrderReturnCallback parent18 = (OrderReturnCallback)target;
                parent18.activity.loadOrderReturnList();
                break;
            default:
                // The default kind clears the plan screen's isLoading flag before it calls
                // loadPlans again.
                ProductPlanCallback parent = (ProductPlanCallback)target;
                parent.activity.isLoading = false;
                parent.activity.loadPlans();
    	}
    }


    @Override
    public void onCancel() {
        switch (kind) {
            default:
                break;
        }
    }

    
    @Override
    public void onResult(HashMap data) {
    	// Receives the map picked in a list dialog. Kind names the listener that opened the
    	// dialog, and most branches store the map and copy one of its fields into an input.
    	switch (kind) {
	        case 8: {
	            TourAddClickListener parent = (TourAddClickListener)target;
	            parent.activity.selectedOption = data;
	            FormUtils.appendAndSetText(data, "Text", new StringBuilder(""), parent.activity.cityInput);
	            // The detail layout is visible only when the chosen option's ID is 5. ID must be
	            // stored as an Integer, or the cast throws.
	            parent.activity.detailLayout.setVisibility(((Integer)parent.activity.selectedOption.get("ID")).intValue() == 5 ? View.VISIBLE : View.GONE);
	            break;
	        }
	        case 15: {
	            OrderReturnClickListener parent = (OrderReturnClickListener)target;
	            // The filter is stored first; then the list reloads and the date filter label is
	            // refreshed.
	            parent.activity.filterMap = data;
	            parent.activity.loadOrderReturnList();
	            parent.activity.updateDateFilterLabel();
	            break;
        	}
	        case 20: {
	            DocAddClickListener parent = (DocAddClickListener)target;
	            // The chosen type's TypeName fills both the type field and the title field.
	            parent.activity.selectedDocumentType = data;
	            FormUtils.setTextFromMap(parent.activity.documentTypeInput, "TypeName", data);
	            FormUtils.setTextFromMap(parent.activity.titleInput, "TypeName", parent.activity.selectedDocumentType);
	            break;
        	}
	        case 19: {
                OrderReturnClickListener2 parent = (OrderReturnClickListener2)target;
	            FormUtils.setTextFromMap(parent.activity.filterInput, "Text", data);
	            break;
	        }
	        case 3: {
                MeetingCloseClickListener parent = (MeetingCloseClickListener)target;
	            FormUtils.setTextFromMap(parent.activity.valueInput, "Text", data);
	            break;
	        }
	        case 10: {
                NewPartyClickListener parent = (NewPartyClickListener)target;
	            parent.activity.visitTypeOptions = data;
                FormUtils.setTextFromMap(parent.activity.dateInput, "Text", data);
	            break;
	        }
	        case 23: {
                PaymentClickListener parent = (PaymentClickListener)target;
                parent.activity.paymentFilters = data;
	            parent.activity.loadPaymentsOnce();
	            break;
	        }
	        case 25: {
                PaymentAddClickListener parent = (PaymentAddClickListener)target;
	            parent.activity.selectedPaymentType = data;
	            FormUtils.setTextFromMap(parent.activity.paymentTypeField, "VALUE", data);
	            break;
        	}
	        default: {
            	ProductListClickHandler parent = (ProductListClickHandler)target;
	            parent.activity.filters = data;
				// New filters reset paging to page 1 before the products load.
				parent.activity.pageNumber = 1;
				parent.activity.loadProducts();
	    	}
    	}
    }

    /**
     * Cancel only closes the error dialog; nothing is reloaded.
     */
    @Override
    public void onDismiss4() {
    }

    // Part of no interface the class implements; nothing calls it.
    public void onEmpty() {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onResult2(ArrayList items) {
    	// Kind 5 stores the meeting selection. Any other kind fills the order return dropdown with
    	// the items and attaches focus listener kind 15.
    	switch (kind) {
	        case 5:
	            Meeting_Schedule_Activity parent5 = (Meeting_Schedule_Activity)target;
	            parent5.selectedItems = items;
	            break;
	        default: {
	            Order_Return_Add_Activity parent = (Order_Return_Add_Activity)target;
	            parent.items = items;
	            parent.dropdown.setAdapter(new ArrayAdapter<>(parent, 2131492925, parent.items));
	            parent.dropdown.setOnFocusChangeListener(new DropdownFocusListener(parent.dropdown, 15));
			}
		}
    }

    
	@Override
	public void onRefresh() {
		// Pull-to-refresh on the plan screen stops the spinner at once, sets needsRefresh and
		// restarts paging at page 1 before loadPlans.
		ProductPlan_Activity parent = (ProductPlan_Activity)target;
		parent.refreshLayout.setRefreshing(false);
		parent.needsRefresh = true;
	    parent.pageIndex = 1;
		parent.loadPlans();
	}

    
	@Override
	public void onActivityResult(Object result) {
		ActivityResult activityResult = (ActivityResult)result;
       	Party_FollowUp_Activity parent = (Party_FollowUp_Activity)target;

		// -1 is Activity.RESULT_OK, so any other result is ignored; the returned intent carries a
		// file path in its FILE extra.
		if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                File sfile;
                try {
 	                 if(data.hasExtra("FILE")){
                        sfile = new File(data.getStringExtra("FILE"));

                        // A missing extra, a missing file or a failed decode leaves the photo
                        // unchanged, and exceptions are only printed.
                        if(sfile.exists()){
                            Bitmap image = AppUtils.loadBitmap(sfile.getAbsolutePath());
						    if(image != null){
                                // The bitmap is stamped with a label first; the stamped image is
                                // both shown and encoded into photoData.
                                image = AppUtils.stampBitmap(parent.getApplicationContext(), image, "Party FollowUp");
                                parent.photoView.setImageBitmap(image);

                                // Keep the encoded image
						        parent.photoData = AppUtils.encodeBitmap(image);
                            }
                       }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
	}

	
    @Override
    public void onCameraChosen() {
        // Opens the in-app camera through the meeting screen's photoLauncher, so the result
        // returns to that launcher's callback and not to this method.
        MeetingPhotoClickListener parent = (MeetingPhotoClickListener)target;
        Intent intent = new Intent(parent.activity, Camera_Activity.class);
        parent.activity.photoLauncher.launch(intent);
    }

    
    @Override
    public void onGalleryChosen() {
    	try {
    		// Replaces the VM policy with one built with no checks, which turns StrictMode VM
    		// checks off for the rest of the process.
    		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		// Picks from images on external storage.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((MeetingPhotoClickListener)target).activity.galleryLauncher.launch(photoPickerIntent);
    }
    

    /**
     * The OK of a MessageDialog runs the same branch as Retry (kind 11: the party row menu sets
     * status 3).
     */
    @Override
    public void onConfirm() {
        onRetry();
    }
}
