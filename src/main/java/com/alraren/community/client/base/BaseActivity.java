/*
 * Sets up every screen in a fixed order: status bar color, then content view, then initData, plus
 * a short-toast helper for subclasses.
 */
package com.alraren.community.client.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setBarColor must return a color resource id, which getColor resolves, not a color value.
        getWindow().setStatusBarColor(getColor(setBarColor()));
        setContentView();
        initData();
    }

    protected abstract void setContentView();

    protected abstract void initData();

    protected abstract int setBarColor();

    public void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
