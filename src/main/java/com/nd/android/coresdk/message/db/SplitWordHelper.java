package com.nd.android.coresdk.message.db;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.List;

/**
 * 取全文检索使用的分词器：服务加载到的第一个，没有时为SplitChineseWord
 */
public final class SplitWordHelper {

    private static volatile ISplitWord sSplitWord;

    private SplitWordHelper() {
    }

    public static ISplitWord getSplitWord() {
        if (sSplitWord == null) {
            synchronized (SplitWordHelper.class) {
                if (sSplitWord == null) {
                    List<ISplitWord> list = ServiceLoaderUtils.getFromServiceLoader(ISplitWord.class);
                    sSplitWord = list.isEmpty() ? new SplitChineseWord() : list.get(0);
                }
            }
        }
        return sSplitWord;
    }
}
