/*
 * Routes Picasso image-load events to one of several screens, chosen by the type given at
 * construction, with target cast to the class that type expects. Type 0 fills the day-end photo
 * view and stores its encoded form, and type 1 keeps the bitmap for later sharing. Type 2 shows a
 * progress dialog while the image loads, hides it when the load ends, and then shares the image.
 * Type 3 fills an invoice dialog, and any other value fills an LR update dialog reached through a
 * spinner listener. Each type must be paired with the right target, or the casts throw
 * ClassCastException.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util.AppUtils;

import com.employee.tracker.DealerListActivity;
import com.employee.tracker.Day_End_Activity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class BitmapCallback implements Target {
    /**
     * Its class depends on type, and each callback casts it without checking.
     */
    public final Object target;
    public final int type;
    public BitmapCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Only type 2 reacts to a failure, by hiding the progress that onPrepareLoad showed; other
        // types leave their views as they were.
        switch (type) {
            case 0:
            case 1:
                break;
            case 2:
                DealerClickHandler handler = (DealerClickHandler) target;
                ((DealerListActivity) handler.owner.host).loadingDialog.hideProgress();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        switch (type) {
            case 0:
            case 1:
                break;
            // Type 2 shows progress before the load starts; onBitmapLoaded or onBitmapFailed hides
            // it again.
            case 2:
                DealerClickHandler handler = (DealerClickHandler) target;
                ((DealerListActivity) handler.owner.host).loadingDialog.showProgress();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        switch (type) {
            case 0: {
                Day_End_Activity activity = (Day_End_Activity) target;
                activity.photoView.setImageBitmap(bitmap);
                // The view and dayStartPhoto are set from the same bitmap, so the photo on screen
                // matches the stored encoded string.
                activity.dayStartPhoto = AppUtils.encodeBitmap(bitmap);
                break;
            }
            case 1: {
                DealerListActivity activity = (DealerListActivity) target;
                activity.pendingShareBitmap = bitmap;
                break;
            }
            case 2: {
                DealerClickHandler handler = (DealerClickHandler) target;
                ((DealerListActivity) handler.owner.host).loadingDialog.hideProgress();
                DealerListActivity activity = (DealerListActivity) handler.owner.host;
                activity.pendingShareBitmap = bitmap;
                // The bitmap is stored even when null, but sharing starts only for a non-null
                // bitmap.
                if (bitmap != null) {
                    activity.shareOutstandingImage(bitmap);
                }
                break;
            }
            case 3: {
                String encoded = AppUtils.encodeBitmap(bitmap);
                InvoiceFormDialog dialog = (InvoiceFormDialog) target;
                dialog.photoPath = encoded;
                dialog.photoView.setImageBitmap(bitmap);
                break;
            }
            // Every type other than 0 to 3, negatives included, lands here, so target must be a
            // SpinnerSelectionListener whose own target is an LrUpdateDialog.
            default: {
                SpinnerSelectionListener listener = (SpinnerSelectionListener) target;
                LrUpdateDialog dialog = (LrUpdateDialog) listener.target;
                dialog.photoView.setImageBitmap(bitmap);
                dialog.photoPath = AppUtils.encodeBitmap(bitmap);
                break;
            }
        }
    }
}
