/*
 * Serializable holder for two identifiers that Jackson maps to function_id and user_function_id,
 * and that CmtIrtPostInterAction nests under its reward key. Both stay null until their setters
 * are called, and the getters return them as stored.
 */
package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Reward implements Serializable {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty(value = "function_id")
    private String functionId;

    @JsonProperty(value = "user_function_id")
    private String userFunctionId;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getUserFunctionId() {
        return userFunctionId;
    }

    public void setUserFunctionId(String userFunctionId) {
        this.userFunctionId = userFunctionId;
    }
}
