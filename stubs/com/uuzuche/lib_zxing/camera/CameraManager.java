// Stand-in for zxing-library's CameraManager, plain (no camera is opened): c() = get() gives the
// manager once a CaptureFragment has started it, f() = getFramingRect() the centred square where
// codes are looked for, and the torch switch is kept.
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private boolean mTorch;

    private CameraManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context);
        }
    }

    public static CameraManager c() {
        return sCameraManager;
    }

    public Rect f() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 3;
        return new Rect(left, top, left + side, top + side);
    }

    public void setTorch(boolean on) {
        mTorch = on;
    }

    public boolean isTorchOn() {
        return mTorch;
    }
}
