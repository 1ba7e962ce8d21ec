/*
 * Lays out the thumbnails of a picture form item in rows of up to three, appending an add tile
 * while the count is below the item's number_limit and the row is editable. Tapping a thumbnail
 * opens the image viewer, and tapping the add tile opens the photo picker for the remaining count.
 * Before either screen starts, the matching callback is stored in FormCacheHelper so that the
 * result can later update the item. Every change to the item's list, whether an add, a delete from
 * the viewer or a delete from a thumbnail's button, posts the item as a sticky
 * event_form_item_change event.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.holder.helper.FormCacheHelper;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureViewHolder extends ViewHolder {

    /**
     * Pixel gap read from a dimension resource; used as the left margin between columns and the
     * top margin between rows.
     */
    private final int SPACE;

    /**
     * Number of tiles per row.
     */
    private final int MAX_WIDTH = 3;

    private TextView mName;
    private LinearLayout mPictureList;
    private TextView mPictureTips;

    private Fragment mFragment;

    public PictureViewHolder(View itemView, Fragment fragment) {
        super(itemView);
        mName = (TextView) itemView.findViewById(R.id.e_enroll_name);
        mPictureList = (LinearLayout) itemView.findViewById(R.id.e_enroll_picture_list);
        mPictureTips = (TextView) itemView.findViewById(R.id.e_enroll_picture_tips);
        mFragment = fragment;
        SPACE = (int) fragment.getResources().getDimension(R.dimen.e_enroll_image_space);
    }


    @Override
    public void populate(final EnrollFormItem enrollFormItem, int p, boolean isJustShow) {
        final List<String> valueList = (List<String>) enrollFormItem.getValue();
        // The extras must contain number_limit as an Integer; if it is missing, unboxing null
        // throws.
        final int limitNum = (Integer) enrollFormItem.getExtra().get("number_limit");
        String tipStr = enrollFormItem.getTips();
        mName.setText(enrollFormItem.getName());
        if (!EnrollStringUtil.isEmpty(tipStr) && !isJustShow) {
            mPictureTips.setVisibility(View.VISIBLE);
            mPictureTips.setText(tipStr);
        } else {
            mPictureTips.setVisibility(View.GONE);
        }

        // 图片删除后回调删除对应数据
        final OnImageDeletedListener onImageDeletedListener = new OnImageDeletedListener() {
            @Override
            public void onImageDeleted(List<String> pathList) {
                List<String> valueList = (List<String>) enrollFormItem.getValue();
                if (null == valueList) {
                    valueList = new ArrayList<>();
                }
                valueList.removeAll(pathList);
                if (valueList.isEmpty()) {
                    enrollFormItem.setValue(null);
                } else {
                    enrollFormItem.setValue(valueList);
                }
                EventBus.postEventSticky("event_form_item_change", enrollFormItem);
            }
        };
        // Appends the picked paths to the current list, creating the list if the value was null.
        final OnImageAddListener onImageAddListener = new OnImageAddListener() {
            @Override
            public void onImageAdd(List<String> pathList) {
                List<String> valueList = (List<String>) enrollFormItem.getValue();
                if (null == valueList) {
                    valueList = new ArrayList<>();
                }
                valueList.addAll(pathList);
                enrollFormItem.setValue(valueList);
                EventBus.postEventSticky("event_form_item_change", enrollFormItem);
            }
        };
        // 是否有添加按钮
        int num = null == valueList ? 0 : valueList.size();
        // Example: with 4 images, a limit of 9 and edit mode, isNeedAdd is true, imageNum is 5 and
        // row = 1 + 5/3 = 2, giving three thumbnails in the first row and one thumbnail plus the
        // add tile in the second. With 3 images and a limit of 3 there is no add tile, and row = 0
        // + 3/3 = 1.
        boolean isNeedAdd = (num < limitNum) && !isJustShow;
        // 图片数量
        final int imageNum = isNeedAdd ? num + 1 : num;
        // 决定有几行
        int row = (imageNum % MAX_WIDTH == 0 ? 0 : 1) + imageNum / MAX_WIDTH;
        // Clears the tiles from the previous bind so rebinding does not stack duplicate rows.
        mPictureList.removeAllViews();
        final List<ImageConfig.Image> imageList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < row; i++) {
            LayoutInflater inflater = LayoutInflater.from(mFragment.getContext());
            // The row is inflated against mPictureList without being attached, so its layout
            // params are LinearLayout params and the cast below holds.
            LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.e_enroll_item_picture_row, mPictureList, false);
            int column = 0;
            // index runs across every row, so tiles fill left to right and top to bottom until
            // imageNum is reached.
            while (column < MAX_WIDTH && index < imageNum) {
                View pictureLayout = inflater.inflate(R.layout.e_enroll_item_picture, rowLayout, false);
                final ImageView pictureImage = (ImageView) pictureLayout.findViewById(R.id.e_enroll_image);
                final Button deleteButton = (Button) pictureLayout.findViewById(R.id.e_enroll_delete);
                // The delete button starts hidden; it is shown only for real images in edit mode.
                deleteButton.setVisibility(View.GONE);
                // index < num is only reachable when valueList is non-null, because num is 0
                // otherwise.
                if (index < num && null != valueList) {
                    final String url = valueList.get(index);
                    imageList.add(new ImageConfig.Image(url));
                    Glide.with(mFragment.getActivity())
                            .load(url)
                            .centerCrop()
                            .crossFade()
                            .into(pictureImage);
                    final int currentIndex = index;
                    // This is the same list object as imageList, so by the time a thumbnail is
                    // tapped it holds every image added in this bind, not only those before it.
                    final List<ImageConfig.Image> finalImageList = imageList;
                    pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FormCacheHelper.setOnImageDeletedListener(onImageDeletedListener);
                            startPhotoViewer(finalImageList, currentIndex, !isJustShow);
                        }
                    });
                    pictureImage.setContentDescription(AppContextUtil.getString(R.string.e_enroll_preview_picture));
                    if (!isJustShow) {
                        deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // List.remove(Object) drops only the first entry equal to this
                                // url; the list is stored back, or cleared to null when empty.
                                valueList.remove(url);
                                if (valueList.isEmpty()) {
                                    enrollFormItem.setValue(null);
                                } else {
                                    enrollFormItem.setValue(valueList);
                                }
                                EventBus.postEventSticky("event_form_item_change", enrollFormItem);
                            }
                        });
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The tile past the last image becomes the add button; this branch is only
                    // reached when isNeedAdd is true.
                    pictureImage.setImageResource(R.drawable.e_enroll_btn_add_selector);
                    pictureImage.setContentDescription(AppContextUtil.getString(R.string.e_enroll_add_picture));
                    final int numberLimit = limitNum;
                    final int valueSize = num;
                    pictureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FormCacheHelper.setOnImageAddListener(onImageAddListener);
                            // The picker is limited to the free slots. For example, a limit of 9
                            // with 4 images allows 5, and a negative result is clamped to 0.
                            int maxCount = numberLimit - valueSize;
                            startTakePhoto(maxCount < 0 ? 0 : maxCount);
                        }
                    });
                }
                LinearLayout.LayoutParams pictureLayoutParams = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();
                // Only the second and third tiles of a row get a left margin, so the first column
                // stays flush with the edge.
                if (column != 0) {
                    pictureLayoutParams.leftMargin = SPACE;
                }
                pictureLayout.setLayoutParams(pictureLayoutParams);
                rowLayout.addView(pictureLayout);
                index++;
                column++;
            }
            LinearLayout.LayoutParams rowLayoutParams = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
            // Rows after the first are pushed down by SPACE.
            if (i != 0) {
                rowLayoutParams.topMargin = SPACE;
            }
            rowLayout.setLayoutParams(rowLayoutParams);
            mPictureList.addView(rowLayout);
        }
    }

    /**
     * Opens the photo picker for images only, with the camera shown, original-size selection off
     * and at most maxCount picks.
     */
    private void startTakePhoto(final int maxCount) {
        PickerConfig pickerConfig = new PickerConfig.Builder()
                .setShowCamera(true)
                .setVideo(false)
                .setSelectImagesOriginal(false)
                .setMaxCount(maxCount)
                .setDoneTextRes(R.string.e_enroll_makesure)
                .build();
        PhotoPickerManger.startPhotoPicker(mFragment, 105, pickerConfig);
    }

    /**
     * isShowDeleteIcon is true only for editable rows, so the viewer offers deletion only there.
     */
    private void startPhotoViewer(List<ImageConfig.Image> imageList, int index, boolean isShowDeleteIcon) {
        ImageConfig imageConfig = new ImageConfig.Builder()
                .addImages(imageList)
                .setCurrentIndex(index + 1)
                .setDeletable(isShowDeleteIcon)
                .build();
        ImageViewerActivity.launch(mFragment, imageConfig);
    }

    /**
     * Callback stored in FormCacheHelper before the viewer opens; it receives the paths the user
     * deleted there.
     */
    public interface OnImageDeletedListener {
        void onImageDeleted(List<String> pathList);
    }

    /**
     * Callback stored in FormCacheHelper before the picker opens; it receives the paths the user
     * picked.
     */
    public interface OnImageAddListener {
        void onImageAdd(List<String> pathList);
    }

}
