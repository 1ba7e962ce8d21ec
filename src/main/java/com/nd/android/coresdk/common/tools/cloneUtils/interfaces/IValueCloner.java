package com.nd.android.coresdk.common.tools.cloneUtils.interfaces;

/**
 * Copies one field value for ObjectCloner; value is never null.
 */
public interface IValueCloner {
    Object clone(Object value);
}
