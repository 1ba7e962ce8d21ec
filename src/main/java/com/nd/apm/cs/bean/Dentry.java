package com.nd.apm.cs.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * 内容服务上传结果中的文件项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry extends MarsNetEntity {

    private String dentry_id;

    public String getDentry_id() {
        return dentry_id;
    }
}
