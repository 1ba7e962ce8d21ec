package com.nd.module_popup.widget.dialog.standard.style;

/**
 * 标准弹窗样式, 见 NDStandardDialogBuilder#style
 */
public interface NDStandardDialogStyle {
}
