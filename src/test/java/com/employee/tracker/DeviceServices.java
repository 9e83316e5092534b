package com.employee.tracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-ins for two device services the host has not (registered in robolectric.properties):
 * the PDF engine (pdfium) behind android.graphics.pdf.PdfRenderer, and the media scanner's answer
 * for a file handed to it.
 */
public final class DeviceServices {

    private DeviceServices() {
    }

    /**
     * The PDF engine: PdfRenderer's processor, its native part played by PDFBox (the file opened,
     * its pages counted and measured, a page drawn into the bitmap).
     */
    @Implements(className = "android.graphics.pdf.PdfProcessor", minSdk = 35, isInAndroidSdk = false)
    public static class PdfEngine {
        private PDDocument document;

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        }

        @Implementation
        protected int getNumPages() {
            return document.getNumberOfPages();
        }

        @Implementation
        protected int getPageWidth(int page) {
            return (int) document.getPage(page).getMediaBox().getWidth();
        }

        @Implementation
        protected int getPageHeight(int page) {
            return (int) document.getPage(page).getMediaBox().getHeight();
        }

        @Implementation
        protected void retainPage(int page) {
        }

        @Implementation
        protected void releasePage(int page) {
        }

        /** Draws the page scaled to the bitmap's width (the screens size it as the page at their density). */
        @Implementation
        protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forms) throws IOException {
            BufferedImage image = new PDFRenderer(document).renderImage(page, (float) bitmap.getWidth() / getPageWidth(page));
            int width = Math.min(bitmap.getWidth(), image.getWidth());
            int height = Math.min(bitmap.getHeight(), image.getHeight());
            bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        }
    }

    /** The media scanner: it scans each file handed to it and tells the caller, with no content Uri. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, null);
                }
            }
        }
    }
}
