/*
 * Keeps the app-wide IM plugin registries in an enum singleton: an ordered chain of
 * recent-conversation processors, one chat-fragment top plugin and a list of friend-detail
 * extra-setting services. The constructor fills the processor chain once.
 * processRecentConversationList hands out an Rx Func1 that runs the chain in order over a pair of
 * raw conversations and view items, then returns that pair. Other components add entries through
 * the register methods and read them back through the getters.
 */
package com.nd.module_im.plugin;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.processorService.AgentConversationProcessorService;
import com.nd.module_im.im.processorService.AutoStickConversationProcessorService;
import com.nd.module_im.im.processorService.CommunityConversationProcessorService;
import com.nd.module_im.im.processorService.EntPspConversationProcessorService;
import com.nd.module_im.im.processorService.IgnoreConversationProcessorService;
import com.nd.module_im.im.processorService.SubPspConversationProcessorService;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.plugin.service.IChatFragmentTopPluginService;
import com.nd.module_im.plugin.service.IFriendDetailExtraSettingService;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Func1;

public enum IMPluginManager {
    INSTANCE;

    /**
     * Order matters because each processor changes the pair that the next one receives.
     */
    private ArrayList<IRecentConversationListProcessorService> mRecentConversationListProcessorServices = new ArrayList<>();
    private IChatFragmentTopPluginService mTopPluginService;
    private ArrayList<IFriendDetailExtraSettingService> mFriendDetailExtraSettingServices = new ArrayList<>();

    /**
     * Runs once, when INSTANCE is first initialized: built-ins first, then metadata-declared
     * processors, then service-loaded ones. Example: with community enabled and agent grouping
     * supported, the built-ins are Community, Ignore, SubPsp, EntPsp, AutoStick and Ext, six in
     * all. Flipping both flags gives Ignore, SubPsp, EntPsp, Agent, AutoStick and Ext, also six.
     * The built-in count ranges from five to seven.
     */
    IMPluginManager() {
        if (CompPage_ChatList.isCommunityEnabled()) {
            registerRecentConversationListProcessorService(new CommunityConversationProcessorService());
        }

        registerRecentConversationListProcessorService(new IgnoreConversationProcessorService());// 过滤屏蔽不显示会话
        registerRecentConversationListProcessorService(new SubPspConversationProcessorService());
        registerRecentConversationListProcessorService(new EntPspConversationProcessorService());

        if (!IMComConfig.isSupportAgentGrouping()) {
            registerRecentConversationListProcessorService(new AgentConversationProcessorService());// 服务会话
        }

        registerRecentConversationListProcessorService(new AutoStickConversationProcessorService());
        registerRecentConversationListProcessorService(new RecentConversationListProcessorService_Ext());
        registerRecentConversationFromOtherComponent();
        registerRecentConversationFromServiceLoader();
    }

    /**
     * A null entry from here or from the service loader throws in the null check below, which
     * makes the enum fail to initialize.
     */
    private void registerRecentConversationFromOtherComponent() {
        List<IRecentConversationListProcessorService> processorServices
                = MetaDataUtils.initFromMetaData("im_conversation_list_service", IRecentConversationListProcessorService.class);
        for (IRecentConversationListProcessorService processorService : processorServices) {
            registerRecentConversationListProcessorService(processorService);
        }
    }

    private void registerRecentConversationFromServiceLoader() {
        AnnotationServiceLoader<IRecentConversationListProcessorService> processorServices = AnnotationServiceLoader.load(IRecentConversationListProcessorService.class);
        for (IRecentConversationListProcessorService processorService : processorServices) {
            registerRecentConversationListProcessorService(processorService);
        }
    }

    /**
     * Appends to the end of the chain. Duplicates are kept and run twice, and null is rejected
     * with IllegalArgumentException.
     */
    public void registerRecentConversationListProcessorService(IRecentConversationListProcessorService service) {
        if (service == null) {
            throw new IllegalArgumentException();
        }
        mRecentConversationListProcessorServices.add(service);
    }

    /**
     * Each call builds a new Func1, but all of them read the live processor list, so processors
     * registered later take part in later runs. The pair is changed in place and returned as the
     * same object. Each processor's elapsed milliseconds and the total are logged under
     * im-component. Registering a processor while the loop runs makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public Func1<Pair<List<IConversation>,List<IRecentConversation>>,Pair<List<IConversation>,List<IRecentConversation>>> processRecentConversationList() {
       return new Func1<Pair<List<IConversation>, List<IRecentConversation>>, Pair<List<IConversation>, List<IRecentConversation>>>() {
           @Override
           public Pair<List<IConversation>, List<IRecentConversation>> call(Pair<List<IConversation>, List<IRecentConversation>> pair) {
               long start = System.currentTimeMillis();
               for(IRecentConversationListProcessorService service : mRecentConversationListProcessorServices) {
                   long time = System.currentTimeMillis();
                   service.process(pair);

                   Log.i("im-component", service.getClass().getName() + " " + (System.currentTimeMillis() - time));
               }
               Log.i("im-component", "process all time " + (System.currentTimeMillis() - start));
               return pair;
           }
       };
    }

    /**
     * Single slot: a later call replaces the earlier service, and the getter returns null until
     * one is set.
     */
    public void registerChatFragmentTopPlugin(IChatFragmentTopPluginService service){
        mTopPluginService = service;
    }

    public IChatFragmentTopPluginService getTopPluginService(){
        return mTopPluginService;
    }

    /**
     * Unlike the processor chain, this accepts null, and its getter returns the internal list.
     */
    public void registerFriendDetailExtraSettingService(IFriendDetailExtraSettingService service){
        mFriendDetailExtraSettingServices.add(service);
    }

    public ArrayList<IFriendDetailExtraSettingService> getFriendDetailExtraSettingServices(){
        return mFriendDetailExtraSettingServices;
    }
}
