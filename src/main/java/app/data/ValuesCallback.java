/*
 * Receives eight string values together in one callback.
 */
package app.data;

public interface ValuesCallback {
    void onValuesReady(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8);
}
