/*
 * Creates and binds photo grid cells: a thumbnail, a video marker, a selection checkbox, a dimming
 * overlay and, in the "2.0" multi-select mode, the photo's 1-based order in the selection.
 * Selection state is read from mSelectedPhotoList, which the binder never modifies; in 2.0
 * multi-select mode PhotoGridAdapter.refreshPhotoBinder swaps it through notifySelectList before
 * redrawing. Taps on the image go to OnPhotoClickListener with the adapter position and the camera
 * flag, and taps on the checkbox go to OnPhotoSelectListener with the photo and its position. The
 * binder reports taps and does not change the selection itself.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.util.List;

import rx.functions.Action1;

public class PhotoTypeBinder implements IExtItemBinder<Photo, PhotoTypeBinder.ViewHolder> {
    private OnPhotoClickListener mPhotoClickListener;
    private OnPhotoSelectListener mPhotoSelectListener;
    /**
     * Boxed and passed unchanged to the click listener, so it may be null.
     */
    private Boolean mShowCamera;
    /**
     * Held by reference; membership in this list decides whether a cell is drawn as checked.
     */
    private List<Photo> mSelectedPhotoList;
    private PickerConfig mPickerConfig;
    /**
     * True only when the config's photoVersion is "2.0"; it turns on the numbered checkbox and
     * dimming at the limit.
     */
    private boolean isVersionV2;
    /**
     * Single choice when the max count is 1, which turns numbering and dimming off even in 2.0
     * mode.
     */
    private boolean isSingle;

    /**
     * Without a config, isVersionV2 and isSingle stay false, so cells use the classic checkbox
     * with no numbers or dimming.
     */
    public PhotoTypeBinder(List<Photo> selectedPhotoList, OnPhotoSelectListener listener, Boolean showCamera) {
        mSelectedPhotoList = selectedPhotoList;
        mPhotoSelectListener = listener;
        this.mShowCamera = showCamera;
    }

    public PhotoTypeBinder(List<Photo> selectedPhotoList, OnPhotoSelectListener listener, Boolean showCamera, PickerConfig pickerConfig) {
        mSelectedPhotoList = selectedPhotoList;
        mPhotoSelectListener = listener;
        this.mShowCamera = showCamera;
        this.mPickerConfig = pickerConfig;
        if(mPickerConfig!=null){
            this.isVersionV2 = pickerConfig.photoVersion().equals("2.0");
            this.isSingle = mPickerConfig.getMaxCount()==1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_choose_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder photoViewHolder, final Photo item) {
        Context ctx = photoViewHolder.itemView.getContext();
        // The background is reset on each bind so a recycled cell carries none over.
        photoViewHolder.ivPhoto.setBackgroundColor(ctx.getResources().getColor(R.color.picker_transparent));
        //Load image
        if (photoViewHolder.ivPhoto.getTag(R.id.iv_photo) == null ||
                !photoViewHolder.ivPhoto.getTag(R.id.iv_photo).equals(Scheme.FILE.wrapApi29(ctx,item))) {

            if(item.isVideo()){
                photoViewHolder.videoIcon.setVisibility(View.VISIBLE);
            }else{
                photoViewHolder.videoIcon.setVisibility(View.GONE);
            }
            displayImage(photoViewHolder, item);
            photoViewHolder.ivPhoto.setTag(R.id.iv_photo, Scheme.FILE.wrapApi29(ctx,item));
        }


        // Uses List.contains, so the match follows Photo.equals.
        boolean isSelected = mSelectedPhotoList!=null && mSelectedPhotoList.contains(item);
        // The overlay drawable is set on each bind; it is shown for unselectable photos and for
        // unselected ones once the limit is reached.
        photoViewHolder.ivPhotoBg.setBackground(ctx.getResources().getDrawable(isVersionV2 ? R.drawable.picker_cannot_select_photo_drawable_v2 : R.drawable.picker_cannot_select_photo_drawable));
        // An unselectable photo gets no checkbox and is always covered by the overlay.
        if(item.isCannotSelect()){
            photoViewHolder.vSelected.setVisibility(View.GONE);
            photoViewHolder.ivPhotoBg.setVisibility(View.VISIBLE);
        }else{
            // With max 9 and 9 selected in 2.0 multi-select mode, unselected cells are dimmed and
            // selected ones are not.
            photoViewHolder.ivPhotoBg.setVisibility((isMaxSelect() && !isSelected) ? View.VISIBLE : View.GONE);
            photoViewHolder.vSelected.setVisibility(View.VISIBLE);
            if(isVersionV2 && !isSingle){
                photoViewHolder.vSelected.setButtonDrawable(R.drawable.picker_checkbox_button_v2);
                if(isSelected){
                    int positionOfSelect = getPositionOfSelect(item);
                    if(positionOfSelect!=-1){
                        photoViewHolder.tvNumber.setVisibility(View.VISIBLE);
                        // The order is 1-based: the photo at index 2 of the selection shows 3.
                        photoViewHolder.tvNumber.setText(String.valueOf(positionOfSelect+1));
                    }

                }else{
                    photoViewHolder.tvNumber.setVisibility(View.GONE);
                }

            }else{
                // The classic checkbox never shows a number.
                photoViewHolder.vSelected.setButtonDrawable(R.drawable.picker_checkbox_button);
                photoViewHolder.tvNumber.setVisibility(View.GONE);
            }
            photoViewHolder.checkBoxBg.setSelected(isSelected);
            photoViewHolder.vSelected.setChecked(isSelected);
        }


        // The click callback and the select callback both read the adapter position at click
        // time.
        final int position = photoViewHolder.getAdapterPosition();
        RxUtils.getClickObservable(photoViewHolder.ivPhoto)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        if (mPhotoClickListener != null) {
                            mPhotoClickListener.onClick(view, photoViewHolder.getAdapterPosition(), mShowCamera);
                        }
                    }
                });

        photoViewHolder.vSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mPhotoSelectListener != null) {
                    // The photo passed is the one captured at this bind, while the position is
                    // read at tap time.
                    mPhotoSelectListener.onPhotoSelect(view, item,photoViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Returns -1 for a null or empty selection or a null photo, and otherwise the photo's index,
     * which is also -1 when it is absent.
     */
    private int getPositionOfSelect(Photo item) {
       if(mSelectedPhotoList==null || mSelectedPhotoList.size()==0 || item==null){
           return -1;
       }
       return mSelectedPhotoList.indexOf(item);
    }

    /**
     * True only in 2.0 multi-select mode when the selection size equals the max count exactly.
     */
    protected boolean isMaxSelect(){
        return isVersionV2 && !isSingle && (mSelectedPhotoList!=null && mPickerConfig!=null && mSelectedPhotoList.size() == mPickerConfig.getMaxCount());
    }
    /**
     * Ignored outside 2.0 multi-select mode, so the list given to the constructor stays in use
     * there.
     */
    public void notifySelectList(List<Photo> selectedPhotoList){
        if(isVersionV2 && !isSingle){
            mSelectedPhotoList = selectedPhotoList;
        }
    }

    /**
     * Loads the wrapped path with the default picture as placeholder; any view of the cell gives
     * the same context.
     */
    private void displayImage(ViewHolder photoViewHolder, Photo item) {
        Context context = photoViewHolder.checkBoxBg.getContext();
        Utils.loadImage(context,
                Scheme.FILE.wrapApi29(context,item),
                R.drawable.general_picture_normal,
                photoViewHolder.ivPhoto);
    }

    /**
     * PhotoGridAdapter calls this when its own camera setting changes.
     */
    public void setShowCamera(Boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.mPhotoClickListener = listener;
    }

    public boolean isVersionV2() {
        return isVersionV2;
    }

    /**
     * Holds the cell's views, looked up once by id when the cell is created.
     */
    public static class ViewHolder extends PhotoViewHolder {
        public ImageView ivPhoto;
        CheckBox vSelected;
        ImageView ivPhotoBg;
        View checkBoxBg;
        ImageView ivPlaceholder;
        ImageView videoIcon;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            ivPhotoBg = itemView.findViewById(R.id.photo_bg);
            checkBoxBg = itemView.findViewById(R.id.checkbox_bg);
            ivPlaceholder = itemView.findViewById(R.id.ivPlaceholder);
            videoIcon = itemView.findViewById(R.id.item_photo_video_icon);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }
}
