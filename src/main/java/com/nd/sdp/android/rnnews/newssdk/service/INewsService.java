package com.nd.sdp.android.rnnews.newssdk.service;

import com.nd.sdp.android.rnnews.newssdk.bean.SearchResultDetail;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 新闻服务接口
 */
public interface INewsService {

    /**
     * 按关键字搜索新闻
     *
     * @param content 关键字
     * @param type    对象类型，如 news
     * @param offset  偏移
     * @param count   条数
     */
    SearchResultDetail queryNews(String content, String type, long offset, int count) throws DaoException;

    /**
     * 按关键字在业务上下文和范围内搜索新闻
     *
     * @param context   业务上下文 id（bizContextId）
     * @param filter    过滤条件
     * @param scopetype 范围类型
     * @param scopeid   范围 id
     */
    SearchResultDetail queryNews(String content, String type, long offset, int count, String context, String filter, String scopetype, String scopeid) throws DaoException;
}
