/*
 * Lazily caches three process-wide settings read from the app config: the courseware environment
 * (host, version and env number), the UI language, and the exercise-check host. Each getter runs
 * its init method while the cached value is null, or empty for the check host. The init methods
 * can also be called directly to rebuild the cached value.
 */
package com.nd.sdp.courseware.exercisemaster.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.Locale;

public class EnvironmentUtils {
    private static final String TAG = "EnvironmentUtils";
    private static ExerciseMasterEnvironment sExerciseMasterEnvironment;
    private static String sLanguage;
    private static String sExerciseCheckHost;

    public static void initEnvironment() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // Used as is when there is no config manager; with one, they are the fallbacks for missing
        // HOST and VERSION properties.
        String host = "https://cdn.courseware.example/v0.1/static/esp_developer";
        String version = "1.0.0";
        if (null != configManager) {
            IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.courseware.courseware-exercise-master");
            host = configBean.getProperty("HOST", "https://cdn.courseware.example/v0.1/static/esp_developer");
            version = configBean.getProperty("VERSION", "1.0.0");
        }
        // Stays 8 if the "env" value cannot be parsed as an integer; the exception is only
        // printed.
        int curEnvValue = 8;
        try {
            curEnvValue = Integer.valueOf(AppFactory.instance().getEnvironment("env"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sExerciseMasterEnvironment = new ExerciseMasterEnvironment(host, version, curEnvValue);
        Log.d(TAG, "取到的环境为：" + sExerciseMasterEnvironment.getPath());
    }

    public static void initLanguage() {
        sLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        // "default" follows the system locale. Chinese also gets the country, so the result is
        // zh_CN, while other languages keep only the code, such as en.
        if ("default".equals(sLanguage)) { //获取系统语言
            sLanguage = Locale.getDefault().getLanguage();
            if ("zh".equals(sLanguage)) {
                sLanguage += "_" + Locale.getDefault().getCountry();
            }
        }
        // Hyphens become underscores, so an app language of zh-TW is stored as zh_TW.
        sLanguage = sLanguage.replace("-", "_");
        Log.d(TAG, "取到的语言为：" + sLanguage);
    }

    public static ExerciseMasterEnvironment getExerciseMasterEnvironment() {
        if (null == sExerciseMasterEnvironment) {
            initEnvironment();
        }
        return sExerciseMasterEnvironment;
    }

    public static String getLanguage() {
        if (null == sLanguage) {
            initLanguage();
        }
        return sLanguage;
    }

    public static String getExerciseCheckHost(){
        // Unlike the other getters, this runs init again whenever the value is empty, so a missing
        // config is read again on every call.
        if(TextUtils.isEmpty(sExerciseCheckHost)){
            initExerciseCheckHost();
        }
        return sExerciseCheckHost;
    }

    public static void initExerciseCheckHost() {
        StringBuffer sb = new StringBuffer();
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (null != configManager) {
            IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.courseware.courseware-exercise-master");
            String host = configBean.getProperty("EXERCISE_HOST", "");
            String version = configBean.getProperty("EXERCISE_VERSION", "");
            // Host, "/" and version joined: EXERCISE_HOST h with EXERCISE_VERSION v1 gives "h/v1".
            // With both properties missing the result is "/", and with no config manager it is "".
            sb.append(host).append("/").append(version);
        }
        sExerciseCheckHost = sb.toString();
    }
}
