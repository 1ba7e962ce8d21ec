/*
 * Describes one row of the "org" table and the matching JSON object. Each field carries both an
 * ORMLite column and a Jackson key of the same name. Getter and setter auto-detection is turned
 * off, so JSON reads and writes only the annotated fields, and unknown JSON keys are skipped.
 * toString renders the object as JSON through Util.obj2json and falls back to Object.toString when
 * that throws IOException.
 */
package com.nd.social3.org.internal.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@DatabaseTable(tableName = "org")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DbBeanOrgInfo {

    /**
     * Primary key of the org table. Rows with the same org_id are the same record to ORMLite.
     */
    @DatabaseField(columnName="org_id", id=true, index=true)
    @JsonProperty("org_id")
    private long mOrgId;
    @DatabaseField(columnName="org_code")
    @JsonProperty("org_code")
    private String mOrgCode;
    @DatabaseField(columnName="org_identity")
    @JsonProperty("org_identity")
    private String mOrgIdentity;
    @DatabaseField(columnName="org_relation")
    @JsonProperty("org_relation")
    private String mOrgRelation;
    @DatabaseField(columnName="contact")
    @JsonProperty("contact")
    private String mContact;
    @DatabaseField(columnName="mobile")
    @JsonProperty("mobile")
    private String mMobile;
    @DatabaseField(columnName="website")
    @JsonProperty("website")
    private String mWebsite;
    @DatabaseField(columnName="area_code")
    @JsonProperty("area_code")
    private String mAreaCode;
    @DatabaseField(columnName="address")
    @JsonProperty("address")
    private String mAddress;
    @DatabaseField(columnName="longitude")
    @JsonProperty("longitude")
    private String mLongitude;
    @DatabaseField(columnName="latitude")
    @JsonProperty("latitude")
    private String mLatitude;
    @DatabaseField(columnName="person_join_type")
    @JsonProperty("person_join_type")
    private int mPersonJoinType;

    /**
     * mOrgRelation is the one field the full constructor does not take, so this setter is the only
     * way to fill it in code.
     */
    public void setOrgRelation(String orgRelation) {
        mOrgRelation = orgRelation;
    }

    /**
     * ORMLite and Jackson both need a no-argument constructor so they can create the bean and then
     * fill its fields by reflection.
     */
    public DbBeanOrgInfo() {
    }

    /**
     * Fills every field except mOrgRelation, which stays null until setOrgRelation is called.
     */
    public DbBeanOrgInfo(long orgId, String orgCode, String orgIdentity, String contact, String mobile, String website, String areaCode,
                         String address, String longitude, String latitude, int personJoinType) {
        mOrgId = orgId;
        mOrgCode = orgCode;
        mOrgIdentity = orgIdentity;
        mContact = contact;
        mMobile = mobile;
        mWebsite = website;
        mAreaCode = areaCode;
        mAddress = address;
        mLongitude = longitude;
        mLatitude = latitude;
        mPersonJoinType = personJoinType;
    }

    @Override
    public String toString() {
        // If JSON writing fails, the stack trace is printed and the default identity string is
        // returned, so toString never throws IOException.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
