package com.nd.module_emotion.smiley.sdk.manager.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.EmotionLanguageList;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.SmileyList;
import com.nd.module_emotion.smiley.sdk.manager.bean.smiley.Smiley;

import java.util.List;

/**
 * 表情包：smiley.xml 的 group 属性、图片、图元和语言版本。path 是表情包在本地的安装目录。
 * Scalar fields are kept as strings, as read from smiley.xml and stored in t_emotion_pkgs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class EmotionPackage {
    @JsonProperty("pkg_id")
    private String pkgId;

    @JsonProperty("category_id")
    private String categoryId;

    @JsonProperty("pkg_name")
    private String pkgName;

    @JsonProperty("path")
    private String path;

    @JsonProperty("type")
    private String type;

    @JsonProperty("smiley_ext")
    private String smileyExt;

    @JsonProperty("thumb_ext")
    private String thumbExt;

    @JsonProperty("visable")
    private String visable;

    @JsonProperty("version")
    private String version;

    @JsonProperty("order")
    private String order;

    @JsonProperty("intro")
    private String intro;

    @JsonProperty("label")
    private String label;

    @JsonProperty("author")
    private String author;

    @JsonProperty("pay_type")
    private String payType;

    @JsonProperty("price")
    private String price;

    @JsonProperty("imgs")
    private EmotionImgs imgs;

    /**
     * The lists are kept as given, so a caller may still add to a list after setting it (the
     * parser does). The getters hand out the concrete list types that the DAO serialises.
     */
    @JsonProperty("smileys")
    private List<Smiley> smileys;

    @JsonProperty("languages")
    private List<EmotionLanguage> languages;

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmileyExt() {
        return smileyExt;
    }

    public void setSmileyExt(String smileyExt) {
        this.smileyExt = smileyExt;
    }

    public String getThumbExt() {
        return thumbExt;
    }

    public void setThumbExt(String thumbExt) {
        this.thumbExt = thumbExt;
    }

    public String getVisable() {
        return visable;
    }

    public void setVisable(String visable) {
        this.visable = visable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public EmotionImgs getImgs() {
        return imgs;
    }

    public void setImgs(EmotionImgs imgs) {
        this.imgs = imgs;
    }

    /**
     * Null when the package has no smileys.
     */
    public SmileyList getSmileys() {
        if (smileys == null || smileys instanceof SmileyList) {
            return (SmileyList) smileys;
        }
        SmileyList list = new SmileyList();
        list.addAll(smileys);
        return list;
    }

    public void setSmileys(List<Smiley> smileys) {
        this.smileys = smileys;
    }

    /**
     * Null when the package has no language versions.
     */
    public EmotionLanguageList getLanguages() {
        if (languages == null || languages instanceof EmotionLanguageList) {
            return (EmotionLanguageList) languages;
        }
        EmotionLanguageList list = new EmotionLanguageList();
        list.addAll(languages);
        return list;
    }

    public void setLanguages(List<EmotionLanguage> languages) {
        this.languages = languages;
    }
}
