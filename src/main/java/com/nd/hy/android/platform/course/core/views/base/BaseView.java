package com.nd.hy.android.platform.course.core.views.base;

/**
 * MVP view base, typed by its presenter.
 */
public interface BaseView<T> {
}
