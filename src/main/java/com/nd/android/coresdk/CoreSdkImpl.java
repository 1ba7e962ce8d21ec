/*
 * Static entry point that hands out the SDK's service interfaces. The connect and message services
 * are built once and the same objects are returned each time. The conversation, extension and
 * business services are looked up through Instance.get on every call, using ConversationManager,
 * ExtensionServiceImpl and CoreBusinessManager as the classes behind those interfaces.
 */
package com.nd.android.coresdk;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.service.BusinessService;
import com.nd.android.coresdk.service.ConnectService;
import com.nd.android.coresdk.service.ConnectServiceImpl;
import com.nd.android.coresdk.service.ConversationService;
import com.nd.android.coresdk.service.ExtensionService;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.android.coresdk.service.MessageService;
import com.nd.android.coresdk.service.MessageServiceImpl;

public class CoreSdkImpl {

    /**
     * Both services are created during class initialisation, so the first call to any getter here
     * constructs them.
     */
    private static ConnectServiceImpl mConnectService = new ConnectServiceImpl();
    private static MessageServiceImpl mMessageService = new MessageServiceImpl();

    public static MessageService getMessageService() {
        return mMessageService;
    }

    public static ConversationService getConversationService() {
        return Instance.get(ConversationManager.class);
    }

    public static ConnectService getConnectService() {
        return mConnectService;
    }

    public static ExtensionService getExtensionService() {
        return Instance.get(ExtensionServiceImpl.class);
    }

    public static BusinessService getBusinessService() {
        return Instance.get(CoreBusinessManager.class);
    }
}
