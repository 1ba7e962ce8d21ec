/*
 * Serializable list of ForwardMessage objects, built by wrapping each item of a
 * ForwardMessageItemList; the source list is kept as well.
 */
package nd.sdp.android.im.core.entityGroup;

import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.forward.ForwardMessageItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ForwardMessage;

public class ForwardMessageList implements Serializable {
    public List<ForwardMessage> messages = new ArrayList<ForwardMessage>();

    private ForwardMessageItemList mList;

    public ForwardMessageList(ForwardMessageItemList list) {
        this.mList = list;

        // Keeps the order of list.messages; a null list throws NullPointerException here.
        for(ForwardMessageItem item : list.messages) {
            messages.add(new ForwardMessage(item));
        }
    }
}
