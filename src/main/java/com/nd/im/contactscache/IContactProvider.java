/*
 * Declares a worker-thread fetch of one contact by uri, which signals failure by throwing
 * ContactProviderException.
 */
package com.nd.im.contactscache;

import androidx.annotation.WorkerThread;

import com.nd.im.contactscache.exception.ContactProviderException;

/**
 * Name: IContactProvider
 * <p/>
 * Description: 用来获取联系人信息
 * -----------------------------------------------------------------------------------
 */
public interface IContactProvider<T> {
    @WorkerThread
    public T getContact(String uri) throws ContactProviderException;
}
