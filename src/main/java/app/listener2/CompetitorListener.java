package app.listener2;

import java.util.ArrayList;

/**
 * Callback of CompetitorDialog: onResult receives the competitor list of the order line when the
 * dialog is saved.
 */
public interface CompetitorListener {
    void onResult(ArrayList competitors);
}
