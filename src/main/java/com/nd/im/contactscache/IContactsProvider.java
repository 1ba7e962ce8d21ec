/*
 * Declares a worker-thread batch fetch of contacts for an array of uris, throwing
 * ContactProviderException on failure.
 */
package com.nd.im.contactscache;

import androidx.annotation.WorkerThread;

import com.nd.im.contactscache.exception.ContactProviderException;

import java.util.List;

public interface IContactsProvider<T> {
    @WorkerThread
    public List<T> getContacts(String[] uri) throws ContactProviderException;
}
