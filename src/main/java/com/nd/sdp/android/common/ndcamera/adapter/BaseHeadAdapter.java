/*
 * Manages the header menu items in a left list and a right list. The camera, config and function
 * callback are stored and pushed to every current item. Items added later are given whichever of
 * them is already set, so the setters and the add methods can be called in either order.
 * Subclasses decide how the two lists are laid out.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单的抽象类
 */

public abstract class BaseHeadAdapter {
    protected List<AbsView> leftViewList = new ArrayList<>();
    protected List<AbsView> rightViewList = new ArrayList<>();
    private CameraConfig cameraConfig;
    private ICamera camera;
    protected Context mContext;
    private CameraFunctionListener cameraFunctionListener;

    public BaseHeadAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first 3 left items and the first 6 right items are kept; extra items are dropped.
     */
    public BaseHeadAdapter(Context context, List<AbsView> leftList, List<AbsView> rightList) {
        this.mContext = context;
        this.leftViewList = reviewList(leftList, 3);
        this.rightViewList = reviewList(rightList, 6);
    }

    public abstract View getLeftView();

    public abstract View getRightView();

    /**
     * The camera is stored so that items added later also receive it, and it is pushed to every
     * current item now.
     */
    public void setCamera(ICamera camera) {
        this.camera = camera;
        List<AbsView> viewList = getViewList();
        if (viewList != null) {
            for (AbsView view : viewList) {
                view.setCamera(camera);
            }
        }
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
        List<AbsView> viewList = getViewList();
        if (viewList != null) {
            for (AbsView view : viewList) {
                view.setCameraConfig(cameraConfig);
            }
        }
    }

    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        this.cameraFunctionListener = cameraFunctionListener;
        List<AbsView> viewList = getViewList();
        if (viewList != null) {
            for (AbsView view : viewList) {
                view.setCameraFunctionListener(cameraFunctionListener);
            }
        }
    }

    /**
     * Rotation is not stored, so items added after this call keep their old angle.
     */
    public void setRotate(float fromDegree, float toDegree) {
        List<AbsView> viewList = getViewList();
        if (viewList != null) {
            for (AbsView view : viewList) {
                view.rotateView(fromDegree, toDegree);
            }
        }
    }

    /**
     * A new merged list is built on each call, with left items first and then right ones; changing
     * it does not change the stored lists.
     */
    private List<AbsView> getViewList() {
        List<AbsView> list = new ArrayList<>();
        list.addAll(leftViewList);
        list.addAll(rightViewList);
        return list;
    }

    /**
     * 最多保留前 size 个菜单
     */
    private List<AbsView> reviewList(List<AbsView> list, int size) {
        List<AbsView> mList = new ArrayList<>();
        if (list.isEmpty()) {
            return mList;
        }
        int count = Math.min(list.size(), size);
        for (int i = 0; i < count; i++) {
            mList.add(list.get(i));
        }
        return mList;
    }

    /**
     * 向左加 menu
     */
    public void addLeftView(int location, AbsView view) {
        addView(leftViewList, location, view);
    }

    public void addLeftView(AbsView view) {
        addView(leftViewList, -1, view);
    }

    /**
     * 向右加 menu
     *
     * @param location
     * @param view
     */
    public void addRightView(int location, AbsView view) {
        addView(rightViewList, location, view);
    }

    public void addRightView(AbsView view) {
        addView(rightViewList, -1, view);
    }

    /**
     * A location of -1 appends the item. Any other value inserts at that index, which must lie
     * within the list's bounds. The add methods do not apply the 3 and 6 caps.
     */
    private void addView(List<AbsView> list, int location, AbsView t) {
        if (list != null) {
            if (location != -1) {
                list.add(location, t);
            } else {
                list.add(t);
            }
            // Only values that are already set are applied; a later setter call reaches this item
            // through getViewList.
            if (cameraConfig != null) {
                t.setCameraConfig(cameraConfig);
            }
            if (camera != null) {
                t.setCamera(camera);
            }
            if (cameraFunctionListener != null) {
                t.setCameraFunctionListener(cameraFunctionListener);
            }
        }
    }

}
