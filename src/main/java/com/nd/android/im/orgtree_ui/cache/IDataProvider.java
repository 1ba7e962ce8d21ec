/*
 * Supplies one value of type T for a string key and may throw while doing so.
 */
package com.nd.android.im.orgtree_ui.cache;

public interface IDataProvider<T>{
    T get(String key) throws Exception;
}
