/*
 * Finds configured keywords in message text and covers each match with a ClickSpan pointing at
 * that keyword's link. The keyword-to-link table is filled from KeywordManager on the first decode
 * that finds it empty, and is reused after that. Only keywords with a key and a usable link are
 * kept.
 */
package com.nd.module_im.common.helper.msgSpan;

import android.text.Spannable;
import android.text.TextUtils;

import com.nd.module_im.im.bean.Keyword;
import com.nd.module_im.im.util.KeywordManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Span 处理类
 */

public enum MsgSpanManager {
    INSTANCE;

    /**
     * Maps keyword text to its link; it never holds null keys or values, because loadKeywords adds
     * only entries that pass the check.
     */
    private Map<String,String> mActionMap = new ConcurrentHashMap<>();

    public Spannable decode(final int linkColor, final Spannable spannable) {
        // If no keyword passes the check, the map stays empty, so the load runs again on every
        // call.
        if (mActionMap.isEmpty()) {
            loadKeywords();
        }

        StringBuilder yStringBuilder = new StringBuilder();
        Set<String> keys = mActionMap.keySet();
        for (String key : keys) {
            // Keys are quoted so regex characters in them match literally; keys "a" and "b" give
            // "(\Qa\E)|(\Qb\E)|" before the trailing bar is cut.
            yStringBuilder.append("(").append(Pattern.quote(key)).append(")").append("|");
        }
        if (TextUtils.isEmpty(yStringBuilder)) {
            return spannable;
        }
        yStringBuilder.delete(yStringBuilder.length() - 1, yStringBuilder.length());
        Pattern pattern = Pattern.compile(yStringBuilder.toString());
        Matcher m = pattern.matcher(spannable);// 开始匹配
        // Matches never overlap; where keys overlap at one position, the alternative that comes
        // first in the map's iteration order wins, not the longest one.
        while (m.find()) {
            int start = m.start();// 匹配到的起始位置
            int end = m.end();// 匹配到的结束位置
            String action = spannable.subSequence(start, end).toString();

            String dataHref = mActionMap.get(action);
            ClickSpan clickSpan = new ClickSpan(dataHref, linkColor);
            // Inclusive at both ends, so text inserted at either edge of a keyword becomes part of
            // the link.
            spannable.setSpan(clickSpan,
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    private void loadKeywords(){
        List<Keyword> keywords = KeywordManager.INSTANCE.getKeywords();

        for (Keyword kw : keywords){
            if (isKeywordIllegal(kw)){
                // url is preferred and urlWeb is the fallback, the same choice the check makes.
                String link = kw.getUrl();
                if (TextUtils.isEmpty(link)){
                    link = kw.getUrlWeb();
                }
                mActionMap.put(kw.getKey(),link);
            }
        }
    }

    private boolean isKeywordIllegal(Keyword kw){
        if (kw == null){
            return false;
        }
        if (TextUtils.isEmpty(kw.getKey())){
            return false;
        }
        if (TextUtils.isEmpty(kw.getUrl()) && TextUtils.isEmpty(kw.getUrlWeb())){
            return false;
        }
        String link = kw.getUrl();
        if (TextUtils.isEmpty(link)){
            link = kw.getUrlWeb();
        }
        if (TextUtils.isEmpty(link)){
            return false;
        }
        if (link.startsWith("event://")) {
            return true;
        }
        if (!AppFactory.instance().urlAvailable(link)) {
            return false;
        }
        return true;
    }

}
