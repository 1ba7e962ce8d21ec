package com.nd.pad.iclassroom.record;

public final class R {
    private R() {}
	public static final class array {
		public static final int error_code_message=2130903065;
		public static final int error_code_string=2130903066;
		public static final int status_code_values=2130903082;
		private array() {
		}
	}
    public static final class string {
        public static final int presenter = 2131762694;
        private string() {}
    }
}
