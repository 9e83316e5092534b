package app.listener2;

import app.data.ListCallback;

import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;

/**
 * Multi-mode list callback that stores a fetched list in one of two fields of
 * M20_Quotation_activity, chosen by the mode.
 */
public final class QuotationListCallback implements ListCallback {
    public final int mode;
    public final M20_Quotation_activity activity;

    public QuotationListCallback(M20_Quotation_activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList items) {
        // Mode 0 fills unusedItems9 and any other mode fills unusedItems5; each call replaces the
        // list stored before.
        switch (mode) {
            case 0:
                activity.unusedItems9 = items;
                break;
            default:
                activity.unusedItems5 = items;
                break;
        }
    }
}
