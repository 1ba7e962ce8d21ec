/*
 * Serves as the app factory entry point for the content player module. On init it sets up the
 * elearning configs, the DBFlow database for the content library and the local download manager,
 * and then calls the helper. The helper installs the Dagger component and a readiness signal.
 * Navigation requests are routed by page name to the test or content detail activity. The
 * apply-success broadcast opens the live transfer page with the ids carried by the event.
 */
package com.nd.hy.android.content.lib.player;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.test.TestActivity;
import com.nd.hy.android.content.lib.player.view.transfer.LiveTransferActivity;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.EduContentLibSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

/**
 * <p>功能组件模块的入口</p>
 */
public class ContentLibPlayerComponent extends ComponentBase {

    public final static String BROADCAST_APPLY_SUCCESS="broadcast_apply_success";

    @Override
    public void onInit() {
        // Configs, the database and the download manager are set up before the helper's onInit,
        // which builds the Dagger component on the app context.
        ElearningConfigs.init();
        initDbFlow(AppContextUtils.getContext());
        DownloadManager.init(AppContextUtils.getContext(), ServiceType.LOCAL);
        ContentLibPlayerComponentHelper.onInit(getContext(), getId());
    }

    private void initDbFlow(Context context) {
        // Initialises FlowManager globally with the default config, then registers this library's
        // generated database holder so its tables can be used.
        FlowManager.init(new FlowConfig.Builder(context)
                .build());
        FlowManager.initModule(EduContentLibSdkGeneratedDatabaseHolder.class);
        DbflowBrite dbflowBrite = new DbflowBrite();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        // Only "test" and "contentDetail" navigate; any other page name is ignored.
        switch (pageName) {
            case "test":
                TestActivity.start(context);
                break;
            case "contentDetail":
                // Both ids are read from the URI after URL decoding.
                ContentPlayerActivity.startActivity(context,pageUri.getParamHaveURLDecoder("resource_id"),pageUri.getParamHaveURLDecoder("container_id"));
                break;
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        String pageName = pageUri.getPageName();

        // Only "test" maps to a page wrapper. "contentDetail" is opened through goPage instead, so
        // it returns null here, as unknown names do.
        switch (pageName) {
            case "test":
                return new PageWrapper(TestActivity.class.getName(), pageUri);
            case "contentDetail":
                break;
        }

        return null;
    }
    @Override
    public MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable data) {
        // The local handling runs first and the base class then produces the returned result, so
        // the result does not depend on the local handling.
        onReceiveEvent(smcContext,eventName,data);
        return super.receiveEvent(smcContext, eventName, data);
    }

    private void onReceiveEvent(SmcContext smcContext, String eventName, MapScriptable data) {
        switch (smcContext.getEventName()) {
            case BROADCAST_APPLY_SUCCESS:
                String bid = "";
                // Any numeric aid is accepted, and a missing aid becomes "null" below (the transfer
                // page only needs the bid). A non-numeric aid or a non-string bid is logged and the
                // transfer page is not opened.
                Long aid=-1l;
                try{
                    // The aid may be any Number type. For example, an Integer 5 becomes 5L and is
                    // passed on as "5".
                    aid = data.get("aid") == null ? null : ((Number) data.get("aid")).longValue();
                    bid = (String) data.get("bid");
                }catch (Exception e){
                    Ln.d("aid:"+e.getMessage());
                    break;
                }

                Ln.d("aid:"+aid);

                // Both ids are handed over as strings, and a null bid is passed unchanged.
                LiveTransferActivity.startActivity(smcContext.getContext(),""+aid,bid);
                break;
            default:
                break;
        }
    }
}
