/*
 * Declares a worker-thread forced fetch of one contact by uri, which signals failure by throwing
 * ContactProviderException.
 */
package com.nd.im.contactscache;

import androidx.annotation.WorkerThread;

import com.nd.im.contactscache.exception.ContactProviderException;

/**
 * Name: IContactExtProvider
 * <p/>
 * Description: 用来强制获取联系人信息
 * -----------------------------------------------------------------------------------
 */
public interface IContactExtProvider<T> {
    @WorkerThread
    public T getContactByForce(String uri) throws ContactProviderException;
}
