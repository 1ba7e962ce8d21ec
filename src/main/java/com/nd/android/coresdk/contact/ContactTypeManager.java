/*
 * Maps a contact URI to its IContactType. Four built-in agent URIs are preset in a concurrent map.
 * Any other URI is tested against a sorted list of pattern types, and the match is cached in the
 * same map, so later lookups are a single get. A URI that no type accepts yields null and is not
 * cached.
 */
package com.nd.android.coresdk.contact;

import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.contact.impl.ContactType_Agent;
import com.nd.android.coresdk.contact.impl.ContactType_FileAssistant;
import com.nd.android.coresdk.contact.impl.ContactType_FriendAgent;
import com.nd.android.coresdk.contact.impl.ContactType_GroupAgent;
import com.nd.android.coresdk.contact.impl.ContactType_Person;
import com.nd.android.coresdk.contact.impl.ContactType_PspAgent;
import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ContactTypeManager implements SingleInstantiatable {
    private final static String TAG = "ContactTypeManager";
    private static final String GROUP_AGENT_URI = "281474976720001";
    private static final String FRIEND_AGENT_URI = "281474976720002";
    private static final String PSP_AGENT_URI = "281474976720009";
    public static final String FILE_ASSISTANT_URI = "281474976720003";

    /**
     * Exact-URI cache. putIfAbsent in getTypeByUri keeps whichever type was stored first when
     * threads race on the same URI.
     */
    private final ConcurrentHashMap<String, IContactType> mTypeMap = new ConcurrentHashMap<>();
    private final List<IContactType> mContactTypes = new ArrayList<>();

    public ContactTypeManager() {
        mTypeMap.put(FRIEND_AGENT_URI, new ContactType_FriendAgent());
        mTypeMap.put(GROUP_AGENT_URI, new ContactType_GroupAgent());
        mTypeMap.put(PSP_AGENT_URI, new ContactType_PspAgent());
        mTypeMap.put(FILE_ASSISTANT_URI, new ContactType_FileAssistant());

        addContactType(new ContactType_Agent());
        addContactType(new ContactType_Person());
    }

    public void addContactType(IContactType contactType) {
        if (contactType == null) {
            return;
        }

        mContactTypes.add(contactType);

        // Re-sorting after each add keeps the list in IContactType's compareTo order, which sets
        // the order in which isValid is tried.
        Collections.sort(mContactTypes);
    }

    public IContactType getTypeByUri(String uri) {
        // ConcurrentHashMap.get throws on a null key, so a null URI must be turned away first.
        if (uri == null) {
            return null;
        }

        IContactType type = mTypeMap.get(uri);
        if (type == null) {
            for (IContactType contact : mContactTypes) {
                if (contact.isValid(uri)) {
                    // The loop does not stop at a match. With types A then B both valid, A is
                    // stored and returned; B's putIfAbsent then returns A, which stays the result,
                    // and an error is logged.
                    type = mTypeMap.putIfAbsent(uri, contact);

                    if (type == null) {
                        type = contact;
                    } else {
                        Logger.e(TAG, "more than one contact type is valid for uri:" + uri);
                    }
                }
            }
        }

        return type;
    }
}
