/*
 * Holds per-object interaction counts and flags that are read from JSON and cached locally in the
 * cmtirt_objectcounter table. Jackson fills each field from the key named in its @JsonProperty,
 * and ORMLite stores the same fields as columns, keyed by the id string. Counts such as comment,
 * praise, favor, tread, share and thread sit beside boolean flags such as is_praised and
 * is_favored. Each accessor only reads or writes its own field, with no checks and no derived
 * values.
 */
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

@DatabaseTable(tableName = "cmtirt_objectcounter")
public class CmtIrtObjectCounter extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * id = true makes mId the table's primary key, so counters with the same id string share one
     * row.
     */
    @JsonProperty("id")
    @DatabaseField(id = true)
    private String mId;

    @JsonProperty("comment")
    @DatabaseField
    private int mComment;

    @JsonProperty("praise")
    @DatabaseField
    private int mPraise;

    @JsonProperty("favor")
    @DatabaseField
    private int mFavor;

    /**
     * If the JSON leaves out a key, Jackson does not touch that field, so it keeps its Java
     * default: false for the boolean flags and 0 for the int counts.
     */
    @JsonProperty("is_praised")
    @DatabaseField
    private boolean isPraised;

    @JsonProperty("is_favored")
    @DatabaseField
    private boolean isFavored;

    @JsonProperty("tread")
    @DatabaseField
    private int tread;

    @JsonProperty("is_tread")
    @DatabaseField
    private boolean isTread;

    @JsonProperty("user_function_id")
    @DatabaseField
    private String userFunctionId;

    @JsonProperty("function_id")
    @DatabaseField
    private String functionId;

    @JsonProperty("thread")
    @DatabaseField
    private int thread;

    @JsonProperty("floor")
    @DatabaseField
    private int floor;

    @JsonProperty("is_thread")
    @DatabaseField
    private boolean isThread;

    /**
     * Nothing here keeps praised_already and praised_remain consistent with each other or with
     * praise. They hold whatever the JSON or the database supplied.
     */
    @JsonProperty("praised_already")
    @DatabaseField
    private int praisedAlready;

    @JsonProperty("praised_remain")
    @DatabaseField
    private int praisedRemain;

    /**
     * The JSON key is share, while the field and its accessors say Shared. Only the key in the
     * annotation decides what is read.
     */
    @JsonProperty("share")
    @DatabaseField
    private int mShared;

    @JsonProperty("comment_switch")
    @DatabaseField
    private boolean commentSwitch;

    @JsonProperty("owner_praise_num")
    @DatabaseField
    private int ownerPraiseNum;

    @JsonIgnore
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @JsonIgnore
    public int getComment() {
        return mComment;
    }

    public void setComment(int comment) {
        mComment = comment;
    }

    @JsonIgnore
    public int getPraise() {
        return mPraise;
    }

    public void setPraise(int praise) {
        mPraise = praise;
    }

    @JsonIgnore
    public int getFavor() {
        return mFavor;
    }

    public void setFavor(int favor) {
        mFavor = favor;
    }

    @JsonIgnore
    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

    @JsonIgnore
    public boolean isFavored() {
        return isFavored;
    }

    public void setFavored(boolean isFavored) {
        this.isFavored = isFavored;
    }

    @JsonIgnore
    public int getThread() {
        return thread;
    }
    
    public void setThread(int thread) {
        this.thread = thread;
    }

    @JsonIgnore
    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    @JsonIgnore
    public boolean isThread() {
        return isThread;
    }

    public void setIsThread(boolean isThread) {
        this.isThread = isThread;
    }

    @JsonIgnore
    public int getPraisedAlready() {
        return praisedAlready;
    }

    public void setPraisedAlready(int praisedAlready) {
        this.praisedAlready = praisedAlready;
    }

    @JsonIgnore
    public int getPraisedRemain() {
        return praisedRemain;
    }

    public void setPraisedRemain(int praisedRemain) {
        this.praisedRemain = praisedRemain;
    }

    @JsonIgnore
    public int getShared() {
        return mShared;
    }

    public void setShared(int mShared) {
        this.mShared = mShared;
    }

    @JsonIgnore
    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    @JsonIgnore
    public boolean isTread() {
        return isTread;
    }

    public void setIsTread(boolean isTread) {
        this.isTread = isTread;
    }

    public int getOwnerPraiseNum() {
        return ownerPraiseNum;
    }

    public void setOwnerPraiseNum(int ownerPraiseNum) {
        this.ownerPraiseNum = ownerPraiseNum;
    }
    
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

    public boolean isCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(boolean commentSwitch) {
        this.commentSwitch = commentSwitch;
    }
}
