/*
 * Drives the bottom strip of the V2 big-image preview: a horizontal RecyclerView of queued photos
 * with 1-based sequence numbers, which can be reordered by dragging and tapped to move the
 * ViewPager. With isAllPreview the strip shows the grid adapter's whole selection, and pager pages
 * are mapped into it by looking up the photo. Without it the strip mirrors mSelectPhotos index for
 * index, and drags also reorder that list and the grid. mTempPhoto tracks the ticked strip photos
 * in strip order and is written back to the grid adapter in exitPreview; initExtViews creates the
 * strip adapter and subscriptions that the callbacks use and onDestroy releases.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.V2DragImageListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragmentV2;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 预览操作逻辑
 *
 */
public class V2PreviewListener extends PhotoPickerFragmentV2.BasePreviewListener implements CallbackItemTouchV2 {

    private static final String TAG = "V2PreviewListener";
    // 序号展示
    private TextView tvSequence;
    private V2DragImageListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    // 当前图片是否在队列中的选择框
    private CheckBox cbPreview;
    // 拖拽列表滚动时的居中偏移量
    private int dragScrollOffset;
    /**
     * Strip position where the current drag began, set in itemTouchOnSelect and moved by
     * setSequence when another item is dragged across the highlighted one; -1 before any drag.
     */
    private int mStartPosition = -1;
    // 队列列表集
    private List<PhotoWithPosition> mPhotoWithPositions;
    /**
     * Collects the delayed renumbering timers so onDestroy can cancel any still pending.
     */
    private CompositeSubscription mCompositeSubscription;
    // 拖拽移动后，延时刷新受影响项的序号
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        // Runs after notifyItemMoved in itemTouchOnMove.
        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            // Renumbering waits 100 ms after the move and is delivered on the main thread, where
            // the adapter notifications below must run.
            mCompositeSubscription.add(Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (!parentActivityValid()){
                        return;
                    }

                    // Every index between the two ends shifted, so all of them are renumbered;
                    // maxPosition is exclusive, e.g. a move from 4 to 1 renumbers indices 1 to 4
                    // as 2 to 5.
                    int minPosition = Math.min(fromPosition, toPosition);
                    int maxPosition = Math.max(fromPosition, toPosition) + 1;

                    for (int i = minPosition; i < maxPosition; i++) {
                        PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(i);
                        photoWithPosition.position = i + 1;
                        mAdapter.notifyItemChanged(i);
                    }
                }
            },new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, "AdapterDataObserver: " + throwable.getMessage());
                }
            }));
        }
    };
    /**
     * True when the drag started on the highlighted item; reset at the end of every drag in
     * itemTouchOnStop.
     */
    private boolean isDragSelect = false;
    // 拖拽结束时的位置
    private int mEndPosition = -1;
    // true为根据点击的大图滑动【预览】
    private boolean isAllPreview;
    // 选择的图片
    protected List<Photo> mTempPhoto = new ArrayList<>();
    /**
     * The grid adapter's selection, re-read each time the all-preview strip is built or rebuilt.
     */
    protected List<Photo> mAllSelectPhoto = new ArrayList<>();

    /**
     * The fragment is the enclosing instance of the inner base class; the two layouts registered
     * here supply the preview's extra title and bottom views.
     */
    public V2PreviewListener(PhotoPickerFragmentV2 photoPickerFragment, boolean isAllPreview) {
        photoPickerFragment.super();
        this.isAllPreview = isAllPreview;
        this.layoutList.add(R.layout.picker_override_title_preview_v2);
        this.layoutList.add(R.layout.picker_override_bottom_view_preview_v2);
    }

    /**
     * Binds the extra views, builds the strip, centres it on the current page and sets the tick
     * and sequence label for that page.
     */
    @Override
    public void initExtViews(View extView) {

        mRecyclerView = (RecyclerView) extView.findViewById(R.id.recyclerView);
        tvSequence = (TextView) extView.findViewById(R.id.item_sort_sequence);
        mOriginalCheck = (CheckBox) extView.findViewById(R.id.bottom_original);
        cbPreview = (CheckBox) extView.findViewById(R.id.done_iv_preview);

        //选择原图控件逻辑
        if (isOriginal()){
            mOriginalCheck.setVisibility(View.VISIBLE);
        }else {
            mOriginalCheck.setVisibility(View.GONE);
        }

        mBigImageCheck = (CheckBox) extView.findViewById(R.id.done_iv);
        mImageSizeTv = (TextView) extView.findViewById(R.id.bottom_size_tv);
        mVideoSize = (TextView) extView.findViewById(R.id.video_size);
        //图片按钮初始化
        if (getPhotoUrlList().size() > 0) {
            // Binds the current page's photo, which also attaches cbPreview's click listener
            // through the override below.
            setValues(getPhotoUrlList().get(mCurrentIndex));
        }else {
            Logger.w(TAG, "当前预览的图片列表为空，请检查");
        }

        // The base class's big-image checkbox is hidden; cbPreview takes its place in this layout.
        mBigImageCheck.setVisibility(View.GONE);
        initDragData();
        int screenWidth = Utils.getScreenWidth(getActivity());
        // The offset centres an item: e.g. a 1080 px screen, 200 px item and 20 px margin give
        // (1080 - 200 - 20) / 2 = 430; when the width is not positive the offset stays 0.
        if (screenWidth > 0) {
            dragScrollOffset = (screenWidth - getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_preview_drag_item_width)
                    - getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_preview_drag_item_margin)) / 2;
        }

        // Index of the current page's photo in mTempPhoto, found by photo lookup; -1 when that
        // photo is not queued.
        int currentPosition = getRealSequence(mCurrentIndex, getGridAdapter().getCurrentPhotos(), mTempPhoto);
        mAdapter.setSelectPosition(isAllPreview ? currentPosition : 0);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(isAllPreview ? currentPosition : 0, dragScrollOffset);

        // In all-preview mode the box is ticked only when the page's photo is in the strip;
        // otherwise it is ticked and the page index serves as the sequence.
        setViewState((isAllPreview && currentPosition <= -1) ? false : true, isAllPreview ? currentPosition : mCurrentIndex);
    }

    private void initDragData() {
        mCompositeSubscription = new CompositeSubscription();
        mAllSelectPhoto = getGridAdapter().getSelectedPhotos();
        // All-preview lists the whole grid selection; otherwise the strip mirrors mSelectPhotos,
        // so strip and pager indices coincide. This call also refills mTempPhoto.
        mPhotoWithPositions = initPhotoWithPositions(isAllPreview ? mAllSelectPhoto : mSelectPhotos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(null);
        mAdapter = new V2DragImageListAdapter(getActivity(), mPhotoWithPositions);
        mRecyclerView.setAdapter(mAdapter);
        // Registering the observer makes every notifyItemMoved from a drag schedule the delayed
        // renumbering.
        mAdapter.registerAdapterDataObserver(mObserver);
        ItemTouchHelper.Callback item = new ItemTouchHelperCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(item);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setListener(new V2DragImageListAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // In all-preview mode a strip photo with no page among the grid's current photos
                // cannot be shown, so only a toast appears.
                if (isAllPreview && diffFileImage(position)) {
                    showToast(getActivity().getResources().getString(R.string.picker_click_diff_file_image));
                    return;
                }
                // In all-preview mode the strip index is turned into a pager index by finding the
                // same photo; otherwise the indices are equal.
                mViewPager.setCurrentItem(isAllPreview ? getRealSequence(position, mTempPhoto, getGridAdapter().getCurrentPhotos()) : position);
            }
        });
    }

    /**
     * True when the strip photo at position has no page in the grid's current photos; an empty
     * mTempPhoto always gives false.
     */
    private boolean diffFileImage(int position) {
        int index = getRealSequence(position, mTempPhoto, getGridAdapter().getCurrentPhotos());
        return mTempPhoto.size() > 0 && index == -1;
    }

    /**
     * The label is 1-based and hidden when unchecked or when sequence is negative, although the
     * text is still written, e.g. -1 writes 0.
     */
    private void setViewState(boolean checked, int sequence) {
        cbPreview.setChecked(checked);
        tvSequence.setVisibility((checked && sequence >= 0) ? View.VISIBLE : View.GONE);
        tvSequence.setText(String.valueOf(sequence + 1));
    }

    /**
     * Numbers entries from 1 in list order and refills mTempPhoto with the same photos, so the two
     * start in step.
     */
    private List<PhotoWithPosition> initPhotoWithPositions(List<Photo> list) {
        List<PhotoWithPosition> result = new ArrayList<>();
        mTempPhoto.clear();
        for (int position = 0; position < list.size(); position++) {
            result.add(new PhotoWithPosition(list.get(position), position + 1));
            mTempPhoto.add(list.get(position));
        }
        return result;
    }

    // 滑动变化监听
    @Override
    public void pageSelected(int position, boolean isChecked) {
        // On a page change this moves the highlight and scroll to the page's strip entry and
        // updates the tick and label.
        super.pageSelected(position, isChecked);
        mBigImageCheck.setVisibility(View.GONE);
        // Outside all-preview the number is the page photo's index in mTempPhoto, so photos
        // unticked in the strip are skipped in the count.
        int currentPosition = isAllPreview ? getRealSequence(position, getGridAdapter().getCurrentPhotos(), mTempPhoto) : getRealSequence(position);
        mAdapter.setSelectPosition(isAllPreview ? currentPosition : position);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(isAllPreview ? currentPosition : position, dragScrollOffset);
        // The tick comes from membership in mTempPhoto in all-preview mode, and otherwise from the
        // isSelect flag of the strip entry at the same index.
        boolean isCheck = isAllPreview ? currentPosition > -1 : existDragListPosition(position);
        setViewState(isCheck, currentPosition);
    }

    // 此时position是原始列表位置值
    private boolean existDragListPosition(int position) {
        // An index past the end of the strip, or an empty strip, counts as not selected.
        if (mPhotoWithPositions == null || mPhotoWithPositions.size() == 0 || mPhotoWithPositions.size() <= position) {
            return false;
        }
        PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(position);
        if (photoWithPosition != null) {
            return photoWithPosition.isSelect;
        }
        return false;
    }

    /**
     * Translates an index in source into the index of the same photo in targetList using indexOf,
     * so Photo equality decides. It returns -1 for empty or null lists, a position of -1 or past
     * the end, a null photo, or a photo that is not found.
     */
    private int getRealSequence(int position, List<Photo> source, List<Photo> targetList) {
        if (targetList == null || targetList.size() == 0 || source == null || source.size() == 0 || position == -1 || position >= source.size()) {
            return -1;
        }
        Photo photo = source.get(position);
        if (photo == null) {
            return -1;
        }
        return targetList.indexOf(photo);
    }

    /**
     * Maps a pager index to the photo's position among the ticked strip photos.
     */
    private int getRealSequence(int position) {
        return getRealSequence(position, mSelectPhotos, mTempPhoto);
    }


    /**
     * Swaps the strip entries and notifies the move, which the observer turns into renumbering;
     * mTempPhoto is then recomputed in the new order.
     */
    @Override
    public void itemTouchOnMove(int fromPosition, int toPosition) {
        Collections.swap(mPhotoWithPositions, fromPosition, toPosition);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        editTempList();
        if (!isAllPreview) {
            // Outside all-preview, mSelectPhotos and the grid are swapped too, so strip indices
            // keep matching pager indices.
            Collections.swap(mSelectPhotos, fromPosition, toPosition);
            getGridAdapter().notifyItemMoved(fromPosition, toPosition);
        }
        setSequence(toPosition);
    }

    /**
     * Keeps the label and highlight in step during a drag. When the highlighted item is the one
     * being dragged, the label follows toPosition. When another item crosses the highlighted one,
     * the highlight shifts one step the other way, e.g. start 5, highlight 3, move to 3 sets start
     * to 3 and highlight to 4.
     */
    private void setSequence(int toPosition) {
        int lastPosition = mAdapter.getSelectPosition();
        if (mStartPosition == lastPosition) {
            // Outside all-preview the label shows the rank among ticked photos, not the raw strip
            // index.
            toPosition = isAllPreview ? toPosition : getRealSequence(toPosition);
            tvSequence.setText(String.valueOf(toPosition + 1));
            mEndPosition = toPosition;
        } else if (mStartPosition > lastPosition && toPosition == lastPosition) {
            mStartPosition = toPosition;
            setSequenceData(++lastPosition);
        } else if (mStartPosition < lastPosition && toPosition == lastPosition) {
            mStartPosition = toPosition;
            setSequenceData(--lastPosition);
        }
    }

    /**
     * Sets the label, the highlight and mEndPosition for the highlight's new strip index.
     */
    private void setSequenceData(int toPosition) {
        tvSequence.setText(String.valueOf(isAllPreview ? toPosition + 1 : getRealSequence(toPosition) + 1));
        mAdapter.setSelectPosition(toPosition);
        mEndPosition = toPosition;
    }

    /**
     * At the end of a drag outside all-preview, the pager follows the highlight: to the drop
     * position if the highlighted item was dragged, or to mEndPosition if another drag moved the
     * highlight.
     */
    @Override
    public void itemTouchOnStop(int originalPosition, int toPosition) {
        if (!isAllPreview) {
            if (isDragSelect) {
                mViewPager.setCurrentItem(toPosition);
            } else if (mEndPosition != -1 && originalPosition != mEndPosition) {
                mViewPager.setCurrentItem(mEndPosition);
            }
        }
        // Since isDragSelect is true here, the comparison is with toPosition: a highlighted item
        // dropped where it started keeps its highlight.
        if (isDragSelect && originalPosition == (isDragSelect ? toPosition : mEndPosition)) {
            mAdapter.setSelectPosition(originalPosition);
        }
        // In all-preview mode the strip is fully redrawn and centred on the drop position.
        if (isDragSelect && isAllPreview) {
            mAdapter.setSelectPosition(toPosition);
            mAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(toPosition, dragScrollOffset);
        }
        // Drag markers are reset so the next drag starts from a clean state.
        mAdapter.setDragPosition(-1);
        mAdapter.setMoveOldPosition(-1);
        mEndPosition = -1;
        isDragSelect = false;
    }

    /**
     * Records where a drag begins; only dragging the highlighted item sets isDragSelect and gives
     * it the drag background.
     */
    @Override
    public void itemTouchOnSelect(int originalPosition, RecyclerView.ViewHolder holder) {
        int lastPosition = mAdapter.getSelectPosition();
        this.mStartPosition = originalPosition;
        if (lastPosition == originalPosition) {
            isDragSelect = true;
            mAdapter.setDragPosition(originalPosition);
            View view = holder.itemView;
            view.setBackgroundResource(R.drawable.picker_photo_select_bg_v2);
        }
    }

    /**
     * Detaches the observer and cancels pending renumber timers; any exception during teardown is
     * ignored.
     */
    @Override
    public void onDestroy() {
        try {
            if(mAdapter != null){
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }

            if (mCompositeSubscription != null) {
                mCompositeSubscription.unsubscribe();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setValues(Photo photo) {
        super.setValues(photo);
        // cbPreview's listener is rebound to each page's photo whenever values are set.
        cbPreview.setOnClickListener(new BaseBigPhotoClickListener.ImageCheckListener(photo));
    }

    /**
     * Applies a tick change from the preview box. All-preview rebuilds the strip from the grid's
     * selection; otherwise only the matching entry's isSelect flag changes. mTempPhoto is then
     * recomputed from the ticked entries.
     */
    @Override
    protected void checkedAddPhoto(boolean checked, Photo photo) {
        cbPreview.setChecked(checked);
        tvSequence.setVisibility(checked ? View.VISIBLE : View.GONE);
        int position = -1;
        if (isAllPreview) {
            editAllPreview(photo, checked);
        } else {
            position = editPhoto(photo, checked);
        }
        mAdapter.setPhotoList(mPhotoWithPositions);
        editTempList();
        if (position != -1) {
            // position is non -1 only outside all-preview after a tick, and then the label shows
            // the photo's rank among ticked photos.
            tvSequence.setText(String.valueOf(getRealSequence(position) + 1));
        }
    }

    /**
     * After a tick the highlight and label use the last index of the grid's selection, e.g. a
     * third selected photo shows 3; after an untick the highlight and scroll target are -1.
     */
    private void editAllPreview(Photo photo, boolean checked) {
        if (photo == null) {
            return;
        }
        int position = -1;
        mAllSelectPhoto = getGridAdapter().getSelectedPhotos();
        if (checked) {
            position = mAllSelectPhoto.size() - 1;
            tvSequence.setText(String.valueOf(position + 1));
        }
        tvSequence.setVisibility(checked ? View.VISIBLE : View.GONE);
        mPhotoWithPositions = initPhotoWithPositions(mAllSelectPhoto);
        mAdapter.setSelectPosition(position);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, dragScrollOffset);

    }

    /**
     * Sets isSelect on the first strip entry whose photo equals the given one. It returns that
     * index when ticked, and -1 when unticked, not found or null.
     */
    private int editPhoto(Photo photo, boolean checked) {
        if (photo == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < mPhotoWithPositions.size(); i++) {
            PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(i);
            if (photoWithPosition != null && photoWithPosition.photo != null && photo.equals(photoWithPosition.photo)) {
                photoWithPosition.isSelect = checked;
                index = checked ? i : -1;
                break;
            }
        }
        return index;
    }

    /**
     * Rebuilds mTempPhoto from ticked strip entries in their current order, so both reorders and
     * unticks show up.
     */
    private void editTempList() {
        mTempPhoto.clear();
        for (PhotoWithPosition photoWithPosition : mPhotoWithPositions) {
            if (photoWithPosition.isSelect) {
                mTempPhoto.add(photoWithPosition.photo);
            }
        }
    }

    /**
     * Writes the ticked, reordered strip back as the grid selection and redraws the grid; nothing
     * happens once the parent activity is no longer valid.
     */
    @Override
    public void exitPreview() {
        if (!parentActivityValid()){
            return;
        }
        if (getGridAdapter() != null) {
            getGridAdapter().setSelectedPhotos(mTempPhoto);
            getGridAdapter().notifyDataSetChanged();
        }
    }
}
