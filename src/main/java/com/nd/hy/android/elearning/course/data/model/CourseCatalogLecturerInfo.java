package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 课程讲师信息: a lecturer of the course's catalogue (name, intro, photo), keyed by lecturer id in the
 * catalogue's lecturer map; the catalogue copies them onto its lecturer elements.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseCatalogLecturerInfo implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("intro")
    private String intro;
    @JsonProperty("photo_id")
    private String photoId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * The lecturer map as one JSON column.
     */
    public static class HashMapLecturerInfoConverter extends TypeConverter<String, HashMap<String, CourseCatalogLecturerInfo>> {

        @Override
        public String getDBValue(HashMap<String, CourseCatalogLecturerInfo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public HashMap<String, CourseCatalogLecturerInfo> getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data,
                        new TypeReference<HashMap<String, CourseCatalogLecturerInfo>>() {
                        });
            } catch (Exception e) {
                return null;
            }
        }
    }
}
