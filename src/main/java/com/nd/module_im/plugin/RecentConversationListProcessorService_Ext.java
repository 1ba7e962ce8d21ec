/*
 * Adapts extension processors, loaded once by the constructor, to the IM processor chain. Each one
 * is given the raw conversation list, and every item it returns is wrapped in
 * RecentConversation_Ext and appended to the view list.
 */
package com.nd.module_im.plugin;

import androidx.core.util.Pair;

import com.nd.android.im.extend.im.recent_contact.IRecentConversationListProcessorService_Ext;
import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversation_Ext;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class RecentConversationListProcessorService_Ext implements IRecentConversationListProcessorService {

    private List<IRecentConversationListProcessorService_Ext> mIRecentConversationListProcessorService_exts
            = new ArrayList<>();

    public RecentConversationListProcessorService_Ext() {
        AnnotationServiceLoader<IRecentConversationListProcessorService_Ext> serviceLoader
                = AnnotationServiceLoader.load(IRecentConversationListProcessorService_Ext.class);
        for (IRecentConversationListProcessorService_Ext service : serviceLoader) {
            mIRecentConversationListProcessorService_exts.add(service);
        }
    }

    /**
     * Runs the extension services in load order. Their items land after the existing entries, in
     * the order returned. Example: two services returning two items and null grow pair.second by
     * two. pair.second must support add.
     */
    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> pair) {
        for (IRecentConversationListProcessorService_Ext service : mIRecentConversationListProcessorService_exts) {
            List<IRecentConversation_Ext> recentConversation_exts = service.process(pair.first);
            // A null or empty result is skipped, so a service may return either to contribute
            // nothing.
            if (recentConversation_exts == null || recentConversation_exts.isEmpty()) {
                continue;
            }

            for (IRecentConversation_Ext recentConversation_ext : recentConversation_exts) {
                pair.second.add(new RecentConversation_Ext(recentConversation_ext));
            }
        }
    }
}
