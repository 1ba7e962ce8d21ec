package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * Serializable, so it can be stored as a value in ExtendData.
 */
public class OrgExtInfo implements Serializable {

    public String org_user_code;// 企业自定义学号  eg: "org_user_code": "NB023"

}
