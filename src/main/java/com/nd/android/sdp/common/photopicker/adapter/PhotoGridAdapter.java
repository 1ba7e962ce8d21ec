/*
 * Shows the photo grid with an optional camera cell in front. When showCamera() is true, position
 * 0 is the camera cell and photo i sits at position i+1; getPhoto, getItemCount and the insert
 * notifications all apply this one-slot shift. Creating and binding cells is delegated by view
 * type: the camera cell goes to mExtItemBinder and photos go to mPhotoBinder, so both must be set
 * before the grid shows those cells. refreshPhotoBinder passes the current selection to the photo
 * binder and then redraws either the selected cells or the whole grid.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.view.ViewGroup;

import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.List;

/**
 * This PhotoGridAdapter shows a list of images
 */
public class PhotoGridAdapter extends SelectableAdapter<PhotoViewHolder> {

    private static final int TYPE_PHOTO = 100;
    private static final int TYPE_CAMERA = 101;
    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    private int mSelectIndex;

    private PhotoTypeBinder mPhotoBinder;
    private IExtItemBinder mExtItemBinder;


    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showCamera()) {
            return TYPE_CAMERA;
        }
        return TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IExtItemBinder itemBinder = getItemBinder(viewType);
        return itemBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder viewHolder, int position) {
        IExtItemBinder extItemBinder = getItemBinder(getItemViewType(position));
        // The camera cell is bound with a null photo.
        extItemBinder.onBindViewHolder(viewHolder, getPhoto(position));
    }

    private Photo getPhoto(final int position) {
        if (showCamera()) {
            if (position == 0) {
                // With the camera shown, position 3 maps to mPhotos index 2.
                return null;
            } else {
                return mPhotos.get(position - 1);
            }
        } else {
            return mPhotos.get(position);
        }
    }

    @Override
    public int getItemCount() {
        int photoCount = mPhotos.size();
        return showCamera() ? photoCount + 1 : photoCount;
    }

    public void addPhotos(List<Photo> noteList) {
        int positionStart = mPhotos.size();
        mPhotos.addAll(noteList);
        // The start is shifted past the camera cell: with 5 photos, the camera shown and 3 added,
        // positions 6 to 8 are reported, a count of 3.
        notifyItemRangeInserted(showCamera() ? positionStart + 1 : positionStart, mPhotos.size() - positionStart);
    }

    /**
     * pos is an index into mPhotos, not an adapter position.
     */
    public void addPhoto(int pos,Photo photo){
        mPhotos.add(pos,photo);
        notifyItemInserted(showCamera() ? pos + 1 : pos);
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setExtItemBinder(IExtItemBinder extItemBinder) {
        this.mExtItemBinder = extItemBinder;
    }

    private IExtItemBinder getItemBinder(int viewType) {
        switch (viewType) {
            case TYPE_CAMERA:
                return mExtItemBinder;
            case TYPE_PHOTO:
            // Any unknown view type falls back to the photo binder.
            default:
                return mPhotoBinder;
        }
    }

    public void setPhotoTypeBinder(PhotoTypeBinder photoBinder) {
        this.mPhotoBinder = photoBinder;
    }

    public void refreshPhotoBinder(){

        // The binder gets the selection first, so the numbers and the limit check it uses during
        // redraw are current.
        mPhotoBinder.notifySelectList(getSelectedPhotos());
        // Below max-1 selected, or with single choice, only the selected cells are redrawn;
        // otherwise the whole grid is, because reaching or leaving the limit changes the dimmed
        // state of unselected cells. With max 9, a selection of 8 or 9 redraws everything.
        if((getSelectedPhotos()==null ||
                getMaxCount()==1 ||
                getSelectedPhotos().size()<getMaxCount()-1)){
            for (int i=0;getSelectedPhotos()!=null && i<getSelectedPhotos().size();i++){
                notifyItem(getSelectedPhotos().get(i));
            }
        }else {
            notifyDataSetChanged();
        }
    }


    @Override
    public void setShowCamera(boolean showCamera) {
        super.setShowCamera(showCamera);
        // The photo binder may not be set yet; when it is, it receives the same flag so it can
        // pass it to the click listener.
        if(mPhotoBinder!=null){
            mPhotoBinder.setShowCamera(showCamera);
        }
    }

    public boolean isVersionV2(){
        // False until a photo binder is set.
        return mPhotoBinder!=null&&mPhotoBinder.isVersionV2();
    }

}
