/*
 * Integer codes 0 to 3 that tell which container an appraisal list is embedded in, as noted beside
 * each constant.
 */
package com.nd.sdp.android.appraise.constant;

public class ContainerTypes {

    private ContainerTypes() {}

    public static final int CONTAINER_TYPE_OTHER = 0; //其他模块
    public static final int CONTAINER_TYPE_MINE = 1; //我的评价
    public static final int CONTAINER_TYPE_OTHERS_ME = 2;//别人评我
    public static final int CONTAINER_TYPE_OTHERS_WJT = 3;//未经提倡老师评价
}
