package app.ui2;

import android.graphics.Bitmap;

import app.util.AppUtils;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Shows a loaded bitmap and keeps its encoded form on the activity. The variant picks the view and
 * field: 0 uses rootView and photoPath1, 1 uses items and photoPath2, and any other value uses
 * options and photoPath3.
 */
public final class ImageLoadCallback implements Target {
    public final int variant;
    public final ProductDemoAddCallback holder;

    public ImageLoadCallback(ProductDemoAddCallback productDemoAddCallback, int i) {
        this.variant = i;
        this.holder = productDemoAddCallback;
    }

    private final void noOp() {
    }

    private final void doNothing() {
    }

    private final void skip() {
    }

    private final void ignore() {
    }

    private final void pass() {
    }

    private final void idle() {
    }

    /**
     * Only onBitmapLoaded acts. onBitmapFailed changes nothing; onPrepareLoad has the slot's view keep this target.
     */
    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        int i = this.variant;
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        int i = this.variant;
        // Picasso holds its target weakly: the slot's view keeps this one until the photo comes
        (i == 0 ? holder.activity.rootView : i == 1 ? holder.activity.items : holder.activity.options).setTag(this);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        switch (this.variant) {
            case 0:
                ProductDemoAddCallback productDemoAddCallback = this.holder;
                productDemoAddCallback.activity.rootView.setImageBitmap(bitmap);
                productDemoAddCallback.activity.photoPath1 = AppUtils.encodeBitmap(bitmap);
                return;
            case 1:
                ProductDemoAddCallback productDemoAddCallback2 = this.holder;
                productDemoAddCallback2.activity.items.setImageBitmap(bitmap);
                productDemoAddCallback2.activity.photoPath2 = AppUtils.encodeBitmap(bitmap);
                return;
            default:
                ProductDemoAddCallback productDemoAddCallback3 = this.holder;
                productDemoAddCallback3.activity.options.setImageBitmap(bitmap);
                productDemoAddCallback3.activity.photoPath3 = AppUtils.encodeBitmap(bitmap);
                return;
        }
    }
}
