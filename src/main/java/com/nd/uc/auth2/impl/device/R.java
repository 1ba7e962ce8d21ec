package com.nd.uc.auth2.impl.device;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int status_code_values = 2130903082;
        public static final int error_code_message = 2130903065;
        public static final int error_code_string = 2130903066;

        private array() {
        }
    }
}
