/*
 * Screen for typing a charging pile or IC card number by hand; confirming posts the trimmed number
 * as a WorkEvent with what 2 and closes the screen.
 */
package com.alraren.community.client.configure;

import android.view.View;
import android.widget.EditText;

import com.alraren.community.client.R;
import com.alraren.community.client.base.BaseActivity;
import com.alraren.community.client.listener.WorkEvent;
import com.alraren.community.client.utils.EmptyUtils;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCode;

    @Override
    protected void setContentView() {
        // Views are bound here because BaseActivity calls this before initData, which reads
        // etCode.
        setContentView(R.layout.activity_input_code);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Extra type "0" picks the pile hint; any other value, or no extra, gives the IC card
        // hint.
        etCode.setHint("0".equals(getIntent().getStringExtra("type")) ? "请输入充电桩编号" : "请输入IC卡编号");
    }

    @Override
    public void onClick(View v) {
        // After trimming, input of only spaces counts as empty, and " 8812 " posts 8812.
        String code = etCode.getText().toString().trim();
        if (EmptyUtils.isEmpty(code)) {
            toastShow("请输入编号");
            return;
        }
        EventBus.getDefault().post(new WorkEvent(2, code));
        finish();
    }

    @Override
    protected int setBarColor() {
        return R.color.transparent;
    }
}
