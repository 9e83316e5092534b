/*
 * Handles two buttons of the PDF viewer that reopen the downloaded temporary file. They differ
 * only in the last flag passed to openFile: false for kind 0 and true for any other kind.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.PDF_Viewer_Activity;

import java.io.File;

public final class PdfViewerClickListener
    implements View.OnClickListener {
  public final int kind;
  public final PDF_Viewer_Activity activity;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        PDF_Viewer_Activity activity = this.activity;
        // Nothing happens unless the temp path is non-empty and the file still exists on disk.
        if (!activity.tempFilePath.equals("") && new File(activity.tempFilePath).exists()) {
          // isDownload is set before openFile runs.
          activity.isDownload = true;
          activity.openFile(activity.tempUri, activity.tempFilePath, false);
        }
        break;
      }
      default: {
        PDF_Viewer_Activity activity = this.activity;
        if (!activity.tempFilePath.equals("") && new File(activity.tempFilePath).exists()) {
          activity.isDownload = true;
          activity.openFile(activity.tempUri, activity.tempFilePath, true);
        }
        break;
      }
    }
  }

  public PdfViewerClickListener(PDF_Viewer_Activity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }
}
