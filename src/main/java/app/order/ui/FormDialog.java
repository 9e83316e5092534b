/*
 * Writes a laid-out print document to a PDF file and reports the outcome. The print framework
 * calls onLayoutFinished on this callback, which opens the target file and asks the adapter to
 * write every page into it. The nested write callback closes the descriptor, then passes either
 * the file's absolute path or a message to callback. Every failure path reports code 0, with the
 * framework's text, "Cancelled" or "No pages" as the message.
 */
package app.order.ui;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import app.common.FieldPickerListener;
import app.util.ResultCallback;

import java.io.File;

/**
 * The layout step of printing a WebView to a PDF file: once the adapter has laid the pages out,
 * all pages are written into fileName under directory; callback then gets the file's path
 * (onSuccess2) or the failure (onError).
 */
public final class FormDialog extends PrintDocumentAdapter.LayoutResultCallback {

    public final FieldPickerListener owner;
    public final PrintDocumentAdapter adapter;
    public final File directory;
    public final String fileName;
    public final ResultCallback callback;

    public FormDialog(FieldPickerListener owner, PrintDocumentAdapter adapter, File directory, String fileName, ResultCallback callback) {
        this.owner = owner;
        this.adapter = adapter;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        // Creates the directory and any missing parents so the open below can create the file; the
        // boolean result is not checked, and a failure then shows up as an exception from open.
        directory.mkdirs();
        final File file = new File(directory, fileName);
        final ParcelFileDescriptor descriptor;
        try {
            // MODE_TRUNCATE empties an existing file of the same name, so a rerun never leaves old
            // bytes after the new pages.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (Exception e) {
            Log.e("PdfPrint", "=" + e);
            callback.onError(0, e.toString());
            return;
        }
        // This CancellationSignal is created here and held nowhere else, so this code never
        // cancels the write itself.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is closed before reporting, so the file is complete on
                        // disk when the caller gets its path.
                        close(descriptor);
                        // No page written means no usable file.
                        if (pages.length > 0) {
                            callback.onSuccess2(file.getAbsolutePath());
                        } else {
                            callback.onError(0, "No pages");
                        }
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        callback.onError(0, String.valueOf(error));
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(descriptor);
                        callback.onError(0, "Cancelled");
                    }
                });
    }

    @Override
    public final void onLayoutFailed(CharSequence error) {
        callback.onError(0, String.valueOf(error));
    }

    @Override
    public final void onLayoutCancelled() {
        callback.onError(0, "Cancelled");
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception ignored) {
        }
    }
}
