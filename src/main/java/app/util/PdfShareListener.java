/*
 * Runs once the media scanner has processed a file, then opens a share chooser offering it as a
 * PDF. On API 24 (N) and later, the scanner's Uri is replaced by a FileProvider content Uri for
 * filePath, so the fallback below only matters on older releases.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public final class PdfShareListener implements MediaScannerConnection.OnScanCompletedListener {


    public final Activity activity;
    public final String filePath;

    public PdfShareListener(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {


        // Concatenation turns a null uri into the text "null", so this test catches both null and
        // empty.
        String URI ="" + uri;
        if (URI.equals("") || URI.toLowerCase().equals("null")) {

            uri = Uri.fromFile(new File(path));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {


            // The authority must match a FileProvider declared for the app with this exact suffix,
            // or getUriForFile throws.
            String authority = activity.getPackageName() + ".fileprovider";

            uri = FileProvider.getUriForFile(activity, authority, new File(filePath));

        }

        Log.e("myURI", "+" + uri);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");


        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);


        // Lets the receiving app read the content Uri.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Send"));
    }

}
