package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 收藏等操作的结果：是否成功、收藏 id、失败消息 (the exam player's ResultEntry)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultEntry extends com.nd.ele.android.exp.data.model.ResultEntry {
}
