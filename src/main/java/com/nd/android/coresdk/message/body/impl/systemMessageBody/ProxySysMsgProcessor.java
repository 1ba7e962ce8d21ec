/*
 * Wraps a system-message processor so that storage decisions also go through every external
 * processor from ExternalSysMsgProcessorManager. Business handling is passed straight to the
 * wrapped processor, if there is one.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

public class ProxySysMsgProcessor implements ISysMsgProcessor {

    private IMMessage           message;
    private SystemMessageBody   systemMessageBody;
    private ISysMsgProcessor    proxyProcessor;

    public ProxySysMsgProcessor(IMMessage message, SystemMessageBody sysBody, ISysMsgProcessor processor) {
        this.message           = message;
        this.systemMessageBody = sysBody;
        this.proxyProcessor    = processor;
    }

    @Override
    public void procBusiness() {
        if (proxyProcessor != null) {
            proxyProcessor.procBusiness();
        }
    }

    @Override
    public boolean needStore() {
        // Storage needs every external processor to agree. The loop stops at the first false, and
        // only when all return true is the wrapped processor asked, with a null one counting as
        // true.
        boolean externalNeedStore = true;

        for (IExternalSysMsgProcessor processor : ExternalSysMsgProcessorManager.getServices()) {//所有增值框架都可以控制这个消息要不要存库
            if (!processor.needStore(message, systemMessageBody)) {
                externalNeedStore = false;
                break;
            }
        }
        LogProxy.i("ProxySysMsgProcessor", "externalNeedStore is " + externalNeedStore);

        return externalNeedStore && (proxyProcessor != null ? proxyProcessor.needStore() : true);
    }
}
