/*
 * Holds a user's total experience and the starting experience of the current and next level, and
 * derives progress within the current level from them.
 */
package com.nd.pbl.pblcomponent.home.domain;

/**
 * 备注: 用于获取当前个人等级信息
 */
public class CardHeaderLevelInfo {

    private long exp; //当前经验
    private long level; //级别
    private long level_exp; //当前级别起始经验
    private long next_level_exp; //下一个级别的起始经验
    private String level_name = ""; //级别名称

    public long getLevel_exp() {
        return level_exp;
    }

    public void setLevel_exp(long level_exp) {
        this.level_exp = level_exp;
    }

    //当前级别内已获得的经验
    public long getCurExp() {
        // With exp 250 and level_exp 200 this gives 50; it goes negative if exp is below
        // level_exp.
        return exp - level_exp;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setExp(int exp) {
        this.exp = exp;
    }

    public long getCurLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    //当前级别升到下一级所需的总经验
    public long getNextLevelExp() {
       // With level_exp 200 and next_level_exp 300 this gives 100, so with the example above the
       // user is at 50 of 100.
       return next_level_exp - level_exp;
    }

    public void setNext_level_exp(long next_level_exp) {
        this.next_level_exp = next_level_exp;
    }

    public String getLevelName() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
