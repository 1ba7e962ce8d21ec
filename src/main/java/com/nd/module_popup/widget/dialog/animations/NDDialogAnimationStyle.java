package com.nd.module_popup.widget.dialog.animations;

/**
 * 弹窗窗口动画样式, 见 NDAbstractDialog#setAnimationStyle
 */
public interface NDDialogAnimationStyle {
}
