/*
 * A page definition read from JSON: name, title, description, locale, creation and update times,
 * and a list of PageCategory entries, each holding its items. The two Date fields are copied on
 * the way in and on the way out, so changing a Date that was passed in or returned leaves the bean
 * unchanged. The other fields, the category list included, are stored and returned as the same
 * references.
 */
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

public class PageInfo extends PageBaseType {
    private static final long serialVersionUID = 1L;

    @JsonProperty("updated_at")
    private Date mUpdateAt;

    @JsonProperty("name")
    private String mPageName;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("locale")
    private String mLocale;

    @JsonProperty("created_at")
    private Date mCreateAt;

    @JsonProperty("title")
    private String mPageTitle;

    /**
     * Unlike the dates, this list is kept by reference, so changes made through getCategories
     * reach the bean.
     */
    @JsonProperty("categories")
    private List<PageCategory> mCategories;

    @JsonProperty("name")
    public String getPageName() {
        return mPageName;
    }

    @JsonProperty("name")
    public void setPageName(String mName) {
        mPageName = mName;
    }

    @JsonProperty("categories")
    public List<PageCategory> getCategories() {
        return mCategories;
    }

    @JsonProperty("categories")
    public void setCategories(List<PageCategory> categories) {
        mCategories = categories;
    }

    @JsonProperty("title")
    public String getPageTitle() {
        return mPageTitle;
    }

    @JsonProperty("title")
    public void setPageTitle(String pPageTitle) {
        mPageTitle = pPageTitle;
    }

    @JsonProperty("description")
    public String getDescription() {
        return mDescription;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        mDescription = description;
    }

    @JsonProperty("updated_at")
    public Date getUpdateAt() {
        // Returns null when no time was ever set; otherwise it returns a fresh clone.
        if (mUpdateAt == null) {
            return null;
        }
        return (Date) mUpdateAt.clone();
    }

    @JsonProperty("updated_at")
    public void setUpdateAt(Date date) {
        // A null argument is ignored and the previous value stays, so once set the update time
        // cannot be cleared back to null through this setter.
        if (date != null) {
            mUpdateAt = (Date) date.clone();
        }
    }

    @JsonProperty("locale")
    public String getLocale() {
        return mLocale;
    }

    @JsonProperty("locale")
    public void setLocale(String locale) {
        mLocale = locale;
    }

    @JsonProperty("created_at")
    public Date getCreateAt() {
        // Returns null when unset; otherwise it returns a clone, so callers cannot change the
        // stored creation time.
        if (mCreateAt == null) {
            return null;
        }
        return (Date) mCreateAt.clone();
    }

    @JsonProperty("created_at")
    public void setCreateAt(Date date) {
        // As with setUpdateAt, a null argument keeps the current value instead of clearing it.
        if (date != null) {
            mCreateAt = (Date) date.clone();
        }
    }
}
