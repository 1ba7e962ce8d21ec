/*
 * Carries the APM monitoring settings: the server address, app and user ids, upload and block
 * thresholds, and switches for which HTTP stacks and database calls are timed. Instances come
 * either from Builder.build, which fills in defaults, or from a Parcel. The constructor that takes
 * a Builder also sets ApmContext's process-wide direct-boot flag. Several Builder fields are
 * static, so their values are shared by all Builder instances and carry over from one build to the
 * next; the other fields belong to each Builder.
 */
package com.nd.apm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.UUID;

public class PlutoApmConfig implements Parcelable {


    public static final Creator<PlutoApmConfig> CREATOR = new Creator<PlutoApmConfig>() {
        @Override
        public PlutoApmConfig createFromParcel(Parcel in) {
            return new PlutoApmConfig(in);
        }

        @Override
        public PlutoApmConfig[] newArray(int size) {
            return new PlutoApmConfig[size];
        }
    };
    private String uid;//用户ID
    private String serverHost;//地址
    private String appID;
    private boolean isMobileSync;//非WIFI时是否上传
    private boolean debug;
    private long blockThreshold = 5000;//Block监控阈值
    /**
     * Not part of the parcel, so a config rebuilt from a Parcel has dns null.
     */
    private IApmDns dns = null;

    //捕获HttpUrlConnection性能
    public boolean urlConnectionEnable = true;
    //捕获HttpClient性能
    public boolean httpClientEnable = true;
    //捕获okhttp性能
    public boolean okHttpEnable = true;
    //捕获database性能
    public long databaseExecuteLimitMillis = 500;
    //立刻启动上报
    public boolean reportImmediately = false;
    //崩溃监控是否已初始化
    public boolean crashAlreadyInit = false;

    private PlutoApmConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misaligns every later field. dns and crashAlreadyInit are not read, so they keep
     * null and false.
     */
    protected PlutoApmConfig(Parcel in) {
        uid = in.readString();
        serverHost = in.readString();
        appID = in.readString();
        isMobileSync = in.readByte() != 0;
        debug = in.readByte() != 0;
        blockThreshold = in.readLong();
        urlConnectionEnable = in.readByte() != 0;
        httpClientEnable = in.readByte() != 0;
        okHttpEnable = in.readByte() != 0;
        databaseExecuteLimitMillis = in.readLong();
        reportImmediately = in.readByte() != 0;
    }

    /**
     * Static Builder values are read through the class and instance values through builder. The
     * last line changes ApmContext globally, so building a config also decides how every later
     * ApmContext.adapter call picks its context.
     */
    private PlutoApmConfig(Builder builder) {
        this.uid = Builder.uid;
        this.serverHost = Builder.serverHost;
        this.appID = Builder.appID;
        this.isMobileSync = builder.isMobileSync;
        this.debug = builder.debug;
        this.dns = builder.dns;
        this.blockThreshold = builder.blockThreshold;
        this.urlConnectionEnable = Builder.urlConnectionEnable;
        this.httpClientEnable = Builder.httpClientEnable;
        this.okHttpEnable = Builder.okHttpEnable;
        this.databaseExecuteLimitMillis = Builder.databaseExecuteLimitMillis;
        this.reportImmediately = builder.reportImmediately;
        this.crashAlreadyInit = builder.crashAlreadyInit;
        ApmContext.setDirectBoot(builder.directBoot);
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getAppID() {
        return appID;
    }

    /**
     * Never returns null: a null or empty uid gives "".
     */
    public String getUid() {
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    public boolean isMobileSync() {
        return isMobileSync;
    }

    public boolean isDebug() {
        return debug;
    }

    public IApmDns getDns() {
        return dns;
    }

    public long getBlockThreshold() {
        return blockThreshold;
    }

    public boolean isUrlConnectionEnable() {
        return urlConnectionEnable;
    }

    public boolean isHttpClientEnable() {
        return httpClientEnable;
    }

    public boolean isOkHttpEnable() {
        return okHttpEnable;
    }

    public long getDatabaseExecuteLimitMillis() {
        return databaseExecuteLimitMillis;
    }

    public boolean isReportImmediately() {
        return reportImmediately;
    }

    public boolean isCrashAlreadyInit() {
        return crashAlreadyInit;
    }

    public boolean isEmpty() {
        // True when no server host is set; the log line appears only in debug mode, because
        // MafLog.log checks its own flag.
        boolean empty = TextUtils.isEmpty(serverHost);
        if (empty) {
            MafLog.log("PlutoApmConfig is incorrect");
        }
        return empty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0, and the order must match the Parcel constructor.
        dest.writeString(uid);
        dest.writeString(serverHost);
        dest.writeString(appID);
        dest.writeByte((byte) (isMobileSync ? 1 : 0));
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeLong(blockThreshold);
        dest.writeByte((byte) (urlConnectionEnable ? 1 : 0));
        dest.writeByte((byte) (httpClientEnable ? 1 : 0));
        dest.writeByte((byte) (okHttpEnable ? 1 : 0));
        dest.writeLong(databaseExecuteLimitMillis);
        dest.writeByte((byte) (reportImmediately ? 1 : 0));
    }

    public static class Builder {
        /**
         * Static: a value set on any Builder is seen by every other Builder and is kept between
         * builds.
         */
        private static String uid;//用户ID
        private static String serverHost;//地址
        private static String appID;
        /**
         * Instance fields like this one start from their defaults for each new Builder.
         */
        private boolean isMobileSync = false;//非WIFI时是否上传
        private boolean debug = false;
        private long blockThreshold = 5000;//Block监控阈值
        private IApmDns dns;

        /**
         * These switches are also static and shared; databaseExecuteLimitMillis and databaseEnable
         * below are public static as well.
         */
        private static boolean urlConnectionEnable = true;
        private static boolean httpClientEnable = true;
        private static boolean okHttpEnable = true;

        public static long databaseExecuteLimitMillis = 500;
        public static boolean databaseEnable = true;
        public boolean reportImmediately = false;
        public boolean directBoot = false;
        public boolean crashAlreadyInit = false;

        public Builder uid(String uid) {
            Builder.uid = uid;
            return this;
        }

        public Builder server(String serverHost) {
            Builder.serverHost = serverHost;
            return this;
        }

        public Builder appid(String appid) {
            Builder.appID = appid;
            return this;
        }

        public Builder isMobileSync(boolean isMobileSync) {
            this.isMobileSync = isMobileSync;
            return this;
        }

        public Builder blockThreshold(long blockThreshold) {
            this.blockThreshold = blockThreshold;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder dns(IApmDns dns) {
            this.dns = dns;
            return this;
        }

        public Builder urlConnectionEnable(boolean urlConnectionEnable) {
            Builder.urlConnectionEnable = urlConnectionEnable;
            return this;
        }

        public Builder httpClientEnable(boolean httpClientEnable) {
            Builder.httpClientEnable = httpClientEnable;
            return this;
        }

        public Builder okHttpEnable(boolean okHttpEnable) {
            Builder.okHttpEnable = okHttpEnable;
            return this;
        }

        public Builder databaseExecuteLimitMillis(long databaseExecuteLimitMillis) {
            Builder.databaseExecuteLimitMillis = databaseExecuteLimitMillis;
            return this;
        }

        public Builder databaseEnable(boolean databaseEnable) {
            Builder.databaseEnable = databaseEnable;
            return this;
        }

        public Builder reportImmediately(boolean reportImmediately) {
            this.reportImmediately = reportImmediately;
            return this;
        }


        public Builder directBoot(boolean directBoot) {
            this.directBoot = directBoot;
            return this;
        }

        public Builder crashAlreadyInit(boolean crashAlreadyInit) {
            this.crashAlreadyInit = crashAlreadyInit;
            return this;
        }


        public PlutoApmConfig build() {
            // An empty server host is replaced by a built-in default address decoded from Base64.
            if (TextUtils.isEmpty(serverHost)) {
                //配置默认的上传地址
                server(new String(Base64.decode("aHR0cHM6Ly9xYy1yZXBvcnQtY29sbGVjdGlvbi5zZHAuMTAxLmNvbS92MQ==".getBytes(), Base64.DEFAULT)));
            }
            // Because uid is static, the random UUID generated here stays set, so later builds
            // reuse it unless uid(...) is called again.
            if (TextUtils.isEmpty(uid)) {
                uid = String.valueOf(UUID.randomUUID());
            }

            // A null appID becomes "", so getAppID does not return null after build.
            if (TextUtils.isEmpty(appID)) {
                appID = "";
            }
            return new PlutoApmConfig(this);
        }
    }
}
