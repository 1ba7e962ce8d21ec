package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter;

/**
 * Turns the value a getter has (an enum, for instance) into the value stored in its column.
 *
 * @param <F> the getter's type
 * @param <T> the column's type
 */
public interface IValueConverter<F, T> {
    T convert(F value);
}
