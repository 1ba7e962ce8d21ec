/*
 * Runs the censor SDK's filter on one editor's raw text and turns the returned bean into a
 * CensorResult for the framework listener. The request path snapshots the text and maps the
 * subclass's replace strategy to a filter word mode. It subscribes asynchronously and passes each
 * emitted bean to dispatchCensorResult. That method reads the editor's check strategy to pick the
 * word or title mode from the bean, then chooses interception, a toast and any editor rewrite for
 * that mode. Subscriptions collect in a composite that onDestroy cancels, so onDestroy must be
 * called when the owner goes away.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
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
 * 默认的敏感词检测，会根据SensitiveWordBean 的 mode字段来替换文字
 */

public abstract class DefaultCensorActionDelegate implements CensorActionDelegate<AbstractCensorTextEditor, SensitiveWordBean> {

    /**
     * Obtained lazily from the first editor's context and then reused for every later request,
     * including by the multiple-editor subclass.
     */
    protected CensorFilter mCensorFilter;
    /**
     * Holds every in-flight request's subscription so that onDestroy can cancel them together.
     */
    protected CompositeSubscription mSubscriptions;


    @Override
    public void requestEditorCensor(final AbstractCensorTextEditor editor, final CensorProgressListener listener) {
        if (mCensorFilter == null) {
            mCensorFilter = CensorFilter.getInstance(editor.getContext());
        }
        // The text is captured before the async call, and this same snapshot is later passed to
        // dispatchCensorResult as oriContent.
        final String orginRawTxt = editor.getRawContent();
        String scopeCode = getScopeCode();
        int replaceStrategy = getReplaceStrategy();
        // Strategy 17 maps to word mode 1 and 18 to title mode 2; any other strategy falls back to
        // word mode 1.
        int wordMode = 1; //1 词模式，2 标题模式
        if (replaceStrategy == 17) {
            wordMode = 1;
        } else if (replaceStrategy == 18) {
            wordMode = 2;
        }
        String highlightTag = getHighlightTag();
        if (listener != null) {
            listener.onCensorStart();
        }
        Subscription s = mCensorFilter.getCensorWordObservable(orginRawTxt, scopeCode, wordMode, highlightTag, "")
                .compose(RxUtil.<SensitiveWordBean>applySchedulers())
                .subscribe(new Subscriber<SensitiveWordBean>() {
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
                    public void onNext(SensitiveWordBean censorResult) {

                        // With no listener, the result is never dispatched, so the editor is
                        // neither rewritten nor toasted either.
                        if (listener != null) {
                            CensorResult result = dispatchCensorResult(editor, orginRawTxt, censorResult);
                            listener.onCensorResult(result);
                        }
                    }
                });
        // Replaces the composite when it is missing or no longer usable, so a request made after
        // onDestroy can still be tracked.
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
     * Returns an empty CensorResult unless the bean reports sensitive content. The mode comes from
     * the editor's check strategy (17 word mode, 18 title mode; any other value sets no mode
     * here), while the editor rewrite below follows getReplaceStrategy, a separate setting.
     */
    @Override
    public CensorResult dispatchCensorResult(AbstractCensorTextEditor editor, String oriContent, SensitiveWordBean censorResult) {
        CensorResult result = new CensorResult();
        if (editor != null && censorResult != null && censorResult.isContainSensitive()) {
            result.setContainSensitive(true);
            switch (editor.getCheckStragtegy()) {
                case 17:
                    result.setCensorMode(censorResult.getWordMode());
                    break;
                case 18:
                    result.setCensorMode(censorResult.getTitleMode());
                    break;
                default:
                    break;
            }
            String oriStr = censorResult.getOriText();
            String tagStr = censorResult.getTagText();
            // One pair maps the detected original text to its tagged form for the listener.
            Map<String, String> mapPairs = new HashMap<>();
            mapPairs.put(oriStr, tagStr);
            result.setTextMap(mapPairs);
            String highlightTag = getHighlightTag();
            result.setHighlightTag(highlightTag);
            result.setErrorMessage(censorResult.getErrorMsg());

            // Intercepts and optionally toasts the subclass's message, but leaves the editor text
            // unchanged.
            if ("FORBID_PROMPT".equals(result.getCensorMode())) {//禁止操作并提示用户
                result.setShouldIntercept(true);
                if (isAutoShowErrorToast() && editor != null) {
                    editor.toastCensorError(getErrorToastMessage());
                }
            } else if ("FORBID_UNPROMPT".equals(result.getCensorMode())) {//禁止操作但不提示用户
                // This is the only sensitive mode that lets the action proceed.
                result.setShouldIntercept(false);
            } else if ("REPLACE".equals(result.getCensorMode())) {//替换文字
                result.setShouldIntercept(true);
                Map<String, String> replacePairs = new HashMap<>();
                // The masked text goes into a separate replace map under the trimmed original
                // text, while the editor receives the tagged text.
                String replacedStr = CensorUtil.replaceChar(censorResult, "*");
                replacePairs.put(oriStr.trim(), replacedStr);
                result.setReplaceTextMap(replacePairs);
                // Strategy 17 writes the tagged text together with the original content; 18 writes
                // it with highlighting; any other value leaves the editor as it is.
                switch (getReplaceStrategy()) {
                    case 17:
                        if (editor != null) {
                            editor.setCensorContent(tagStr, oriContent);
                        }
                        break;
                    case 18:
                        if (editor != null) {
                            editor.setCensorContentWithHighlight(tagStr, highlightTag);
                        }
                        break;
                }
            } else if ("FORBID_HIGHLIGHT".equals(result.getCensorMode())) {//禁止字段高亮显示
                // Same as FORBID_PROMPT, except that the editor is also rewritten to show the
                // flagged words.
                result.setShouldIntercept(true);
                if (isAutoShowErrorToast() && editor != null) {
                    editor.toastCensorError(getErrorToastMessage());
                }
                switch (getReplaceStrategy()) {
                    case 17:
                        if (editor != null) {
                            editor.setCensorContent(tagStr, oriContent);
                        }
                        break;
                    case 18:
                        if (editor != null) {
                            editor.setCensorContentWithHighlight(tagStr, highlightTag);
                        }
                        break;
                }
            }

        }

        return result;

    }

}
