package com.nd.module_popup.widget.dialog.special.style;

/**
 * 运营弹窗样式, 见 NDSpecialDialogBuilder#style
 */
public interface NDSpecialDialogStyle {
}
