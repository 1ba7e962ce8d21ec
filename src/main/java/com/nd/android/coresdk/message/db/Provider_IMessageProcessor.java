/*
 * Gives the service loader a fixed two-element list of IMessageProcessor classes:
 * MessageReadStatusProcessor, then PspEventMessageProcessor.
 */
package com.nd.android.coresdk.message.db;

import com.nd.android.coresdk.conversation.MessageReadStatusProcessor;
import com.nd.module_im.psp.IMRelevant.PspEventMessageProcessor;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMessageProcessor implements IServiceProvider{
        @Override
        public Collection<Class> provide(){
            return Arrays.asList(new Class[]{MessageReadStatusProcessor.class,PspEventMessageProcessor.class});
        }
}
