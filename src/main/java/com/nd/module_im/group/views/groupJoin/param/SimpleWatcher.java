package com.nd.module_im.group.views.groupJoin.param;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，子类只覆写需要的方法
 */
public class SimpleWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
