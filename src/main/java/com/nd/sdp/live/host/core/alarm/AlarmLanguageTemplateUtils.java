/*
 * Picks the reminder text template for the app's current language. getLanguageTemplate fetches the
 * template list for a given type through GetTemplateDao and passes the response to ping. ping
 * normalises the accept-language tag and returns the first template whose language matches it
 * exactly. The subscriber then gets that template, or an error when nothing matches.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;

import com.nd.sdp.live.host.core.alarm.bean.AlarmLanguageTemplate;
import com.nd.sdp.live.host.core.alarm.dao.GetTemplateDao;
import com.nd.sdp.live.host.core.alarm.dao.resp.GetTemplateResp;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The single enum constant makes this utility a process-wide singleton, and it holds no state.
 */
public enum  AlarmLanguageTemplateUtils {
    Instance;

    /**
     * Returns null both for a null list and when no template's language equals the normalised tag.
     * The match is case-sensitive, so only the variants rewritten below are folded together.
     */
    private AlarmLanguageTemplate ping(List<AlarmLanguageTemplate> templates){
        if (templates == null){
            return null;
        }
        String language = ClientResourceUtils.getAppMafAcceptLanguage();

        // Traditional Chinese tags are mapped to one code, so "zh-tw" becomes "zh-HK", while
        // "zh-HK" itself passes through unchanged.
        if ("zh-TW".equals(language)||"zh-tw".equals(language)||"zh-hk".equals(language)){
            language = "zh-HK";
        }

        // Simplified Chinese tags collapse to plain "zh". Any other tag, such as "en", is compared
        // as it is.
        if ("zh-CN".equals(language)||"zh-cn".equals(language)){
            language = "zh";
        }

        for (AlarmLanguageTemplate temp : templates) {
            if (temp.getLang().equals(language)){
                return temp;
            }
        }

        return null;
    }

    /**
     * Each response becomes a small stream of its own, emitting one template and completing, or
     * signalling an error if ping finds no match.
     */
    public Observable<AlarmLanguageTemplate> getLanguageTemplate(Context context, String type) {
        GetTemplateDao templateDao = new GetTemplateDao(context, type);
        return templateDao.getObservable(null)
                .flatMap(new Func1<GetTemplateResp, Observable<AlarmLanguageTemplate>>() {
                    @Override
                    public Observable<AlarmLanguageTemplate> call(final GetTemplateResp getTemplateResp) {
                        return Observable.create(new Observable.OnSubscribe<AlarmLanguageTemplate>() {
                            @Override
                            public void call(Subscriber<? super AlarmLanguageTemplate> subscriber) {
                                List<AlarmLanguageTemplate> items = getTemplateResp.getItems();
                                AlarmLanguageTemplate ping = ping(items);
                                if (ping != null) {
                                    subscriber.onNext(ping);
                                    subscriber.onCompleted();
                                }else{
                                    Exception e = new Exception("alarm template is null");
                                    subscriber.onError(e);
                                    subscriber.onCompleted();
                                }

                            }
                        });
                    }
                });
    }

}
