/*
 * Once the media scanner reports on a file, shares it as a JPEG image addressed to a particular
 * messaging app, with optional text and an optional jid extra. The Uri is chosen as in the other
 * share listeners. The package checks then decide which app the intent targets, and a chooser is
 * opened.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public final class WhatsAppShareListener implements MediaScannerConnection.OnScanCompletedListener {


    public final Activity activity;
    public final String filePath;

    /**
     * Must not be null; an empty value means no jid extra is added.
     */
    public final String jid;

    /**
     * Must not be null; an empty value means no text is attached.
     */
    public final String text;

    public WhatsAppShareListener(Activity activity, String filePath, String jid,String txt) {
        this.activity = activity;
        this.filePath = filePath;
        this.jid=jid;
        this.text = txt;
    }


    @Override
    public void onScanCompleted(String path, Uri uri) {


        // Concatenation turns null into "null", so this test also catches a missing uri.
        String URI ="" + uri;
        if (URI.equals("") || URI.toLowerCase().equals("null")) {

            uri = Uri.fromFile(new File(path));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {


            // Needs a FileProvider declared with this authority; this content Uri replaces the
            // scanner's Uri on API 24 and later.
            String authority = activity.getPackageName() + ".fileprovider";

            uri = FileProvider.getUriForFile(activity, authority, new File(filePath));

        }

        Log.e("myURI", "+" + uri);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");

        if(!jid.equals(""))
            shareIntent.putExtra("jid", jid);


        PackageManager pm = activity.getPackageManager();
        String packageName = "com.whatsapp.w4b";// package name of whatsapp business
        // falls back to plain WhatsApp; if neither is installed no package is set
        boolean installed = true;
        // getPackageInfo throws NameNotFoundException when a package is absent, which is how
        // presence is tested here; the nested lookup tries the second package name.
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageName = "com.whatsapp";
            PackageManager pm1 = activity.getPackageManager();
            try {
                pm1.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e1) {
                installed = false;
            }
        }
        // With a package set, the intent resolves only to that app's activities; with none set,
        // any app that accepts image/jpg can be picked.
        if (installed)
            shareIntent.setPackage(packageName);


        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if(!text.equals(""))
            shareIntent.putExtra(Intent.EXTRA_TEXT,text);

        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        activity.startActivity(Intent.createChooser(shareIntent, "Send"));
    }

}
