package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the zxing-library's CodeUtils; the torch is a device.
 */
public class CodeUtils {

    public static boolean torchOn;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * Only stores the flag, whereas the library's version switches the camera flash.
     */
    public static void isLightEnable(boolean isLightEnable) {
        torchOn = isLightEnable;
    }
}
