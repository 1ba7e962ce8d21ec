package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.lang.reflect.Array;

/**
 * A new array of the same type and length holding the same elements.
 */
public class ArrayValueCloner implements IValueCloner {
    @Override
    public Object clone(Object value) {
        int length = Array.getLength(value);
        Object copy = Array.newInstance(value.getClass().getComponentType(), length);
        System.arraycopy(value, 0, copy, 0, length);
        return copy;
    }
}
