/*
 * Queues MessagePackages through the priority producer-consumer base class and processes them one
 * at a time on its consumer. While a package is being processed it is kept in mPackages, so
 * addAction can attach database actions to it by unique id. After processing, the package is
 * removed from the list. A LastEmptyPackage marks the end of the stream: put raises
 * mHasPutLastPackage, and taking it raises mHasTakeLastPackage, which gates notifyIfAllConsumed.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.android.coresdk.common.concurrent.CommonPriorityProducerConsumer;
import com.nd.android.coresdk.common.concurrent.IConsumer;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 重要：生产者和消费者之间的数据流动。
 */
public class MessageProducerConsumer extends CommonPriorityProducerConsumer<MessagePackage> {
    /**
     * 所有MessagePackage集合
     */
    protected final List<MessagePackage> mPackages = new CopyOnWriteArrayList<>();
    //进到消费的打印。
    private int mCount = 0;
    // 是否已经拿到最后一块,当拿到最后一块时置true
    protected volatile boolean mHasTakeLastPackage = false;
    // 是否已经添加最后一块,当添加最后一块时置true
    private boolean mHasPutLastPackage = false;



    public MessageProducerConsumer() {
        start(new IConsumer<MessagePackage>() {

            @Override
            public void consume(MessagePackage messagePackage) {

                // The package is registered before processing, so addAction calls made while its
                // messages are handled can find it.
                mPackages.add(messagePackage);
                mCount += messagePackage.getCount();

                if (messagePackage instanceof LastEmptyPackage) {
                    mHasTakeLastPackage = true;
                }
                //消费消息
                MessageProducerConsumer.this.process(messagePackage);
                // Logs the total only when nothing is queued and the end marker has already been
                // taken.
                if (mQueue.isEmpty() && mHasTakeLastPackage) {
                    IMLogger.i("MessageCompleteManagerC", MessageProducerConsumer.this.getClass().getSimpleName() + " finished total consumed: " + mCount);
                }
            }

        });
    }

    /**
     * 为MessagePackage对象添加DbAction对象
     */
    public void addAction(IDbAction action, String uniqueId) {
        if (null == action) {
            ChatLog.d("MessageCompleteManagerC", "add a null action");
            return;
        }

        // An action for a package that was already processed and removed, or for a null id,
        // matches nothing and is dropped.
        for (MessagePackage messagePackage : mPackages) {
            if (messagePackage.getUniqueId().equals(uniqueId)) {
                messagePackage.addAction(action);
                break;
            }
        }
    }




    protected void process(MessagePackage messagePackage) {
        if (null == messagePackage) {
            return;
        }
        //消费消息
        messagePackage.process();
        // Removal happens only after process() returns.
        remove(messagePackage.getUniqueId());
    }

    protected void remove(String uniqueId) {
        for (MessagePackage tempPackage : mPackages) {
            if (!tempPackage.getUniqueId().equals(uniqueId)) {
                continue;
            }

            try {
                // Removing while iterating is allowed because copy-on-write iteration reads a
                // snapshot; the break stops after the first match.
                mPackages.remove(tempPackage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        }
    }

    @Override
    protected void notifyIfAllConsumed() {
        IMLogger.i("MessageCompleteManagerC", "notifyIfAllConsumed mHasTakeLastPackage=" + mHasTakeLastPackage
                + ", class:" + MessageProducerConsumer.this.getClass().getSimpleName() + ", this:" + this);
        // Completion is passed to the base class only after the end marker has been taken, so the
        // queue being empty earlier does not count as finished.
        if (mHasTakeLastPackage) {
            super.notifyIfAllConsumed();
        }
    }

    @Override
    public boolean put(MessagePackage data) {
        if (data instanceof LastEmptyPackage) {
            // Lets callers check through hasPutLastPackage whether the end marker has already been
            // queued.
            mHasPutLastPackage = true;
        }
        return super.put(data);
    }

    @Override
    public void destroy() {
        super.destroy();
        IMLogger.i("MessageCompleteManagerC", " destroy packages:" + mPackages.size() + ", class:" + this.getClass().getSimpleName());
        // Drops packages still being tracked, so later addAction calls find nothing.
        mPackages.clear();
    }

    public boolean hasPutLastPackage() {
        return mHasPutLastPackage;
    }
}
