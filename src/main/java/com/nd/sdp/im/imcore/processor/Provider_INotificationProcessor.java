/*
 * Lists the processor classes offered to the service-loader framework as INotificationProcessor
 * implementations, in the fixed order of the array literal.
 */
package com.nd.sdp.im.imcore.processor;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.crossprocess.notification.processor.GetConvMsgReceiptSummaryResponseProcessor;
import nd.sdp.android.im.core.crossprocess.notification.processor.MessageDeliveredNotifyProcessor;

/**
 * INotificationProcessor 的提供者
 */
public final class Provider_INotificationProcessor implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add classes
        // to it or remove them.
        return Arrays.asList(new Class[]{MessageDeliveredNotifyProcessor.class,
                GetConvMsgReceiptSummaryResponseProcessor.class
        });
    }
}
