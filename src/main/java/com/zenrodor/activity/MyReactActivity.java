package com.zenrodor.activity;

import android.os.Bundle;

/**
 * 显示 intent 中 "moduleName" 指定的 JS 模块，intent 的 extras 作为启动参数
 */
public class MyReactActivity extends BaseTitleActivity {

    @Override
    protected String getMainComponentName() {
        return getIntent().getStringExtra("moduleName");
    }

    @Override
    protected Bundle getLaunchOptions() {
        return getIntent().getExtras();
    }
}
