// Stand-in for ML Kit's bundled barcode scanner engine (com.google.mlkit.vision.barcode.bundled.internal.zza,
// the scanner that ThickBarcodeScannerCreator makes for BarcodeScanning.getClient). The real one
// hands each frame to the native barhopper library, which the JVM can't load. This one reads the
// frame's pixels (a Bitmap, or the luminance plane of an NV21/YV12 buffer or a YUV_420_888 image)
// and decodes its codes with ZXing (com.google.zxing:core), answering them as the real one does.
// The rest of ML Kit (BarcodeScanning, BarcodeScanner, Barcode) is the real package; this file's
// class replaces the package's own zza on the class path.
package com.google.mlkit.vision.barcode.bundled.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.Image;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzay;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcc;
import com.google.mlkit.vision.common.internal.ImageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The bundled barcode scanner: decodes the codes in a frame with ZXing and answers each as ML
 * Kit's barcode parcel (format, raw and display value, raw bytes, corner points, value type).
 */
final class zza extends zzbm {

    /** ZXing's formats in the order of ML Kit's format bits (Barcode.FORMAT_CODE_128 = 1 << 0, ...). */
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private static final int TYPE_PRODUCT = 5;
    private static final int TYPE_TEXT = 7;

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    zza(Context context, zzba options) {
        // The formats asked for (ML Kit's bits; 0 is all formats).
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.zza() == 0 || (options.zza() & (1 << i)) != 0) {
                wanted.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public final List zzb(IObjectWrapper image, zzcc metadata) {
        int width = metadata.zzd();
        int height = metadata.zza();
        LuminanceSource source;
        if (metadata.zzb() == -1) {
            Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(image);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            // NV21 and YV12 buffers and a YUV_420_888 image's first plane start with the
            // luminance rows (the width given for an image is its row stride).
            Object data = ObjectWrapper.unwrap(image);
            ByteBuffer buffer = data instanceof Image ? ((Image) data).getPlanes()[0].getBuffer() : (ByteBuffer) data;
            byte[] luminance = new byte[Math.min(buffer.remaining(), width * height)];
            buffer.duplicate().get(luminance);
            source = new PlanarYUVLuminanceSource(luminance, width, luminance.length / width, 0, 0, width, luminance.length / width, false);
        }
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException none) {
            results = new Result[0];
        }
        // Points are answered in the upright picture's coordinates, as ML Kit's are.
        Matrix upright = ImageUtils.getInstance().getUprightRotationMatrix(width, height, metadata.zzc());
        List<zzay> barcodes = new ArrayList<>();
        for (Result result : results) {
            int bit = Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat());
            ResultPoint[] found = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
            float[] xy = new float[found.length * 2];
            for (int i = 0; i < found.length; i++) {
                xy[2 * i] = found[i].getX();
                xy[2 * i + 1] = found[i].getY();
            }
            if (upright != null) {
                upright.mapPoints(xy);
            }
            Point[] corners = new Point[found.length];
            for (int i = 0; i < found.length; i++) {
                corners[i] = new Point(Math.round(xy[2 * i]), Math.round(xy[2 * i + 1]));
            }
            boolean product = bit == 5 || bit == 6 || bit == 9 || bit == 10;
            barcodes.add(new zzay(1 << bit, result.getText(), result.getText(), result.getText().getBytes(StandardCharsets.UTF_8),
                    corners, product ? TYPE_PRODUCT : TYPE_TEXT, null, null, null, null, null, null, null, null, null));
        }
        return barcodes;
    }

    @Override
    public final List zzc(IObjectWrapper image, zzcc metadata, zzbc options) {
        return zzb(image, metadata);
    }

    @Override
    public final void zzd() {
    }

    @Override
    public final void zze(zzbe options) {
    }

    @Override
    public final void zzf() {
    }
}
