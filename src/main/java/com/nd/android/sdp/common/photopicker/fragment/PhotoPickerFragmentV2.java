/*
 * Shows a four-column photo grid whose behaviour depends on whether the configured max count is
 * one. In single-pick mode the preview button is hidden, and a checked original-image box can show
 * the selected photo's original file size. The singleModel flag set in initView drives the
 * visibility choices, the listener chosen in initEvent and isNeedShowSize, so initView has to run
 * before initEvent. A check in the grid runs the base handling and refreshes the grid binders; in
 * single mode it also updates the size label. The nested listeners connect the shared big-photo
 * preview to this fragment and push the preview's original choice back into the fragment's check
 * box.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.V2DirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.V2PreviewListener;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPickerFragmentV2 extends BasePickerFragment {
    private static final String TAG = "PhotoPickerFragmentV2";

    private CheckBox checkBox;
    private TextView tvSize;

    /**
     * True when the config allows exactly one photo; set in initView.
     */
    private boolean singleModel;

    public static Fragment newInstance(PickerConfig config) {
        Fragment fragment = new PhotoPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIG", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_fragment_photo_picker_v2;
    }

    @Override
    public void initView(View view) {
        mPreviewBtn = (TextView) view.findViewById(R.id.preview);
        checkBox = (CheckBox) view.findViewById(R.id.all_original);
        tvSize = (TextView) view.findViewById(R.id.all_size_tv);
        setPreviewBtnState();

        // The all-original box is shown only when original images are offered.
        checkBox.setVisibility(mNeedOriginal ? View.VISIBLE : View.GONE);

        // Must be set before the next line, because isNeedShowSize reads it.
        singleModel = (mPickerConfig.getMaxCount() == 1);
        tvSize.setVisibility(isNeedShowSize() ? View.VISIBLE : View.GONE);

        mPreviewBtn.setVisibility(singleModel ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否显示原图大小
     */
    private boolean isNeedShowSize() {
        // All three conditions must hold. For example, a max count of 3 gives false whatever the
        // original settings are.
        return singleModel && mNeedOriginal && mPickerConfig.isOriginalSize();
    }

    @Override
    public void initDirectoryAdapter() {
        mDirectoryListAdapter = new V2DirectoryListAdapter(getActivity());
    }

    @Override
    public void initGridView() {
        int numColumns = 4;
        // Four columns with the v2 item margin. There is no preview strip in this layout, so only
        // the grid layout manager is set up.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.picker_image_v2_item_margin);

        initGridLayoutManager(numColumns, spacingInPixels);
    }

    @Override
    public void initEvent() {
        // In single mode a big-photo click on the grid goes to V2AllPreviewClickListener, which
        // adds the title and bottom bars. Otherwise the grid uses V2PreviewListener with true, and
        // the preview button always uses V2PreviewListener with false.
        if (singleModel) {
            bigPhotoClickListener2 = new V2AllPreviewClickListener();
        } else {
            bigPhotoClickListener2 = new V2PreviewListener(this, true);
        }
        previewPhotoClickListener = new V2PreviewListener(this, false);

        mPhotoGridAdapter.setOnItemCheckListener(
                new OnItemCheckListener() {
                    @Override
                    public boolean OnItemCheck() {
                        // Updates the size label through clickPhotoItemMethod first, then asks the
                        // grid adapter to refresh its binders. It always returns true.
                        clickPhotoItemMethod();
                        mPhotoGridAdapter.refreshPhotoBinder();
                        return true;
                    }
                }
        );
        checkBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The size is shown only when the box is checked in single-pick mode with
                        // original size enabled and at least one photo selected; the count check
                        // guards the get(0). Unchecking the box, or any other mode, hides the
                        // label. In both cases the adapter receives the new original state.
                        if (b && isNeedShowSize()) {
                            Photo choosePhoto = null;
                            if (mPhotoGridAdapter.getChoosePhotoCount() > 0) {
                                choosePhoto = mPhotoGridAdapter.getSelectedPhotos().get(0);
                            }
                            if (choosePhoto != null) {
                                tvSize.setVisibility(View.VISIBLE);
                                tvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), choosePhoto, parentActivityValid())));
                            }
                        } else {
                            tvSize.setVisibility(View.GONE);
                        }
                        mPhotoGridAdapter.setIsOriginal(b);
                    }
                }
        );
    }

    @Override
    protected void clickPhotoItemMethod() {
        super.clickPhotoItemMethod();
        // Keeps the size label in step with the selection. When the box is checked in single mode,
        // the label shows the first selected photo's size. With nothing selected, the text is
        // cleared and the label's visibility stays as it was.
        if (checkBox.isChecked() && isNeedShowSize()) {
            Photo choosePhoto = null;
            if (mPhotoGridAdapter.getChoosePhotoCount() > 0) {
                choosePhoto = mPhotoGridAdapter.getSelectedPhotos().get(0);
            }
            if (choosePhoto != null) {
                tvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), choosePhoto, parentActivityValid())));
                tvSize.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
            } else {
                tvSize.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, the preview-button listener created in initEvent gets its own
        // onDestroy call.
        previewPhotoClickListener.onDestroy();
    }

    /**
     * Common base for the V2 preview listeners. It gives the shared preview this fragment's grid,
     * adapter, config and activity, and places the done button in the given group, or in
     * mFragmentBtnLn when that is null. Subclasses fill layoutList.
     */
    public abstract class BasePreviewListener extends BaseBigPhotoClickListener {
        protected List<Integer> layoutList = new ArrayList<>();

        public BasePreviewListener() {
            super();
        }

        @Override
        public RecyclerView getRecyclerView() {
            return mRecyclerView;
        }

        @Override
        public Activity getActivity() {
            return PhotoPickerFragmentV2.this.getActivity();
        }

        @Override
        public void addDoneBtnToLayout(ViewGroup bottomViewGroup) {
            PhotoPickerFragmentV2.this.addDoneBtnToLayout(bottomViewGroup == null ? mFragmentBtnLn : bottomViewGroup);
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
            PhotoPickerFragmentV2.this.setPreviewBtnState();
        }

        @Override
        public void setOriginalView(boolean checked) {
            // Setting the fragment's box fires its change listener when the state actually
            // changes, so the adapter's original flag and the size label follow the choice made in
            // the preview.
            PhotoPickerFragmentV2.this.checkBox.setChecked(checked);
        }

        @Override
        public List<Integer> getExtViews() {
            return layoutList;
        }
    }

    /**
     * Single-pick preview that adds the title and bottom bar layouts. initExtViews binds the title
     * count, original box, size and video labels from those layouts and fills them for
     * mCurrentIndex, or logs a warning when the list is empty.
     */
    class V2AllPreviewClickListener extends BasePreviewListener {

        public V2AllPreviewClickListener() {
            super();

            layoutList.add(R.layout.picker_override_title);
            layoutList.add(R.layout.picker_override_bottom_view);
        }

        @Override
        public void initExtViews(View view) {
            mTitleCountIv = (TextView) view.findViewById(R.id.photo_count);
            mTitleCountIv.setText(
                    getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize())
            );

            mOriginalCheck = (CheckBox) view.findViewById(R.id.bottom_original);
            // The original check box in the bottom bar is shown only when isOriginal is true.
            if (isOriginal()) {
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                mOriginalCheck.setVisibility(View.GONE);
            }
            mBigImageCheck = (CheckBox) view.findViewById(R.id.done_iv);
            mImageSizeTv = (TextView) view.findViewById(R.id.bottom_size_tv);
            mVideoSize = (TextView) view.findViewById(R.id.video_size);
            if (getPhotoUrlList().size() > 0) {
                setValues(getPhotoUrlList().get(mCurrentIndex));
            } else {
                Logger.w(TAG, "当前预览的图片列表为空，请检查");
            }
        }
    }
}
