/*
 * Base for message bodies. It stores the content type, the raw content string and an optional
 * sender, and it supplies defaults that subclasses override: ack, feedback, resend, database
 * saving, push text, search text and counting. Equality and hashing depend only on the content
 * string. It also tracks a burn remain time, which addExtIfNeed can take from a message extension.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.cloneUtils.annotation.Clonable;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.im.common.utils.string.StringUtils;

@Clonable
public abstract class BaseBody implements IMessageBody {
    /**
     * Fallback remain time, returned by getDefaultRemainTime whenever mRemainTime is still 0.
     */
    public static final int DEFAULT_BURN_TIME = 10;
    protected String mContentType;
    /**
     * Transient, so Java serialization leaves the sender out.
     */
    protected transient IMessageSender mSender;
    protected String mContent;

    protected String BURN_PUSH_CONTENT = "[localizable:burnAfterRead/xml]";

	protected boolean mIsNeedFeedback = true;

	protected boolean mIsNeedShowInConversation = true;

	protected boolean mIsNeedSaveDb = true;

    /**
     * A value of 0 means no remain time has been set. getRemainTime then substitutes the default.
     */
    private int mRemainTime = 0;

    private static final long serialVersionUID = -3312574793836778018L;

    @Override
    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String type){
        mContentType = type;
    }
    public IMessageSender getSender() {
        return mSender;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public ProcessorResult processBusiness(IMMessage imMessage) {
        return ProcessorResult.CONTINUE;
    }

    @Override
    public String encode() {
        return mContent;
    }

    /**
     * Two bodies are equal when their content strings match, even if they are different subclasses
     * or content types. hashCode follows the same rule, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof BaseBody))
            return false;

        BaseBody baseBody = (BaseBody) o;

        return (mContent != null) ? mContent.equals(baseBody.mContent) : (baseBody.mContent == null);
    }

    @Override
    public int hashCode() {
        return mContent != null ? mContent.hashCode() : 0;
    }

	public boolean isNeedAck() {
		return true;
	}

	public boolean isNeedFeedback() {
		return mIsNeedFeedback;
	}

	public boolean isNeedAutoResend() {
		return true;
	}

	public boolean isValid() {
		return true;
	}

    /**
     * Example: a fresh body returns 10. After addExtIfNeed reads a REMAIN_TIME of 30, it returns
     * 30.
     */
    public int getRemainTime() {
        return mRemainTime == 0 ? getDefaultRemainTime() : mRemainTime;
    }

    protected int getDefaultRemainTime() {
        return DEFAULT_BURN_TIME;
    }

    /**
     * A parsed value of zero leaves the stored time as it was. This way a message without the
     * extension does not reset an earlier value.
     */
    public void addExtIfNeed(IMMessage msg) {
        int remainTime = StringUtils.getInt(msg.getExtValue("REMAIN_TIME"));
        if (remainTime != 0) {
            mRemainTime = remainTime;
        }
    }

    public boolean isNeedSaveDb() {
        return mIsNeedSaveDb;
    }

	/**
	 * Does nothing here. TextMessageBody overrides it to switch to a burn content type.
	 */
	public void setBurn() {
	}

	/**
	 * A null sender is ignored, so an existing sender is never cleared this way.
	 */
	public void setSender(IMessageSender sender) {
		if(sender == null) {
			return;
		}

		mSender = sender;
	}

	public String getPushContent(String... strings) {
		return null;
	}

	@Override
	public String getSearchText() {
		return null;
	}

    public String getRecallMsg() {
        return null;
    }

    public boolean shouldBeCounted() {
        return false;
    }
}
