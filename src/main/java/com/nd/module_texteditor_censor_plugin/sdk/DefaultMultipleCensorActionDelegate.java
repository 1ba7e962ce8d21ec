/*
 * Extends the single-editor delegate so that a list of editors is censored in one filter call,
 * with results matched back to editors by index. The request snapshots each editor's raw text in
 * list order and subscribes to the filter's multiple observable. It passes the emitted list to
 * dispatchMultipleCensorResult only when the list's size matches the editor count. That method
 * merges all editors into one CensorResult. It takes mode and error message from the first
 * sensitive editor, applies that mode to every sensitive editor and shows at most one toast. An
 * empty or null editor list gets an immediate non-intercepting result without calling the filter.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.sdk.util.CensorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 同时处理多个editor的敏感词检测器
 */

public abstract class DefaultMultipleCensorActionDelegate extends DefaultCensorActionDelegate implements MultipleCensorActionDelegate<AbstractCensorTextEditor, SensitiveWordBean> {

    @Override
    public void requestMultipleEditorCensor(final List<AbstractCensorTextEditor> editors, final CensorProgressListener listener) {
        // Nothing to check, so the listener gets a synthetic "clean" result and the filter is
        // never created.
        if (editors == null || editors.isEmpty()) {
            dispatchCensorResultWhenNoEditor(listener);
            return;
        }
        if (mCensorFilter == null) {
            // The filter is created from the first editor's context, so any editor in the list is
            // assumed to give a usable context.
            mCensorFilter = CensorFilter.getInstance(editors.get(0).getContext());
        }
        // Entry i holds editor i's text; the emitted list must keep this order for the index
        // matching in dispatch to hold.
        String[] orginRawTextArr = new String[editors.size()];
        for (int i = 0; i < editors.size(); i++) {
            orginRawTextArr[i] = editors.get(i).getRawContent();
        }
        String scopeCode = getScopeCode();
        int replaceStrategy = getReplaceStrategy();
        // Same mapping as the single-editor path: 17 gives word mode 1, 18 gives title mode 2, and
        // anything else gives 1.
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

        Subscription s = mCensorFilter.getCensorWordObservableMultiple(orginRawTextArr, scopeCode, wordMode, highlightTag)
                .compose(RxUtil.<List<SensitiveWordBean>>applySchedulers())
                .subscribe(new Subscriber<List<SensitiveWordBean>>() {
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
                    public void onNext(List<SensitiveWordBean> censorResultList) {
                        if (listener != null) {
                            // A missing or wrongly sized list is dropped silently, so the listener
                            // has seen onCensorStart but receives neither a result nor a failure.
                            if (censorResultList == null || censorResultList.size() != editors.size()) {
                                return;
                            }
                            CensorResult result = dispatchMultipleCensorResult(editors, censorResultList);
                            listener.onCensorResult(result);
                        }
                    }
                });
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
        mSubscriptions.add(s);
    }

    /**
     * 当editors 没有editor时，无法校验具体提示信息，直接返回不要拦截
     * @param listener 检测结果回调
     */
    protected void dispatchCensorResultWhenNoEditor(CensorProgressListener listener) {
        // onCensorStart is called just before the result, so listeners see the same
        // start-then-result order as in the async path, only synchronously.
        if (listener != null) {
            CensorResult result = new CensorResult();
            result.setShouldIntercept(false);
            result.setContainSensitive(false);
            listener.onCensorStart();
            listener.onCensorResult(result);
        }
    }

    /**
     * The mode and error message are fixed by the first editor that holds sensitive text and are
     * then applied to every later sensitive editor. For example, with editors A (clean), B
     * (REPLACE) and C (its own mode FORBID_PROMPT), the result mode is REPLACE from B, and both B
     * and C are masked and rewritten. Editors or beans that are null are skipped.
     */
    protected CensorResult dispatchMultipleCensorResult(List<AbstractCensorTextEditor> editors, List<SensitiveWordBean> censorResultList) {
        // Cleared after the first toast, so a check over several editors shows at most one error
        // toast.
        boolean needToastError = isAutoShowErrorToast();
        CensorResult result = new CensorResult();
        boolean isFirstEditorDisallow = false; //保证相同的editor 一次检测的提示一致
        String highlightTag = getHighlightTag();
        result.setHighlightTag(highlightTag);

        // Keyed by original text, so two editors holding identical text share one entry and the
        // later tagged text wins.
        Map<String, String> globalMapPairs = new HashMap<>(); //标记所有被拦截的文字
        Map<String, String> globalReplacePairs = new HashMap<>(); //记录所有被替换的文字
        for (int j = 0; j < editors.size(); j++) { //循环所有editor ，分别对每个editor的检测结果做处理
            AbstractCensorTextEditor editor = editors.get(j);
            SensitiveWordBean censorResult = censorResultList.get(j);
            if (editor != null && censorResult != null && censorResult.isContainSensitive()) {
                // A first sensitive editor whose check strategy is neither 17 nor 18 sets no mode,
                // and later editors cannot set it afterwards.
                if (isFirstEditorDisallow == false) {//提取报错提示，只用第一个敏感词的提示
                    switch (editor.getCheckStragtegy()) {
                        case 17:
                            result.setCensorMode(censorResult.getWordMode());
                            break;
                        case 18:
                            result.setCensorMode(censorResult.getTitleMode());
                            break;
                    }
                    result.setErrorMessage(censorResult.getErrorMsg());
                    result.setContainSensitive(true);
                    isFirstEditorDisallow = true;
                }
                String tagStr = censorResult.getTagText();
                globalMapPairs.put(censorResult.getOriText(), tagStr);

                if ("FORBID_PROMPT".equals(result.getCensorMode())) {//禁止操作并提示用户
                    result.setShouldIntercept(true);
                    if (needToastError && editor != null) {
                        editor.toastCensorError(getErrorToastMessage());
                        needToastError = false;
                    }
                } else if ("FORBID_UNPROMPT".equals(result.getCensorMode())) {//禁止操作但不提示用户
                    // Because one mode applies to the whole loop, this branch keeps interception
                    // off for every sensitive editor.
                    result.setShouldIntercept(false);
                } else if ("REPLACE".equals(result.getCensorMode())) {//替换文字
                    result.setShouldIntercept(true);
                    String replacedStr = CensorUtil.replaceChar(censorResult, "*");
                    globalReplacePairs.put(censorResult.getOriText().trim(), replacedStr);
                    // The same growing map is set again on each pass, so after the loop it holds
                    // the masked text of every REPLACE editor.
                    result.setReplaceTextMap(globalReplacePairs);
                    switch (getReplaceStrategy()) {
                        case 17:
                            if (editor != null) {
                                // Unlike the single-editor path, an empty string is passed in
                                // place of the original content.
                                editor.setCensorContent(tagStr, "");
                            }
                            break;
                        case 18:
                            if (editor != null) {
                                editor.setCensorContentWithHighlight(tagStr, highlightTag);
                            }
                            break;
                    }
                } else if ("FORBID_HIGHLIGHT".equals(result.getCensorMode())) {//禁止字段高亮显示
                    result.setShouldIntercept(true);
                    if (needToastError && editor != null) {
                        editor.toastCensorError(getErrorToastMessage());
                        needToastError = false;
                    }
                    switch (getReplaceStrategy()) {
                        case 17:
                            if (editor != null) {
                                editor.setCensorContent(tagStr, "");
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
        }
        // Set after the loop, so it holds an empty map when no editor had sensitive text.
        result.setTextMap(globalMapPairs);
        return result;
    }


}
