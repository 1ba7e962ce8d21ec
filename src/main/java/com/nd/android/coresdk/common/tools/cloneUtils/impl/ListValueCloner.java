package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.util.ArrayList;
import java.util.List;

/**
 * A new list of the same class (ArrayList when that can not be made) holding the same elements.
 */
public class ListValueCloner implements IValueCloner {
    @Override
    @SuppressWarnings("unchecked")
    public Object clone(Object value) {
        List<Object> source = (List<Object>) value;
        Object made = ContainerCloners.newSameType(value);
        List<Object> copy = made instanceof List ? (List<Object>) made : new ArrayList<Object>();
        copy.addAll(source);
        return copy;
    }
}
