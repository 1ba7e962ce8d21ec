/*
 * Holds an event message with a name and an event key, both nested under the "event" root. The
 * constructor sets the body up as a signal: it is not saved to the database, not shown in the
 * conversation, needs feedback, and gets a DefaultMessageSender. setData fills both fields at
 * once.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "event")
public class PspEventMessageBody extends BaseXmlBody {
    static final String ROOT = "event";
    private final static String NAME = "name";
    private final static String EVENT_KEY = "eventkey";

    @XmlAttribute(tag = NAME, parent = ROOT)
    private String mName;
    @XmlAttribute(tag = EVENT_KEY, parent = ROOT)
   	private String mEventKey;

    /**
     * Because a sender is assigned here, the body has one even if setSender is never called.
     */
    public PspEventMessageBody() {
        mContentType = "event/xml";
        mIsNeedSaveDb = false;
        mIsNeedFeedback = true;
        mIsNeedShowInConversation = false;
        mSender = new DefaultMessageSender();
    }

    public void setData(String name, String eventKey) {
        mName = name;
        mEventKey = eventKey;
    }

    public String getName() {
        return mName;
    }


    public String getEventKey() {
        return mEventKey;
    }
}
