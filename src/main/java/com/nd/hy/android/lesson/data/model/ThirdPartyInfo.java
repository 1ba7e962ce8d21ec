/*
 * Holds one bundle of join URLs, tokens, two long date values, a code, a scene number and two join
 * flags, filled from JSON by Jackson through the @JsonProperty keys. The nested
 * ThirdPartyInfoConverter lets DBFlow keep a whole instance in a single String column, sending
 * both directions through ConvertUtils. What ends up in that string and how null is handled are
 * therefore decided by ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ThirdPartyInfo {

    /**
     * Primitive fields such as startDate, invalidDate, code, scene, clientJoin and webJoin stay at
     * 0 or false when their JSON key is absent, so a missing value looks the same as an explicit 0
     * or false.
     */
    @JsonProperty("startDate")
    private long startDate;
    @JsonProperty("assistantToken")
    private String assistantToken;
    @JsonProperty("id")
    private String id;
    /**
     * The code field is still read and written through getCode and setCode, and Jackson fills it
     * from the "code" key.
     */
    @SuppressWarnings("unused")
    @JsonProperty("code")
    private int code;
    @JsonProperty("teacherJoinUrl")
    private String teacherJoinUrl;
    @JsonProperty("clientJoin")
    private boolean clientJoin;
    @JsonProperty("webJoin")
    private boolean webJoin;
    @JsonProperty("number")
    private String number;
    @JsonProperty("scene")
    private int scene;
    @JsonProperty("invalidDate")
    private long invalidDate;
    @JsonProperty("studentClientToken")
    private String studentClientToken;
    @JsonProperty("studentJoinUrl")
    private String studentJoinUrl;
    @JsonProperty("teacherToken")
    private String teacherToken;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isClientJoin() {
        return clientJoin;
    }

    public void setClientJoin(boolean clientJoin) {
        this.clientJoin = clientJoin;
    }

    public String getTeacherToken() {
        return teacherToken;
    }

    public void setTeacherToken(String teacherToken) {
        this.teacherToken = teacherToken;
    }

    public String getStudentJoinUrl() {
        return studentJoinUrl;
    }

    public void setStudentJoinUrl(String studentJoinUrl) {
        this.studentJoinUrl = studentJoinUrl;
    }

    public String getStudentClientToken() {
        return studentClientToken;
    }

    public void setStudentClientToken(String studentClientToken) {
        this.studentClientToken = studentClientToken;
    }

    public long getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(long invalidDate) {
        this.invalidDate = invalidDate;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isWebJoin() {
        return webJoin;
    }

    public void setWebJoin(boolean webJoin) {
        this.webJoin = webJoin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherJoinUrl() {
        return teacherJoinUrl;
    }

    public void setTeacherJoinUrl(String teacherJoinUrl) {
        this.teacherJoinUrl = teacherJoinUrl;
    }

    public String getAssistantToken() {
        return assistantToken;
    }

    public void setAssistantToken(String assistantToken) {
        this.assistantToken = assistantToken;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * A model field of this type is stored as one String column instead of separate columns, so
     * its inner fields cannot be used in SQL conditions.
     */
    public static class ThirdPartyInfoConverter extends TypeConverter<String, ThirdPartyInfo> {

        @Override
        public String getDBValue(ThirdPartyInfo model) {
            // Converts the object into the String stored in the database column.
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public ThirdPartyInfo getModelValue(String data) {
            // Rebuilds the object from the stored String, passing the target class so ConvertUtils
            // knows which type to produce.
            return ConvertUtils.getModelValue(data, ThirdPartyInfo.class);
        }
    }

}
