/*
 * Maps a platform name and an authentication type to a concrete adapter. A null or "s3" platform
 * yields S3AdapterBySession for SESSION or S3AdapterByToken for TOKEN; any other platform returns
 * null.
 */
package com.nd.smartcan.content.obj.upload.adapter;

public class PlatformAdapterBuilder {

    public enum Type {
        /**
         * token认证
         */
        TOKEN,
        /**
         * 会话认证
         */
        SESSION
    }

    public static PlatformAdapter builder(String serviceName, String tag, String platform, Type type) {
        if ( platform == null || "s3".equals(platform)) {
            // type must be non-null, since equals is called on it.
            if (type.equals(Type.SESSION)) {
                return new S3AdapterBySession(serviceName, tag);

            } else if (type.equals(Type.TOKEN)) {
                return new S3AdapterByToken(serviceName, tag);
            }
        }
        return null;
    }

}
