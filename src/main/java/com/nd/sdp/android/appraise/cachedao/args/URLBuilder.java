/*
 * Assembles a URL string from a base and a query built up in a buffer, where each key=value pair
 * is preceded by prefix, which starts as "?" and becomes "&" after the first pair. Placeholder
 * values are written as ${name}. For example, base "/list" with addParam("page","1") and then
 * addReplaceableParamSame("size") builds "/list?page=1&size=${size}".
 */
package com.nd.sdp.android.appraise.cachedao.args;

import android.text.TextUtils;

/*
Builder 模式
*/
public class URLBuilder {

    private StringBuffer url;
    private  String mBaseUrl ="";

    private String prefix ="?";

    public URLBuilder() {
        url=new StringBuffer();
    }

    public static URLBuilder create() {
        return new URLBuilder();
    }



    /**
     * Resets prefix as well, so the next pair starts again with "?".
     */
    public URLBuilder clear() {
        mBaseUrl="";
        url.setLength(0);
        prefix="?";
        return this;
    }


    public URLBuilder setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /**
     * Adds nothing when paramValue is empty; otherwise appends the same placeholder as
     * addReplaceableParamSame(paramName).
     */
    public URLBuilder addReplaceableParamIfNeed(String paramName,String paramValue) {
        if(TextUtils.isEmpty(paramValue)){
            return this;
        }
        return addReplaceableParam(paramName,paramName);
    }

    public URLBuilder addReplaceableParamSame(String paramName) {
        return addReplaceableParam(paramName,paramName);
    }

    public URLBuilder addReplaceableParam(String paramName,String valueName) {
        if(TextUtils.isEmpty(paramName)||TextUtils.isEmpty(valueName)){
            return this;
        }
        url.append(prefix).append(paramName).append("=").append("${").append(valueName).append("}");
        prefix="&";
        return this;
    }
    /**
     * Appends a bare ${valueName} with no prefix and leaves prefix unchanged, so it does not count
     * as a query pair.
     */
    public URLBuilder addReplaceableParam(String valueName) {
        if(TextUtils.isEmpty(valueName)){
            return this;
        }
        url.append("${").append(valueName).append("}");
        return this;
    }

    /**
     * Skips the pair when either the name or the value is empty, leaving prefix unchanged.
     */
    public URLBuilder addParam(String paramName,String value) {
        if(TextUtils.isEmpty(paramName)||TextUtils.isEmpty(value)){
            return this;
        }
        url.append(prefix).append(paramName).append("=").append(value);
        prefix="&";
        return this;
    }

    public String build(){
        return mBaseUrl+ url.toString();
    }



}
