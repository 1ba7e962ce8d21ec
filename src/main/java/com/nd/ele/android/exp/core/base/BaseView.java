package com.nd.ele.android.exp.core.base;

/**
 * View of a contract, paired with its presenter type.
 */
public interface BaseView<T> {
}
