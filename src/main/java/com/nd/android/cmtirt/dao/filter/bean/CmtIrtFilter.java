/*
 * Holds three integer weights, one each for comments, praises and favors, which Jackson maps to
 * the keys comment_weight, praise_weight and favor_weight. The class has only setters, so the
 * values are set from code or JSON and are read back only through Jackson's field annotations when
 * serialized.
 */
package com.nd.android.cmtirt.dao.filter.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 互动建筑块模块—筛选排序权重类</br>
 */
public class CmtIrtFilter extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;
    /**
     * 评论权重
     */
    @JsonProperty("comment_weight")
    private int mCommentWeight;
    
    /**
     * 点赞权重
     */
    @JsonProperty("praise_weight")
    private int mPraiseWeight;
    
    /**
     * 收藏权重
     */
    @JsonProperty("favor_weight")
    private int mFavorWeight;

    @JsonProperty("comment_weight")
    public void setCommentWeight(int commentWeight) {
        this.mCommentWeight = commentWeight;
    }

    @JsonProperty("praise_weight")
    public void setPraiseWeight(int praiseWeight) {
        this.mPraiseWeight = praiseWeight;
    }

    @JsonProperty("favor_weight")
    public void setFavorWeight(int favorWeight) {
        this.mFavorWeight = favorWeight;
    }

}
