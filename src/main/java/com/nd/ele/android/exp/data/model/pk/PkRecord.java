/*
 * One pk between a challenger and a defender: both users, each side's PkAnswer and pk points,
 * audit fields, a name and a status. The constants at the top name the status values 0 to 4 that
 * this class defines; Jackson fills the annotated fields, and every field also has a setter.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

/**
 * pk记录
 */

public class PkRecord implements Serializable {
    /**
     * Plain int codes rather than an enum, so a status outside 0 to 4 is still stored and simply
     * matches none of them.
     */
    public static final int ANSWERING = 0;  //应战者未作答
    public static final int WAIT = 1;  //应战者已作答，双方都未选择结果(赢、输、平)
    public static final int WIN = 2;  //赢
    public static final int LOSE = 3;  //输
    public static final int DRAW = 4;  //平

    /**
     * Each side's points are ints held here, apart from the PkAnswer objects, which have no point
     * field of their own.
     */
    @JsonProperty(value = "challenger_pk_point")
    private int challengerPkPoint;
    @JsonProperty(value = "defender_pk_point")
    private int defenderPkPoint;

    /**
     * Each side's answer is a full PkAnswer, null if the JSON omits or nulls the key, so callers
     * check before reading it.
     */
    @JsonProperty(value = "challenger_pk_answer")
    private PkAnswer challengerPkAnswer;

    @JsonProperty(value = "defender_pk_answer")
    private PkAnswer defenderPkAnswer;

    /**
     * Challenger and defender come as UcUserDisplay here, while each PkAnswer also carries its own
     * user under "user", so one person can appear twice in a record.
     */
    @JsonProperty(value = "challenger")
    private UcUserDisplay challenger;

    @JsonProperty(value = "defender")
    private UcUserDisplay defender;

    /**
     * create_user and update_user are long ids, unlike PkVo where the same keys are Strings.
     */
    @JsonProperty(value = "create_user")
    private long createUser;

    @JsonProperty(value = "create_time")
    private String createTime;

    @JsonProperty(value = "update_user")
    private long updateUser;

    @JsonProperty(value = "update_time")
    private String updateTime;

    /**
     * The record id is a long, unlike the String ids in PkAnswer and PkVo; code keying maps by id
     * must use the matching type.
     */
    @JsonProperty(value = "id")
    private long pkRecordId;

    @JsonProperty(value = "pk_id")
    private String pkId;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "status")
    private int status;

    public long getPkRecordId() {
        return pkRecordId;
    }

    public void setPkRecordId(long pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UcUserDisplay getChallenger() {
        return challenger;
    }

    public void setChallenger(UcUserDisplay challenger) {
        this.challenger = challenger;
    }

    public PkAnswer getChallengerPkAnswer() {
        return challengerPkAnswer;
    }

    public void setChallengerPkAnswer(PkAnswer challengerPkAnswer) {
        this.challengerPkAnswer = challengerPkAnswer;
    }

    public UcUserDisplay getDefender() {
        return defender;
    }

    public void setDefender(UcUserDisplay defender) {
        this.defender = defender;
    }

    public PkAnswer getDefenderPkAnswer() {
        return defenderPkAnswer;
    }

    public void setDefenderPkAnswer(PkAnswer defenderPkAnswer) {
        this.defenderPkAnswer = defenderPkAnswer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public int getChallengerPkPoint() {
        return challengerPkPoint;
    }

    public void setChallengerPkPoint(int challengerPkPoint) {
        this.challengerPkPoint = challengerPkPoint;
    }

    public int getDefenderPkPoint() {
        return defenderPkPoint;
    }

    public void setDefenderPkPoint(int defenderPkPoint) {
        this.defenderPkPoint = defenderPkPoint;
    }
}
