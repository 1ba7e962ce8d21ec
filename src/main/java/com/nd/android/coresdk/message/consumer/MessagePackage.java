/*
 * Groups messages received together with the database actions they produce, then handles them as
 * one unit. addMessage tags each message with this package's random id, so later actions can be
 * routed back here through MessageProcessorFactory.addAction. process() delivers the messages in
 * reverse order of adding and runs all actions in one SQLite transaction. Only after the
 * transaction commits, or when there are no actions, does it ack the message with the highest
 * inboxMsgId. Packages sort newest first by the latest message time.
 */
package com.nd.android.coresdk.message.consumer;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessagePackage implements Comparable<MessagePackage> {
    public static final String KEY = "MessagePackageID";
    private static final String TAG = "MessageCompleteManagerP";

    private final List<IMMessage> mMessages = new ArrayList<>();
    /**
     * Starts at Long.MIN_VALUE so the first message always raises it; a package with no messages
     * keeps it and sorts last.
     */
    private long mOrdinal = Long.MIN_VALUE;

    /**
     * Copy-on-write because actions can arrive from other threads while process() iterates this
     * list.
     */
    private final CopyOnWriteArrayList<IDbAction> mActions = new CopyOnWriteArrayList<>();
    private final String mUniqueId;
    //inboxMsgId最大的消息，用来ack
    private IMMessage mMessageToAck;

    private String mOrigin;

    public MessagePackage(String origin) {
        // A random id means equality and hashing tell packages apart even when they share the same
        // origin.
        mUniqueId = UUID.randomUUID().toString();
        mOrigin = origin;
    }

    public void addMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        //打上号码
        message.addExtValue(KEY, mUniqueId, false);
        mOrdinal = Math.max(message.getTime(), mOrdinal);

        // A tie keeps the earlier message; for inboxMsgIds 5, 9, 7 the message with id 9 is acked.
        if (mMessageToAck == null || mMessageToAck.getInboxMsgId() < message.getInboxMsgId()) {
            mMessageToAck = message;
        }

        mMessages.add(message);
    }

    public void process() {
        // Reverses the list in place, so the last message added is delivered first; toString
        // afterwards shows the reversed order.
        Collections.reverse(mMessages);
        for (IMMessage message : mMessages) {
            IMSDKMessageUtils.onMessageReceived(message);
        }

        final long start = System.currentTimeMillis();
        IMLogger.i(TAG, "process start: " + mActions.size() + "," + Thread.currentThread() + ", msgs:" + messagesToString(mMessages));
        if (!mActions.isEmpty()) {
            // All actions share one transaction, so either every write commits or none does.
            SQLiteDatabase database = IMDbUtils.createDefaultIM().getDatabase();
            database.beginTransaction();

            try {
                for (IDbAction action : mActions) {
                    action.execute();
                }
                database.setTransactionSuccessful();
            } catch (DbException e) {
                e.printStackTrace();
                TransportLogUtils.UploadLogE(TAG, "process save message db fail:" + e.getMessage() + ", cause:" + e.getCause() + ", msgs:" + messagesToString(mMessages));
                ErrorUtils.uploadError("save message db", 0,e.getMessage(),e);
                return;
            } finally {
                database.endTransaction();
            }
        }

        // The ack is sent only when the transaction committed or there was nothing to save, and only for a positive
        // inboxMsgId.
        if (mMessageToAck != null && mMessageToAck.getInboxMsgId() > 0) {
            IMCore.instance.getMessageService().ackMessage(mMessageToAck);
        }

        IMLogger.i(TAG, "process end: " + (System.currentTimeMillis() - start));
    }

    public void addAction(IDbAction action) {
        if (action == null) {
            return;
        }

        // indexOf uses IDbAction.equals: an equal action already in the list absorbs the new one
        // through combine instead of being added a second time.
        int index = mActions.indexOf(action);
        if (index > -1) {
            mActions.get(index).combine(action);
        } else {
            mActions.add(action);
        }
    }

    public int getCount() {
        // Counts messages and actions together; MessageProducerConsumer adds this to its consumed
        // total.
        return mMessages.size() + mActions.size();
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessagePackage mp = (MessagePackage) o;

        return mUniqueId.equals(mp.mUniqueId);

    }

    @Override
    public int hashCode() {
        return mUniqueId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (IMMessage msg : mMessages) {
            sb.append(msg.getInboxMsgId()).append(",");
        }

        return "MessagePackage{" +
                "mOrigin=" + mOrigin +
                ",mOrdinal=" + mOrdinal +
                ", mUniqueId='" + mUniqueId + '\'' +
                ", messages =[" + sb.toString() +
                "]}";
    }

    @Override
    public int compareTo(MessagePackage mp) {
        // Higher ordinal sorts first: ordinals 200 vs 100 give -1, and equal ordinals give 1.
        if (mOrdinal > mp.mOrdinal) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Debug strings are joined with no separator between them.
     */
    private String messagesToString(List<IMMessage> msgs) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (IMMessage msg : msgs ) {
            sb.append(msg.getDebugString());
        }

        sb.append("]");

        return sb.toString();
    }

}
