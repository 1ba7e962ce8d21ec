/*
 * Serializable holder for one custom field of a lecturer: a field name and value pair with a
 * numeric id. Jackson fills it from snake_case JSON keys through the @JsonProperty annotations.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CustomFieldBean implements Serializable{

    @JsonProperty("lecturer_id")
    private String lecturerId;
    @JsonProperty("field_name")
    private String fieldName;
    @JsonProperty("field_value")
    private String fieldValue;
    /**
     * customFieldId is a primitive int, so if custom_field_id is absent from the JSON it stays 0
     * rather than null.
     */
    @JsonProperty("custom_field_id")
    private int customFieldId;



    public int getCustomFieldId() {
        return customFieldId;
    }

    public void setCustomFieldId(int customFieldId) {
        this.customFieldId = customFieldId;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
