/*
 * Requests one configured URL over REST and wraps the results as dynamic data for channel
 * sections. Each blocking method builds a fresh ClientResource for mUrl, copies every non-null
 * header as a string, and adds the biz-type header through BizTypeUtil. It then GETs or POSTs,
 * decoding into WindowDatasVo, SectionDataListsVo or String. Each Ob variant defers its blocking
 * partner until subscription, runs it on the shared IO scheduler and tags the result with the
 * caller's id. A failure is logged and swallowed, so subscribers receive a null or partly filled
 * item instead of onError.
 */
package com.nd.hy.ele.channel.request.http;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.DataMapping;
import com.nd.hy.ele.channel.module.IDynamicData;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.SectionDataListsVo;
import com.nd.hy.ele.channel.module.StringDynamicDataVo;
import com.nd.hy.ele.channel.module.WindowDatasVo;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * APIDao
 *
 */
public class ApiRestDao extends RestDao<String> {

    private static final String TAG = "ApiRestDao";
    /**
     * Target of every request and the URI reported to RestDao; it is fixed at construction.
     */
    private final String mUrl;

    public ApiRestDao(String url) {
        mUrl = url;
    }


    /**
     * 获取资源路径
     */
    @Override
    protected String getResourceUri() {
        return mUrl;
    }

    public WindowDatasVo postWindowData(Object object, Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        // A new ClientResource per call keeps headers and bodies from carrying over between
        // requests.
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                // Null values are skipped and others are sent as their toString; for example, an
                // Integer 5 becomes the header value "5".
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        // Added after the caller's headers; the header is only added when a non-blank biz type is
        // configured.
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        // The given object becomes the POST body.
        cr.addField(object);
        return cr.post(WindowDatasVo.class);
    }

    /**
     * Emits the POSTed WindowDatasVo tagged with id.
     */
    public Observable<IDynamicData> postWindowDataOb(final String id, final Object object, final Map<String, Object> headers) {
        // defer postpones the network call until subscription and repeats it for each subscriber.
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                WindowDatasVo windowDatasVo = null;
                try {
                    windowDatasVo = postWindowData(object, headers);
                    // If the response decodes to null, the NullPointerException here is caught as
                    // well, and null is emitted.
                    windowDatasVo.setIdKey(id);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                // Emits the value even when it is null, so errors never reach onError.
                return Observable.just(windowDatasVo);
            }
        })).subscribeOn(SchedulerFactory.getIoScheduler());
    }


    /**
     * Same setup as postWindowData, but issues a GET with no body.
     */
    public WindowDatasVo getWindowData(Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        return cr.get(WindowDatasVo.class);
    }

    /**
     * GET counterpart of postWindowDataOb, with the same null-on-failure emission.
     */
    public Observable<IDynamicData> getWindowDataOb(final String id, final Map<String, Object> headers) {
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                WindowDatasVo windowDatasVo = null;
                try {
                    windowDatasVo = getWindowData(headers);
                    windowDatasVo.setIdKey(id);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                return Observable.just(windowDatasVo);
            }
        })).subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * POSTs the object and decodes the reply as a SectionDataListsVo.
     */
    public SectionDataListsVo postSectionDataList(Object object, Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        cr.addField(object);
        return cr.post(SectionDataListsVo.class);
    }

    /**
     * Takes the body and headers from the DynamicData config, then defaults item data types from
     * that config.
     */
    public Observable<IDynamicData> postSectionDataListOb(
            final String id,
            final ChannelSectionVoV2.DynamicData dynamicData) {
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                SectionDataListsVo sectionDataListsVo = null;
                try {
                    // A null dynamicData throws here; the exception is caught and null is emitted.
                    sectionDataListsVo = postSectionDataList(dynamicData.getBody(), dynamicData.getHeader());
                    sectionDataListsVo.setIdKey(id);
                    // Runs after the response arrives so that items lacking a type can inherit the
                    // configured one.
                    setDataType(sectionDataListsVo, dynamicData);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                return Observable.just(sectionDataListsVo);
            }
        })).subscribeOn(SchedulerFactory.getIoScheduler());
    }


    /**
     * GET form of postSectionDataList, with headers only.
     */
    public SectionDataListsVo getSectionDataList(Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        return cr.get(SectionDataListsVo.class);
    }

    /**
     * GET counterpart of postSectionDataListOb; it ignores the config body and applies the same
     * type defaulting.
     */
    public Observable<IDynamicData> getSectionDataListOb(
            final String id,
            final ChannelSectionVoV2.DynamicData dynamicData) {
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                SectionDataListsVo listsVo = null;
                try {
                    listsVo = getSectionDataList(dynamicData.getHeader());
                    listsVo.setIdKey(id);
                    setDataType(listsVo, dynamicData);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                return Observable.just(listsVo);
            }
        })).subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * 最终使用，必须是跟入口处的设置一致
     */
    private void setDataType(SectionDataListsVo listsVo, ChannelSectionVoV2.DynamicData dynamicData) {

        // Only items whose dataType is 0 or below take the configured type, and only when that
        // type is positive. For example, config type 2 turns items typed 0 and -1 into 2 and
        // leaves an item typed 3 as is. Null or empty lists are left untouched.
        if (listsVo != null && listsVo.getItems() != null && listsVo.getItems().size() > 0) {
            if (dynamicData.getDataType() > 0) {
                for (SectionDataList sectionDataList : listsVo.getItems()) {
                    if (sectionDataList.getDataType() <= 0) {
                        sectionDataList.setDataType(dynamicData.getDataType());
                    }

                }
            }
        }
    }


    /**
     * Returns the response body as text without mapping it to a model.
     */
    public String getStringData(Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        return cr.get(String.class);

    }

    /**
     * Wraps the GET text in a StringDynamicDataVo carrying the id, the section's data mapping and
     * its view reuse type.
     */
    public Observable<IDynamicData> getStringDataOb(
            final String id,
            final Map<String, Object> headers,
            final ChannelSectionVoV2 channelSectionVo) {
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                StringDynamicDataVo stringDynamicDataVo = null;
                try {
                    String string = getStringData(headers);
                    stringDynamicDataVo = new StringDynamicDataVo();
                    stringDynamicDataVo.setValue(string);
                    stringDynamicDataVo.setIdKey(id);
                    // The mapping is null when the section has no data config or that config has
                    // no dynamic data.
                    stringDynamicDataVo.setDataMapping(channelSectionVo.getDataConfig() == null || channelSectionVo.getDataConfig().getDynamicData() == null ? null : channelSectionVo.getDataConfig().getDynamicData().getDataMapping());
                    stringDynamicDataVo.setType(channelSectionVo.getViewReuse());


                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                // A failed request emits null. If the request succeeded but a later setter threw,
                // for example because channelSectionVo is null, the partly filled object is
                // emitted instead.
                return Observable.just(stringDynamicDataVo);
            }


        })).subscribeOn(SchedulerFactory.getIoScheduler());


    }

    /**
     * Like getStringData, but POSTs the object as the body.
     */
    public String postStringData(Object object, Map<String, Object> headers) throws Throwable {

        ClientResource cr;
        cr = new ClientResource(mUrl, getCAString(), getProtocol(), getTraceInfo());
        if (headers != null) {
            for (String key : headers.keySet()) {
                if (headers.get(key) != null) {
                    cr.addHeader(key, headers.get(key).toString());
                }
            }
        }
        BizTypeUtil.AddHeaderEleSdpBizType(cr);
        cr.setOptions(null);
        cr.addField(object);
        return cr.post(String.class);
    }

    /**
     * POST counterpart of getStringDataOb; on failure it emits the same null or partly filled
     * result.
     */
    public Observable<IDynamicData> postStringDataOb(
            final String id,
            final Object object,
            final Map<String, Object> headers,
            final ChannelSectionVoV2 channelSectionVo
    ) {
        return (Observable.defer(new Func0<Observable<IDynamicData>>() {
            @Override
            public Observable<IDynamicData> call() {
                StringDynamicDataVo stringDynamicDataVo = null;
                try {
                    String string = postStringData(object, headers);
                    stringDynamicDataVo = new StringDynamicDataVo();
                    stringDynamicDataVo.setValue(string);
                    stringDynamicDataVo.setIdKey(id);
                    stringDynamicDataVo.setDataMapping(channelSectionVo.getDataConfig() == null || channelSectionVo.getDataConfig().getDynamicData() == null ? null : channelSectionVo.getDataConfig().getDynamicData().getDataMapping());
                    stringDynamicDataVo.setType(channelSectionVo.getViewReuse());


                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Ln.d(TAG, throwable.getMessage());
                }
                return Observable.just(stringDynamicDataVo);
            }


        })).subscribeOn(SchedulerFactory.getIoScheduler());
    }
}
