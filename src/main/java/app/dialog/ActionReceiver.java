package app.dialog;

/**
 * Listener type of MessageDialog2 (and of the menus' info dialogs): the dialog keeps it but its
 * buttons only close the dialog, so it declares nothing.
 */
public interface ActionReceiver {
}
