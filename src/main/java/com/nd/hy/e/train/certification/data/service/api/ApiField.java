/*
 * Parameter name constants for the API calls. TRAIN_ID and PROJECT_ID match the {train_id} and
 * {project_id} placeholders in ApiUrl, and a Retrofit path parameter must name its placeholder
 * exactly.
 */
package com.nd.hy.e.train.certification.data.service.api;

/**
 * Client Api 参数
 */
public class ApiField {
    public static final String TRAIN_ID = "train_id";
    public static final String TAG_IDS = "tag_ids";
    public static final String PAGE = "page";
    public static final String SIZE = "size";
    public static final String ORDER_BY = "order_by";
    public static final String STATUS_TYPE = "status_type";
    public static final String PROJECT_ID = "project_id";
    public static final String ACTION = "action";

}
