package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 讲师信息：列表、相关讲师、简要信息和详情共用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LecturerBean implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("intro")
    private String intro;
    /**
     * 头像的内容服务id
     */
    @JsonProperty("photo_id")
    private String photoId;
    /**
     * 详情页轮播图的内容服务id，可为空
     */
    @JsonProperty("photo_ids")
    private List<String> photo_ids;
    @JsonProperty("label_names")
    private List<String> label_names;
    @JsonProperty("tag_names")
    private List<String> tagNames;
    @JsonProperty("total_course")
    private int total_course;
    /**
     * 详情页轮播图每页的讲师等级名，可为空
     */
    @JsonProperty("level_names")
    private List<String> level_names;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public List<String> getPhoto_ids() {
        return photo_ids;
    }

    public void setPhoto_ids(List<String> photo_ids) {
        this.photo_ids = photo_ids;
    }

    public List<String> getLabel_names() {
        return label_names;
    }

    public void setLabel_names(List<String> label_names) {
        this.label_names = label_names;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public int getTotal_course() {
        return total_course;
    }

    public void setTotal_course(int total_course) {
        this.total_course = total_course;
    }

    public List<String> getLevel_names() {
        return level_names;
    }

    public void setLevel_names(List<String> level_names) {
        this.level_names = level_names;
    }
}
