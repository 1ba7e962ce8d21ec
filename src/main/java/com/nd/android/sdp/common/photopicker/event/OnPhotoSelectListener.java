/*
 * Handles a tap on a photo or video cell in the picker grid. If the photo is already in the
 * adapter's selected list it is removed; otherwise the adapter is asked to select it, and each
 * rejection the adapter signals with a typed exception becomes a toast. The tapped cell is redrawn
 * only when the selection actually changed, so a failed attempt leaves the grid as it was.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;

import java.io.FileNotFoundException;

/**
 * 选择图片、视频回调监听(已经处理好选择失败的情况)
 *
 */
public class OnPhotoSelectListener {

    /**
     * Grid adapter that holds the selected list and the limits; every read and change of the
     * selection here goes through it.
     */
    private PhotoGridAdapter mAdapter;

    public OnPhotoSelectListener(PhotoGridAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 待选中照片点击事件监听
     * @param view view
     * @param photo 选中的图片对象
     * @param imagePosition 当前item在adapter中的位置（并不一定是数据源中的位置，<br>如果用带有拍照或录像按钮的metaColumn,请注意删减一下位置
     */
    public void onPhotoSelect(View view, Photo photo, int imagePosition){
        // True only after a removal or a selection that did not throw; it decides whether the cell
        // is redrawn at the end.
        boolean refresh = false;

        ((CheckBox) view).setChecked(false);

        //已经选中的则移除
        if (mAdapter.getSelectedPhotos()!= null && mAdapter.getSelectedPhotos().contains(photo)) {
            mAdapter.removePhoto(photo);
            refresh = true;

        } else {
            Context context = view.getContext();
            try {
                // The tapped position is handed to the adapter before selectPhoto runs, so it is
                // already set even when selectPhoto then throws.
                mAdapter.setSelectIndex(imagePosition);
                mAdapter.selectPhoto(view.getContext(), photo);
                refresh = true;

            } catch (FileTooBigException e) {
                // Each catch shows one message and leaves refresh false, so nothing is redrawn;
                // the adapter's version flag is passed through to Utils.showToast.
                Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_file_too_big));
            } catch (OverRangeException e) {
                // The overall choose limit from the adapter fills the format argument.
                Utils.showToast(context, mAdapter.isVersionV2(),
                        context.getString(R.string.picker_over_max_count_tips, mAdapter.getChoosePhotoCount()));
            } catch (VideoOverRangeException e) {
                Utils.showToast(context, mAdapter.isVersionV2(),
                        context.getString(R.string.picker_video_over_max_count_tips, mAdapter.getVideoMaxCount()));
            } catch (FileNotFoundException e) {
                Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_file_not_exist));

            }catch (VideoTooLongException e) {
                e.printStackTrace();
                // The maximum duration is passed as text, e.g. 15 becomes "15" in the message.
                Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_video_too_long_exception, String.valueOf(mAdapter.getMaxVideoSecond())));
            }catch (PictureOverRangeException e) {
                e.printStackTrace();
                Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_picture_over_max_count_tips, mAdapter.getPictureMaxCount()));
            }catch (MultiOverRangeException e) {
                e.printStackTrace();
                // The combined limit message takes both maxima, picture count first and then video
                // count.
                Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_multi_over_max_count_tips, mAdapter.getPictureMaxCount(), mAdapter.getVideoMaxCount()));
            }
        }

        if (refresh) {
            // imagePosition is the adapter position, which can differ from the data index when a
            // camera or video column comes first.
            mAdapter.notifyItemChanged(imagePosition);
        }
    }
}
