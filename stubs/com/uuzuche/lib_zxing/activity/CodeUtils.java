// Stand-in for zxing-library's CodeUtils, handing on to zxing core: createImage draws a QR code
// (with an optional logo in the middle), a(path, callback) (analyzeBitmap) reads a code from an
// image file, e(fragment, layout) (setFragmentArgs) sets a CaptureFragment's layout, d(on)
// (isLightEnable) switches the torch.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with zxing core, with an optional logo a fifth of the smaller side placed in the
 * centre, and reads codes from image files; it also sets a CaptureFragment's layout and the torch
 * flag.
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /** a(bitmap, text) when a code was read, b() when none was. */
    public interface AnalyzeCallback {
        void a(Bitmap bitmap, String result);

        void b();
    }

    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                int side = Math.min(w, h) / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, side, side, true);
                Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                new Canvas(withLogo).drawBitmap(scaled, (w - side) / 2f, (h - side) / 2f, null);
                bitmap = withLogo;
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void a(String path, AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            callback.b();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            callback.a(bitmap, result.getText());
        } catch (Exception e) {
            callback.b();
        }
    }

    public static void e(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * This only sets CameraManager's torch flag, and does nothing before a CaptureFragment has
     * created the manager; the library's switch changes the open camera's flash mode instead.
     */
    public static void d(boolean isEnable) {
        if (CameraManager.c() != null) {
            CameraManager.c().setTorch(isEnable);
        }
    }
}
