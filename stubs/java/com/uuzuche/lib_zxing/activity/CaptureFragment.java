/*
 * Opens no camera, unlike the library's fragment: reads come only from decode messages sent to
 * getHandler, and a success passes a null bitmap.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.R;

/**
 * Stand-in for the zxing-library's scanner: the camera sends its reads as decode messages.
 */
public class CaptureFragment extends Fragment implements Handler.Callback {

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean reading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout_id"), container, false);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            reading = true;
        } else if (message.what == R.id.decode && reading) {
            reading = false;
            if (message.obj == null) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(null, (String) message.obj);
            }
        }
        return true;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public Handler getHandler() {
        return handler;
    }
}
