// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.control;

import android.graphics.Rect;

import java.util.ArrayList;

import app.concurrent.ValueFuture;

/**
 * Stand-in for a paging/list component callback set as the app's merged VisitMenuPanel implements it.
 */
public interface ItemSink {
    ValueFuture loadItems(ArrayList list, int mode, int option);

    Settings getSettings();

    Rect getBounds();

    void onSettingsChanged(Settings settings);

    void onRefresh();

    void onMenuSelected(QuotationPresenter presenter);

    void onScroll(int position);
}
