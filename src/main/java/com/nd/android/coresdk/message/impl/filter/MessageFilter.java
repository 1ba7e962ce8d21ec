/*
 * Runs each incoming message through an ordered chain of filters: the three built-in ones first,
 * then those obtained from the service loader, then any added later through addFilter. The first
 * filter whose isValid returns false ends the chain. The message is then acked and put in the
 * inbox with a note naming that filter's class, and FINISH is returned. CONTINUE means every
 * filter accepted the message.
 */
package com.nd.android.coresdk.message.impl.filter;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息过滤器
 *
 */

public class MessageFilter implements SingleInstantiatable {

    private List<IMessageFilter> mFilters;

    private MessageFilter() {
        // A copy-on-write list lets addFilter run while filter is iterating, because each loop
        // walks a snapshot of the list.
        mFilters = new CopyOnWriteArrayList<>();
        mFilters.add(new ModuleEventMessageFilter());
        mFilters.add(new RecallMessageFilter());
        mFilters.add(new SelfOnlineMessageFilter());
        mFilters.addAll(ServiceLoaderUtils.getFromServiceLoader(IMessageFilter.class));
    }


    public ProcessorResult filter(IMMessage message) {
        if (message == null) {
            // A null message is finished without being acked or put in the inbox.
            return ProcessorResult.FINISH;
        }

        for (IMessageFilter filter : mFilters) {
            if (!filter.isValid(message)) {
                IMSDKMessageUtils.ackAndAddToInbox(message,"filter by :"+filter.getClass().getSimpleName());
                return ProcessorResult.FINISH;
            }
        }

        return ProcessorResult.CONTINUE;
    }

    public void addFilter(IMessageFilter filter) {
        if (filter == null) {
            return;
        }

        // Duplicates are judged by equals, so adding the same filter twice keeps only one entry.
        if (!mFilters.contains(filter)) {
            mFilters.add(filter);
        }
    }
}
