package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

import java.util.HashMap;
import java.util.Map;

/**
 * A new map of the same class (HashMap when that can not be made) with the same entries.
 */
public class MapValueCloner implements IValueCloner {
    @Override
    @SuppressWarnings("unchecked")
    public Object clone(Object value) {
        Map<Object, Object> source = (Map<Object, Object>) value;
        Object made = ContainerCloners.newSameType(value);
        Map<Object, Object> copy = made instanceof Map ? (Map<Object, Object>) made : new HashMap<Object, Object>();
        copy.putAll(source);
        return copy;
    }
}
