/*
 * Handles every button in the contact options dialog; the action code given at construction
 * decides what a click does. Each action first dismisses the dialog. It then reads the phone
 * number, email and activity held by that dialog to open a WhatsApp chat, an email chooser, the
 * dialer or the messaging app. Code 0 only closes the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.text.UrlBuilder;

public final class ContactOptionsClickListener implements View.OnClickListener
{
    public final ContactOptionsDialog dialog;
    public final int action;

    public ContactOptionsClickListener(final ContactOptionsDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The codes match ContactOptionsDialog's wiring: 0 close, 1 WhatsApp, 2 email, 3 call, and
        // anything else SMS.
        switch (this.action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                // Only spaces are stripped, so "12 34" becomes "1234" before the country code
                // check.
                final String number = this.dialog.phoneNumber.replaceAll(" ", "");
                // Prefix the country code when it is missing
                String phone;
                // A number that already contains +91 anywhere is kept as it is; otherwise "1234"
                // becomes "+911234".
                if (number.contains("+91")) {
                    phone = number;
                }
                else {
                    phone = "+91".concat(number);
                }
                final String url = UrlBuilder.join("https://api.whatsapp.com/send?phone=", phone);
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent. The
                    // catch then shows a toast instead of opening the link.
                    this.dialog.activity.getPackageManager().getPackageInfo("com.whatsapp", 1);
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    this.dialog.activity.startActivity(intent);
                }
                catch (PackageManager.NameNotFoundException ex) {
                    // The duration value 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.dialog.activity, "Whatsapp app not installed in your phone", 0).show();
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                this.dialog.dismiss();
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[] { this.dialog.email });
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", "");
                intent.setType("message/rfc822");
                this.dialog.activity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                return;
            }
            case 3: {
                this.dialog.dismiss();
                final Intent intent = new Intent("android.intent.action.DIAL");
                // The dialer gets the number as it is stored, with its spaces still in place.
                intent.setData(Uri.parse("tel:" + this.dialog.phoneNumber));
                this.dialog.activity.startActivity(intent);
                return;
            }
            // Code 4 from the dialog, and any unknown code, opens the messaging app addressed to
            // the raw phone number with an empty body.
            default: {
                this.dialog.dismiss();
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", "" + this.dialog.phoneNumber);
                intent.putExtra("sms_body", "");
                this.dialog.activity.startActivity(intent);
                return;
            }
        }
    }
}
