/*
 * Builds the request for a custom window section, whose response comes back as raw data. It
 * returns null when the section has no data config, no dynamic data or a blank URL. Otherwise it
 * sends a GET or POST to the configured URL through ApiRestDao.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code.dynamic;

import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.IDynamicData;
import com.nd.hy.ele.channel.request.http.ApiRestDao;
import com.nd.hy.ele.channel.util.StringUtil;

import rx.Observable;

/**
 * 注释：获取动态数据 微窗自定义的类型
 */
public class IGetDynamicDataImpString implements IGetDynamicData{
    @Override
    public Observable<IDynamicData> getDynamicData(ChannelSectionVoV2 channelSectionVoV2) {

        ChannelSectionVoV2.DataConfig dataConfig = channelSectionVoV2.getDataConfig();
        if ( dataConfig == null ) {
            //说明不存在数据配置
            return null;
        }
        //拿到动态数据的正常结构
        ChannelSectionVoV2.DynamicData dynamicData = dataConfig.getDynamicData();

        if ( dynamicData == null || StringUtil.isBlank(dynamicData.getUrl())) {
            //没有动态数据信息，不用去请求
            return null;
        }

        //去请求网络数据
        ApiRestDao apiRestDao = new ApiRestDao(dynamicData.getUrl());

        Observable<IDynamicData> observable;
        //判断数据的请求类型 如果是get则用get请求 否则是post请求
        if ("get".equalsIgnoreCase(dynamicData.getMethod())) {
            // Unlike the section and window fetchers, both branches also pass the whole section
            // object. GET sends only the headers, while POST adds the configured body. Any method
            // other than "get" (case ignored), including null, goes to POST.
            observable = apiRestDao.getStringDataOb(channelSectionVoV2.getId(), dynamicData.getHeader(), channelSectionVoV2);
        } else {
            observable = apiRestDao.postStringDataOb(channelSectionVoV2.getId(),  dynamicData.getBody(), dynamicData.getHeader(), channelSectionVoV2);
        }

        return observable;
    }
}
