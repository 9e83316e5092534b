package app.dialog;

/**
 * Callback type of BankListDialog: the dialog keeps it but picking a bank only closes the dialog,
 * so it declares nothing.
 */
public interface GeneratorSpec {
}
