package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.lang.reflect.Array;

/**
 * A new array of the same type and length holding copies of the elements (primitive arrays are
 * simply copied).
 */
public class ArrayNewValueCloner implements IValueCloner {
    @Override
    public Object clone(Object value) {
        int length = Array.getLength(value);
        Class<?> componentType = value.getClass().getComponentType();
        Object copy = Array.newInstance(componentType, length);
        if (componentType.isPrimitive()) {
            System.arraycopy(value, 0, copy, 0, length);
            return copy;
        }
        for (int i = 0; i < length; i++) {
            Array.set(copy, i, ContainerCloners.cloneElement(Array.get(value, i)));
        }
        return copy;
    }
}
