package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations;

import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a getter's value becomes its column's value in a condition.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ValueConverter {
    Class<? extends IValueConverter> value();
}
