package app.listener2;

import app.data.ListCallback;
import app.util.ResultCallback;

import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;

/**
 * Stores a loaded list on the activity: mode 0 in unusedItems7, any other mode in unusedItems8.
 * Mode 3 receives the answer to saving the quotation (ManageQuotationPI), handled as
 * QuotationCallback2 handles it.
 */
public final class ListResultCallback implements ListCallback, ResultCallback {
    public final int mode;
    public final M20_Quotation_activity activity;

    public ListResultCallback(M20_Quotation_activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList items) {
        switch (this.mode) {
            case 0:
                this.activity.unusedItems7 = items;
                break;
            default:
                this.activity.unusedItems8 = items;
                break;
        }
    }

    @Override
    public final void onSuccess2(String result) {
        new QuotationCallback2(this.activity, this.mode).onSuccess2(result);
    }

    @Override
    public final void onError(int code, String message) {
        new QuotationCallback2(this.activity, this.mode).onError(code, message);
    }
}
