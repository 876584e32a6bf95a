package com.dallevex.domi.imagepicker.activity;

import android.os.Bundle;

import com.dallevex.domi.base.BaseUiActivity;

/**
 * Base of the picker's screens: sets the layout from bindLayout() (whose CustomTopBar
 * top_bar_layout getTopBar() returns), then runs initView, initListener and getData in that order.
 */
public abstract class BaseActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        initView();
        initListener();
        getData();
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void getData();
}
