/*
 * Sends a batch of network monitoring records to the collection server through the inherited post
 * call, then hands the sent list to the response. doNet and doRequest run the same steps, and
 * DataBundle calls doRequest directly.
 */
package com.nd.sdp.networkmonitor.net;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseCollectDao;

import java.util.List;

public class CollectNetworkDao extends BaseCollectDao<CollectNetworkResp,CollectNetworkReq> {
    public CollectNetworkDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected  CollectNetworkResp doNet(CollectNetworkReq collectNetworkReq) throws MarsNetException{
        //内容校验
        List<NetworkMonitorReqBean> networkMonitorReqBeanList = collectNetworkReq.getContent();
        // An empty or null content list is only logged; the post still goes ahead.
        if(networkMonitorReqBeanList == null || networkMonitorReqBeanList.size() == 0){
            MafLog.log("上传数据为空");
        }
        //发送网络请求
        CollectNetworkResp collectNetworkResp = post(collectNetworkReq);
        //做上传后处理
        collectNetworkResp.setDealData(networkMonitorReqBeanList);
        return collectNetworkResp;

    }

    /**
     * Public entry point with the same body as doNet. If it throws, DataBundle.uploadData does not
     * delete the cached rows for this batch.
     */
    public CollectNetworkResp doRequest(CollectNetworkReq collectNetworkReq) throws MarsNetException{
        //内容校验
        List<NetworkMonitorReqBean> networkMonitorReqBeanList = collectNetworkReq.getContent();
        if(networkMonitorReqBeanList == null || networkMonitorReqBeanList.size() == 0){
            MafLog.log("上传数据为空");
        }
        //发送网络请求
        CollectNetworkResp collectNetworkResp = post(collectNetworkReq);
        //做上传后处理
        collectNetworkResp.setDealData(networkMonitorReqBeanList);
        return collectNetworkResp;
    }
}
