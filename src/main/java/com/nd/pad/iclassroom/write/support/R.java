package com.nd.pad.iclassroom.write.support;

public final class R {

    private R() {
    }

    public static final class array{

        private array(){
        }

        public static final int error_code_message = 0x7f030019;
        public static final int error_code_string = 0x7f03001a;
        public static final int status_code_values = 0x7f03002a;
    }

    public static final class string{
        private string(){
        }

        public static final int presenter = 0x7f101e06;
    }

}
