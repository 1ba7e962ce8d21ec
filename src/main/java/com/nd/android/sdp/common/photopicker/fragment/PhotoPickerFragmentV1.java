/*
 * Shows a three-column photo grid with a horizontal strip of the selected photos below it, plus a
 * sort button that opens DragImageActivity to reorder that selection. A check in the grid adapter
 * runs setPreviewListVisibility and then notifyPreviewList. Closing a thumbnail in the strip
 * removes the photo from the grid adapter and runs the same two steps. The reordered list comes
 * back in onActivityResult under request code 112, the same code passed at launch.
 * V1BigPhotoClickListener gives the shared big-photo preview this fragment's grid, adapter, config
 * and done button.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.DragImageActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.DirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoPreviewListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhotoPickerFragmentV1 extends BasePickerFragment {
    private static final String TAG = "PhotoPickerFragmentV1";

    private RecyclerView mRvPreviewList;
    private TextView mSortBtn;

    private PhotoPreviewListAdapter mPreviewListAdapter;

    /**
     * Packs the config into the fragment arguments under the key "CONFIG", so it is kept with the
     * arguments when the fragment is recreated.
     */
    public static Fragment newInstance(PickerConfig config) {
        Fragment fragment = new PhotoPickerFragmentV1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIG", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_fragment_photo_picker;
    }

    @Override
    public void initView(View view) {
        mPreviewBtn = (TextView) view.findViewById(R.id.preview);
        mSortBtn = (TextView) view.findViewById(R.id.sort_image);
        mRvPreviewList = (RecyclerView) view.findViewById(R.id.photo_choose_preview);
        setPreviewBtnState();
    }

    @Override
    public void initDirectoryAdapter() {
        mDirectoryListAdapter = new DirectoryListAdapter(getActivity());
    }

    @Override
    public void initGridView() {
        // The same spacing is used for both the grid decoration and the preview strip decoration,
        // so both lists share one gap size.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);
        int numColumns = 3;
        initGridLayoutManager(numColumns, spacingInPixels);
        // initPreviewList reads the grid adapter's selection, so mPhotoGridAdapter must already
        // exist when initGridView runs.
        initPreviewList(spacingInPixels);
    }

    @Override
    public void initEvent() {
        // Two separate listener instances, one for a big-photo click on the grid and one for the
        // preview button, so they share no fields such as mCurrentIndex.
        bigPhotoClickListener2 = new V1BigPhotoClickListener();
        previewPhotoClickListener = new V1BigPhotoClickListener();
        mPhotoGridAdapter.setOnItemCheckListener(
                new OnItemCheckListener() {
                    @Override
                    public boolean OnItemCheck() {
                        // Each check or uncheck first toggles the strip's visibility, then reloads
                        // the strip from the grid's selection, then runs the base handling. It
                        // always returns true.
                        PhotoPickerFragmentV1.this.setPreviewListVisibility();
                        PhotoPickerFragmentV1.this.notifyPreviewList();
                        clickPhotoItemMethod();
                        return true;
                    }
                }
        );
        RxUtils.getClickObservable(mSortBtn).subscribe(
                new Action1<View>() {
                    @Override
                    public void call(View view) {
                        // Quits if the host activity is gone or nothing is selected. The cast
                        // below needs getSelectedPhotos to return an ArrayList at runtime,
                        // otherwise it throws ClassCastException.
                        if (!parentActivityValid()) {
                            return;
                        }
                        List<Photo> selectPhotoList = mPhotoGridAdapter.getSelectedPhotos();
                        if (selectPhotoList == null || selectPhotoList.isEmpty() || !parentActivityValid()) {
                            return;
                        }
                        // 112 is the request code that onActivityResult checks for.
                        DragImageActivity.start(getActivity(),
                                112, (ArrayList<Photo>) selectPhotoList);
                    }
                }
        );
    }

    private void initPreviewList(int spacingInPixels) {
        // With the item animator removed, resetData redraws the strip without the default add,
        // remove or move animations.
        mRvPreviewList.setItemAnimator(null);
        mRvPreviewList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvPreviewList.setLayoutManager(layoutManager);
        // The strip starts with the grid's current selection; later changes are pushed in by
        // notifyPreviewList.
        mPreviewListAdapter = new PhotoPreviewListAdapter(getActivity(), mPhotoGridAdapter.getSelectedPhotos());
        mPreviewListAdapter.setCloseListener(
                new OnPreviewCloseListener() {
                    @Override
                    public void onClose(Photo removePhoto) {
                        // Removes the photo from the grid only if it is still selected there, then
                        // refreshes the strip and hides it if that was the last photo.
                        if (mPhotoGridAdapter.isSelected(removePhoto)) {
                            mPhotoGridAdapter.removePhoto(removePhoto);
                        }
                        notifyPreviewList();
                        setPreviewListVisibility();
                    }
                }
        );
        mRvPreviewList.setAdapter(mPreviewListAdapter);
    }

    /**
     * Acts only on a change of state. It hides the strip when the selection becomes empty and
     * shows it when the selection goes from zero photos to one or more; repeated calls with the
     * strip already in the right state do nothing.
     */
    private void setPreviewListVisibility() {
        if (mPhotoGridAdapter.getSelectedPhotos().isEmpty()) {
            if (mRvPreviewList.getVisibility() == View.VISIBLE) {
                mRvPreviewList.setVisibility(View.GONE);
            }
        } else {
            if (mRvPreviewList.getVisibility() == View.GONE) {
                mRvPreviewList.setVisibility(View.VISIBLE);

                // 根据滑动位置判断是否需要执行上推逻辑
                if (isVisBottom(mRecyclerView)) {
                    // Posted so the scroll runs after the strip has been laid out and getHeight
                    // returns its real height; the grid then moves up by exactly that height.
                    mRvPreviewList.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.smoothScrollBy(0, mRvPreviewList.getHeight());
                                }
                            }
                    );
                }
            }
        }
    }

    private void notifyPreviewList() {
        mPreviewListAdapter.resetData(mPhotoGridAdapter.getSelectedPhotos());
        // Scrolls to the last entry of the selection. The sort button is enabled only for two or
        // more photos, so a single selected photo leaves it disabled.
        mRvPreviewList.scrollToPosition(mPhotoGridAdapter.getSelectedPhotos().size() - 1);
        mSortBtn.setEnabled(mPhotoGridAdapter.getSelectedPhotos().size() > 1);
    }

    /**
     * Returns true when more than 12 children are laid out and the adapter's select index lies in
     * the last three visible positions. With 15 children and last visible position 20, indexes 18,
     * 19 and 20 pass (greater than 17, at most 20) and 17 fails. The cast needs the grid's layout
     * manager to be a LinearLayoutManager or a subclass of it.
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的最后一个view
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int loadSize = layoutManager.getChildCount();
        int selectIndex = mPhotoGridAdapter.getSelectIndex();
        return loadSize > 12 &&
                selectIndex > lastItemPosition - 3 &&
                selectIndex <= lastItemPosition;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful return from the sort screen. A null or empty "photo_list"
        // leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            final ArrayList<Photo> newPhotoList = data.getParcelableArrayListExtra("photo_list");
            if (newPhotoList != null && !newPhotoList.isEmpty()) {
                // The returned order replaces the grid's selection, and then the strip adapter
                // redraws.
                mPhotoGridAdapter.setSelectedPhotos(newPhotoList);
                mPreviewListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds the shared big-photo preview to this fragment. Each getter returns the fragment's own
     * grid, adapter, config and activity. The done button goes into the given group, or into
     * mFragmentBtnLn when that group is null.
     */
    class V1BigPhotoClickListener extends BaseBigPhotoClickListener {
        private List<Integer> layoutList = new ArrayList<>();

        /**
         * Asks for the title bar and bottom bar layouts as the preview's extra views; initExtViews
         * then looks up its widgets inside them.
         */
        public V1BigPhotoClickListener() {
            super();
            layoutList.add(R.layout.picker_override_title);
            layoutList.add(R.layout.picker_override_bottom_view);
        }

        @Override
        public RecyclerView getRecyclerView() {
            return mRecyclerView;
        }

        @Override
        public Activity getActivity() {
            return PhotoPickerFragmentV1.this.getActivity();
        }

        @Override
        public void addDoneBtnToLayout(ViewGroup bottomViewGroup) {
            PhotoPickerFragmentV1.this.addDoneBtnToLayout(bottomViewGroup == null ? mFragmentBtnLn : bottomViewGroup);
        }

        @Override
        public PhotoGridAdapter getGridAdapter() {
            return mPhotoGridAdapter;
        }

        @Override
        public PickerConfig getPickerConfig() {
            return mPickerConfig;
        }

        @Override
        public void setPreviewBtnState() {
            PhotoPickerFragmentV1.this.setPreviewBtnState();
        }

        @Override
        public List<Integer> getExtViews() {
            return layoutList;
        }

        @Override
        public void initExtViews(View view) {
            // The title shows the current position and the total count, formatted through the
            // picker_image_index string.
            mTitleCountIv = (TextView) view.findViewById(R.id.photo_count);
            mTitleCountIv.setText(
                    getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize())
            );

            mOriginalCheck = (CheckBox) view.findViewById(R.id.bottom_original);
            // The original-image check box appears only when isOriginal is true.
            if (isOriginal()) {
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                mOriginalCheck.setVisibility(View.GONE);
            }
            mBigImageCheck = (CheckBox) view.findViewById(R.id.done_iv);
            mImageSizeTv = (TextView) view.findViewById(R.id.bottom_size_tv);
            mVideoSize = (TextView) view.findViewById(R.id.video_size);
            // Fills the bottom bar for mCurrentIndex only when the list has photos. An empty list
            // just logs a warning and leaves the widgets unfilled.
            if (getPhotoUrlList().size() > 0) {
                setValues(getPhotoUrlList().get(mCurrentIndex));
            } else {
                Logger.w(TAG, "当前预览的图片列表为空，请检查");
            }
        }
    }
}
