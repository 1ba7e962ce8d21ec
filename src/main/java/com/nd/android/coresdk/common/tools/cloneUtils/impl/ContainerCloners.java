package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.ValueClonerFactory;

/**
 * What the container cloners share: making an empty container of the value's own class, and
 * copying an element with the cloner for its kind.
 */
final class ContainerCloners {

    private ContainerCloners() {
    }

    /**
     * A new, empty instance of the value's class, or null when it has no public no-argument
     * constructor (unmodifiable views, for instance).
     */
    static Object newSameType(Object value) {
        try {
            return value.getClass().getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    static Object cloneElement(Object element) {
        if (element == null) {
            return null;
        }
        return ValueClonerFactory.INSTANCE.getCloner(element, true).clone(element);
    }
}
