/*
 * Turns a flexbox chat message into display text in the user's language. getReplaceObservable
 * decodes the message's attrs and raw body, overlays the attrs parameters on the body's
 * parameters, wraps the template id, supported languages and parameters in message headers, and
 * asks LanguageManager to format them. replaceRawMessage subscribes to that result through
 * RxUtils' lifecycle composer for the view, then passes the text to View.setRealContent. Only one
 * subscription is held in mSubscribe, and each replaceRawMessage or destroy call cancels the
 * previous one.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.multilanguage;

import androidx.core.util.Pair;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.AttrFlexBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.FlexBoxContent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;
import nd.sdp.android.im.sdk.multiLanguage.LanguageManager;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TemplatePresenter {
    /**
     * The formatting request currently running. Each replaceRawMessage call replaces it.
     */
    private Subscription mSubscribe;
    private TemplatePresenter.View mView;

    public TemplatePresenter(TemplatePresenter.View mView) {
        this.mView = mView;
    }


    public void replaceRawMessage(final ISDPMessage message) {
        // Cancelling first stops a slower earlier request from overwriting the content set for
        // this message.
        destroySubscribe();
        mSubscribe = getReplaceObservable(message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> pair) {
                        return pair.second;
                    }
                })
                .compose(RxUtils.getLifeCycleComposer(mView))
                .subscribe(new Action1<CharSequence>() {
                               @Override
                               public void call(CharSequence s) {

                                   // Guards against a presenter that was built with a null view.
                                   if (TemplatePresenter.this.mView == null) {
                                       return;
                                   }
                                   TemplatePresenter.this.mView.setRealContent(s);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are only printed, so the view keeps the content it
                                // already had.
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    private final static String TAG = "TemplatePresenter";

    /**
     * 解析attr信息
     */
    public AttrFlexBean getAttrFlexBean(String attr) throws Throwable {
        // attr must be JSON object text, or the org.json constructor throws. optString gives an
        // empty string when the flexbox key is missing.
        JSONObject root = new JSONObject(attr);
        String flexbox = root.optString("flexbox");
        JackJsonParser jackJsonParser = new JackJsonParser();

        AttrFlexBean attrFlexBean = jackJsonParser.parseObject(flexbox, AttrFlexBean.class);
        // A null parse result becomes a default bean with state "0" and empty parameters.
        if (attrFlexBean == null) {
            return new AttrFlexBean();
        }
        return attrFlexBean;
    }

    /**
     * 返回消息替换内容的Observable
     */
    public Observable<Pair<Boolean, CharSequence>> getReplaceObservable(ISDPMessage message) {
        // With no message, a fixed placeholder HTML block flagged true is emitted on
        // Schedulers.immediate, so it is produced on the thread that subscribes.
        if (message == null) {
            return Observable.just(Pair.<Boolean, CharSequence>create(true,
                    "<div style=\"display: flex;flex-direction: column;width: 100%;\"><span style=\"width: 100%;\">flex-box</span></div>"
            ))
                    .subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate());
        }
        // A failure in attrs is logged and tolerated. attrFlexBean then stays null, and only the
        // body's own parameters are used.
        AttrFlexBean attrFlexBean = null;
        try {
            attrFlexBean = getAttrFlexBean(message.getAttrs());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.w(TAG, throwable.getMessage());
        }
        try {
            //解析
            String flexboxcontent =  message.getRawMessage();
            // Only an IOException from this block becomes an error emission. Other exceptions
            // propagate to the caller of getReplaceObservable.
            FlexBoxContent flexBoxContent = new JackJsonParser().parseObject(flexboxcontent, FlexBoxContent.class);
            //合并parameter-value
            if (attrFlexBean != null) {
                if (attrFlexBean.getParametervalueObj() != null) {


                    com.alibaba.fastjson.JSONObject parameterObject
                            = flexBoxContent.getParametervalueObject();

                    com.alibaba.fastjson.JSONObject parameterObj
                            = attrFlexBean.getParametervalueObj();
                    if (parameterObj != null) {
                        // Attr entries overwrite body entries that share a key. For example, body
                        // {"name":"A","n":1} merged with attrs {"n":2} gives {"name":"A","n":2}.
                        for (Map.Entry<String, Object> eachEntry : parameterObj.entrySet()) {
                            parameterObject.put(eachEntry.getKey(),  eachEntry.getValue());
                        }
                        flexBoxContent.setParametervalue(parameterObject);
                    }



                }
            }



            MessageHeader_SupportLanguage messageHeader_supportLanguage = new MessageHeader_SupportLanguage();
            messageHeader_supportLanguage.setValue(flexBoxContent.getSupportlanguages());

            MessageHeader_LanguageResource messageHeader_languageResource = new MessageHeader_LanguageResource();
            // Uses the merged parameters as JSON text, or an empty string when there are none.
            messageHeader_languageResource.setValue(flexBoxContent.getParametervalue());

            MessageHeader_LanguageTemplate messageHeader_languageTemplate = new MessageHeader_LanguageTemplate();
            messageHeader_languageTemplate.setValue(flexBoxContent.getTemplateId());

            Logger.v(TAG, "Supportlanguages:" + flexBoxContent.getSupportlanguages());
            Logger.v(TAG, "Parametervalue:" + flexBoxContent.getParametervalue());
            Logger.v(TAG, "TemplateId:" + flexBoxContent.getTemplateId());


            // The Observable returned to callers is the one LanguageManager.formatResources builds
            // from the three headers and the default template.
            return LanguageManager.getInstance().formatResources(messageHeader_languageTemplate,
                    flexBoxContent.getDefaulttemplate(),
                    messageHeader_supportLanguage,
                    messageHeader_languageResource, true);


        } catch (IOException e) {
            // A failed body parse reaches subscribers as onError, which replaceRawMessage only
            // prints.
            return Observable.error(e);
        }


    }


    /**
     * Receives the formatted text. The view is also passed to RxUtils.getLifeCycleComposer when
     * subscribing.
     */
    public interface View {
        void setRealContent(CharSequence charSequence);
    }

    public void destroy() {
        destroySubscribe();
    }

    /**
     * Does nothing once the subscription is already cancelled, and mSubscribe stays assigned
     * afterwards.
     */
    public void destroySubscribe() {
        if (null != mSubscribe && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();
    }

}
