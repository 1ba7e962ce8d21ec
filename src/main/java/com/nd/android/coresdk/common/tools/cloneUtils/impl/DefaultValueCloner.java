package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

/**
 * For values that can not change (numbers, text): the same value.
 */
public class DefaultValueCloner implements IValueCloner {
    @Override
    public Object clone(Object value) {
        return value;
    }
}
