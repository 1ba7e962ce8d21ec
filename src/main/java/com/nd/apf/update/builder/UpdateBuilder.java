/*
 * Holds the update-check configuration, which can only be created through the nested Builder. A
 * caller sets the options it needs on Builder, then build() runs checkArguments. That step
 * requires a context and fills every other missing piece: a DefaultCommand, a
 * DefaultVersionConverter, a single-thread executor, an OkHttp request choosing between the CDN
 * GET and grey POST endpoints from BuilderUtils, and the check interval, no-remind interval and
 * silent-update UI flag from build config. The private constructor copies the builder's fields
 * once, and UpdateBuilder has no setters. newBuild copies the values back into a fresh Builder to
 * derive a changed configuration.
 */
package com.nd.apf.update.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apf.update.command.impl.DefaultCommand;
import com.nd.apf.update.command.interfaces.ICommand;
import com.nd.apf.update.version.impl.DefaultVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 配置类
 * <p>这个类定义了更新Manager的基础配置<br>
 * 使用构造模式（Builder pattern）来获得本类的实例化对象
 *
 */
public class UpdateBuilder {

    /**
     * 是否是用户手动触发
     */
    private boolean		isUserTriggered;
    /**
     * Command for manager
     */
    private ICommand commond;
    /**
     * 版本信息
     */
    private IVersionInfo versionInfo;

    /**
     * 版本过期时间
     */
    private long ExpireTick;
    /**
     * 版本转换器
     */
    private IVersionConverter versionConverter;

    /**
     * context
     */
    private Context				context;

    /**
     * network executor
     */
    private Executor executor;

    /**
     * configure for network.
     */
    private Request request;

    /**
     *  静默更新是否显示UI
     */
   private boolean isSilenceUpdateShowUI = false;

    /**
     * 是否在非wifi模式下下载
     */
    private boolean downInNotWifi = false;

    /**
     * 是否在下载过程中展示提示UI
     */
    private boolean shouldDownloadNotifyUI = false;
    /**
     * 不在提醒更新间隔时间
     */
    private int dontRemindUpdateInterval = 0;

    /**
     * 是否多检查
     */
    private boolean isMultiCheck = false;

    /**
     * 中断广播接收器类名
     */
    private String interruptReceiverClassName = "UpgradeBroadcastReceiver";

    /**
     * 展示在页面上的UI
     */
    public static final int SHOW_TIP = 1;

    /**
     * 不展示提示UI
     */
    public static final int HIDE_TIP = 0;


    /**
     * 展示在页面上的UI
     * 当ui_tip_status为0时，默认不弹
     * 当ui_tip_status为1时，默认弹
     * 当初始化builder时设置了这个值，这个值以设置的为准
     */
    private int ui_tip_status;

    /**
     * 静默更新自动暂停的延迟时间(ms)，默认为-1。
     */
    private int autoPauseDelay = -1;
    /**
     * Private constructor with builder.
     *
     * @param builder
     *            builder
     */
    private UpdateBuilder(Builder builder) {
        // Runs only from Builder.build after checkArguments, so context, command, converter,
        // executor and request are non-null here; versionInfo may still be null and ui_tip_status
        // may still be -1.
        super();
        ExpireTick = builder.expireTick;
        isUserTriggered = builder.isUserTriggered;
        commond = builder.command;
        versionInfo = builder.versionInfo;
        versionConverter = builder.versionConverter;
        context = builder.context;
        executor = builder.executor;
        request = builder.request;
        isSilenceUpdateShowUI = builder.isSilenceUpdateShowUI;
        downInNotWifi = builder.downInNotWifi;
        shouldDownloadNotifyUI = builder.shouldDownloadNotifyUI;
        dontRemindUpdateInterval = builder.dontRemindUpdateInterval;
        isMultiCheck = builder.isMultiCheck;
        interruptReceiverClassName = builder.interruptReceiverClassName;
        ui_tip_status = builder.ui_tip_status;
        autoPauseDelay = builder.autoPauseDelay;
    }

    public long getExpireTick() {
        return ExpireTick;
    }

    public boolean isUserTriggered() {
        return isUserTriggered;
    }

    /**
     * Get Command for manager.
     *
     * @return command
     */
    public ICommand getCommand() {
        return commond;
    }

    /**
     * Get versionInfo data.
     *
     * @return versionInfo
     */
    public IVersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Get versionConverter.
     *
     * @return versionConverter
     */
    public IVersionConverter getVersionConverter() {
        return versionConverter;
    }

    /**
     * Get context.
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Get executor.
     *
     * @return executor
     */
    public Executor getExecutor() {
        return executor;
    }

    /**
     * Get request.
     *
     * @return request
     */
    public Request getRequest() {
        return request;
    }

    /**
     * 静默更新是否显示UI
     */
    public boolean isSilenceUpdateShowUI() {
        return isSilenceUpdateShowUI;
    }

    /**
     * 是否在非wifi模式下下载
     */
    public boolean getDownInNotWifi() {
        return downInNotWifi;
    }

    /**
     * 是否在下载过程中展示提示UI
     */
    public boolean shouldDownloadNotifyUI() {
        return shouldDownloadNotifyUI;
    }

    /**
     * 获取不在提醒更新间隔时间
     */
    public int getDontRemindUpdateInterval() {
        return dontRemindUpdateInterval;
    }

    public boolean isMultiCheck() {
        return isMultiCheck;
    }

    public String getInterruptReceiverClassName() {
        return interruptReceiverClassName;
    }

    /**
     * Returns SHOW_TIP, HIDE_TIP, any other value set through uiTipStatus, or -1 when neither
     * uiTipStatus nor isUserTriggered was called on the builder.
     */
    public int uiTipStatus() {
        return ui_tip_status;
    }

    /**
     * Stays -1 unless set on the builder; checkArguments never changes it.
     */
    public int getAutoPauseDelay(){
        return autoPauseDelay;
    }

    /**
     * create a new builder with a copy of these parameters.
     *
     * @return builder
     */
    public Builder newBuild() {
        // The copy holds the values checkArguments filled in, including the already built request,
        // so building it again keeps that request and does not pick a new endpoint.
        return new Builder(this);
    }

    /**
     * Builder for UpdateBuilder
     */
    public static class Builder {

        /**
         * 是否是用户手动触发
         */
        private boolean		isUserTriggered;
        /**
         * Command for manager
         */
        private ICommand command;

        /**
         * 版本信息
         */
        private IVersionInfo versionInfo;

        /**
         * 版本过期时间
         */
        private long expireTick;
        /**
         * 版本转换器
         */
        private IVersionConverter versionConverter;

        /**
         * context
         */
        private Context				context;

        /**
         * network executor
         */
        private Executor executor;

        /**
         * configure for network.
         */
        private Request request;

        /**
         *  静默更新是否显示UI
         */
        private boolean isSilenceUpdateShowUI = false;

        /**
         * 是否在非wifi模式下下载
         */
        private boolean downInNotWifi = false;

        /**
         * 是否在下载过程中展示提示UI
         */
        private boolean shouldDownloadNotifyUI = false;

        /**
         *  不在提醒更新间隔时间
         */
        private int dontRemindUpdateInterval = 0;

        /**
         * 是否多检查
         */
        private boolean isMultiCheck = false;

        /**
         * 中断广播接收器类名
         */
        private String interruptReceiverClassName = "UpgradeBroadcastReceiver";

        /**
         * 展示在页面上的UI
         * 当ui_tip_status为0时，默认不弹
         * 当ui_tip_status为1时，默认弹
         * 当初始化builder时设置了这个值，这个值以设置的为准
         */
        private int ui_tip_status = -1;

        /**
         * 静默更新自动暂停的延迟时间(ms)，默认为-1。
         */
        private int autoPauseDelay = -1;

        /**
         * Default constructor
         */
        public Builder() {

        }
        /**
         * Copies every field, ui_tip_status included, so a later isUserTriggered call on the copy
         * changes the tip status only if the copy still holds -1.
         */
        public Builder(UpdateBuilder uBuilder) {
            super();
            this.expireTick = uBuilder.getExpireTick();
            this.isUserTriggered = uBuilder.isUserTriggered();
            this.command = uBuilder.getCommand();
            this.versionInfo = uBuilder.getVersionInfo();
            this.versionConverter = uBuilder.getVersionConverter();
            this.context = uBuilder.getContext();
            this.executor = uBuilder.getExecutor();
            this.request = uBuilder.getRequest();
            this.isSilenceUpdateShowUI = uBuilder.isSilenceUpdateShowUI();
            this.downInNotWifi = uBuilder.getDownInNotWifi();
            this.shouldDownloadNotifyUI = uBuilder.shouldDownloadNotifyUI();
            this.dontRemindUpdateInterval = uBuilder.getDontRemindUpdateInterval();
            this.isMultiCheck = uBuilder.isMultiCheck();
            interruptReceiverClassName = uBuilder.getInterruptReceiverClassName();
            ui_tip_status = uBuilder.uiTipStatus();
            this.autoPauseDelay = uBuilder.getAutoPauseDelay();
        }


        /**
         * set expireTick for bundle's updating
         *
         * @param expireTick
         *            timestamp(ms)
         * @return builder
         */
        public Builder expireTick(long expireTick) {
            this.expireTick = expireTick;
            return this;
        }

        /**
         * set isUserTriggered for bundle's updating
         *
         * @param isUserTriggered
         *            是否是用户手动触发
         * @return builder
         */
        public Builder isUserTriggered(boolean isUserTriggered) {
            this.isUserTriggered = isUserTriggered;
            // -1 means the tip status was never chosen, and only then is it derived from the
            // trigger, with user-triggered giving SHOW_TIP. A value given through uiTipStatus wins
            // in either call order, because uiTipStatus always overwrites and this branch is
            // skipped once a value is set.
            if(ui_tip_status == -1) {
                ui_tip_status = isUserTriggered ? SHOW_TIP : HIDE_TIP;
            }
            return this;
        }

        /**
         * set Command for updating.
         *
         * @param command
         *            command
         * @return builder
         */
        public Builder command(ICommand command) {
            // Rejecting null here is stricter than build, which would replace a missing command
            // with a DefaultCommand anyway.
            if (command == null) {
                throw new NullPointerException("command == null");
            }
            this.command = command;
            return this;
        }

        /**
         * set versionInfo for local version.
         *
         * @param versionInfo
         *            ${@link IVersionInfo}
         * @return builder
         */
        public Builder versionInfo(IVersionInfo versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }


        /**
         * set context for updating.
         *
         * @param context
         *            context(non-null)
         * @return builder
         */
        public Builder context(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }

            // Only the application context is kept, so the built configuration does not keep a
            // reference to an Activity passed in.
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * Set versionConverter for convert between local and remote,or server
         * and client.
         *
         * @param versionConverter
         *            versionConverter
         * @return builder
         */
        public Builder versionConverter(IVersionConverter versionConverter) {
            // Null is rejected here, but build still supplies a DefaultVersionConverter when this
            // setter was never called.
            if (versionConverter == null) {
                throw new NullPointerException("versionConverter == null");
            }
            this.versionConverter = versionConverter;
            return this;
        }

        /**
         * set executor for network.
         *
         * @param executor
         *            executor(nullable)
         * @return builder
         */
        public Builder executor(Executor executor) {
            // Null is allowed; build replaces it with a new single-thread executor.
            this.executor = executor;
            return this;
        }

        /**
         * set request for network.
         *
         * @param request
         *            request
         * @return builder
         */
        public Builder request(Request request) {
            // A non-null request skips the endpoint selection in checkArguments entirely.
            this.request = request;
            return this;
        }

        /**
         * 是否静默更新时显示UI
         */
        public Builder isSilenceUpdateShowUI(boolean isSilenceUpdateShowUI) {
            this.isSilenceUpdateShowUI = isSilenceUpdateShowUI;
            return this;
        }

        /**
         * 是否在非wifi模式下下载
         */
        public Builder downInNotWifi(boolean downInNotWifi) {
            this.downInNotWifi = downInNotWifi;
            return this;
        }

        /**
         * 是否在下载过程中展示提示UI
         */
        public Builder shouldDownloadNotifyUI(boolean shouldDownloadNotifyUI) {
            this.shouldDownloadNotifyUI = shouldDownloadNotifyUI;
            return this;
        }

        /**
         * 设置不在提醒更新间隔时间
         */
        public Builder dontRemindUpdateInterval(int dontRemindUpdateInterval) {
            this.dontRemindUpdateInterval = dontRemindUpdateInterval;
            return this;
        }

        public Builder isMultiCheck(boolean isMultiCheck) {
            this.isMultiCheck = isMultiCheck;
            return this;
        }

        public Builder setInterruptReceiverClassName(String interruptReceiverClassName) {
            this.interruptReceiverClassName = interruptReceiverClassName;
            return this;
        }

        public Builder uiTipStatus(int ui_tip_status) {
            this.ui_tip_status = ui_tip_status;
            return this;
        }

        /**
         * 静默更新自动暂停的延迟时间(ms)，默认为-1。
         */
        public Builder autoPauseDelay(int autoPauseDelay) {
            this.autoPauseDelay = autoPauseDelay;
            return this;
        }

        /**
         * build a instance
         *
         * @return manager
         */
        public UpdateBuilder build() {
            // checkArguments changes this builder's own fields, so after build the builder also
            // holds the filled-in defaults.
            checkArguments();
            return new UpdateBuilder(this);
        }

        /**
         * check arguments
         *
         */
        void checkArguments() {
            // The context is the only option that must be supplied; every other option gets a
            // default below.
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            // A supplied DefaultCommand is also replaced, so its tip setting always comes from
            // ui_tip_status; both -1 and HIDE_TIP give false.
            if (command == null || command instanceof DefaultCommand) {
                Logger.i("UpdateBuilder", "Create DefaultCommand!");
                command = new DefaultCommand(context, ui_tip_status == SHOW_TIP);
            }
            if (versionConverter == null) {
                versionConverter = new DefaultVersionConverter();
            }
            if (executor == null) {
                // Each build without an executor creates a new single-thread executor.
                executor = Executors.newSingleThreadExecutor();
            }
            if (request == null) {
                String GreyUpdateUrl;
                String GreyUpdateParams;
                /**
                 * 获取cdn更新Url
                 */
                GreyUpdateUrl = BuilderUtils.getCdnUpdateUrl(context);
                // The CDN URL is used only when support_cdn is true and the URL is non-empty;
                // otherwise the grey POST path is taken. For example, support_cdn false with a
                // valid CDN host still posts to the grey URL.
                boolean support_cdn =  BuilderUtils.isCdn();
                boolean TextHolder = TextUtils.isEmpty(GreyUpdateUrl);
                if(support_cdn && TextHolder){
                    Logger.w("UpdateBuilder", "checkArguments 当前cdn环境获取的host为空，走旧的接口");
                }
                if(support_cdn && (!TextHolder)){
                    Logger.w("UpdateBuilder", "checkArguments 执行cdn请求");
                     request = new Request.Builder()
                            .url(GreyUpdateUrl).get()
                            .build();
                }else {
                    Logger.w("UpdateBuilder", "checkArguments 执行旧接口请求");
                    // The JSON from getGreyUpdateParams becomes the POST body, sent with a UTF-8
                    // JSON media type.
                    GreyUpdateParams = BuilderUtils.getGreyUpdateParams(context);
                    final RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), GreyUpdateParams);
                    /**
                     * 获取灰度更新Url
                     */
                    GreyUpdateUrl = BuilderUtils.getGreyUpdateUrl(context);
                    // getGreyUpdateUrl returns an empty string when config or the version code is
                    // missing. OkHttp's url() throws IllegalArgumentException for a string that is
                    // not an http or https URL.
                    request = new Request.Builder()
                            .url(GreyUpdateUrl)
                            .post(body)
                            .build();
                }
            }

            // Only null is replaced; the field default is the short name
            // "UpgradeBroadcastReceiver", which stays unless a caller passes null.
            if(interruptReceiverClassName == null){
                interruptReceiverClassName = "com.nd.component.UpgradeBroadcastReceiver";
            }
            // Intervals below 30 minutes (1800000 ms) are replaced by the configured gap when it
            // is positive, then raised to at least 30 minutes. Example: caller 0 and config 60
            // give 3600000 ms, while config 10 gives 600000, raised to 1800000. A caller value of
            // two hours is kept unchanged.
            if (expireTick < 1800000) {//小于30分钟(毫秒数)
                int GreyUpdataGapMinute = BuilderUtils.getUpdataGapMinute();
                if (GreyUpdataGapMinute > 0) {
                    expireTick = GreyUpdataGapMinute * 60 * 1000L;
                }
                if(expireTick < 1800000){//如果配置时间小于30分钟则使用默认值
                    expireTick = 1800000;//默认
                }
            }
            // 0 means unset: config supplies the value when it is positive, otherwise it stays 0.
            // A negative caller value is kept as is.
            if(dontRemindUpdateInterval == 0) {
                int dontRemindTimes = BuilderUtils.getDontRemindUpdateInterval();
                if (dontRemindTimes > 0) {
                    dontRemindUpdateInterval = dontRemindTimes;
                }
            }
            // 如果业务层没设置静默更新时是否显示UI,默认做处理
            if (!isSilenceUpdateShowUI) {
                // Only false is overridden, so a caller that sets false cannot stop a build config
                // value of true from taking effect.
                isSilenceUpdateShowUI = BuilderUtils.isDefaultUpdateShowUI();
            }

        }
    }

}
