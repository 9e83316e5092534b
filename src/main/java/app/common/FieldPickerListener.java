package app.common;

/**
 * The owner a print-to-PDF run starts from (kind 11, the only one the screens build): WebView_Activity
 * and Report_View_Activity hand it to the layout step (app.order.ui.FormDialog) with the print adapter.
 */
public final class FieldPickerListener {

    public final int kind;

    public FieldPickerListener(int kind) {
        this.kind = kind;
    }
}
