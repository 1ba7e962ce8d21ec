/*
 * Overrides show() so the format convert control appears only for courses that allow copying a
 * document, and never on ink displays. The course info is read from the reader arguments at the
 * moment show() is called. When the arguments are missing altogether, the base show() runs without
 * this check.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.image.FormatConvertPlugin;

/**
 * 课程的转码功能
 */
public class CourseReaderFormatConvertPlugin extends FormatConvertPlugin {


    public CourseReaderFormatConvertPlugin(PluginContext context, PluginEntry plugin) {
        super(context, plugin);
    }

    @Override
    public void show() {
        ReaderPlayer readerPlayer = getReaderPlayer();
        Bundle bundle = readerPlayer.getArguments();

        if (bundle != null) {
            PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.
                    getSerializable(PlatformCourseInfo.class.getSimpleName());
            // If the arguments exist but hold no course info, the control stays hidden.
            if (courseInfo == null || !isShowFormatConvert(courseInfo)) {
                return;
            }
        }
        super.show();

    }

    /**
     * 是否展示复制ppt icon
     * @param courseInfo docInfo
     * @return true 可复制 false 不可复制
     */
    private boolean isShowFormatConvert(PlatformCourseInfo courseInfo) {

        // Ink displays never get the control, whatever the course flag says.
        if (InkDisplayUtil.isInk()) {
            return false;
        }

        ExtendData extendData = courseInfo.getExData();
        if (extendData.containsKey("courseInfo_document_copyable")) {
            Object copyableFlag =  extendData.get("courseInfo_document_copyable");
            // Only an Integer equal to 1 allows it. For example, a String "1" or a Long 1 returns
            // false.
            if (copyableFlag instanceof Integer) {
                return (Integer) copyableFlag == 1;
            }
        }
        return false;
    }


}
