package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.util.HashSet;
import java.util.Set;

/**
 * A new set of the same class (HashSet when that can not be made) holding copies of the
 * elements.
 */
public class SetNewValueCloner implements IValueCloner {
    @Override
    @SuppressWarnings("unchecked")
    public Object clone(Object value) {
        Set<Object> source = (Set<Object>) value;
        Object made = ContainerCloners.newSameType(value);
        Set<Object> copy = made instanceof Set ? (Set<Object>) made : new HashSet<Object>();
        for (Object element : source) {
            copy.add(ContainerCloners.cloneElement(element));
        }
        return copy;
    }
}
