package com.nd.pluto.apm.extend.strategy;

import com.nd.apm.QCType;

/**
 * 业务方提供的附加上报内容, 随指定类型的问题报告一起保存; 实现类通过 service loader 提供
 */
public interface UserStrategy {

    /**
     * 附加到哪类问题报告
     */
    QCType getType();

    /**
     * 附加的内容
     */
    String getReportExtra();

    /**
     * 名称, 用作保存的文件名
     */
    String getName();
}
