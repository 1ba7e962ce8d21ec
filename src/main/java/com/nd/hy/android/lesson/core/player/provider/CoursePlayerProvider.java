/*
 * Builds the player that fits one course resource. A Builder gathers the container, the
 * CoursePlayer widget, the resource type and a plugin path, plus optional offline and scale
 * settings. build() maps the type to a video, document or exercise player, taking the offline
 * variant for video and documents when offline is set. isSupport is a separate check that build()
 * does not call: LESSON_QUIZ builds but is not listed there, while the URL and SCORM types are
 * listed yet build nothing.
 */
package com.nd.hy.android.lesson.core.player.provider;

import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.base.AbsPlayer;
import com.nd.hy.android.lesson.core.player.exercise.ExercisePlayer;
import com.nd.hy.android.lesson.core.player.reader.OfflineReaderPlayer;
import com.nd.hy.android.lesson.core.player.reader.SimpleReaderPlayer;
import com.nd.hy.android.lesson.core.player.video.OfflineVideoPlayer;
import com.nd.hy.android.lesson.core.player.video.SimpleVideoPlayer;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * 播放器预加载
 * <p/>
 */
public class CoursePlayerProvider {

    /**
     * The constructor arguments are required; offline stays false and the scale type null until
     * the setters are called, and each setter returns the builder for chaining.
     */
    public static class Builder {

        ResourceType mResourceType;
        ICoursePlayerContainer mDelegate;
        CoursePlayer mCoursePlayer;
        boolean mOffline;
        String mPluginPath;
        ScaleType mScaleType;

        public Builder(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, ResourceType resourceType, String
                pluginPath) {
            mDelegate = delegate;
            mCoursePlayer = coursePlayer;
            mResourceType = resourceType;
            mPluginPath = pluginPath;
        }

        public Builder setOffline(boolean offline) {
            mOffline = offline;
            return this;
        }

        public Builder setScaleType(ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        /**
         * Returns null for any type without a case here, including LESSON_URL, LESSON_SCORM and
         * LESSON_NDR_URL, so callers must check the result; a null resource type throws
         * NullPointerException at the switch.
         */
        public AbsPlayer build() {
            switch (mResourceType) {
                case LESSON_NDR_VIDEO:
                case LESSON_VIDEO:
                    // Declared as SimpleVideoPlayer so both branches share the scale-type call
                    // below; OfflineVideoPlayer is assignable to it.
                    SimpleVideoPlayer player = null;
                    if (mOffline) {
                        player = new OfflineVideoPlayer(mDelegate, mCoursePlayer, mPluginPath);
                    } else {
                        player = new SimpleVideoPlayer(mDelegate, mCoursePlayer, mPluginPath);
                    }
                    // The scale type is passed as stored, so it is null when setScaleType was
                    // never called.
                    player.setScaleType(mScaleType);
                    return player;

                case LESSON_NDR_DOCUMENT:
                case LESSON_DOCUMENT:
                    if (mOffline) {
                        return new OfflineReaderPlayer(mDelegate, mCoursePlayer, mPluginPath);
                    } else {
                        return new SimpleReaderPlayer(mDelegate, mCoursePlayer, mPluginPath);
                    }

                case LESSON_NDR_EXERCISE:
                case LESSON_EXERCISE:
                case LESSON_QUIZ:
                    // Exercise players take neither the plugin path nor the offline flag.
                    return new ExercisePlayer(mDelegate, mCoursePlayer);

                case LESSON_SCORM:
                case LESSON_URL:
                    break;
            }
            return null;
        }
    }

    /**
     * Returns true for the eight listed types and false for every other, LESSON_QUIZ and
     * LESSON_NDR_EXERCISE included; a null argument throws NullPointerException.
     */
    public static boolean isSupport(ResourceType resourceType) {

        switch (resourceType) {
            case LESSON_DOCUMENT:
            case LESSON_NDR_DOCUMENT:
            case LESSON_VIDEO:
            case LESSON_NDR_VIDEO:
            case LESSON_EXERCISE:
            case LESSON_URL:
            case LESSON_SCORM:
            case LESSON_NDR_URL:
                return true;
            default:
                break;
        }

        return false;
    }

}
