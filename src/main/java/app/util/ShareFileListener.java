/*
 * Once the media scanner reports on a file, opens a share chooser sending it as a JPEG image with
 * optional text. The Uri is handled as in PdfShareListener: on API 24 and later, a FileProvider
 * content Uri for filePath replaces the scanner's Uri.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareFileListener implements MediaScannerConnection.OnScanCompletedListener {


    public final Activity activity;
    public final String filePath;
   /**
    * Must not be null, since equals is called on it; an empty string means no text is attached.
    */
   public final String text;

    public ShareFileListener(Activity activity, String filePath,String txt) {
        this.activity = activity;
        this.filePath = filePath;
        this.text = txt;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {


        // A null uri becomes "null" through concatenation, which this test also catches.
        String URI ="" + uri;
        if (URI.equals("") || URI.toLowerCase().equals("null")) {

            uri = Uri.fromFile(new File(path));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {


            String authority = activity.getPackageName() + ".fileprovider";

            uri = FileProvider.getUriForFile(activity, authority, new File(filePath));

        }

        Log.e("myURI", "+" + uri);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if(!text.equals(""))
        shareIntent.putExtra(Intent.EXTRA_TEXT,text);

        // Grants the chosen app read access to the content Uri.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Send"));
    }

}
