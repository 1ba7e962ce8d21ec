/*
 * Side plugin that shows a small preview card for one resource, with a title, a cover image and a
 * play button. It stays hidden after creation until showResource is called; that call stores the
 * resource, shows the card and fills in its content. The cover is fetched asynchronously from
 * CourseVideoStore. Pressing play opens the resource at its location and then hides the card. A
 * resource OPEN or CLOSE reported by the course page also hides the card.
 */
package com.nd.hy.android.course.plugins.expand;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.elearning.course.data.model.CourseVideo;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.service.store.CourseVideoStore;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程侧视频播放插件
 */
public class CourseResourcePlayPlugin extends AbsCsPlugin implements View.OnClickListener {

    private ImageView ivCover;
    private ImageView ivPlay ;
    private TextView tvTitle;
    /**
     * Resource last passed to showResource; while it is null, the title, the cover load and the
     * play action are all skipped.
     */
    private PlatformResourceWithLocation platformResource;

    public CourseResourcePlayPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Views must be bound before initEvent runs, because initEvent attaches the listener to
        // ivPlay.
        initView();
        initEvent();
        hide();
    }

    private void initContent(){
        // The title is set even when course info is missing; only the cover load below needs the
        // course id.
        if(this.platformResource != null){
            tvTitle.setText(this.platformResource.getPlatformResource().getTitle());
        }
        PlatformCourseInfo courseInfo = this.getPlatformCourseInfo();
        if(courseInfo == null || this.platformResource == null){
            return;
        }
        // 获取resource的图片
        CourseVideoStore
                .get(
                        courseInfo.getCourseId(),
                        this.platformResource.getPlatformResource().getResourceId(),
                        false
                )
                .network()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<CourseVideo>() {
                            @Override
                            public void call(CourseVideo courseVideo) {
                                // The network fetch runs on the io scheduler and the result
                                // arrives on the main thread, where Glide loads into ivCover; a
                                // missing video or an empty cover URL leaves the current image
                                // unchanged.
                                if(courseVideo != null && !TextUtils.isEmpty(courseVideo.getFrontCoverUrl())){
                                    Glide.with(getContext())
                                            .load(courseVideo.getFrontCoverUrl())
                                            .placeholder(R.color.plt_vd_black_171718)
                                            .into(ivCover);
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Load failures are swallowed, so the cover stays as it was and the
                            // card can still be used.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }
                );

    }

    private void initEvent(){
        ivPlay.setOnClickListener(this);
    }
    private void initView(){
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        ivPlay = (ImageView) findViewById(R.id.iv_intro_play);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Close hides the card without opening anything.
        if(vId == R.id.iv_close){
            this.hide();
        }else if(vId == R.id.iv_intro_play){
            // 打开小视频
            if(this.platformResource != null){
               // The card hides after this branch whether or not a resource was set.
               CourseEnrollUtil.openResourceWithLocationIfCan(getContext(), this.getPlatformCourseInfo(), this.platformResource);
            }
            this.hide();
        }
    }

    public void showResource(PlatformResourceWithLocation platformResourceWithLocation){
        // The resource is stored before initContent reads it, and the card is shown before its
        // content is filled.
        this.platformResource = platformResourceWithLocation;
        this.show();
        this.initContent();
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        super.onResourceAction(action, platformResource);
        // Opening or closing a resource on the page hides the preview, so it does not stay up over
        // the resource.
        if(action == OnResourceListener.Action.CLOSE || action == OnResourceListener.Action.OPEN){
            this.hide();
        }
    }
}
