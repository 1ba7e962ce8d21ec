/*
 * Opens screens of the shared search widget. Each static launcher registers a provider class under
 * a string id, registers that id as the only provider of a portal code, and then starts the search
 * activity for that portal. The launchers differ in provider class, portal code and bundle extras.
 * Two of them first store the channel name, and for single-resource search the search type, on
 * EleSearchAppHelper. The class also keeps a lazily created singleton whose channelId holds the
 * channel picked for a single-channel search.
 */
package com.nd.hy.ele.android.search.view.aggregate;

import android.content.Context;
import android.os.Bundle;

import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.view.aggregate.provider.DefaultKeyWordProvider;
import com.nd.hy.ele.android.search.view.aggregate.provider.GlobalSearchProvider;
import com.nd.hy.ele.android.search.view.aggregate.provider.LibrarySearchProvider;
import com.nd.hy.ele.android.search.view.aggregate.provider.NewSingleChannelSearchProvider;
import com.nd.sdp.android.common.search_widget.SearchManager;

import java.util.ArrayList;
import java.util.List;

public class AggregationSearchHelper {

    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static AggregationSearchHelper instance;

    private AggregationSearchHelper(){}
    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static AggregationSearchHelper getInstance(){
        if (null == instance){
            synchronized (AggregationSearchHelper.class){
                if (null == instance){
                    instance = new AggregationSearchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Process-wide state on the singleton: AllChannelSearchProvider writes it when "more" is
     * tapped, and the last value written wins.
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 启动全局搜索页
     *
     * @param context 上下文环境
     * @param evChannelName 频道名称
     */
    public static void launchAggregateSearch(Context context, String evChannelName) {
        // Stored before registration and launch so the value is in place before the search screen
        // starts.
        EleSearchAppHelper.getInstance().setEvChannelName(evChannelName);
        SearchManager.INSTANCE.registerSearchProvider("ele_all_provider_id", GlobalSearchProvider.class);
        List<String> providers = new ArrayList<String>();
        providers.add("ele_all_provider_id");
        // The library launcher registers this same portal code with a different provider list, and
        // ElePageSectionProvider also reports it as its portal.
        SearchManager.INSTANCE.registerSearchPortal("ele_provider_protal", providers);
        Bundle bundle = new Bundle();
        // The keyword provider goes into the bundle as a Class, not as an instance.
        bundle.putSerializable("PARAM_PROVIDER_KEYWORD_PROVIDER",DefaultKeyWordProvider.class);
        SearchManager.INSTANCE.startSearchActivity(context, "ele_provider_protal", bundle);
    }

    /**
     * 启动全局跳转到单频道搜索页面
     *
     * @param context 上下文环境
     */
    public static void launchAggregateSingleResSearch(Context context, String evChannelName, String searchType) {
        EleSearchAppHelper.getInstance().setEvChannelName(evChannelName);
        EleSearchAppHelper.getInstance().setSearchType(searchType);
        SearchManager.INSTANCE.registerSearchProvider("ele_single_provider_id", NewSingleChannelSearchProvider.class);
        List<String> providers = new ArrayList<String>();
        providers.add("ele_single_provider_id");
        SearchManager.INSTANCE.registerSearchPortal("ele_provider_protal_single", providers);
        // No bundle is passed here, so this portal gets no default keyword provider.
        SearchManager.INSTANCE.startSearchActivity(context, "ele_provider_protal_single");
    }

    public static void launchAggregateLibrarySearch(Context context, String libraryId, String catalog) {
        SearchManager.INSTANCE.registerSearchProvider("ele_provider_library_id", LibrarySearchProvider.class);
        List<String> providers = new ArrayList<String>();
        providers.add("ele_provider_library_id");
        SearchManager.INSTANCE.registerSearchPortal("ele_provider_protal", providers);
        Bundle bundle = new Bundle();
        // Library id and catalog travel only in the bundle. No channel name or search type is
        // stored for this launch.
        bundle.putString("library_id", libraryId);
        bundle.putString("catalog", catalog);
        bundle.putSerializable("PARAM_PROVIDER_KEYWORD_PROVIDER",DefaultKeyWordProvider.class);
        SearchManager.INSTANCE.startSearchActivity(context, "ele_provider_protal", bundle);
    }
}
