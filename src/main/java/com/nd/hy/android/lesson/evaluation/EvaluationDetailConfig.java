/*
 * Carries the settings for the review detail screen: course package, resource and lesson ids,
 * knowledge id, a timestamp, and whether to show Q&A with its parameters. The outer class exposes
 * only getters; values are set through Builder, whose build copies the builder's current fields
 * into a new config. Being Serializable lets it travel in a Bundle.
 */
package com.nd.hy.android.lesson.evaluation;

import java.io.Serializable;
import java.util.Map;

/**
 * 点评详情页面配置类
 */
public class EvaluationDetailConfig implements Serializable {

	private String mBusinessCourseId;
	private String mResourceId;
	private int mResourceType;
	private String mLessonId;
	private String mKnowledgeId;
	private long mTimestamp;
	private boolean mIsShowQa;
	/**
	 * Java serialization of the config includes this map, so the map instance supplied must itself
	 * be serializable.
	 */
	private Map<String, String> mQaParam;

	public String getBusinessCourseId() {
		return mBusinessCourseId;
	}

	public String getResourceId() {
		return mResourceId;
	}

	public int getResourceType() {
		return mResourceType;
	}

	public String getLessonId() {
		return mLessonId;
	}

	public String getKnowledgeId() {
		return mKnowledgeId;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	public boolean isShowQa() {
		return mIsShowQa;
	}

	public Map<String, String> getQaParam() {
		return mQaParam;
	}

	/**
	 * Fields never set keep Java defaults: null for the strings and the map, 0 for the type and
	 * timestamp, and false for the Q&A flag.
	 */
	public static class Builder {
		private String mBusinessCourseId;
		private String mResourceId;
		private int mResourceType;
		private String mLessonId;
		private String mKnowledgeId;
		private long mTimestamp;
		private boolean mIsShowQa;
		private Map<String, String> mQaParam;

		/**
		 * The nested class can write the outer class's private fields directly; the map reference
		 * is assigned, not copied.
		 */
		private void applyConfig(EvaluationDetailConfig config) {
			config.mBusinessCourseId = mBusinessCourseId;
			config.mResourceId = mResourceId;
			config.mResourceType = mResourceType;
			config.mLessonId = mLessonId;
			config.mKnowledgeId = mKnowledgeId;
			config.mTimestamp = mTimestamp;
			config.mIsShowQa = mIsShowQa;
			config.mQaParam = mQaParam;
		}

		public Builder setBusinessCourseId(String businessCourseId) {
			mBusinessCourseId = businessCourseId;
			return this;
		}

		public Builder setResourceId(String resourceId) {
			mResourceId = resourceId;
			return this;
		}

		public Builder setResourceType(int resourceType) {
			mResourceType = resourceType;
			return this;
		}

		public Builder setLessonId(String lessonId) {
			mLessonId = lessonId;
			return this;
		}

		public Builder setKnowledgeId(String knowledgeId) {
			mKnowledgeId = knowledgeId;
			return this;
		}

		public Builder setTimestamp(long timestamp) {
			mTimestamp = timestamp;
			return this;
		}

		public Builder setIsShowQa(boolean isShowQa) {
			mIsShowQa = isShowQa;
			return this;
		}

		public Builder setQaParam(Map<String, String> qaParam) {
			mQaParam = qaParam;
			return this;
		}


		/**
		 * Each call returns a fresh config, so later setter calls do not alter configs built
		 * earlier, apart from the shared map object.
		 */
		public EvaluationDetailConfig build() {
			EvaluationDetailConfig config = new EvaluationDetailConfig();
			applyConfig(config);
			return config;
		}
	}
}
