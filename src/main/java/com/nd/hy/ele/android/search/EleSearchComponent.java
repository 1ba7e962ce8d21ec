package com.nd.hy.ele.android.search;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.ele.android.search.request.depend.DaggerProEleSearchComponent;
import com.nd.hy.ele.android.search.request.depend.EleSearchDataModule;
import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.view.EleKeywordSearchActivity;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.simple.xsearch.XSearchRevisionActivity;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.raizlabs.android.dbflow.config.EleSearchGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * E-learning search component (com.nd.sdp.component.elsearch.ele-search). Its hosts are its service
 * settings (echannelgateway_host, erecommendkeyword_host, ecounter_host, elibrary_gateway_host). Pages:
 * el_search (keyword search; channel from "channel", "echannel" opens the aggregate search), search
 * (aggregate search), edu_x_search_simple (the new search page: right_area_data_provider_name,
 * right_area_click_event, tab_property, is_show_guide=1, custom_tabs, guide_page).
 */
public class EleSearchComponent extends ComponentBase {

    public static final String PAGE_KEYWORD_SEARCH = "el_search";
    public static final String PAGE_AGGREGATE_SEARCH = "search";
    public static final String PAGE_X_SEARCH = "edu_x_search_simple";

    @Override
    public void onInit() {
        Context context = getContext();
        AppFactoryConfWrapper.setComponentId(getId());
        EleSearchManagerComponent.Instance.init(DaggerProEleSearchComponent.builder()
                .eleSearchDataModule(new EleSearchDataModule(context, new UcClient()))
                .build());
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleSearchGeneratedDatabaseHolder.class);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null || pageUri.getPageName() == null) {
            return;
        }
        switch (pageUri.getPageName()) {
            case PAGE_KEYWORD_SEARCH:
                EleKeywordSearchActivity.start(context, param(pageUri, "channel"));
                break;
            case PAGE_AGGREGATE_SEARCH:
                AggregationSearchHelper.launchAggregateSearch(context, EleKeywordSearchActivity.EVN_CHANNEL);
                break;
            case PAGE_X_SEARCH:
                XSearchRevisionActivity.startActivity(context, param(pageUri, "right_area_data_provider_name"),
                        param(pageUri, "right_area_click_event"), param(pageUri, "tab_property"),
                        "1".equals(param(pageUri, "is_show_guide")), param(pageUri, "custom_tabs"),
                        param(pageUri, "guide_page"));
                break;
            default:
                break;
        }
    }

    /**
     * Its pages are started by goPage (the aggregate search through the search widget's manager)
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    private static String param(PageUri pageUri, String key) {
        // the values come URL-encoded (tab_property is a JSON array)
        String value = pageUri.getParam() == null || pageUri.getParam().get(key) == null ? null
                : pageUri.getParamHaveURLDecoder(key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
