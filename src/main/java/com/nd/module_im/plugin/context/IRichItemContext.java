package com.nd.module_im.plugin.context;

/**
 * 富文本上下文
 */
public interface IRichItemContext extends ITextItemContext {
}
