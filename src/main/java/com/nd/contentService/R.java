package com.nd.contentService;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int contentservice_ic_circle_default = 2131231723;
        public static final int contentservice_ic_default = 2131231724;

        private drawable() {
        }
    }

    public static final class string {
        public static final int CS_CHECK_DENTRY_NAME_FAILED = 2131755008;
        public static final int CS_CHUNK_NOT_FOUND = 2131755009;
        public static final int CS_CREATE_DENTRY_FAILED = 2131755010;
        public static final int CS_CREATE_SERVICE_FAILED = 2131755011;
        public static final int CS_DELETE_DENTRY_FAILED = 2131755012;
        public static final int CS_DELETE_SERVICE_FAILED = 2131755013;
        public static final int CS_DENTRY_CANNOT_BE_DELETED = 2131755014;
        public static final int CS_DENTRY_EXIST_SAME_NAME = 2131755015;
        public static final int CS_DENTRY_EXPIRED = 2131755016;
        public static final int CS_DENTRY_NOT_ALLOWED_MOVE = 2131755017;
        public static final int CS_DENTRY_NOT_BE_DELETED = 2131755018;
        public static final int CS_DENTRY_NOT_FOUND = 2131755019;
        public static final int CS_DENTRY_NOT_NEED_MOVE = 2131755020;
        public static final int CS_DENTRY_NOT_SHARE = 2131755021;
        public static final int CS_DENTRY_TYPE_NOT_CORRECT = 2131755022;
        public static final int CS_DOMAIN_FORBIDDEN = 2131755023;
        public static final int CS_DOWNLOAD_DENTRY_IS_PACKING = 2131755024;
        public static final int CS_DOWNLOAD_DENTRY_NOT_FOUND = 2131755025;
        public static final int CS_FILESTREAM_NOT_FOUND = 2131755026;
        public static final int CS_FILE_COUNTNOT_COVER = 2131755027;
        public static final int CS_FILE_IS_EXIST = 2131755028;
        public static final int CS_FILE_NAME_IS_EXIST = 2131755029;
        public static final int CS_FILE_NOT_EXIST = 2131755030;
        public static final int CS_FILE_NOT_PACKING = 2131755031;
        public static final int CS_FILE_PROCESS_NOT_FOUND = 2131755032;
        public static final int CS_FILE_TYPE_NOT_CORRECT = 2131755033;
        public static final int CS_IMAGE_CONVERT_FAILED = 2131755034;
        public static final int CS_INFOJSON_CONVERT_FAILED = 2131755035;
        public static final int CS_INODE_NOT_FOUND = 2131755036;
        public static final int CS_INVALID_ARGUMENT = 2131755037;
        public static final int CS_METAJSON_CONVERT_FAILED = 2131755038;
        public static final int CS_MONGODB_OPTION_FAILED = 2131755039;
        public static final int CS_NOT_IN_COMMON_DENTRY = 2131755040;
        public static final int CS_PASSWORD_NOT_CORRECT = 2131755041;
        public static final int CS_RANGE_NG_THUMBNAIL = 2131755042;
        public static final int CS_READ_DENTRY_FAILED = 2131755043;
        public static final int CS_READ_FROM_GRIDFS_FAILED = 2131755044;
        public static final int CS_READ_FROM_S3_FAILER = 2131755045;
        public static final int CS_READ_MONOGODB_CONFIG_FAILED = 2131755046;
        public static final int CS_READ_S3_CONFIG_FAILED = 2131755047;
        public static final int CS_READ_SERVICE_FAILED = 2131755048;
        public static final int CS_REQUIRE_ARGUMENT = 2131755049;
        public static final int CS_REQUIRE_PASSWORD = 2131755050;
        public static final int CS_REQUIRE_TWO_SELECT_ONE = 2131755051;
        public static final int CS_REQUIRE_UPLOAD_FILE = 2131755052;
        public static final int CS_SERVICE_FORBIDDEN = 2131755053;
        public static final int CS_SERVICE_NAME_IS_EXIST = 2131755054;
        public static final int CS_SERVICE_NAME_LENGTH_CROSSED = 2131755055;
        public static final int CS_SERVICE_NOT_FOUND = 2131755056;
        public static final int CS_SESSION_EXPIRED = 2131755057;
        public static final int CS_SESSION_FORBIDDEN = 2131755058;
        public static final int CS_SESSION_IS_EMPTY = 2131755059;
        public static final int CS_SESSION_NOT_FOUND = 2131755060;
        public static final int CS_THUMBNAIL_ERROR = 2131755061;
        public static final int CS_UNKNOWN_DENTRY_TYPE = 2131755062;
        public static final int CS_UNKNOWN_ROLE = 2131755063;
        public static final int CS_UNSUPPORTED_DOWNLOAD_FOLDER = 2131755064;
        public static final int CS_UPDATE_DENTRY_FAILED = 2131755065;
        public static final int CS_UPDATE_SERVICE_FAILED = 2131755066;
        public static final int CS_UPLOAAD_FILE_FAILED = 2131755067;
        public static final int CS_UPLOAD_TO_GRIDFS_FAILED = 2131755068;
        public static final int CS_UPLOAD_TO_S3_FAILED = 2131755069;
        public static final int contentservicesdk_app_name = 2131755756;
        public static final int contentservicesdk_download_fail_file_empty = 2131755757;
        public static final int contentservicesdk_download_fail_url_empty = 2131755758;
        public static final int contentservicesdk_is_download_fail = 2131755759;
        public static final int contentservicesdk_is_downloading = 2131755760;
        public static final int contentservicesdk_is_upload_fail = 2131755761;
        public static final int contentservicesdk_is_uploading = 2131755762;
        public static final int contentservicesdk_network_unavailable = 2131755763;
        public static final int contentservicesdk_unknownhost = 2131755764;
        public static final int contentservicesdk_upload_file_is_empty = 2131755765;
        public static final int contentservicesdk_upload_file_name_path_empty = 2131755766;
        public static final int contentservicesdk_upload_info_is_empty = 2131755767;

        private string() {
        }
    }
}
