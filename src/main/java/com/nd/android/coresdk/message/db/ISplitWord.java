package com.nd.android.coresdk.message.db;

/**
 * 全文检索的分词：把文本切成以空格分隔的词
 */
public interface ISplitWord {
    /**
     * @return 以空格分隔的词，文本为空时为null
     */
    String split(String content);
}
