/*
 * A course resource item read from JSON. It carries an id, name, summary, cover image URL, unit
 * type, link, a welcome value and an extra object typed as ResourceExtraBean. It is Serializable,
 * so it can be passed whole in an intent or bundle.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * description:课程项目Bean
 */

public class ResourceBean implements Serializable{
    /**
     * MOST_WELCOME names the welcome value 1. welcome is a primitive int, so a missing welcome key
     * gives 0, which differs from MOST_WELCOME.
     */
    public final static int MOST_WELCOME = 1;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("welcome")
    private int welcome;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    /**
     * The JSON key "extra" fills courseExtraBean. The accessor names follow the field, not the
     * key.
     */
    @JsonProperty("extra")
    private ResourceExtraBean courseExtraBean;
    @JsonProperty("link")
    private String link;

    public int getWelcome() {
        return welcome;
    }

    public void setWelcome(int welcome) {
        this.welcome = welcome;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public ResourceExtraBean getCourseExtraBean() {
        return courseExtraBean;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCourseExtraBean(ResourceExtraBean courseExtraBean) {
        this.courseExtraBean = courseExtraBean;
    }
}
