/*
 * Lists the environments the course module can point at, with each constant overriding the
 * CoursePlatform getters to return its own endpoints. MOCK is the only constant whose isMock
 * returns true, and all of its URLs are empty strings; the other six return false. Base URLs come
 * from the private constants at the end of the enum, while the lesson and clock URLs are literals
 * inside each constant. getNoteUrl returns an empty string in every constant, and several
 * constants also return empty lesson or clock URLs.
 */
package com.nd.hy.android.elearning.course.data.config;

/**
 * 课程相关环境
 */
public enum EleCoursePlatform implements CoursePlatform {

	MOCK {
		@Override
		public boolean isMock() {
			return true;
		}

		@Override
		public String getBaseUrl() {
			return "";
		}

		@Override
		public String getAuxoCourseUrl() {
			return "";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "";
		}
	},

	DEV {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return DEV_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "http://lessons.alpha.example";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "";
		}
	},

	TEST {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return TEST_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "http://lessons.staging.example";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "http://clock.staging.example";
		}
	},

	/**
	 * PRE_FORMAL reads FORMAL_BASE_URL; no constant reads a field with a matching name.
	 */
	PRE_FORMAL {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return FORMAL_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "http://lessons.preview.example";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "https://clock.preview.example";
		}
	},

	RELEASE {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return RELEASE_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "http://lessons.prod.example";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "https://clock.prod.example";
		}
	},

	AWS {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return AWS_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "http://lessons.cloud.example";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "";
		}
	},
	/**
	 * DYEJIA gets its base URL from a separate constant, but that constant holds the same value as
	 * RELEASE_BASE_URL.
	 */
	DYEJIA {
		@Override
		public boolean isMock() {
			return false;
		}

		@Override
		public String getBaseUrl() {
			return DYEJIA_BASE_URL;
		}

		@Override
		public String getAuxoCourseUrl() {
			return "";
		}

		@Override
		public String getNoteUrl() {
			return "";
		}

		@Override
		public String getTimerUrl() {
			return "";
		}
	};

	/**
	 * These fields are declared after the enum constants. That is allowed because they are read
	 * only inside method bodies, and those run after class initialisation has finished.
	 */
	private static final String DEV_BASE_URL     = "http://api.alpha.example";
	private static final String DYEJIA_BASE_URL  = "http://api.prod.example";
	private static final String TEST_BASE_URL    = "http://api.staging.example";
	private static final String FORMAL_BASE_URL  = "http://api.preview.example";
	private static final String RELEASE_BASE_URL = "http://api.prod.example";
	private static final String AWS_BASE_URL     = "http://api.cloud.example";
}
