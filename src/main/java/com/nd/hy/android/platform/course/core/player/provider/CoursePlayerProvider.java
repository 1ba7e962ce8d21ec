/*
 * Chooses and builds the player for a course resource. isSupport reports whether a resource type
 * is playable. Builder collects the container, the player widget, the type and the plugin path,
 * plus optional offline and scale settings. build then picks the matching reader, video or
 * exercise player, using the offline variant when offline is set.
 */
package com.nd.hy.android.platform.course.core.player.provider;

import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.exercise.ExercisePlayer;
import com.nd.hy.android.platform.course.core.player.reader.OfflineReaderPlayer;
import com.nd.hy.android.platform.course.core.player.reader.SimpleReaderPlayer;
import com.nd.hy.android.platform.course.core.player.video.OfflineVideoPlayer;
import com.nd.hy.android.platform.course.core.player.video.SimpleVideoPlayer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

public class CoursePlayerProvider {

    /**
     * The type must not be null, because switching on a null enum throws NullPointerException; any
     * type not listed, including the exercise types, gives false.
     */
    public static boolean isSupport(ResourceType type) {
        switch (type) {
            case DOCUMENT:
            case NDR_DOCUMENT:
            case VIDEO:
            case NDR_VIDEO:
            case URL:
            case NDR_URL:
            case SCORM:
                return true;
            default:
                return false;
        }
    }

    public static class Builder {

        ICoursePlayerContainer mDelegate;

        CoursePlayer mCoursePlayer;

        ResourceType mResourceType;

        String mPluginPath;

        /**
         * Defaults to false, so online players are built unless setOffline(true) is called before
         * build.
         */
        boolean mOffline;

        /**
         * Stays null unless setScaleType is called, and it is applied only to video players.
         */
        ScaleType mScaleType;

        public Builder(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, ResourceType resourceType,
                String pluginPath) {
            mDelegate = delegate;
            mCoursePlayer = coursePlayer;
            mResourceType = resourceType;
            mPluginPath = pluginPath;
        }

        public CoursePlayerProvider.Builder setOffline(boolean offline) {
            mOffline = offline;
            return this;
        }

        public CoursePlayerProvider.Builder setScaleType(ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public AbsPlayer build() {
            // Document, video and exercise types get a player; any other type, including URL and
            // SCORM which isSupport accepts, returns null, so callers must check the result.
            switch (mResourceType) {
                case DOCUMENT:
                case NDR_DOCUMENT:
                    return (mOffline ? new OfflineReaderPlayer(mDelegate, mCoursePlayer, mPluginPath)
                            : new SimpleReaderPlayer(mDelegate, mCoursePlayer, mPluginPath));
                case VIDEO:
                case NDR_VIDEO:
                    // OfflineVideoPlayer is assigned to a SimpleVideoPlayer variable, so both
                    // branches share the setScaleType call below.
                    SimpleVideoPlayer videoPlayer = (mOffline ? new OfflineVideoPlayer(mDelegate, mCoursePlayer,
                            mPluginPath) : new SimpleVideoPlayer(mDelegate, mCoursePlayer, mPluginPath));
                    videoPlayer.setScaleType(mScaleType);
                    return videoPlayer;

                case EXERCISE:
                case NDR_EXERCISE:
                    // Exercise players ignore the offline flag, the plugin path and the scale
                    // type.
                    return new ExercisePlayer(mDelegate, mCoursePlayer);

                default:
                    return null;
            }
        }

    }
}
