package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.ObjectCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;

/**
 * A new object: through its own clone() when it is Cloneable, else through partialClone; the same
 * object when neither works.
 */
public class ObjectNewValueCloner implements IValueCloner {
    @Override
    public Object clone(Object value) {
        try {
            if (value instanceof Cloneable) {
                return ObjectCloner.cloneObject(value);
            }
        } catch (CloneNotSupportedException e) {
            // falls back to the field copy below
        }
        Object copy = ObjectCloner.partialClone(value);
        return copy != null ? copy : value;
    }
}
