/*
 * Base key-value provider that advertises UI extension classes under the filter
 * "com.nd.sdp.im.provider.UI". getString maps three keys to the fully qualified names of classes
 * returned by the protected hooks, which subclasses override. Any other key, or a hook left at its
 * null default, yields null. The numeric getters always return null and both upDate methods ignore
 * their input, so updates have no effect.
 */
package com.nd.module_im.provider;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;
import com.nd.android.im.extend.interfaces.view.ISubViewCreator;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class IMUIProviderBase extends KvDataProviderBase{
    //获取IContentSupplier的KEY，返回该Provider对应的IContentSupplier全称
    public static final String KEY_CONTENT_SUPPLIER = "ContentSupplier";
    //获取IMessageViewCreator的KEY，返回该Provider对应的IMessageViewCreator全称
    public static final String KEY_VIEW_CREATOR = "ViewCreator";
    //获取ISubViewCreator的Key，返回该Provider对应的ISubViewCreator全称
    public static final String KEY_SUBVIEW_CREATOR = "SubViewCreator";

    //获取IMUIProvider的接口名称，即filter
    public static final String FILTER = "com.nd.sdp.im.provider.UI";

    @Override
    public List<String> getProviderFilter() {
        // Builds a fresh list holding only the filter on every call.
        List<String> result = new ArrayList<>();
        result.add(FILTER);
        return result;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    /**
     * Example: a subclass whose getViewCreatorImpl returns a creator class answers
     * getString("ViewCreator") with that class's getName(). getString("SubViewCreator") stays null
     * unless that hook is overridden too.
     */
    @Override
    public String getString(String key) {
        Class classImpl = this.getClassImpl(key);
        if (classImpl != null) {
            return classImpl.getName();
        }

        return null;
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    private Class getClassImpl(String key) {
        if (KEY_CONTENT_SUPPLIER.equals(key)) {
            return getContentSupplierImpl();
        }

        if (KEY_VIEW_CREATOR.equals(key)) {
            return getViewCreatorImpl();
        }

        if (KEY_SUBVIEW_CREATOR.equals(key)) {
            return getSubViewCreatorImpl();
        }

        return null;
    }

    @Override
    public String getProviderName() {
        // Uses the runtime class name, so each subclass reports its own name.
        return this.getClass().getName();
    }

    protected Class<? extends IContentSupplier> getContentSupplierImpl() {
        return null;
    }

    protected Class<? extends IMessageViewCreator> getViewCreatorImpl() {
        return null;
    }

    protected Class<? extends ISubViewCreator> getSubViewCreatorImpl() {
        return null;
    }
}
