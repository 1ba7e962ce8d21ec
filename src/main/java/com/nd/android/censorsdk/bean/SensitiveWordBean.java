/*
 * Collects the outcome of one sensitive word check: a hit flag, a forbid mode for each content
 * kind, the original and replaced text, the matched words with their indexes, and an error
 * message. It has no JSON annotations. The bridge module reads it getter by getter, using the word
 * mode, title mode, tag text and word list.
 */
package com.nd.android.censorsdk.bean;

import java.util.List;

@Deprecated
public class SensitiveWordBean {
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
    private String oriText;
    //替换后的内容
    private String tagText;

    //敏感词及位置
    private List<CensorWordListAndIndex> censorWordListAndIndexList;

    /**
     * Leaves every mode and text field null and the hit flag false, so the modes must be set
     * before a caller such as the bridge calls equals on a mode getter.
     */
    public SensitiveWordBean() {
    }

    /**
     * Sets only the hit flag, and all strings and the word list stay null.
     */
    public SensitiveWordBean(boolean isContainSensitive) {
        this.isContainSensitive = isContainSensitive;
    }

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

    /**
     * The bridge checks this mode first and uses it whenever it is not the empty string.
     */
    public String getWordMode() {
        return wordMode;
    }


    public void setWordMode(String wordMode) {
        this.wordMode = wordMode;
    }

    public String getOriText() {
        return oriText;
    }

    public void setOriText(String oriText) {
        this.oriText = oriText;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isContainSensitive() {
        return isContainSensitive;
    }

    public void setContainSensitive(boolean containSensitive) {
        isContainSensitive = containSensitive;
    }

    /**
     * The bridge sends each element's getCensorWord to script as the words array, and a null or
     * empty list leaves that array empty.
     */
    public List<CensorWordListAndIndex> getCensorWordListAndIndexList() {
        return censorWordListAndIndexList;
    }

    public void setCensorWordListAndIndexList(List<CensorWordListAndIndex> censorWordListAndIndexList) {
        this.censorWordListAndIndexList = censorWordListAndIndexList;
    }
}
