/*
 * Runnable that shows the "fence data is wrong" toast on the EnclosureSetActivity it holds.
 */
package com.zenrodor.activity;

import lib.common.utils.ToastUtil;

/**
 * 数据错误提示
 */
final class DataErrorToastRunnable implements Runnable {
    private final EnclosureSetActivity activity;

    DataErrorToastRunnable(EnclosureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity, "围栏数据有误");
    }
}
