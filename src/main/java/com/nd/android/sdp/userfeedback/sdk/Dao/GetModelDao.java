/*
 * Fetches the feedback form models for one app name and organisation id from the feedback server.
 * It builds a $filter query that also excludes disabled models. get() sends a GET with an empty
 * header map to that URI and maps the JSON body onto Result, whose "items" array becomes a list of
 * Model.
 */
package com.nd.android.sdp.userfeedback.sdk.Dao;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class GetModelDao extends RestDao<GetModelDao.Result> {

    private final String mOrgId;
    private final String mOrgName;

    public GetModelDao(String orgName, String orgId) {
        this.mOrgName = orgName;
        this.mOrgId = orgId;
    }

    public Result get() throws DaoException {
        HashMap<String, Object> headers = new HashMap<>();
        return super.get(getResourceUri(), headers, Result.class);
    }

    @Override
    protected String getResourceUri() {
        // The values are joined in without quotes: orgName "demo" and orgId "42" give "app_name eq
        // demo and org_id eq 42 and disable eq false".
        String filterValue = "app_name eq " + mOrgName + " and org_id eq " + mOrgId + " and disable eq false";
        // The second argument lists characters to leave unencoded, and all of them are unreserved
        // anyway, so every space in the filter becomes %20.
        filterValue = Uri.encode(filterValue, "utf-8");
        return Feedback.instance.getServer() + "/c/models" + "?$filter=" + filterValue;
    }

    /**
     * Unknown keys are ignored, so only "items" is read, and mModels stays null when the response
     * has no such key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Result {

        private static final String JSON_PROPERTY_ITEMS = "items";


        @JsonProperty(JSON_PROPERTY_ITEMS)
        @JsonDeserialize(contentAs = Model.class)
        private List<Model> mModels;

        public List<Model> getModels() {
            return mModels;
        }

        public void setModels(List<Model> models) {
            mModels = models;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "mModels=" + mModels +
                    '}';
        }

    }

}
