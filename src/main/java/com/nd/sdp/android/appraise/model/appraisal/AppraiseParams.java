/*
 * Parameters for adding an appraisal automatically, mapped to and from JSON with snake_case keys.
 * Each field has a plain getter and setter except the entrance flag: its getter falls back to
 * isTrainee, so the value read can differ from the value stored. Serializable, so the whole bundle
 * can be passed on as one object.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 类描述：自动添加评优需要的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraiseParams implements Serializable {
    @JsonProperty("biz_code")
    private String bizCode;                //模板项目标识
    @JsonProperty("object_id")
    private String objectId;               //评价关联的ATOM对象id
    @JsonProperty("object_name")
    private String objectName;             //ATOM对象名称

    @JsonProperty("biz_field1")
    private String bizField1;             //OC课程开课计划Id
    @JsonProperty("biz_field2")
    private String bizField2;

    @JsonProperty("biz_container")
    private String bizContainer;          // 业务容器id

    /**
     * Holds only the stored flag; read it through isShowAppraiseEntrance, which can return true
     * even when this field is false.
     */
    @JsonProperty("show_appraise_entrance")
    private boolean showAppraiseEntrance; //是否显示评优入口，true显示，false不显示
    @JsonProperty("group_code")
    private String groupCode;             //评优分组code，传过来后查询评优创建需要的数据
    @JsonProperty("role")
    private String role;                  //如果为空说明不需要传过role参数
    @JsonProperty("title")
    private String title;                 //评优页面标题，一般为评优小组名称
    /**
     * A primitive, so it is false when "is_trainee" is absent; it also feeds
     * isShowAppraiseEntrance.
     */
    @JsonProperty("is_trainee")
    private boolean isTrainee;            //是否展示本人所有评优记录页面按钮

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getBizField1() {
        return bizField1;
    }

    public void setBizField1(String bizField1) {
        this.bizField1 = bizField1;
    }

    public String getBizField2() {
        return bizField2;
    }

    public void setBizField2(String bizField2) {
        this.bizField2 = bizField2;
    }

    public String getBizContainer() {
        return bizContainer;
    }

    public void setBizContainer(String bizContainer) {
        this.bizContainer = bizContainer;
    }

    public boolean isShowAppraiseEntrance() {
        // Same as showAppraiseEntrance || isTrainee. With the stored flag false and isTrainee
        // true, the result is true; only when both are false is it false.
        return showAppraiseEntrance ? showAppraiseEntrance : isTrainee;
    }

    public void setShowAppraiseEntrance(boolean showAppraiseEntrance) {
        this.showAppraiseEntrance = showAppraiseEntrance;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTrainee() {
        return isTrainee;
    }

    public void setTrainee(boolean trainee) {
        isTrainee = trainee;
    }
}
