package com.nd.uc.authentication;

public final class R {
    
    /**
     * Private constructor for utility class.
     */
    private R() {
    }
    
    public static final class array {
        
        /**
         * Private constructor for utility class.
         */
        private array() {
        }
        
        public static final int error_code_message = 0x7f030019;
        public static final int error_code_string = 0x7f03001a;
        public static final int status_code_values = 0x7f03002a;
    }
}
