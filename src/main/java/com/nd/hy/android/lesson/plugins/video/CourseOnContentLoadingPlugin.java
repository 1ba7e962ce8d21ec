/*
 * Switches the playing video to another quality when the user picks a quality entry. onAppStart
 * reads the platform resource and course info from the player arguments. onVideoCateChanged then
 * pauses playback and fetches the real play address for that quality in a background network
 * request. It updates the matching Video entry and plays it. Both fields are read by the request,
 * so onAppStart has to run first. A request error, or a player without a video list, resumes the
 * current video and shows a failure toast.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.android.resource.cipher.AesCipher;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoUrlItem;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;
import com.nd.hy.android.lesson.data.store.VideoInfoVoStore;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.plugins.content.OnContentLoadingPlugin;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseOnContentLoadingPlugin extends OnContentLoadingPlugin {
    /**
     * Read from the player arguments with the simple class name as key, and left null when there
     * are no arguments.
     */
    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    public CourseOnContentLoadingPlugin(final PluginContext context, final PluginEntry pluginEntry) {
        super(context,pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle args = getVideoPlayer().getArguments();
        if (args != null){
            // The keys are the simple class names, so whoever fills the arguments must store these
            // objects under the same keys.
            resource = (PlatformResource) args.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) args.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onVideoCateChanged(String cateName, final String key) {
        // Shows this loading overlay with the chosen entry's name and pauses the current video
        // before the new address is fetched.
        this.show();
        getVideoPlayer().pause();
        this.showSpecText(cateName, key);

        //从图标key中把清晰度抽出来
        final int quality = Integer.valueOf(VideoCategoryHelper.getQualityIdFromKey(key));
        final List<Video> videoList = getVideoPlayer().getVideoList();
        if (videoList != null) {
            // A separate request starts for each list entry whose quality id equals the requested
            // one. If no entry matches, no request starts and neither playback nor the failure
            // path runs.
            for (final Video video : videoList) {
                if (quality == video.getQuality().getId()) {
                    // 媒体类型：3 为音频，2 为视频
                    VideoInfoVoStore.get(courseInfo.getCourseId(),
                            resource.getResourceId(),
                            UCManagerUtil.getUserId(),
                            resource.getLessonId(),
                            quality,
                            video.getType() == Video.Type.mp3 ? 3 : 2)
                            .networkUrl()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new Func1<List<VideoUrlVo>, List<VideoUrlItem>>() {
                                @Override
                                public List<VideoUrlItem> call(List<VideoUrlVo> videoUrlVos) {
                                    // Converts the data-layer URL records into the lesson model's
                                    // VideoUrlItem list.
                                    return MapPlatformUtil.mapVideoUrl(videoUrlVos);
                                }
                            })
                            .subscribe(new Action1<List<VideoUrlItem>>() {
                                @Override
                                public void call(List<VideoUrlItem> videoUrlItems) {
                                    // Only the first returned address is used. On an empty list
                                    // the entry keeps its old fields but is still played.
                                    if (!videoUrlItems.isEmpty()){
                                        VideoUrlItem videoUrl = videoUrlItems.get(0);
                                        video.setVideoUrl(videoUrl.getUrl());
                                        video.setType(videoUrl.getType());
                                        // The id joins resource id and user id with an underscore,
                                        // so resource r1 and user 42 give r1_42.
                                        video.setVideoId(resource.getResourceId() + "_" + UCManagerUtil.getUserId());
                                        video.setQuality(Quality.map(quality));
                                        video.setTitle(resource.getTitle());
                                        // Copies the active video's last position so the new
                                        // quality continues from where the old one was.
                                        video.setLastPosition(getVideoPlayer().getActiveVideo().getLastPosition());
                                        video.setLastPositionType(Video.LastPositionType.Manual);
                                        // The cipher class, key and original size are set only
                                        // when the item is flagged encrypted and names a non-empty
                                        // encryption. Otherwise these fields keep the entry's
                                        // previous values.
                                        if (videoUrl.isEncrypt() && !TextUtils.isEmpty(videoUrl.getEncryption())){
                                            video.setCipher(AesCipher.class.getName());
                                            video.setKey(videoUrl.getSecretKey());
                                            video.setOriginLength(videoUrl.getSize());
                                        }
                                    }
                                    // Plays the updated entry by its index in the player's current
                                    // video list.
                                    getVideoPlayer().playVideo(getVideoPlayer().getVideoList().indexOf(video));
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Errors raised by the network request or the mapping step end
                                    // up here.
                                    changedQualityFail();
                                }
                            });
                }
            }
        } else {
            changedQualityFail();
        }
    }

    // 获取该清晰度的真实视频地址出错后的处理
    private void changedQualityFail() {
        // Resumes the current video, shows the failure toast and hides the overlay. Any exception
        // from these steps is logged and swallowed, so the failure path itself does not throw.
        try {
            getVideoPlayer().play();
            ToastUtil.showShort(com.nd.sdp.ele.android.video.R.string.plt_vd_changed_cate_fail);
            this.hide();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
