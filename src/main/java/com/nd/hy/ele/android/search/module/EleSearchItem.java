package com.nd.hy.ele.android.search.module;

/**
 * 搜索结果中的一项（课程、培训、考试...），与我的学习的搜索结果同一形状
 */
public class EleSearchItem extends com.nd.hy.android.elearning.mystudy.module.EleSearchItem {
}
