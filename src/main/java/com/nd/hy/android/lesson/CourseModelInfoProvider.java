/*
 * Gives ActiveAndroid the table model classes to register, as one comma-separated list of fully
 * qualified class names.
 */
package com.nd.hy.android.lesson;

import com.activeandroid.annotation.InfoProvider;

public class CourseModelInfoProvider implements InfoProvider {

    @Override
    public String getModels() {
        return MODEL_INFO;
    }


    //以逗号分隔的表模型类名
    public static final String MODEL_INFO = "com.nd.hy.android.error.log.model.AppMessage,com.nd.log.logreport.model.AppMessage," + "com.nd.hy.android.error.log.model.DeviceMessage,com.nd.log.logreport.model.DeviceMessage," + "com.nd.hy.android.error.log.model.UploadErrorMessage," + "com.nd.hy.android.error.log.model.UploadTime";
}
