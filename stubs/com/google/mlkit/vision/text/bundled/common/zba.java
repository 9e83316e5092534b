// Stand-in for ML Kit's bundled text recognizer engine (com.google.mlkit.vision.text.bundled.common.zba,
// the recognizer that BundledTextRecognizerCreator makes for TextRecognition.getClient). The real
// one hands the picture to the native mlkit_google_ocr_pipeline library, which the JVM can't load.
// This one hands the picture's pixels to Tesseract (Debian's tesseract-ocr with its English data,
// run as its command) and answers the blocks, lines and words Tesseract reads (its TSV output) as
// the real one does. The rest of ML Kit (TextRecognition, TextRecognizer, Text) is the real
// package; this file's class replaces the package's own zba on the class path.
package com.google.mlkit.vision.text.bundled.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnz;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bundled text recognizer: the picture, turned upright, goes to Tesseract as a grey-scale
 * image; each TSV word row (level 5) becomes an element, grouped into the lines and blocks
 * Tesseract numbers them by.
 */
final class zba extends zbnz {

    /** Tesseract reads with its English data. */
    private static final String LANGUAGE = "en";

    zba(Context context, String name, String modelDir, String language, boolean lowLatency) {
    }

    @Override
    public final zbok zbb(IObjectWrapper image, zbnx metadata) throws RemoteException {
        Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(image);
        if (metadata.zbc() != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(metadata.zbc() * 90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        }
        String tsv;
        try {
            tsv = tesseract(bitmap);
        } catch (IOException | InterruptedException e) {
            throw new RemoteException("Tesseract failed: " + e.getMessage());
        }
        // block number -> "paragraph.line" -> the line's word rows
        Map<String, Map<String, List<String[]>>> found = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] column = row.split("\t", -1);
            if (column.length == 12 && column[0].equals("5") && !column[11].trim().isEmpty()) {
                found.computeIfAbsent(column[2], key -> new LinkedHashMap<>())
                        .computeIfAbsent(column[3] + "." + column[4], key -> new ArrayList<>()).add(column);
            }
        }
        List<zboe> blocks = new ArrayList<>();
        List<String> blockTexts = new ArrayList<>();
        for (Map<String, List<String[]>> block : found.values()) {
            List<zboi> lines = new ArrayList<>();
            List<String> lineTexts = new ArrayList<>();
            Rect blockBox = null;
            for (List<String[]> words : block.values()) {
                List<zbog> elements = new ArrayList<>();
                List<String> wordTexts = new ArrayList<>();
                Rect lineBox = null;
                float confidence = 0;
                for (String[] word : words) {
                    int left = Integer.parseInt(word[6]);
                    int top = Integer.parseInt(word[7]);
                    Rect box = new Rect(left, top, left + Integer.parseInt(word[8]), top + Integer.parseInt(word[9]));
                    float wordConfidence = Float.parseFloat(word[10]) / 100f;
                    elements.add(new zbog(word[11].trim(), box, corners(box), LANGUAGE, wordConfidence, 0f, new ArrayList()));
                    wordTexts.add(word[11].trim());
                    confidence += wordConfidence;
                    lineBox = union(lineBox, box);
                }
                String text = String.join(" ", wordTexts);
                lines.add(new zboi(text, lineBox, corners(lineBox), LANGUAGE, elements, confidence / words.size(), 0f));
                lineTexts.add(text);
                blockBox = union(blockBox, lineBox);
            }
            String text = String.join("\n", lineTexts);
            blocks.add(new zboe(text, blockBox, corners(blockBox), LANGUAGE, lines));
            blockTexts.add(text);
        }
        return new zbok(String.join("\n", blockTexts), blocks);
    }

    /** Runs `tesseract stdin stdout -l eng tsv` over the picture as a grey-scale PGM; its TSV. */
    private static String tesseract(Bitmap bitmap) throws IOException, InterruptedException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = (byte) ((Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000);
        }
        ProcessBuilder command = new ProcessBuilder("tesseract", "stdin", "stdout", "-l", "eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD);
        // one thread: Tesseract's OpenMP threads spin for a long time on a busy machine
        command.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = command.start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            in.write(grey);
        }
        String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("exit code " + process.exitValue());
        }
        return tsv;
    }

    private static Rect union(Rect box, Rect more) {
        if (box == null) {
            return new Rect(more);
        }
        box.union(more);
        return box;
    }

    private static List<Point> corners(Rect box) {
        List<Point> corners = new ArrayList<>();
        corners.add(new Point(box.left, box.top));
        corners.add(new Point(box.right, box.top));
        corners.add(new Point(box.right, box.bottom));
        corners.add(new Point(box.left, box.bottom));
        return corners;
    }

    @Override
    public final void zbc() {
    }

    @Override
    public final void zbd() {
    }

    @Override
    public final zbf[] zbe(IObjectWrapper image, zbnx metadata) throws RemoteException {
        throw new RemoteException("#recognizeBitmap should not be triggered from text thick client.");
    }
}
