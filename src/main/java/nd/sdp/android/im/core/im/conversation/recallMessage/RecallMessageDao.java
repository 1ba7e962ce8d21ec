/*
 * Sends a recall request for one group message as a POST whose JSON body carries the conversation
 * message id; the group id, message time and message id are fixed at construction.
 */
package nd.sdp.android.im.core.im.conversation.recallMessage;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.contact.group.GroupFactory;

public class RecallMessageDao extends RestDao<String> {
    private String mGroupID = "";
    private String mMsgTime = "";
    private long mMsgID = 0;

    public RecallMessageDao(final String groupID,final String msgTime,final long msgID) {
        this.mGroupID = groupID;
        this.mMsgTime = msgTime;
        this.mMsgID = msgID;
    }

    @Override
    protected String getResourceUri() {
        return GroupFactory.getBaseUrl();
    }


    public void recall() throws DaoException {
        // Example: group "g1" and time "t9" give base + "/groups/g1/messages/t9/action/recall";
        // the time and group id are inserted without encoding.
        String url = this.getResourceUri() + "/groups/" + this.mGroupID + "/messages/" + this.mMsgTime + "/action/recall";
        RecallRequestArgument arg = new RecallRequestArgument();
        arg.setConvMsgID(this.mMsgID);
        // The response is read as a String and not returned, so the caller learns of failure only
        // through DaoException.
        this.post(url, arg, null, String.class);
    }
}
