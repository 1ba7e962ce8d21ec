/*
 * Binds one resource row of the download-cache list: the title, a type icon with length text, a
 * selection checkbox, and a download indicator read from ResourceStatusProvider. bindData takes
 * the row's text and resource from a tree node, stores the resource as the root view's tag and
 * then calls bindRes. Only types 0 and 1 can be selected and show download progress. Selection
 * goes through an IOnResCheckedBridge set with setBridge; while none is set, every checkbox stays
 * disabled. A row click toggles an enabled checkbox, and otherwise pauses or resumes the
 * resource's download task through DownloadManager.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.views.chapter.IOnResCheckedBridge;
import com.nd.hy.android.lesson.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.lesson.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.lesson.core.views.widget.CircleProgressBar;
import com.nd.sdp.ele.android.download.core.DownloadManager;

import java.util.Map;

/**
 * 缓存页面 资源 ViewHolder
 *
 */
public class DownloadViewHolder extends AbsViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Passes false so the view is not attached to the parent here; the parent only supplies the
     * layout params.
     */
    public static DownloadViewHolder newInstance(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new DownloadViewHolder(inflater.inflate(R.layout.ele_lesson_list_item_study_dl_res,
                viewGroup, false));
    }

    View mRootView;

    CheckBox mCbCheckbox;
    ImageView mIvResLock;
    TextView mTvResTitle;
    TextView mTvResTypeInfo;
    TextView mTvResDlSize;
    CircleProgressBar mCpbProgressBar;
    ImageView mIvStatus;
    ImageView mIvStatusPause;

    /**
     * Answers whether a resource can be selected and whether it is selected, and receives check
     * changes; while it is null, getCheckBoxEnabled returns false and check changes go nowhere.
     */
    IOnResCheckedBridge mIOnResCheckedBridge;

    /**
     * Title text taken from the tree node in bindData; bindRes reads it, so it must be set before
     * bindRes runs, and it is null after a bind with no resource.
     */
    String mLessonAndResName;

    public DownloadViewHolder(View view) {
        super(view);
        mRootView = view;
        mCbCheckbox = (CheckBox) view.findViewById(R.id.cb_checkbox);
        mIvResLock = (ImageView) view.findViewById(R.id.iv_lock);
        mTvResTitle = (TextView) view.findViewById(R.id.tv_res_title);
        mTvResTypeInfo = (TextView) view.findViewById(R.id.tv_res_type_info);
        mTvResDlSize = (TextView) view.findViewById(R.id.tv_res_dl_size);
        mCpbProgressBar = (CircleProgressBar) view.findViewById(R.id.cpb_progressBar);
        mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
        mIvStatusPause = (ImageView) view.findViewById(R.id.iv_status_pause);

    }

    /**
     * Fills every view of the row from resourceVo, using the title that bindData stored
     * beforehand.
     */
    public void bindRes(PlatformResourceVo resourceVo, PlatformResourceVo currentInfo) {

        mTvResTitle.setText(mLessonAndResName);
        int resType = resourceVo.getType();

        // Types 0 and 1 are the only ones that get a selectable checkbox and download state; every
        // other type gets a disabled checkbox and no download views.
        switch (resType) {
            case 0:
            case 1:

                mIvResLock.setVisibility(View.GONE);

                if (getCheckBoxEnabled(resourceVo)) {
                    // Reached only when the bridge is non-null, because getCheckBoxEnabled returns
                    // false otherwise; the checked state is taken from the bridge because the
                    // holder is reused for other rows.
                    mCbCheckbox.setChecked(mIOnResCheckedBridge.isResourceChecked(resourceVo));
                    mCbCheckbox.setOnCheckedChangeListener(this);
                    mCbCheckbox.setButtonDrawable(R.drawable.ele_lesson_cb_list_item_selector);
                    mCbCheckbox.setEnabled(true);
                } else {
                    // The listener is removed so a disabled box never reports a change.
                    mCbCheckbox.setOnCheckedChangeListener(null);
                    mCbCheckbox.setButtonDrawable(R.drawable.ele_lesson_ic_checkbox_unable);
                    mCbCheckbox.setEnabled(false);
                }

                //资源在下载状态中,由下载模块提供状态
                ResDownloadStatus status = getResDownloadStatus(resourceVo.getTypeStr(), resourceVo.getResourceId());
                // A null status hides the ring, both status images and the size text.
                if (status == null) {
                    hideDownloadInfo();
                } else {

                    //文件大小>0时显示 已下载大小 / 文件大小,否则隐藏
                    if (status.getFileSize() > 0) {
                        // Derives the downloaded amount from the percentage: a file size of
                        // 2,048,000 at progress 25 gives 512,000, shown as loaded / total.
                        float loaded = status.getFileSize() * status.getProgress() / 100f;
                        mTvResDlSize.setText(ChapterUtil.formatSize2Str(loaded) + " / " + ChapterUtil.formatSize2Str(status.getFileSize()));
                        mTvResDlSize.setVisibility(View.VISIBLE);
                    } else {
                        // A size of zero or less hides the size text.
                        mTvResDlSize.setVisibility(View.GONE);
                    }

                    //下载的各个状态
                    if (status.getStatus().isPause()
                            || status.getStatus().isPreparing()
                            || status.getStatus().isDownloading()
                            || status.getStatus().isCompleted()) {

                        // Paused, preparing, downloading and completed states all show the ring
                        // filled to the current progress.
                        mCpbProgressBar.setVisibility(View.VISIBLE);

                        // The pause mark shows only while paused below 100, so a paused task at
                        // 100 shows just the full ring.
                        boolean showPause = status.getStatus().isPause() && status.getProgress() != 100;
                        mIvStatusPause.setVisibility(showPause ? View.VISIBLE : View.GONE);
                        mIvStatus.setVisibility(View.GONE);
                        mCpbProgressBar.setProgress(status.getProgress());
                    } else if (status.getStatus().isWaiting()) {
                        // Waiting replaces the ring and pause mark with a single waiting image.
                        mCpbProgressBar.setVisibility(View.GONE);
                        mIvStatusPause.setVisibility(View.GONE);

                        mIvStatus.setVisibility(View.VISIBLE);
                        mIvStatus.setBackgroundResource(R.drawable.ele_lesson_ic_dl_page_res_waiting);
                    } else if (status.getStatus().isError()) {
                        // Error replaces the ring and pause mark with a single error image.
                        mCpbProgressBar.setVisibility(View.GONE);
                        mIvStatusPause.setVisibility(View.GONE);

                        mIvStatus.setVisibility(View.VISIBLE);
                        mIvStatus.setBackgroundResource(R.drawable.ele_lesson_ic_dl_page_res_wrong);
                    } else {
                        // Any other status hides the ring and both images but leaves the size text
                        // as set above.
                        mCpbProgressBar.setVisibility(View.GONE);
                        mIvStatusPause.setVisibility(View.GONE);
                        mIvStatus.setVisibility(View.GONE);
                    }

                }
                break;
            default: //不支持下载的资源类型
                Log.w("DownloadPolicy", "ResourceType is null");
                mCbCheckbox.setOnCheckedChangeListener(null);
                mCbCheckbox.setButtonDrawable(R.drawable.ele_lesson_ic_checkbox_unable);
                mCbCheckbox.setEnabled(false);
                hideDownloadInfo();
                break;
        }

        // live_status from the resource's extra data only affects the icon for type 17, and -1
        // stands for absent; the cast unboxes the value, so it must be an Integer.
        int lessonType = -1;
        Map<String, Object> extra = (Map) resourceVo.getExData();
        if (extra != null && extra.containsKey("live_status")) {
            lessonType = (int) extra.get("live_status");
        }

        // Starts from the video icon, so types not listed below keep it; type 17 gets the live
        // icon only for live_status 0, 1 or 6.
        int resTypeIcon = R.drawable.ele_lesson_ic_res_type_video;
        switch (resType) {
            case 0:
                resTypeIcon = R.drawable.ele_lesson_ic_res_type_video;
                break;
            case 1:
                resTypeIcon = R.drawable.ele_lesson_ic_res_type_doc;
                break;
            case 3:
                resTypeIcon = R.drawable.ele_lesson_ic_res_type_web;
                break;
            case 5:
                resTypeIcon = R.drawable.ele_lesson_ic_res_type_scorm;
                break;
            case 9:
            case 10:
                resTypeIcon = R.drawable.ele_lesson_ic_res_type_exercise;
                break;
            case 17:
                if (lessonType == 0
                        || lessonType == 1
                        || lessonType == 6) {
                    resTypeIcon = R.drawable.ele_lesson_ic_res_live;
                } else {
                    resTypeIcon = R.drawable.ele_lesson_ic_res_not_provide;
                }
                break;
        }

        // getLayoutDirection exists only from API 17, hence the version check; in a right-to-left
        // layout the icon goes in the right slot so it stays at the start of the text.
        if (Build.VERSION.SDK_INT >= 17 && AppContextUtil.getContext().getResources()
                .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, resTypeIcon, 0);
        } else {
            mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(resTypeIcon, 0, 0, 0);
        }
        mTvResTypeInfo.setText(ChapterUtil.formatLength(mTvResTypeInfo.getContext(), resourceVo));

        // Row clicks go to onClick, which reads the resource back from the root view's tag.
        mRootView.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= 17 && AppContextUtil.getContext().getResources()
                .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            mTvResTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        }
    }

    /**
     * Resets the stored title first so a row without a resource never keeps the previous row's
     * text; the resource, possibly null, becomes the root tag that onClick and onCheckedChanged
     * read back.
     */
    @Override
    public void bindData(TreeNode node, PlatformResourceVo currentResInfo, PlatformCourseInfo courseInfo) {
        mLessonAndResName = null;
        PlatformResourceVo resInfo = null;
        if (node != null) {
            resInfo = node.getResInfo();
        }
        mRootView.setTag(resInfo);
        if (resInfo == null) {
            mTvResTitle.setText(null);
            mTvResTypeInfo.setText(null);
            mTvResTypeInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The listener is cleared before setChecked(false), so the reset does not report an
            // uncheck to the bridge.
            mCbCheckbox.setOnCheckedChangeListener(null);
            mCbCheckbox.setChecked(false);
            mCbCheckbox.setButtonDrawable(R.drawable.ele_lesson_ic_checkbox_unable);
            mCbCheckbox.setEnabled(false);
            hideDownloadInfo();
            return;
        }

        mLessonAndResName =  node.getText();

        // mLessonAndResName must already be set here, because bindRes writes it into the title.
        bindRes(resInfo, currentResInfo);
    }

    /**
     * Must be called before bindData for checkboxes to be enabled; the bridge is kept across
     * rebinds.
     */
    public void setBridge(IOnResCheckedBridge bridge) {
        this.mIOnResCheckedBridge = bridge;
    }

    /**
     * Disabled whenever no bridge is set; otherwise the bridge decides.
     */
    boolean getCheckBoxEnabled(PlatformResourceVo resource) {
        if (mIOnResCheckedBridge == null) return false;
        return mIOnResCheckedBridge.isCheckBoxEnabled(resource);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mIOnResCheckedBridge != null) {
            mIOnResCheckedBridge.onCheckedChanged((PlatformResourceVo) mRootView.getTag(), isChecked);
        }
    }

    /**
     * Hides only the download views; the checkbox is left as it is.
     */
    void hideDownloadInfo() {
        mCpbProgressBar.setVisibility(View.GONE);
        mIvStatusPause.setVisibility(View.GONE);
        mIvStatus.setVisibility(View.GONE);
        mTvResDlSize.setVisibility(View.GONE);
    }

    /**
     * Looks up the current status by type string and resource id; bindRes treats null as no
     * download info.
     */
    ResDownloadStatus getResDownloadStatus(String resTypeStr, String resId) {
        return ResourceStatusProvider.INSTANCE.getDownloadStatus(resTypeStr, resId);
    }

    @Override
    public void onClick(View v) {
        if (mCbCheckbox.isEnabled()) {
            mCbCheckbox.setChecked(!mCbCheckbox.isChecked());
        } else {
            if (mRootView.getTag() != null && mRootView.getTag() instanceof PlatformResourceVo) {
                PlatformResourceVo resource = (PlatformResourceVo) mRootView.getTag();
                ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(resource.getTypeStr(), resource.getResourceId());
                if (status != null) {
                    // Waiting, preparing or downloading tasks are paused; paused or failed ones
                    // are started again; completed ones are left as they are.
                    long taskId = ResourceStatusProvider.INSTANCE.getDownloadTaskId(resource.getTypeStr(), resource.getResourceId());
                    if (status.getStatus().isWaiting() ||
                            status.getStatus().isPreparing() ||
                            status.getStatus().isDownloading()) {
                        //暂停
                        DownloadManager.getInstance().pause(taskId);

                    } else if (status.getStatus().isPause() ||
                            status.getStatus().isError()) {
                        //开始
                        DownloadManager.getInstance().start(taskId);
                    } else if (status.getStatus().isCompleted()) {
                    }
                }
            }
        }

    }
}
