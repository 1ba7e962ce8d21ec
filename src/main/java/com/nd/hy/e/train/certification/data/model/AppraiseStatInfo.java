package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 培训评价统计 (the intro keeps it as read; no screen reads its fields)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseStatInfo implements Serializable {
}
