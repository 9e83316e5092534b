// Stand-in for a Firebase settings-lookup interface as the app's renamed copy uses it
// (app.common.PaymentModeState).
package app.common;

/**
 * Resolves a setting value for a key (null when it has none).
 */
public interface PaymentModeState {
    String resolveString(String key, String value);
}
