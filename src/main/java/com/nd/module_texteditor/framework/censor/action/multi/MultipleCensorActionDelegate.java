package com.nd.module_texteditor.framework.censor.action.multi;

import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

import java.util.List;

/**
 * <br>Tips: 同时检查多个输入框的过滤方案委托.
 */
public interface MultipleCensorActionDelegate<E, R> extends CensorActionDelegate<E, R> {
    void requestMultipleEditorCensor(List<E> editors, CensorProgressListener listener);
}
