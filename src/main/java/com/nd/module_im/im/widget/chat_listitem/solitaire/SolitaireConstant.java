package com.nd.module_im.im.widget.chat_listitem.solitaire;

/**
 * 接龙消息常量
 */
public class SolitaireConstant {
    /**
     * 该此常量修饰在消息的 extraInfo 下，用以保存接龙文本是否已经展开过。
     */
    public static final String CONTENT_ALREADY_EXPAND = "CONTENT_ALREADY_EXPAND";
}
