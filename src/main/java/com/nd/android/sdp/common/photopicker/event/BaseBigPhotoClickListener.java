/*
 * Opens a full-screen gallery over the picker grid when an item is clicked, and keeps the
 * preview's checkboxes, counters and size labels in step with the grid adapter. onClick leads to
 * showGallery, which builds gallery data from either the photos passed to setSelectPhotos or the
 * adapter's current photos. It then starts the pager, adds the subclass's extra layouts and
 * registers this object as the page listener. Each page change runs pageSelected, which refreshes
 * the views through setValues and can scroll the grid to match. Checkbox taps go through
 * addPhotoWhenChecked; closing the pager by back button or detach calls addDoneBtnToLayout(null)
 * and exitPreview.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photopicker.ExtendGalleryVideoViewBinder;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.NoDoubleClickUtils;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择处理类，负责大图预览
 *
 */

abstract public class BaseBigPhotoClickListener implements OnPhotoClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "BaseBigPhotoClickListener";

    /**
     * None of these views is assigned in this class. setValues returns early while either checkbox
     * is null, but setOriginalSizeTv needs mImageSizeTv to be set.
     */
    protected TextView mTitleCountIv;// 图片序号
    protected CheckBox mOriginalCheck; // 原图
    protected TextView mImageSizeTv;//原图大小
    protected TextView mVideoSize;//视频大小
    protected CheckBox mBigImageCheck; // 该图片是否被选中
    /**
     * Set by showGallery; until then getShowCurrentPosition returns 0 and pageSelected skips the
     * adapter refresh.
     */
    protected ViewPager mViewPager;

    /**
     * One-slot offset, used both for the camera cell before the photos in the grid and to turn the
     * pager's 0-based index into a 1-based counter.
     */
    static final int ROW_COUNT = 1;

    /**
     * Id that marks a camera-taken photo; its select checkbox is hidden and the original-image
     * listener never auto-selects it.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;

    protected GalleryPager fullScreenPager;
    /**
     * Gallery index of the clicked item; with the camera cell shown, grid position 5 becomes index
     * 4.
     */
    protected int mCurrentIndex;
    /**
     * A non-empty list switches every lookup from the grid's photos to this list (select preview
     * mode).
     */
    protected ArrayList<Photo> mSelectPhotos = new ArrayList<>();

    @Override
    public void onClick(View view, int position, boolean showCamera) {
        // Ignores rapid repeat taps so two galleries are not opened.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        showGallery(view, position, showCamera);
    }

    protected boolean parentActivityValid() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    private void showGallery(View view, final int position, final boolean showCamera) {
        if (!parentActivityValid()) {
            return;
        }
        // Grid positions count the camera cell, gallery indices do not; e.g. position 3 with
        // camera gives index 2.
        mCurrentIndex = showCamera ? position - 1 : position;
        List<GalleryData> galleryDataList = getGalleryDataList();

        // Maps a gallery page back to its grid thumbnail for the transition, adding the camera
        // offset; returns null when that row has no laid-out holder, e.g. when it is scrolled off
        // screen.
        SimpleTracker tracker = new SimpleTracker() {
            @Override
            protected View getViewAt(int pos) {
                pos = showCamera ? (pos + ROW_COUNT) : pos;
                RecyclerView.ViewHolder recyclerView = getRecyclerView().findViewHolderForAdapterPosition(pos);
                if (recyclerView == null) {
                    return null;
                }
                // The cast requires the holder at that adapter position to be a PhotoTypeBinder
                // holder.
                PhotoTypeBinder.ViewHolder holder = (PhotoTypeBinder.ViewHolder) recyclerView;
                return holder.ivPhoto;
            }
        };

        Gallery gallery = Gallery.with(getActivity())
                .loader(Loader.with(getActivity())
                        .register(LocalGalleryVideo.class, new ExtendGalleryVideoViewBinder<>()))
                .data(galleryDataList)
                .position(mCurrentIndex)
                .immersive(false);

        // Only clicks on an ImageView get the tracker, so other views open the gallery without
        // tracking back to a grid thumbnail.
        if (view instanceof ImageView) {
            gallery.tracker(getRecyclerView(), tracker);
        }

        // Extra layouts are added only after start, because addExtView returns early while
        // fullScreenPager is null.
        fullScreenPager = gallery.start();
        List<Integer> layoutIds = getExtViews();
        addExtView(layoutIds);
        // Detaching the pager runs the same cleanup as the back button, so a preview closed any
        // other way also resets the done button and exits preview.
        fullScreenPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                addDoneBtnToLayout(null);
                exitPreview();
            }
        });
        mViewPager = fullScreenPager.getViewPager();
        // This object's onPageSelected drives all later view updates.
        mViewPager.addOnPageChangeListener(this);
        initExtCommonView(fullScreenPager);
    }

    private void addExtView(List<Integer> layoutIds) {
        // Nothing is added when the subclass returns null or an empty list.
        if (layoutIds == null || layoutIds.size() == 0) {
            Logger.w(TAG, "addExtView layoutIds is null");
            return;
        }
        if (fullScreenPager == null) {
            Logger.w(TAG, "addExtView fullScreenPager is null");
            return;
        }
        Logger.w(TAG, "addExtView 添加扩展布局");
        for (int layoutId : layoutIds) {
            fullScreenPager.addExtView(layoutId);
        }
    }

    /**
     * 通用扩展布局实现
     * @param galleryPager pager view
     */
    protected void initExtCommonView(GalleryPager galleryPager) {
        // With no extension container, the back button, done button and initExtViews are all
        // skipped.
        View extViewContainer = galleryPager.getExtViewContainer();
        if (extViewContainer != null) {
            // The layout placed in the container must contain back_iv; it is used without a null
            // check.
            ImageView backIv = extViewContainer.findViewById(R.id.back_iv);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    galleryPager.exit();
                    addDoneBtnToLayout(null);
                    exitPreview();
                }
            });
            LinearLayout bottomDownLl = (LinearLayout) extViewContainer.findViewById(R.id.bottom_done_ln);
            // Moves the done button into the preview's bottom bar; the exit paths pass null
            // instead.
            addDoneBtnToLayout(bottomDownLl);
            initExtViews(extViewContainer);
        }
    }

    protected List<Photo> getPhotoUrlList() {
        // Select preview shows only the chosen photos; otherwise it shows the grid's current
        // photos.
        return !isSelectPreview() ? getGridAdapter().getCurrentPhotos() : mSelectPhotos;
    }

    /**
     * 用于记录已选中图片，生成浏览集合
     */
    public void setSelectPhotos(List<Photo> photos){
        // Replaces rather than appends. An empty list returns to full-grid preview; a null list
        // throws from addAll.
        mSelectPhotos.clear();
        mSelectPhotos.addAll(photos);
    }

    protected int getPhotoSize() {
        // Counts the same list that getPhotoUrlList returns for the current mode.
        return !isSelectPreview() ? getPhotoUrlList().size() : mSelectPhotos.size();
    }

    public boolean isSelectPreview() {
        return mSelectPhotos.size() > 0;
    }

    protected int getShowCurrentPosition() {
        if (mViewPager != null) {
            // Converts the pager's 0-based page to the 1-based counter, e.g. page 0 shows as 1.
            return mViewPager.getCurrentItem() + ROW_COUNT;
        } else {
            return 0;
        }
    }

    /**
     * Throws on a null photo. Videos show their size and hide the original checkbox. Images show
     * the original checkbox only when the config needs originals. Otherwise only the video size is
     * hidden, and the original checkbox keeps its previous visibility.
     */
    protected void setValues(Photo photo) {
        if(photo == null){
            throw new IllegalArgumentException("Photo is null");
        }

        if (mOriginalCheck == null || mBigImageCheck == null) {
            return;
        }

        if(photo.isVideo()){
            if(mVideoSize != null){
                mVideoSize.setVisibility(View.VISIBLE);
                String videoSize = ImageDataUtils.getOriginalImageSize(getActivity(), photo, parentActivityValid());
                mVideoSize.setText(getActivity().getResources().getString(R.string.picker_video_size, videoSize));
            }
            mOriginalCheck.setVisibility(View.GONE);
        }else if(isOriginal()){
            if(mVideoSize != null){
                mVideoSize.setVisibility(View.GONE);
            }
            mOriginalCheck.setVisibility(View.VISIBLE);
        }else{
            if(mVideoSize != null){
                mVideoSize.setVisibility(View.GONE);
            }
        }
        setOriginalSizeTv(photo);
        mOriginalCheck.setChecked(getGridAdapter().isOriginal());
        // Listeners are rebuilt for each shown photo so a tap acts on the current page's photo.
        mOriginalCheck.setOnClickListener(new OriginalCheckListener(photo));
        mBigImageCheck.setOnClickListener(new ImageCheckListener(photo));


        // Unselectable photos hide and disable the checkbox, and clear any checked state left from
        // an earlier page.
        if (photo.isCannotSelect()) {
            mBigImageCheck.setVisibility(View.GONE);
            mBigImageCheck.setEnabled(false);
            mBigImageCheck.setChecked(false); // 如果有初始化，并关联列表字段的话，这个是可能有值的
            return;
        }
        mBigImageCheck.setEnabled(true);

        // Camera-taken photos never show the checkbox; others mirror whether the adapter already
        // holds them.
        if (photo.getId() == PHOTO_ID_BY_CAMERA) {
            mBigImageCheck.setVisibility(View.GONE);
        } else {
            mBigImageCheck.setVisibility(View.VISIBLE);
            mBigImageCheck.setChecked(getGridAdapter().isContains(photo));
        }
    }

    protected boolean isOriginal() {
        return getPickerConfig().isNeedOriginal();
    }

    public void setOriginalView(boolean isChecked) {
    }

    protected Photo getCurrentPhoto(int position) {
        List<Photo> photoList;
        if (isSelectPreview()) {
            photoList = mSelectPhotos;
        } else {
            photoList = getGridAdapter().getCurrentPhotos();
        }
        // Returns null when the source list is null or position is at or past its end.
        if (photoList != null && photoList.size() > position) {
            return photoList.get(position);
        }
        return null;
    }

    protected boolean addPhotoWhenChecked(boolean isChecked, Photo photo)
            throws IllegalArgumentException {
        // The checkbox is set first, then reset to unchecked if the adapter rejects the photo.
        mBigImageCheck.setChecked(isChecked);
        if (isChecked) {
            // Each rejection unchecks the box, shows a toast naming the broken limit, and returns
            // false without touching the preview button.
            try {
                getGridAdapter().selectPhoto(getActivity(), photo);
            } catch (FileTooBigException e) {
                mBigImageCheck.setChecked(false);
                String sizeTips = getActivity().getResources().getString(R.string.picker_file_too_big);
                showToast(sizeTips);
                return false;
            } catch (OverRangeException e) {
                mBigImageCheck.setChecked(false);
                String countTips = getActivity().getResources()
                        .getString(R.string.picker_over_max_count_tips,
                                getGridAdapter().getMaxCount());
                showToast(countTips);
                return false;
            } catch (VideoOverRangeException e) {
                mBigImageCheck.setChecked(false);
                String countTips = getActivity().getResources()
                        .getString(R.string.picker_video_over_max_count_tips,
                                getGridAdapter().getVideoMaxCount());
                showToast(countTips);
                return false;
            } catch (FileNotFoundException e) {
                mBigImageCheck.setChecked(false);
                String countTips = getActivity().getResources()
                        .getString(R.string.picker_file_not_exist);
                showToast(countTips);
                e.printStackTrace();
                return false;
            } catch (VideoTooLongException e) {
                mBigImageCheck.setChecked(false);
                e.printStackTrace();
                String countTips = getActivity().getResources()
                        .getString(R.string.picker_video_too_long_exception, String.valueOf(getPickerConfig().getMaxVideoSecond()));
                showToast(countTips);
                return false;
            } catch (PictureOverRangeException e) {
                mBigImageCheck.setChecked(false);
                e.printStackTrace();
                String countTips = getActivity().getResources()
                        .getString(R.string.picker_picture_over_max_count_tips, getGridAdapter().getPictureMaxCount());
                showToast(countTips);
                return false;
            } catch (MultiOverRangeException e) {
                mBigImageCheck.setChecked(false);
                e.printStackTrace();
                String countTips = getActivity()
                        .getString(R.string.picker_multi_over_max_count_tips, getGridAdapter().getPictureMaxCount(), getGridAdapter().getVideoMaxCount());
                showToast(countTips);
                return false;
            }
        } else {
            // Unchecking removes the photo from the adapter's selection.
            getGridAdapter().removePhoto(photo);
        }
        // Reached only when the add or remove succeeded; the preview button and the original-image
        // view are refreshed.
        setPreviewBtnState();
        setOriginalView(mOriginalCheck.isChecked());
        return true;
    }

    protected void showToast(String text) {
        // Toasts are dropped once the activity is gone or finishing.
        if (!parentActivityValid()) {
            return;
        }
        Utils.showToast(getActivity(), getPickerConfig(), text);
    }

    /**
     * 把完成按钮加入到底部布局中，退出预览时传 null。
     *
     * @param parent 底部工具栏的父布局。
     */
    abstract public void addDoneBtnToLayout(ViewGroup parent);

    /**
     * 退出预览
     */
    public void exitPreview() {
    }

    /**
     * 添加或移除图片后，更新底部工具栏中“预览”按钮的状态。
     */
    abstract public void setPreviewBtnState();

    protected void checkedAddPhoto(boolean mCurrentIsChecked, Photo mCurrentPhoto) {

    }

    /**
     * Refreshes the views for the photo at position. When isScroll is true it also scrolls the
     * grid toward the matching cell. It returns early if the activity is invalid, the adapter is
     * null or no photo exists there.
     */
    public void pageSelected(int position, boolean isScroll) {
        if (!parentActivityValid() || getGridAdapter() == null) {
            return;
        }
        Photo photo = getCurrentPhoto(position);
        if (photo == null) {
            return;
        }
        setValues(photo);

        if (mTitleCountIv != null) {
            mTitleCountIv.setText(getActivity().getString(R.string.picker_image_index,
                    getShowCurrentPosition(), getPhotoSize()));
        }
        // Rebuilds the pager's data from the current source list on every page change, so
        // selection changes show up in the gallery.
        if (mViewPager != null) {
            List<GalleryData> galleryDataList = getGalleryDataList();
            RecyclePagerAdapter pagerAdapter = (RecyclePagerAdapter) mViewPager.getAdapter();
            pagerAdapter.setDatas(galleryDataList);
            pagerAdapter.notifyDataSetChanged();
        }
        // 当滑动gallery的时候，需要把对应的cell状态也滑动
        if (!isScroll) {
            return;
        }
        // Scrolls one cell past the current photo, clamped to the last adapter item. Example:
        // position 2 with 20 items gives 3, or 4 when the camera cell is shown. Position 10 with 8
        // items gives 7.
        int moveCount = position + 1;
        moveCount = moveCount >= getGridAdapter().getItemCount()
                ? getGridAdapter().getItemCount() - 1
                : moveCount;
        if (getGridAdapter().showCamera()) {
            getRecyclerView().scrollToPosition(moveCount + 1);
        } else {
            getRecyclerView().scrollToPosition(moveCount);
        }
    }

    /**
     * Builds one GalleryData per photo from its wrapped path: images become GalleryImage with the
     * same Uri passed twice, and videos become LocalGalleryVideo.
     */
    private List<GalleryData> getGalleryDataList() {
        List<Photo> photoUrlList = getPhotoUrlList();
        List<GalleryData> galleryDataList = new ArrayList<>();
        GalleryData galleryData;
        Photo photo;
        String photoPath;
        int size = photoUrlList.size();
        for (int i = 0; i < size; i++) {
            photo = photoUrlList.get(i);
            photoPath = Scheme.FILE.wrapApi29(getActivity(), photo);
            if (!photo.isVideo()) {
                galleryData = GalleryImage.newImage(Uri.parse(photoPath), Uri.parse(photoPath));
            } else {
                galleryData = LocalGalleryVideo.newLocalVideo(Uri.parse(photoPath));
            }
            galleryDataList.add(galleryData);
        }
        return galleryDataList;
    }

    private void setOriginalSizeTv(Photo currentPhoto) {

        // The size label appears only when the adapter's original flag is on, the config needs
        // originals and their size, and the photo is not a video.
        if (getGridAdapter().isOriginal() && isOriginal() && getPickerConfig().isOriginalSize() && !currentPhoto.isVideo()) {
            mImageSizeTv.setVisibility(View.VISIBLE);
            String imageSize = ImageDataUtils.getOriginalImageSize(getActivity(), currentPhoto, parentActivityValid());
            mImageSizeTv.setText(String.format("(%s)", imageSize));
        } else {
            mImageSizeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 预览界面要添加的扩展布局 id
     */
    abstract public List<Integer> getExtViews();

    /**
     * pager界面配置控件
     */
    abstract public void initExtViews(View mViewToAdd);

    /**
     * 获取页面对应的PickerConfig
     */
    abstract public PickerConfig getPickerConfig();

    /**
     * 获取对应的PickerRecyclerView
     */
    abstract public RecyclerView getRecyclerView();

    public void onDestroy() {
    }

    /**
     * 获取对应的PhotoGridAdapter
     */
    abstract public PhotoGridAdapter getGridAdapter();

    /**
     * 获取对应的Activity
     */
    abstract public Activity getActivity();


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes isScroll as false during select preview, because page positions then index
        // mSelectPhotos rather than the grid.
        pageSelected(position, !isSelectPreview());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Toggles the adapter's original-image flag and refreshes the size label. When the box becomes
     * checked on a photo that is not yet selected, it also selects the photo unless the picker is
     * in multi-select 2.0 mode. Camera-taken photos skip that auto-select.
     */
    public final class OriginalCheckListener implements View.OnClickListener {

        private Photo photo;

        public OriginalCheckListener(Photo photo) {
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                CheckBox check = (CheckBox) v;
                getGridAdapter().setIsOriginal(check.isChecked());
                setOriginalView(check.isChecked());
                if (photo == null) {
                    return;
                }
                setOriginalSizeTv(photo);
                if(photo.getId() == PHOTO_ID_BY_CAMERA){
                    return;
                }
                try{
                    // An IllegalArgumentException raised while selecting is swallowed, leaving the
                    // flag change in place.
                    if(check.isChecked() && !getGridAdapter().isContains(photo)){
                        if(!isMultiAndV2()){ //单选或非 v2 模式
                            addPhotoWhenChecked(true, photo);
                        }
                    }
                }catch(IllegalArgumentException e){
                }
            }
        }
    }
    /**
     * Passes the checkbox's new state to addPhotoWhenChecked, then tells checkedAddPhoto the final
     * state.
     */
    protected final class ImageCheckListener implements View.OnClickListener {

        private Photo photo;

        public ImageCheckListener(Photo photo){
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                CheckBox check = ((CheckBox) v);
                try{
                    boolean currentIsChecked = check.isChecked();
                    boolean checkedResult = addPhotoWhenChecked(currentIsChecked, photo);
                    // A rejected add is reported as unchecked, whatever the checkbox showed.
                    checkedAddPhoto(checkedResult ? check.isChecked() : false, photo);
                }catch (IllegalArgumentException e){
                }
            }
        }



    }




    /**
     * 判断当前是否是v2模式且多选
     */
    private boolean isMultiAndV2(){
        // True only with a non-null config, photo version "2.0" and a max count above 1.
        return getPickerConfig()!=null && getPickerConfig().photoVersion().equals("2.0")&&getPickerConfig().getMaxCount()>1;
    }
}
