/*
 * Extends the single-editor delegate so that a list of editors is checked in one CensorHandler
 * call at the "ugc" level, with results matched to editors by index. The request snapshots each
 * editor's raw text, subscribes asynchronously and reports a null or wrongly sized result list as
 * a failure. dispatchMultipleCensorResult tags each sensitive editor's snapshot and merges all
 * tagged texts into one CensorResult. Any sensitive editor makes the result intercept, and the
 * method shows at most one toast. An empty or null editor list gets an immediate non-intercepting
 * result without calling the handler.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.bean.SensitiveCheckResult;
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

public abstract class NewMultipleCensorActionDelegate extends NewCensorActionDelegate implements MultipleCensorActionDelegate<AbstractCensorTextEditor, SensitiveCheckResult> {

    @Override
    public void requestMultipleEditorCensor(final List<AbstractCensorTextEditor> editors, final CensorProgressListener listener) {
        // Nothing to check, so the listener gets a synthetic "clean" result and the handler is
        // never created.
        if (editors == null || editors.isEmpty()) {
            dispatchCensorResultWhenNoEditor(listener);
            return;
        }
        if (mCensorHandler == null) {
            mCensorHandler = CensorHandler.getInstance(editors.get(0).getContext());
        }
        // Final because the subscriber passes these same snapshots to dispatch, where the tag
        // indexes have to match them.
        final String[] orginRawTextArr = new String[editors.size()];
        for (int i = 0; i < editors.size(); i++) {
            orginRawTextArr[i] = editors.get(i).getRawContent();
        }
        String scopeCode = getScopeCode();

        if (listener != null) {
            listener.onCensorStart();
        }

        // When a check throws, the handler emits a list of nulls of the same length, so the size
        // check passes and every editor is skipped as clean.
        Subscription s = mCensorHandler.getCensorWordObservableMultiple(scopeCode, LEVEL_UGC, orginRawTextArr)
                .compose(RxUtil.<List<SensitiveCheckResult>>applySchedulers())
                .subscribe(new Subscriber<List<SensitiveCheckResult>>() {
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
                    public void onNext(List<SensitiveCheckResult> censorResultList) {
                        if (listener != null) {
                            // A missing list or one whose size differs from the editor count is
                            // reported to the listener as a failure.
                            if (censorResultList == null || censorResultList.size() != editors.size()) {
                                listener.onCensorFailure(new IllegalStateException("censor result size mismatch"));
                                return;
                            }
                            CensorResult result = dispatchMultipleCensorResult(editors, orginRawTextArr, censorResultList);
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
        // start-then-result order as in the async path.
        if (listener != null) {
            CensorResult result = new CensorResult();
            result.setShouldIntercept(false);
            result.setContainSensitive(false);
            listener.onCensorStart();
            listener.onCensorResult(result);
        }
    }

    /**
     * Unlike the default delegate, no censor mode is used: every editor with a non-empty word list
     * makes the result intercept, and the editors are handled independently apart from the single
     * toast. For example, with three editors where only the second is flagged, the text map holds
     * one pair and the result intercepts.
     */
    protected CensorResult dispatchMultipleCensorResult(List<AbstractCensorTextEditor> editors, String[] orginRawTextArr, List<SensitiveCheckResult> censorResultList) {
        boolean needToastError = isAutoShowErrorToast();
        CensorResult result = new CensorResult();
        // Ensures that containSensitive is set only once, at the first flagged editor.
        boolean isFirstEditorDisallow = false;
        String highlightTag = getHighlightTag();
        result.setHighlightTag(highlightTag);

        Map<String, String> globalMapPairs = new HashMap<>(); //标记所有被拦截的文字
        for (int j = 0; j < editors.size(); j++) { //循环所有editor ，分别对每个editor的检测结果做处理
            AbstractCensorTextEditor editor = editors.get(j);
            SensitiveCheckResult censorResult = censorResultList.get(j);
            if (editor != null && censorResult != null && censorResult.getCensorWordAndIndexList() != null && !censorResult.getCensorWordAndIndexList().isEmpty()) {
                if (isFirstEditorDisallow == false) {//第一个含敏感词的editor时标记结果含敏感词
                    result.setContainSensitive(true);
                    isFirstEditorDisallow = true;
                }
                // The indexes refer to the text sent for checking, so the snapshot is tagged, not
                // the editor's current content.
                String orginRawTxt = orginRawTextArr[j];
                String tagStr = CensorUtil.replaceCensorWithTag(orginRawTxt, highlightTag, censorResult.getCensorWordAndIndexList());
                // Keyed by snapshot text, so two flagged editors holding identical text collapse
                // into one entry.
                globalMapPairs.put(orginRawTxt, tagStr);
                result.setShouldIntercept(true);
                // Cleared after the first toast, so the user sees one message however many editors
                // are flagged.
                if (needToastError && editor != null) {
                    editor.toastCensorError(getErrorToastMessage());
                    needToastError = false;
                }
                // Each editor is rewritten only when its own check result asks for a tip.
                if (censorResult.getNeedTipWhenCheckSensitive() && editor != null){
                    editor.setCensorContentWithHighlight(tagStr, highlightTag);
                }
            }
        }
        // Set after the loop, so it holds an empty map when no editor was flagged.
        result.setTextMap(globalMapPairs);
        return result;
    }


}
