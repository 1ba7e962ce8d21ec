/*
 * Extends the player title bar to tell the user, once, when a locally downloaded video is played,
 * and to log a back-navigation event for the course resource. onAppStart reads the platform
 * resource from the player arguments, and onClick later uses it for the analytics call.
 * onBeforeVideoPlay checks a boolean argument before each play.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.plugins.bar.TitleBarPlugin;

import java.io.Serializable;

public class CourseTitleBarPlugin extends TitleBarPlugin {

    /**
     * Cached in onAppStart. It stays null if the player, its arguments or the entry is missing,
     * and then onClick logs nothing.
     */
    private PlatformResource resource;

    //标记播放本地视频资源的toast是否已经显示
    private boolean hasShowToast = false;

    public CourseTitleBarPlugin( PluginContext mPluginContext, PluginEntry mPluginEntry ) {
        super( mPluginContext, mPluginEntry );
    }

    @Override
    public void onAppStart() {
        super.onAppStart();

        if( getVideoPlayer() != null ) {
            Bundle bundle = getVideoPlayer().getArguments();

            if( bundle != null ) {
                resource = ( PlatformResource ) bundle.getSerializable( PlatformResource.class.getSimpleName() );
            }
        }
    }

    @Override
    public boolean onBeforeVideoPlay( Video video, long timeline ) {

        if( getVideoPlayer() != null && !hasShowToast ) {
            Bundle bundle = getVideoPlayer().getArguments();

            if( bundle != null ) {
                Serializable serializable = bundle.getSerializable( "player_local_resource" );

                // Any value other than a Boolean true under this key, including no value at all,
                // shows no toast.
                if( serializable instanceof Boolean ) {

                    if( ( ( Boolean ) serializable ).booleanValue() ) {
                        // The flag is set before the toast is shown, so later plays in this plugin
                        // instance never repeat it.
                        hasShowToast = true;
                        //代表当前播放的是本地资源
                        Toast toast = Toast.makeText( getContext(), R.string.e_course_playing_download_video, Toast.LENGTH_SHORT );
                        // Placed at the top of the screen and pushed down by a dimension resource.
                        toast.setGravity( Gravity.TOP, 0, getContext().getResources().getDimensionPixelOffset( R.dimen.course_local_toast_margin_top ) );
                        toast.show();
                    }
                }
            }
        }

        // The toast never blocks playback: the result always comes from the title bar's own check.
        return super.onBeforeVideoPlay( video, timeline );
    }


    @Override
    public void onClick( View v ) {
        // The base title bar's click handling runs first, then the analytics event is sent with
        // the resource's uuid and title.
        super.onClick( v );
        //埋点
        if ( resource != null ) {
            CourseAnalyticsUtil.ele2CourseVideoBack( resource.getUuid(), resource.getTitle() );
        }
    }
}
