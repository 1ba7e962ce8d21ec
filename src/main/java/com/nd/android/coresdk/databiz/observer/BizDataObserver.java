/*
 * Keeps the biz_data and biz_ext tables in step with message events. A received message stores its
 * Data-Biz header, while a deleted or recalled message removes its biz row and all of its
 * extensions. A conversation-wide delete instead clears both tables by conversation id. The
 * BizDataDb is created on first use and reused after that.
 */
package com.nd.android.coresdk.databiz.observer;

import com.nd.android.coresdk.common.DefaultMessageObserver;
import com.nd.android.coresdk.databiz.bean.BizData;
import com.nd.android.coresdk.databiz.bizExt.BizExtDb;
import com.nd.android.coresdk.databiz.bizExt.BizExtManager;
import com.nd.android.coresdk.databiz.db.BizDataDb;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

public class BizDataObserver extends DefaultMessageObserver {
    private BizDataDb mBizDataDb;

    public BizDataObserver() {
    }

    @Override public void onMessageReceived(IMessage message) {
        if (message == null) {
            return;
        }

        IMMessage imMessage = (IMMessage)message;
        BizData bizData = BizData.createFromMsg(imMessage);
        getBizDataDb().saveOrUpdate(bizData);
    }

    @Override public void onMessageDeleted(IMessage message, String conversationId) {
        if (message == null && conversationId == null) {
            return;
        }

        // A null conversation id means a single message was deleted. Otherwise every row of the
        // conversation is removed, and the message argument is not used.
        if (conversationId == null) {
            deleteByMessage((IMMessage)message);
        } else {
            getBizDataDb().deleteByConversationId(conversationId);
            BizExtDb.getInstance().deleteByConversationId(conversationId);
        }
    }

    @Override public void onMessageRecalled(IMessage message) {
        if (message == null) {
            return;
        }
        deleteByMessage((IMMessage)message);
    }

    private void deleteByMessage(IMMessage imMessage) {
        // The entity is rebuilt from the message so that its local id identifies the row to
        // delete.
        BizData data = BizData.createFromMsg(imMessage);
        getBizDataDb().delete(data);
        BizExtManager.delete(imMessage);
    }

    private BizDataDb getBizDataDb() {
        if (mBizDataDb == null) {
            mBizDataDb = new BizDataDb();
        }
        return mBizDataDb;
    }
}
