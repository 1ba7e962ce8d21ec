/*
 * Censors one editor's raw text through CensorHandler at the "ugc" level and marks each detected
 * word in the text with the subclass's highlight tag. The request path snapshots the text,
 * subscribes asynchronously and passes the emitted check result to dispatchCensorResult. That
 * method treats a non-empty word-and-index list as sensitive and always intercepts in that case.
 * It may toast, and it rewrites the editor only when the result asks for a tip. Subscriptions
 * collect in a composite that onDestroy cancels.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.sdk.util.CensorUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 敏感词检测，会把搜索到的字符进行标记
 */

public abstract class NewCensorActionDelegate implements CensorActionDelegate<AbstractCensorTextEditor, SensitiveCheckResult> {

    /**
     * Obtained lazily through the CensorHandler singleton, so the first editor's context is the
     * one that sticks.
     */
    protected CensorHandler mCensorHandler;
    protected CompositeSubscription mSubscriptions;
    /**
     * Sent as the level argument on every check; it is a non-final protected field, so subclasses
     * can change it.
     */
    protected String LEVEL_UGC = "ugc";


    @Override
    public void requestEditorCensor(final AbstractCensorTextEditor editor, final CensorProgressListener listener) {
        if (mCensorHandler == null) {
            mCensorHandler = CensorHandler.getInstance(editor.getContext());
        }
        // The word indexes in the result refer to this snapshot, which is why it, and not the
        // editor's later content, is passed to dispatch.
        final String orginRawTxt = editor.getRawContent();
        String scopeCode = getScopeCode();
        if (listener != null) {
            listener.onCensorStart();
        }

        // CensorHandler turns a detector exception into a null value, and dispatch treats null as
        // clean, so a failed check reaches the listener as a non-intercepting result and not
        // through onError.
        Subscription s = mCensorHandler.getCensorWordObservable(scopeCode, LEVEL_UGC, orginRawTxt)
                .compose(RxUtil.<SensitiveCheckResult>applySchedulers())
                .subscribe(new Subscriber<SensitiveCheckResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onCensorFailure(e);
                        }
                    }

                    @Override
                    public void onNext(SensitiveCheckResult censorResult) {
                        if (listener != null) {
                            CensorResult result = dispatchCensorResult(editor, orginRawTxt, censorResult);
                            listener.onCensorResult(result);
                        }
                    }
                });
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
        mSubscriptions.add(s);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /**
     * 抽象策略方法，子类需要实现该方法
     *
     * @return 是否自动弹出检测错误提示
     */
    public abstract boolean isAutoShowErrorToast();

    /**
     * 抽象策略方法，子类需要实现该方法
     *
     * @return 默认的检测错误提示信息
     */
    public abstract String getErrorToastMessage();

    /**
     * Sensitive means a non-null, non-empty word-and-index list. Every other case returns a
     * CensorResult with nothing set, and unlike the default delegate no censor mode is consulted.
     */
    @Override
    public CensorResult dispatchCensorResult(AbstractCensorTextEditor editor, String oriContent, SensitiveCheckResult censorResult) {
        CensorResult result = new CensorResult();
        if (editor != null && censorResult != null && censorResult.getCensorWordAndIndexList() != null && !censorResult.getCensorWordAndIndexList().isEmpty()) {
            result.setContainSensitive(true);
            String highlightTag = getHighlightTag();
            // Tags each listed word in oriContent with the highlight tag; the list's indexes must
            // match oriContent for the tags to land on the right characters.
            String tagStr = CensorUtil.replaceCensorWithTag(oriContent, highlightTag, censorResult.getCensorWordAndIndexList());
            Map<String, String> mapPairs = new HashMap<>();
            mapPairs.put(oriContent, tagStr);
            result.setTextMap(mapPairs);
            result.setHighlightTag(highlightTag);
            result.setShouldIntercept(true);

            if (isAutoShowErrorToast() && editor != null) {
                editor.toastCensorError(getErrorToastMessage());
            }
            // Only the check result decides whether the editor shows the highlighted text;
            // interception happens either way.
            if (censorResult.getNeedTipWhenCheckSensitive() && editor != null){
                editor.setCensorContentWithHighlight(tagStr, highlightTag);
            }
        }
        return result;
    }
}
