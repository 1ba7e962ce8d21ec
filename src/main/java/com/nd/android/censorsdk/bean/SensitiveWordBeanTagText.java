/*
 * Has the same check result shape as SensitiveWordBean, but holds the original and replaced text
 * as lists of strings. It also has no matched word list and no constructors. Every accessor only
 * reads or writes its field.
 */
package com.nd.android.censorsdk.bean;

import java.util.List;

@Deprecated
public class SensitiveWordBeanTagText {
    /**
     * Stays null unless it is set, and nothing here ties it to the hit flag.
     */
    private String errorMsg;
    //是否含有敏感词,true:包含敏感词
    private boolean isContainSensitive;
    //回复或评论模式
    private String reViewMode;

    //图片模式
    private String picMode;
    //标题模式
    private String titleMode;
    //文章模式
    private String wordMode;


    //用户输入的内容
    private List<String> oriText;
    //替换后的内容
    private List<String> tagText;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getReViewMode() {
        return reViewMode;
    }

    public void setReViewMode(String reViewMode) {
        this.reViewMode = reViewMode;
    }

    public String getPicMode() {
        return picMode;
    }

    public void setPicMode(String picMode) {
        this.picMode = picMode;
    }

    public String getTitleMode() {
        return titleMode;
    }

    public void setTitleMode(String titleMode) {
        this.titleMode = titleMode;
    }

    public String getWordMode() {
        return wordMode;
    }

    /**
     * Both text lists are stored and returned by reference, and the class does not relate their
     * sizes, so any pairing by index is up to the caller.
     */
    public List<String> getOriText() {
        return oriText;
    }

    public void setOriText(List<String> oriText) {
        this.oriText = oriText;
    }

    public List<String> getTagText() {
        return tagText;
    }

    public void setTagText(List<String> tagText) {
        this.tagText = tagText;
    }

    public void setWordMode(String wordMode) {
        this.wordMode = wordMode;
    }

    public boolean isContainSensitive() {
        return isContainSensitive;
    }

    /**
     * The setter drops the is prefix, so bean tools see a property named containSensitive.
     */
    public void setContainSensitive(boolean containSensitive) {
        isContainSensitive = containSensitive;
    }

}
