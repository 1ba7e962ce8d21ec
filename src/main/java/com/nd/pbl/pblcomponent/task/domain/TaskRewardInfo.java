package com.nd.pbl.pblcomponent.task.domain;

import java.io.Serializable;

/**
 * 我的奖励页的数据：TaskCmd 把用户基础数据、用户奖励和 VIP 合成到 result 里
 */
public class TaskRewardInfo implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {

        private TaskListInfo.User user;

        private Dataobj[] dataobj;

        public TaskListInfo.User getUser() {
            return user;
        }

        public void setUser(TaskListInfo.User user) {
            this.user = user;
        }

        public Dataobj[] getDataobj() {
            return dataobj;
        }

        public void setDataobj(Dataobj[] dataobj) {
            this.dataobj = dataobj;
        }
    }

    /**
     * 一个奖励；taskCode 为领取时用的奖励编码，number 如 "×3"
     */
    public static class Dataobj implements Serializable {

        private String status;

        private String name;

        private String endDate;

        private String target;

        private String number;

        private String taskCode;

        private TaskListInfo.ActionReward[] actionRewards;

        private TaskListInfo.AuthReward[] authRewards;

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

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public TaskListInfo.ActionReward[] getActionRewards() {
            return actionRewards;
        }

        public void setActionRewards(TaskListInfo.ActionReward[] actionRewards) {
            this.actionRewards = actionRewards;
        }

        public TaskListInfo.AuthReward[] getAuthRewards() {
            return authRewards;
        }

        public void setAuthRewards(TaskListInfo.AuthReward[] authRewards) {
            this.authRewards = authRewards;
        }
    }
}
