package com.nd.pbl.pblcomponent.task.domain;

import java.io.Serializable;

/**
 * 任务列表页的数据：TaskCmd 把 V2 接口（用户基础数据、任务列表、周期字典、VIP）合成到 result 里
 */
public class TaskListInfo implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * schedules 为 "完成数/总数"
     */
    public static class Result implements Serializable {

        private User user;

        private String schedules;

        private String message;

        private Dataobj[] dataobj;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getSchedules() {
            return schedules;
        }

        public void setSchedules(String schedules) {
            this.schedules = schedules;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Dataobj[] getDataobj() {
            return dataobj;
        }

        public void setDataobj(Dataobj[] dataobj) {
            this.dataobj = dataobj;
        }
    }

    /**
     * 用户头部：经验、等级、鲜花/金币，vip 非空即为 VIP
     */
    public static class User implements Serializable {

        private Long exp;

        private Long level;

        private Item[] items;

        private Vip[] vip;

        public Long getExp() {
            return exp;
        }

        public void setExp(Long exp) {
            this.exp = exp;
        }

        public Long getLevel() {
            return level;
        }

        public void setLevel(Long level) {
            this.level = level;
        }

        public Item[] getItems() {
            return items;
        }

        public void setItems(Item[] items) {
            this.items = items;
        }

        public Vip[] getVip() {
            return vip;
        }

        public void setVip(Vip[] vip) {
            this.vip = vip;
        }
    }

    /**
     * 头部的一项（rflowers 或 gold）
     */
    public static class Item implements Serializable {

        private String code;

        private String icon;

        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * VIP 标记，只看是否存在
     */
    public static class Vip implements Serializable {
    }

    /**
     * 一个任务；status 为 todo、done 或 expire
     */
    public static class Dataobj implements Serializable {

        private String icon;

        private String cycle;

        private String desc;

        private String status;

        private String name;

        private String link;

        private String type;

        private String endDate;

        private String schedule;

        private String target;

        private ActionReward[] actionRewards;

        private AuthReward[] authRewards;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public ActionReward[] getActionRewards() {
            return actionRewards;
        }

        public void setActionRewards(ActionReward[] actionRewards) {
            this.actionRewards = actionRewards;
        }

        public AuthReward[] getAuthRewards() {
            return authRewards;
        }

        public void setAuthRewards(AuthReward[] authRewards) {
            this.authRewards = authRewards;
        }
    }

    /**
     * 完成任务的奖励，如 "+5金币"
     */
    public static class ActionReward implements Serializable {

        private String icon;

        private String desc;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 额外奖励，desc 如 "金币+5   经验+10"
     */
    public static class AuthReward implements Serializable {

        private String icon;

        private String desc;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
