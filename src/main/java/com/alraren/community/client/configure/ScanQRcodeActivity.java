/*
 * Shows a ZXing CaptureFragment that scans a QR code and posts the decoded text on the default
 * EventBus as a WorkEvent with what 2. The back button and every key press post the same event
 * with empty text. Because this activity also subscribes to WorkEvent, receiving what 2, including
 * its own posts, finishes it. A failed decode shows a toast and asks the fragment's handler to
 * restart the preview after three seconds.
 */
package com.alraren.community.client.configure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alraren.community.client.R;
import com.alraren.community.client.base.BaseActivity;
import com.alraren.community.client.listener.WorkEvent;
import com.alraren.community.client.utils.EmptyUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanQRcodeActivity extends BaseActivity implements View.OnClickListener {

    private CaptureFragment mCaptureFragment;

    /**
     * Starts false, so the first flashlight tap turns the light on.
     */
    private boolean isLightEnable;// 手电筒
    private String type;      // 0:充电桩编号,1:IC卡编号
    private TextView tvInputCode;    // 输入编号

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_charge_scan_qrcode);
        initView();
    }

    private void initView() {
        tvInputCode = findViewById(R.id.tv_input_code);

        findViewById(R.id.tv_input_code).setOnClickListener(this);
        findViewById(R.id.tv_turnon_flashlight).setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // A switch on a null String throws, so the activity must be started with a "type" extra.
        switch (type) {
            case "0":
                tvInputCode.setText("充电桩编号");
                break;
            case "1":
                tvInputCode.setText("输入IC卡编号");
                break;
            default:
                // Any other value hides manual entry, so InputCodeActivity can only be opened for
                // "0" and "1".
                tvInputCode.setVisibility(View.GONE);
                break;
        }

        // Registration comes before any post, so the success event sent from the callback also
        // reaches onMessageEvent and closes this screen.
        EventBus.getDefault().register(this);
        /**
         * 执行扫描Fragment的初始化操作
         */
        mCaptureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.my_camera);

        /**
         * 扫描二维码的回调
         */
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                EventBus.getDefault().post(new WorkEvent(2, result));
            }

            @Override
            public void onAnalyzeFailed() {
                toastShow("扫描失败,重新扫描或者输入编号");
                restartPreview(mCaptureFragment);
            }
        };
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
    }


    private void restartPreview(CaptureFragment mCaptureFragment) {
        // The message is built now and sent later, tagged with restart_preview for the fragment's
        // handler.
        final Message message = new Message();
        message.what = R.id.restart_preview;
        // If the fragment has no handler yet, no restart is scheduled and scanning stays stopped.
        if (!EmptyUtils.isEmpty(mCaptureFragment.getHandler())) {
            mCaptureFragment.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both checks are repeated because, three seconds later, the activity may be
                    // finishing or the handler may be gone.
                    if (!ScanQRcodeActivity.this.isFinishing()) {
                        if (!EmptyUtils.isEmpty(mCaptureFragment.getHandler())) {
                            mCaptureFragment.getHandler().sendMessage(message);
                        }
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // This post already finishes the activity through onMessageEvent, so the finish()
                // that follows is a second call.
                EventBus.getDefault().post(new WorkEvent(2, ""));
                finish();
                break;
            case R.id.tv_input_code:
                Intent inputCode = new Intent(this, InputCodeActivity.class);
                inputCode.putExtra("type", type);
                startActivity(inputCode);
                break;
            case R.id.tv_turnon_flashlight:
                // The state is flipped first, then passed to CodeUtils, and the matching open or
                // closed icon is drawn above the label.
                isLightEnable = !isLightEnable;
                CodeUtils.isLightEnable(isLightEnable);
                TextView tv_turnon_flashlight = this.findViewById(R.id.tv_turnon_flashlight);
                setTextTopDrawable(this, tv_turnon_flashlight, isLightEnable ? R.mipmap.nav_turnon_flashlight_open : R.mipmap.nav_turnon_flashlight);
                break;
            default:
                break;
        }
    }

    public void setTextTopDrawable(Context context, TextView textView, int drawId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //此为必须写的
        textView.setCompoundDrawables(null, drawable, null, null); //空值的位置分别代表 left top right bottom
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorkEvent event) {
        // Only what 2 is handled; other values are ignored.
        switch (event.getWhat()) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for any key, not only back, and posts before the default key handling runs.
        EventBus.getDefault().post(new WorkEvent(2, ""));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int setBarColor() {
        return R.color.transparent;
    }
}
