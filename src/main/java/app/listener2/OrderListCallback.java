/*
 * Stores a list from a lookup reply into the add-order screen, picking the field by mode. Mode 0
 * sets customerList, which the inco term picker reads. Any other mode sets portOfUnloadingList,
 * which the port of unloading picker reads.
 */
package app.listener2;

import app.data.ListCallback;

import com.employee.m20.M20_Add_Order_Activity;

import java.util.ArrayList;

public final class OrderListCallback implements ListCallback {
    public final int mode;
    public final M20_Add_Order_Activity addOrderActivity;

    public OrderListCallback(M20_Add_Order_Activity activity, int i) {
        this.mode = i;
        this.addOrderActivity = activity;
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                this.addOrderActivity.customerList = arrayList;
                return;
            default:
                this.addOrderActivity.portOfUnloadingList = arrayList;
                return;
        }
    }
}
