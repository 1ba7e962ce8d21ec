/*
 * Models the dynamic area payload, whose "result" object takes one of three shapes chosen by its
 * "type" string. Jackson uses that string to pick the subclass. TASK gives DynamicTask with a Task
 * array from "tasks", TOPIC gives DynamicTopic with one Topic, and STATICS gives DynamicStatis
 * with a Statis array. Any other or missing type gives DynamicDefault, which has no data. Callers
 * call getDynamic, then getTasks, getTopic or getStatis; for a given type at most one of these can
 * return non-null.
 */
package com.nd.pbl.pblcomponent.home.domain;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * 基础信息, "result" 按 type 区分: { "type": "TOPIC",
 * "topic":{"text":"","pic":""} } 或 { "type": "TASK", "tasks":[
 * {"task_name":"","desc":"","reward_items":[{"num":"","icon":"","name":""}],"type":"","link":"","task_code":""}
 * ] } 或 { "type": "STATICS", "statics":
 * [{"title":"","number":"","link":"","icon":"","unit":""}] }
 */

@SuppressWarnings("unused")
public class DynamicInfo {

    @JsonProperty("result")
    private Dynamic dynamic;

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Fallback for an unknown or missing type, so such a payload still parses; it always reports
     * no data.
     */
    public static class DynamicDefault extends Dynamic{

        @Override
        public Object getDataObject() {
            return null;
        }

    }

	@SuppressWarnings("unused")
    @JsonSubTypes({
        @JsonSubTypes.Type(value = DynamicInfo.DynamicTask.class, name = Dynamic.TYPE_TASK),
        @JsonSubTypes.Type(value = DynamicInfo.DynamicTopic.class, name = Dynamic.TYPE_TOPIC),
        @JsonSubTypes.Type(value = DynamicInfo.DynamicStatis.class, name = Dynamic.TYPE_STATIS)
})
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, defaultImpl = DynamicDefault.class, property = "type", visible = true)
	public static abstract class Dynamic {

		final public static String TYPE_TASK = "TASK";
		final public static String TYPE_TOPIC = "TOPIC";
		final public static String TYPE_STATIS = "STATICS";

		@JsonProperty("type")
		private String type = "";

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		protected abstract Object getDataObject();

		// Returns the payload only when type is "TASK". The cast assumes the type still matches
		// the concrete subclass. For example, a parsed DynamicTopic whose type was changed to
		// "TASK" through setType throws ClassCastException when its Topic is cast to Task[].
		// getTopic and getStatis follow the same rule.
		public Task[] getTasks() {
			return TYPE_TASK.equals(type) ? (Task[])getDataObject() : null;
		}

		public Topic getTopic() {
			return TYPE_TOPIC.equals(type) ? (Topic)getDataObject() : null;
		}

		public Statis[] getStatis() {
			return TYPE_STATIS.equals(type) ? (Statis[])getDataObject() : null;
		}

	}

	/**
	 * Private, so callers only see it through Dynamic; the getDataObject override narrows the
	 * return type to Task[].
	 */
	private static class DynamicTask extends Dynamic {

		@JsonProperty("tasks")
		private Task[] dataObject;

		@Override
		public Task[] getDataObject() {
			return dataObject;
		}

		public void setDataObject(Task[] dataObject) {
			this.dataObject = dataObject;
		}

	}

	private static class DynamicTopic extends Dynamic {

		@JsonProperty("topic")
		private Topic dataObject;

		@Override
		public Topic getDataObject() {
			return dataObject;
		}

		public void setDataObject(Topic dataObject) {
			this.dataObject = dataObject;
		}

	}

	private static class DynamicStatis extends Dynamic {

		@JsonProperty("statics")
		private Statis[] dataObject;

		@Override
		public Statis[] getDataObject() {
			return dataObject;
		}

		public void setDataObject(Statis[] dataObject) {
			this.dataObject = dataObject;
		}

	}

    public static class Topic {

        @JsonProperty("text")
        private String text = "";
        @JsonProperty("pic")
        private String pic1 = "";

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

	public static class Statis {
		@JsonProperty("title")
		private String title = "";

		@JsonProperty("number")
		private String stat = "";

		@JsonProperty("icon")
		private String icon = "";

		@JsonProperty("link")
		private String link = "";

		@JsonProperty("unit")
		private String unit = "";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getStat() {
			return stat;
		}

		public void setStat(String stat) {
			this.stat = stat;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}

	public static class Task {
		@JsonProperty("task_name")
		private String name = "";

		@JsonProperty("desc")
		private String desc = "";

		@JsonProperty("link")
		private String link = "";

		@JsonProperty("type")
		private String type = "";

		@JsonProperty("reward_items")
		private Reward[] rewards;

		@JsonProperty("task_code")
		private String code = "";

		/**
		 * Builds a one-line reward summary. Each reward with a non-empty name adds a space, a plus
		 * sign, its number and its name, and the leading space is cut at the end. For example,
		 * rewards (10, coins) and (5, exp) give "+10coins +5exp". A reward with an empty name is
		 * skipped even if it has a number, and null or empty rewards give "".
		 */
		public CharSequence getRewardText() {
			final StringBuilder rewardBuff = new StringBuilder();
			if (rewards != null && rewards.length > 0) { // 显示奖励
				for (Reward r : rewards) {
					if (!TextUtils.isEmpty(r.getRewardName())) {
						rewardBuff.append(' ').append("+").append(r.getRewardNum())
								.append(r.getRewardName());
					}
				}
			}
			return rewardBuff.length() > 0 ? rewardBuff.substring(1) : "";
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Reward[] getRewards() {
			return rewards;
		}

		public void setRewards(Reward[] rewards) {
			this.rewards = rewards;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	public static class Reward {

		@JsonProperty("icon")
		private String icon ="";

		@JsonProperty("num")
		private String strNum = "";

		@JsonProperty("name")
		private String strName = "";

		public String getIcon()
		{
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		/**
		 * Package-private, so it is reachable only within this package; getRewardText relies on it
		 * and on getRewardName.
		 */
		String getRewardNum()
		{
			return strNum;
		}

		String getRewardName()
		{
			return strName;
		}

	}
}
