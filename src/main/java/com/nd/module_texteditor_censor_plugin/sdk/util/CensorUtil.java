/*
 * Masks or tags sensitive words in text using the results of a censor check. replaceChar takes
 * each hit's index pair and passes it to replaceCharByIndex. That method overwrites the range with
 * replaceStr repeated once per covered character, built by generateRepeatStr. replaceCensorWithTag
 * instead wraps every occurrence of each distinct censored word in an open and close tag. All
 * methods are static and keep no state.
 */
package com.nd.module_texteditor_censor_plugin.sdk.util;

import android.text.TextUtils;

import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 审查工具类
 *
 */
public class CensorUtil {

    /**
     * Private so the static helpers are only used without an instance.
     */
    private CensorUtil() {
    }

    /**
     * 替换敏感词中的字符
     *
     * @param beanBo 审查结果
     * @param replaceStr 替换的字符
     * @return 替换之后的字符串
     */
    public static String replaceChar(SensitiveWordBean beanBo,String replaceStr) {

        // A null bean gives null, not an empty string.
        if (beanBo == null)
            return null;

        String contentBo = beanBo.getOriText();
        List<CensorWordListAndIndex> censorWordListAndIndexList = beanBo
                .getCensorWordListAndIndexList();

        // Empty text or no hits returns the original text unchanged.
        if (TextUtils.isEmpty(contentBo)
                || censorWordListAndIndexList == null
                || censorWordListAndIndexList.isEmpty()) {
            return contentBo;
        }

        // Each pair is applied to the text left by the previous replacement, in list order; for
        // example "abcdef" with hit [1,3] and "*" becomes "a**def".
        for (CensorWordListAndIndex censorWordListAndIndex : censorWordListAndIndexList) {
            // Element 0 is the start and element 1 the exclusive end, as replaceCharByIndex
            // expects.
            int[] censorWordIndex = censorWordListAndIndex.getCensorWordIndex();
            contentBo = replaceCharByIndex(contentBo, censorWordIndex[0],
                    censorWordIndex[1],replaceStr);
        }
        return contentBo;

    }

    /**
     * 根据开始结束位置替换字符串
     *
     * @param contentBo 需要替换的字符
     * @param start 开始位置
     * @param end 结束位置
     * @param replaceStr 替换的字符
     * @return 替换之后的字符串
     */
    public static String replaceCharByIndex(String contentBo, int start, int end,String replaceStr) {

        // An empty or reversed range (end <= start) leaves the text as it is.
        if (TextUtils.isEmpty(contentBo) || end <= start)
            return contentBo;

        StringBuilder sb = new StringBuilder(contentBo);
        // The end index is exclusive, so "hello" with 1, 4 and "*" asks for 3 copies and yields
        // "h***o".
        sb.replace(start, end, generateRepeatStr(replaceStr, end - start));
        contentBo = sb.toString();
        return contentBo;

    }

    /**
     * 生成重复的字符串
     *
     * @param source 需要重复的字符串
     * @param n 重复次数
     * @return 重复之后的字符串
     */
    public static String generateRepeatStr(String source, int n) {
        StringBuilder result = null;
        // Empty source or a count of zero or less returns null rather than an empty string.
        if (TextUtils.isEmpty(source) || n <= 0)
            return null;

        result = new StringBuilder();
        // For example "ab" with n = 3 gives "ababab".
        for (int i = 0; i < n; i++) {
            result.append(source);
        }
        return result.toString();
    }

    /**
     * 对敏感词汇进行标签包裹
     * @param originStr 原始字符串
     * @param tagName 标签名
     * @param list 敏感词列表
     * @return 包裹之后的字符串
     */
    public static String replaceCensorWithTag(String originStr, String tagName, List<CensorWordListAndIndex> list) {
        // Without a tag name or any words, nothing is wrapped.
        if (TextUtils.isEmpty(tagName) || list == null || list.isEmpty()) {
            return originStr;
        }

        // 生成左右开始标签
        final String leftTag = "<" + tagName + ">";
        final String rightTag = "</" + tagName + ">";

        // 对于敏感字串去重
        List<String> censorWords = new ArrayList<>();
        // Duplicates are dropped because String.replace already covers every occurrence, and a
        // second pass would nest tags around the same word.
        for (CensorWordListAndIndex item : list) {
            if (!censorWords.contains(item.getCensorWord())) {
                censorWords.add(item.getCensorWord());
            }
        }

        for (String item : censorWords) {
            // Matching is by text, not by index: with tag "em", "a bad day" becomes "a
            // <em>bad</em> day". Later words are matched against the already tagged string.
            originStr = originStr.replace(item, leftTag + item + rightTag);
        }

        return originStr;
    }
}
