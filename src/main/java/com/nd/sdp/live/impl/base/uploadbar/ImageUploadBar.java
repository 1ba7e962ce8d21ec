/*
 * Combines a horizontal RecyclerView and an ImageDisplayAdapter into a widget holding up to five
 * images, and serves as the adapter's worker for choosing, removing and previewing. The bar owns
 * the current entity list and passes it to the adapter after each change through updateData.
 * Choosing opens the photo picker from the hosting Activity; the caller must then pass the
 * picker's result in through onRcvImageResult, which keeps entries that have a dentryId and
 * replaces all local ones with the new picks.
 */
package com.nd.sdp.live.impl.base.uploadbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.impl.base.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadBar extends LinearLayout implements IImageUploadBarWorker
{
    private List<ImageEntity> imageArray = new ArrayList<>();
    private RecyclerView container;
    private ImageDisplayAdapter mAdapter;

    public ImageUploadBar(Context context) {
        super(context);
        initView();
    }

    public ImageUploadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageUploadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.live_common_layout_upload_img, this, true);
        container = findViewById(R.id.rv_upload_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        container.setLayoutManager(linearLayoutManager);
        // Five is the limit both here and in getMaxSelectSize, so the two must stay in step.
        mAdapter = new ImageDisplayAdapter(getContext(), 5, imageArray, this);
        container.setAdapter(mAdapter);
    }

    /**
     * 设置内容
     * @param imageDatas 控件显示的图片实体列表
     */
    public void setData(List<ImageEntity> imageDatas)
    {
        // The caller's list itself is stored and shared with the adapter, so removals change that
        // list until a picker result swaps in a new one.
        imageArray = imageDatas;
        //刷新适配器数据
        mAdapter.updateData(imageArray);
    }

    /**
     * 拍照或者选图返回
     */
    public void onRcvImageResult(int requestCode, int resultCode, Intent data)
    {
        // Only a null Intent or one without picked photos is rejected. The request and result codes are not checked.
        if (data == null)
        {
            return;
        }
        PhotoPickerResult pickerResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
        if (pickerResult == null || pickerResult.getUriList() == null)
        {
            return;
        }
        //只替换本地的图片列表
        List<ImageEntity> tempList = new ArrayList<>();
        for (ImageEntity temp : imageArray)
        {
            if (!temp.isLocal())
            {
                tempList.add(temp);
            }
        }
        imageArray = tempList;
        if (pickerResult != null && pickerResult.getUriList() != null) {
            for (Uri temp : pickerResult.getUriList())
            {
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.setFilePath(temp);
                imageArray.add(imageEntity);
            }
            mAdapter.updateData(imageArray);
        }
    }

    @Override
    public void startChooseImage()
    {
        //图片选取
        if (getThisContext() instanceof Activity)
        {
            // The picker may take up to getMaxSelectSize images and starts with the current local
            // paths already selected.
            SmartLiveSDPManager.instance.startPhotoPicker((Activity)getThisContext(),
                                                getMaxSelectSize(), getSelectedImageArray(),
                                                8001);
        }
    }

    public Context getThisContext() {
        Context activityContext = StyleUtils.contextWrapperToActivity(getContext());
        if (activityContext == null) { //找不到Activity，使用原有Context
            activityContext = getContext();
        }
        return activityContext;
    }

    @Override
    public void removeImage(ImageEntity entity)
    {
        for (ImageEntity temp : imageArray)
        {
            // Matches by reference rather than equals, and breaks right after removing so the loop
            // never continues over the changed list.
            if (temp == entity)
            {
                imageArray.remove(temp);
                break;
            }
        }
        mAdapter.updateData(imageArray);
    }

    @Override
    public void displayImage(ImageEntity entity) {
        ImagePreviewActivity.startThisActivity(getThisContext(), entity.getDisplayPath());
    }

    /** 字面意思是新增数量 */
    private int getMaxSelectSize()
    {
        int tempSize = 0;
        for (ImageEntity temp : imageArray)
        {
            if (!temp.isLocal())
            {
                tempSize++;
            }
        }
        // Slots open to local picks; e.g. 2 entries with a dentryId leave 3. Local entries are not
        // subtracted because a new pick replaces them all.
        return 5 - tempSize;
    }

    private ArrayList<String> getSelectedImageArray()
    {
        ArrayList<String> selectedArray = new ArrayList<>();
        for (ImageEntity temp : imageArray)
        {
            if (temp.isLocal())
            {
                selectedArray.add(temp.getFilePath());
            }
        }
        return selectedArray;
    }

    public List<ImageEntity> getImageEntityArray() {
        // Returns the live list that the bar and adapter use, not a copy.
        return imageArray;
    }

    public void setAddImageEnable(boolean enable)
    {
        mAdapter.setAddImageEnable(enable);
    }
}
