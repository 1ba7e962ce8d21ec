/*
 * Builds a quality picker from the qualities actually present in the player's video list and
 * reacts both to the user's picks and to slow loading. A pick records the choice, switches auto
 * mode on or off and, for a manual quality with a different id, announces a category change keyed
 * by quality id and audio index. Stalls are caught two ways: a 10-second timer started before each
 * play that fires while still preparing, and loading callbacks that see the same position for 10
 * seconds while playing. In auto mode a stall steps down one quality (or shows a slow-network
 * notice at the lowest); otherwise a suggestion notice is shown.
 */
package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.AutoChangeQualityUtil;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.common.util.TransformerUtil;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnQualityAutoChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.tools.LastSelectQualityUtil;
import com.nd.sdp.ele.android.video.tools.PluginUtil;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class VideoQualityPlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener, OnQualityAutoChangeListener, OnVideoCateChangeListener {
    private RadioGroup mRadioGroup;
    /**
     * Distinct qualities of the video list, sorted ascending by id; filled lazily and never
     * rebuilt once non-empty.
     */
    private List<Quality> qualityListInOrder = new ArrayList<Quality>();
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * True from construction and after each category change, false once preparing ends or fails;
     * the countdown only acts while it is true.
     */
    private boolean isPreparing = true;
    /**
     * Start time in ms of the current stall window, paired with lastLoadingPosition; a position of
     * -1 forces the next loading callback to open a fresh window.
     */
    private long lastLoadingTime = -1;
    private long lastLoadingPosition = -1;

    public VideoQualityPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        onBindView();
    }

    /**
     * Adds each video's quality once, skipping ones already present, then sorts by id; for example
     * video qualities with ids 3, 1, 3 give the list [1, 3]. Does nothing without a player or a
     * video list.
     */
    private void initQualityList() {
        if (getVideoPlayer() == null) {
            return;
        }
        List<Video> videoList = getVideoPlayer().getVideoList();
        if (videoList == null) {
            return;
        }
        for (Video video : videoList) {
            Quality quality = video.getQuality();
            if (!qualityListInOrder.contains(quality)) {
                qualityListInOrder.add(quality);
            }
        }
        Collections.sort(qualityListInOrder, new Comparator<Quality>() {
            @Override
            public int compare(Quality lhs, Quality rhs) {
                return lhs.getId() - rhs.getId();
            }
        });
    }

    /**
     * Adds one radio button per display quality that the videos offer, plus AUTO whenever it is in
     * the display list; AUTO is pre-checked in auto mode, otherwise the button matching the
     * current video's quality.
     */
    private void onBindView() {
        if (qualityListInOrder.isEmpty()) {
            initQualityList();
        }

        Quality[] qualities = getDisplayQuality();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView textView = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        for (Quality quality : qualities) {
            // 如果视频没有设置该清晰度，则不显示
            if (qualityListInOrder.contains(quality) || quality == Quality.AUTO) {
                // Inflating with attach set to true returns the group itself, so the lookup below
                // searches every button; it finds the new one because earlier buttons were already
                // renamed to their quality ids.
                View view = inflater.inflate(getRadioBtnLayout(), mRadioGroup, true);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
                radioButton.setText(inflater.getContext().getResources().getString(quality.getResourceId()));
                // The quality id doubles as the view id, which onCheckedChanged matches and
                // onQualityAutoChange passes to check().
                radioButton.setId(quality.getId());
                radioButton.setTag(quality);
                //设置Auto初始化选中
                if (AutoChangeQualityUtil.isAutoQuality() && quality == Quality.AUTO) {
                    radioButton.setChecked(true);
                }
                //默认选中状态
                Video video = getVideo();
                if (video != null && video.getQuality() == quality && !AutoChangeQualityUtil.isAutoQuality()) {
                    radioButton.setChecked(true);
                }
            }
        }
        // Attached after the initial setChecked calls, so binding does not fire onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);

        textView.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_quality));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Finds the child whose id equals the checked id and reads its quality from the tag;
        // nothing happens while there is no current video.
        for (int count = 0; count < radioGroup.getChildCount(); count++) {
            View childAt = radioGroup.getChildAt(count);
            if (childAt.getId() != i) {
                continue;
            }
            if (getVideo() == null) {
                continue;
            }
            int audioIndex = VideoCategoryHelper.getCurAudioIndex();
            int qualityId = VideoCategoryHelper.getCurQualityId();
            String oldKey = VideoCategoryHelper.getMapKey(qualityId, audioIndex);
            Quality quality = (Quality) childAt.getTag();
            // Choosing AUTO only turns auto mode on and records HD, without announcing a category
            // change; a manual pick announces one only when its id differs from the current
            // quality id.
            if (quality == Quality.AUTO) {
                AutoChangeQualityUtil.setAutoQuality(true);
                LastSelectQualityUtil.setLastSelectQuality(Quality.HD);//切换为Auto的情况下 记录播放清晰度为高清
            } else {
                AutoChangeQualityUtil.setAutoQuality(false);
                LastSelectQualityUtil.setLastSelectQuality(quality);
                if (quality.getId() != qualityId) {
                    String key = VideoCategoryHelper.getMapKey(quality.getId(), audioIndex);
                    NotificationService.get(getAppId()).onVideoCateChanged(oldKey, key);
                }
            }
            BehaviorCollectionUtil.INSTANCE.onVideoQuality("e101_video_quality", quality.getId());
            onCustomAfterChange(quality);
        }
    }

    @Override
    public void onVideoLoading(float percent) {
        super.onVideoLoading(percent);
        // A loading callback at the same position as the window start while playing counts as a
        // stall; after 10000 ms it triggers checkChange, for example position 5000 seen at t=0 and
        // again at t=10200. Any other callback restarts the window at the current time and
        // position.
        if (lastLoadingPosition == getTime() && getVideoPlayer() != null && getVideoPlayer().getVideoState() == VideoState.Playing) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastLoadingTime >= 10000) {
                checkChange();
            }
        } else {
            lastLoadingTime = System.currentTimeMillis();
            lastLoadingPosition = getTime();
        }
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo errorInfo) {
        super.onPlayError(videoState, errorInfo);
        // Clearing the position makes the next loading callback open a new stall window; the seek
        // and pause handlers below do the same.
        lastLoadingPosition = -1;
        isPreparing = false;
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        lastLoadingPosition = -1;
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        lastLoadingPosition = -1;
    }

    /**
     * 默认调整自动切换，取当前为动态的清晰度
     */

    private void autoChangeQuality() {
        // Looks up the current quality id in the sorted list; i stays 0 when it is missing. With
        // ids [1, 2, 4] and current 4, i is 2 and playback moves to id 2 on the same audio index;
        // at index 0, or when the id is missing, the slow-network notice is shown instead.
        int curQualityId = VideoCategoryHelper.getCurQualityId();
        if (qualityListInOrder.isEmpty()) {
            initQualityList();
        }
        int i = 0;
        for (int index = 0; index < qualityListInOrder.size(); index++) {
            if (qualityListInOrder.get(index).getId() == curQualityId) {
                i = index;
                break;
            }
        }
        if (i > 0) {
            int audioIndex = VideoCategoryHelper.getCurAudioIndex();
            String oldKey = VideoCategoryHelper.getMapKey(curQualityId, audioIndex);
            String key = VideoCategoryHelper.getMapKey(qualityListInOrder.get(i - 1).getId(), audioIndex);
            NotificationService.get(getAppId()).onVideoCateChanged(oldKey, key);
        } else {
            showNetworkNoticeDialog();
        }
    }

    private void showNetworkNoticeDialog() {
        showPlugin("@+id/video_network_slow");
    }

    private void showSuggestQualityChangeDialog() {
        showPlugin("@+id/video_auto_quality_notice");
    }

    /**
     * Looks up a plugin by tag; a tag with no plugin is ignored.
     */
    private void showPlugin(String tag) {
        Plugin plugin = PluginUtil.getPlugin(getAppId(), tag);
        if (plugin != null) {
            plugin.show();
        }
    }


    protected int getRadioBtnLayout() {
        return R.layout.plt_vd_setting_common_item;
    }

    /**
     * 清晰度控制选项
     *
     * @return
     */
    public Quality[] getDisplayQuality() {
        // 所有定义的清晰度列表，包括自动
        Quality[] qualities = null;
        if (!AutoChangeQualityUtil.isAutoQuality()) {
            //清晰度是手动设置
            qualities = new Quality[]{Quality.Low, Quality.Smooth, Quality.Standard, Quality.HD, Quality.SD};
        } else {
            //清晰度是自动设置的情况下,且服务端只给了一路自动清晰度,则隐藏设置清晰度
            if (1 == qualityListInOrder.size()) {
                qualities = new Quality[]{Quality.AUTO};
            } else {
                qualities = new Quality[]{Quality.AUTO, Quality.Low, Quality.Smooth, Quality.Standard, Quality.HD, Quality.SD};
            }
        }
        return qualities;
    }

    @Override
    public void onQualityAutoChange() {
        AutoChangeQualityUtil.setAutoQuality(true);
        // With the view present, AUTO is also checked there (through onCheckedChanged). Either way
        // the player then steps down one quality.
        if (mRadioGroup != null) {
            mRadioGroup.check(Quality.AUTO.getId());
        }
        autoChangeQuality();
    }

    @Override
    public boolean onBeforeVideoPlay(Video video, long time) {
        //处理自动切换
        countDown();
        return super.onBeforeVideoPlay(video, time);
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        isPreparing = false;
    }

    private void countDown() {
        // Starts a 10-second timer before each play; when it fires while still preparing, the
        // stall is handled as in onVideoLoading.
        Subscription subscribe = Observable.timer(10, TimeUnit.SECONDS).compose(TransformerUtil.<Long>getIoTransformer())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isPreparing) {
                            return;
                        }
                        checkChange();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Clearing unsubscribes any earlier timer, so only the countdown of the latest play can
        // fire.
        mSubscription.clear();
        mSubscription.add(subscribe);
    }

    /**
     * Shared by both stall detectors; the reset in the auto branch restarts the loading window so
     * it does not fire again at once.
     */
    private void checkChange() {
        if (AutoChangeQualityUtil.isAutoQuality()) {
            //自动切换，加载时间10s以上,材质动态调整
            lastLoadingPosition = -1;
            autoChangeQuality();
        } else {
            //其他，显示提示框
            showSuggestQualityChangeDialog();
        }
    }

    @Override
    public boolean onBeforeAppDestroy() {
        // Cancels a pending countdown so it cannot act after the app is destroyed.
        mSubscription.clear();
        return super.onBeforeAppDestroy();
    }

    @Override
    public void onVideoCateChanged(String oldKey, String newKey) {
        // A category change means a new source will prepare, so the countdown may act again until
        // preparing finishes.
        isPreparing = true;
    }

    /**
     * 清晰度切换之后的自定义接口
     */
    protected void onCustomAfterChange(Quality quality) {

    }
}
