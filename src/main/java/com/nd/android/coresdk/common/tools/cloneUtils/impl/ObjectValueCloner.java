package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

/**
 * Any other object, copied shallowly: the copy refers to the same object.
 */
public class ObjectValueCloner implements IValueCloner {
    @Override
    public Object clone(Object value) {
        return value;
    }
}
