package com.nd.sdp.uc.nduc.binding.other;

/**
 * Item文本接口
 * <p>
 * 用于一些工具类，包括当前item的文本
 */
public interface IItemText {
    /**
     * ItemEditText and ItemSelector return their bound text string as stored, so the result may be
     * null if it was set to null.
     */
    String getText();
}
