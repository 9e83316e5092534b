/*
 * Reacts to spinner picks in two dialogs. A unit choice is stored on a DetailDialog, and a
 * transporter entry either fills or clears the LR fields of an LrUpdateDialog.
 */
package app.ui2;

import com.squareup.picasso.Picasso;

import android.view.View;
import android.widget.AdapterView;

import app.listener.FormUtils;
import app.listener2.DetailDialog;
import app.util.AppUtils;
import app.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The mode fixes the target's type: 0 is DetailDialog, 1 is LrUpdateDialog; any other mode does
 * nothing. A mismatched target throws ClassCastException.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
 public final int mode;
 public final Object target;

 public SpinnerSelectionListener(Object obj, int i10) {
  this.mode = i10;
  this.target = obj;
 }

 private final void onSpinnerAttached(AdapterView adapterView) {
 }

 private final void onSpinnerDetached(AdapterView adapterView) {
 }

 private final void onSpinnerReset(AdapterView adapterView) {
 }

 @Override
 public final void onItemSelected(AdapterView adapterView, View view, int i10, long j10) {
  int i11 = this.mode;
  Object obj = this.target;
  switch (i11) {
   case 0:
    ((DetailDialog) obj).moreInfoView = (String) ((DetailDialog) obj).unitOptions.get(i10);
    return;
   case 1:
    LrUpdateDialog lrUpdateDialog = (LrUpdateDialog) obj;
    // Position p reads transporters entry p-1, so position 0 is not a transporter. Position 0, or
    // any position past the list, clears every field, sets the LR date to now, and empties
    // photoPath and invoiceData. Example: with 3 transporters, position 3 reads entry 2 and
    // position 4 clears.
    if (i10 <= 0 || lrUpdateDialog.transporters.size() < i10) {
     lrUpdateDialog.lrNumberEdit.setText("");
     lrUpdateDialog.destinationEdit.setText("");
     lrUpdateDialog.transporterEdit.setText("");
     lrUpdateDialog.lrDate = new Date();
     lrUpdateDialog.lrDateEdit.setText(AppUtils.formatDate(lrUpdateDialog.lrDate));
     lrUpdateDialog.photoPath = "";
     lrUpdateDialog.invoiceData = new HashMap();
    } else {
     lrUpdateDialog.invoiceData = (HashMap) lrUpdateDialog.transporters.get(i10 - 1);
     FormUtils.setTextFromMap(lrUpdateDialog.lrNumberEdit, "LRNumber", lrUpdateDialog.invoiceData);
     FormUtils.setTextFromMap(lrUpdateDialog.destinationEdit, "DeliveryDestination", lrUpdateDialog.invoiceData);
     FormUtils.setTextFromMap(lrUpdateDialog.transporterEdit, "PreferedTransport", lrUpdateDialog.invoiceData);
     lrUpdateDialog.lrDate = AppUtils.parseDate(StringUtils.asString(lrUpdateDialog.invoiceData.get("LRDATE")));
     lrUpdateDialog.lrDateEdit.setText(AppUtils.formatDate(lrUpdateDialog.lrDate));
     // Spaces in the photo path are encoded as %20. An empty path, or one naming no-image.png,
     // loads nothing.
     String trim = StringUtils.asString(lrUpdateDialog.invoiceData.get("LRPhoto")).replaceAll(" ", "%20");
     if (!trim.equals("") && !trim.toLowerCase(Locale.ROOT).contains("no-image.png")) {
      // The bitmap arrives later in a BitmapCallback built with this listener and code 4.
      Picasso.get().load(trim).into(new BitmapCallback(this, 4));
      return;
     }
    }
    return;
   default:
    // Other modes were AppCompat's own ListPopupWindow selection listener, merged into this class
    // by the optimiser; AppCompat handles it itself and the app never uses them.
    return;
  }
 }

 @Override
 public final void onNothingSelected(AdapterView adapterView) {
  // Clearing the selection changes nothing in any mode.
  switch (this.mode) {
   case 0:
    return;
   case 1:
    return;
   default:
    return;
  }
 }
}
