/*
 * Jackson-mapped model of a task reward response: a string count and an array of reward entries.
 * Its UserTask is a separate class from TaskListInfoV2.UserTask with the same simple name, keyed
 * by reward_code rather than task_code. It reuses the RewardItem and Bonus classes of
 * TaskListInfoV2 for its reward details.
 */
package com.nd.pbl.pblcomponent.task.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TaskRewardInfoV2 {

    /**
     * Kept as a string, like the count in TaskListInfoV2, so numeric use needs parsing.
     */
    @JsonProperty("count")
    private String count;

    @JsonProperty("items")
    private UserTask[] items;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public UserTask[] getItems() {
        return items;
    }

    public void setItems(UserTask[] items) {
        this.items = items;
    }

    /**
     * Refer to it as TaskRewardInfoV2.UserTask wherever both models are imported, since
     * TaskListInfoV2 has a nested class of the same name.
     */
    public static class UserTask {

        @JsonProperty("reward_code")
        private String reward_code;

        @JsonProperty("task_name")
        private String task_name;

        @JsonProperty("task_tag")
        private String task_tag;

        /**
         * reward_status and reward_count are int, so a missing key reads as 0.
         */
        @JsonProperty("reward_status")
        private int reward_status;

        /**
         * Kept as the raw string from the response; nothing here parses it into a time.
         */
        @JsonProperty("expire_time")
        private String expire_time;//任务过期时间

        @JsonProperty("reward_count")
        private int reward_count;



        /**
         * Shares the reward classes with the task list model, so a change to
         * TaskListInfoV2.RewardItem or Bonus changes how both responses are read.
         */
        @JsonProperty("reward_items")
        private TaskListInfoV2.RewardItem[] reward_items;

        /**
         * Read from the JSON key bonus, as in TaskListInfoV2.UserTask.
         */
        @JsonProperty("bonus")
        private TaskListInfoV2.Bonus[] bonuses;

        public String getReward_code() {
            return reward_code;
        }

        public void setReward_code(String reward_code) {
            this.reward_code = reward_code;
        }

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public String getTask_tag() {
            return task_tag;
        }

        public void setTask_tag(String task_tag) {
            this.task_tag = task_tag;
        }

        public int getReward_status() {
            return reward_status;
        }

        public void setReward_status(int reward_status) {
            this.reward_status = reward_status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public int getReward_count() {
            return reward_count;
        }

        public void setReward_count(int reward_count) {
            this.reward_count = reward_count;
        }

        public TaskListInfoV2.RewardItem[] getReward_items() {
            return reward_items;
        }

        public void setReward_items(TaskListInfoV2.RewardItem[] reward_items) {
            this.reward_items = reward_items;
        }

        public TaskListInfoV2.Bonus[] getBonuses() {
            return bonuses;
        }

        public void setBonuses(TaskListInfoV2.Bonus[] bonuses) {
            this.bonuses = bonuses;
        }
    }

}
