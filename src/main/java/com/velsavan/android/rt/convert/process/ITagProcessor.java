package com.velsavan.android.rt.convert.process;

import android.text.Spanned;

/**
 * 文本的前后处理：解析 html 之前处理原始文本，解析之后处理生成的 {@link Spanned}
 */
public interface ITagProcessor {

    String onPreProcess(String rawHtml);

    Spanned onSufProcess(Spanned rawHtml);
}
