/*
 * Orders HashMap records for sorting, either by a text field ascending or by an amount descending.
 * mode 0 works on dealer balances and any other mode on payments. key picks the text field or the
 * filter that decides which records contribute their amount.
 */
package app.ui2;

import android.net.ParseException;

import app.util.StringUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public final class RecordComparator implements Comparator {

    public final String key;
    public final int mode;

    public RecordComparator(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (mode) {
            case 0:
                try {
                    String type = "";
                    // Key n sorts by DealerCompanyName in plain String order, which is
                    // case-sensitive.
                    if (key.equals("n")) {
                        return StringUtils.toText(((HashMap) o).get("DealerCompanyName")).
                                compareTo(StringUtils.toText(((HashMap) o1).get("DealerCompanyName")));
                    } else {

                        // A key containing db also matches the type text dr, and one containing cr
                        // also matches cb; any other key matches only itself.
                        if (key.toLowerCase(Locale.ROOT).contains("db"))
                            type = "dr";
                        else if (key.toLowerCase(Locale.ROOT).contains("cr"))
                            type = "cb";
                        else
                            type = "";

                        float float1 = 0.0f;
                        // A record's Balance counts only when its lowercased
                        // CurrentBalanceWithType contains the key or the extra type; otherwise it
                        // counts as 0. The key itself is not lowercased, so it must be given in
                        // lowercase to match.
                        String text = StringUtils.toText(((HashMap) o).get("CurrentBalanceWithType"));
                        if (type.equals("")) {
                            if (text.toLowerCase(Locale.ROOT).contains(key)) {
                                String text1 = StringUtils.toText(((HashMap) o).get("Balance"));
                                float1 = StringUtils.toFloat(text1);
                            }else
                                float1 = 0.0f;
                        } else if (text.toLowerCase(Locale.ROOT).contains(key) || text.toLowerCase(Locale.ROOT).contains(type)) {
                            String text1 = StringUtils.toText(((HashMap) o).get("Balance"));
                            float1 = StringUtils.toFloat(text1);
                        } else
                            float1 = 0.0f;

                        float float2 = 0.0f;
                        String text2 = StringUtils.toText(((HashMap) o1).get("CurrentBalanceWithType"));
                        if (!type.equals("")) {
                            float2 = 0.0f;
                            if (text2.toLowerCase(Locale.ROOT).contains(key) || text2.toLowerCase(Locale.ROOT).contains(type)) {
                                String text1 = StringUtils.toText(((HashMap) o1).get("Balance"));
                                float2 = StringUtils.toFloat(text1);
                            }
                        } else if (text2.toLowerCase(Locale.ROOT).contains(key)) {
                            String text1 = StringUtils.toText(((HashMap) o1).get("Balance"));
                            float2 = StringUtils.toFloat(text1);
                        }

                        // The arguments are swapped so larger balances come first. With key db, a
                        // record reading 1200 Dr with Balance 1200 sorts before one reading 500
                        // Cr, which counts as 0.
                        return Float.valueOf(float2).compareTo(Float.valueOf(float1));
                    }
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            default:
                float amt1 = 0.0f;

                try {
                    HashMap d = ((HashMap) o);
                    HashMap c = ((HashMap) o1);
                    // Key 0 sorts by PaymentReceivedBy ascending. Any other key is compared with
                    // the Status text: only matching records contribute their Amount, others count
                    // as 0, and larger values come first.
                    if (key.equals("0"))
                        return StringUtils.toText(d.get("PaymentReceivedBy"))
                                .compareTo(StringUtils.toText(c.get("PaymentReceivedBy")));
                    if (StringUtils.toText(d.get("Status")).equals(key))
                        amt1 = StringUtils.toFloat(StringUtils.toText(d.get("Amount")));
                    else
                        amt1 = 0.0f;
                    return Float.valueOf(StringUtils.toText(c.get("Status")).equals(key)
                            ? StringUtils.toFloat(StringUtils.toText(c.get("Amount"))) : 0.0f).compareTo(Float.valueOf(amt1));
                } catch (ParseException parse) {
                    throw new IllegalArgumentException(parse);
                }

        }
    }

}
