/*
 * Jackson-mapped enrollment model that carries a user-count check flag, true by default, and a
 * list of user ids that starts empty rather than null.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class EnrollVo {

    @JsonProperty("is_check_user_num")
    public boolean isCheckUserNum = true;

    @JsonProperty("user_ids")
    public List<String> users = new ArrayList<>();
}
