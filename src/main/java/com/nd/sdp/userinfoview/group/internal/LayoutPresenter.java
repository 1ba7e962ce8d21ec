package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.view.View;

import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.List;
import java.util.Map;

abstract class LayoutPresenter {
    void layoutByPoint(View avatarContainer, Map<Integer, List<IParticle>> lineMap, Map<Integer, Point> pointMap, HeightInfo heightInfo, int containerWidth) {

        //处理ImageView
        final View avatarView = ViewPresenter.getAvatarView(lineMap);
        // With an avatar, the container starts at the avatar's width plus sMarginLeft, for example
        // 40 + 8 = 48; without one it starts at 0.
        int particleX = 0;
        if (avatarView != null) {
            layoutView(avatarView, particleX, heightInfo.getAvatarY(), containerWidth);
            particleX += avatarView.getMeasuredWidth();
            particleX += UserInfoGroupView.sMarginLeft;
        }
        int particleY = heightInfo.getUserInfoY();
        //处理rc中的各个View
        if (lineMap != null && !lineMap.isEmpty()) {
            // Line keys are read as 1 to size(); a null list is skipped, and particleY keeps only
            // the value returned for the last non-null line.
            for (int lineNumber = 1; lineNumber < lineMap.size() + 1; lineNumber++) {
                final List<IParticle> staColumnList = lineMap.get(lineNumber);
                if (staColumnList != null) {
                    particleY = layoutParticleByPoint(staColumnList, pointMap, heightInfo.getUserInfoY(), containerWidth);
                }
            }
        }

        if (avatarContainer != null) {
            // particleY still equals the user-info top only if no line list was laid out or the
            // last one ended exactly there; the container then sits at that top with no margin.
            // Otherwise it goes sMarginTop below the value returned for the last line.
            layoutView(avatarContainer, particleX, particleY == heightInfo.getUserInfoY() ? particleY : particleY + UserInfoGroupView.sMarginTop, containerWidth);
        }
    }

    /**
     * Returns the bottom of the last particle that has a point, not the tallest one: point.y 10,
     * height 20 and top 30 give 60. It returns 0 if no particle has a point, and particles without
     * a point are set to GONE.
     */
    private int layoutParticleByPoint(List<IParticle> staColumnList, Map<Integer, Point> pointMap, int top, int containerWidth) {
        int maxY = 0;
        for (IParticle item : staColumnList) {
            int id = item.getView().getId();
            Point point = pointMap.get(id);

            if (point != null) {
                int pY = point.y + top;
                maxY =  point.y + item.getView().getMeasuredHeight() + top;
                layoutIParticle(item, point.x, pY, containerWidth);
            } else {
                item.getView().setVisibility(View.GONE);
            }
        }
        return maxY;
    }

    private void layoutIParticle(IParticle item, int p1, int p2, int containerWidth) {
        layoutView(item.getView(), p1, p2, containerWidth);
    }

    /**
     * x is measured from the leading edge; containerWidth lets a subclass mirror it.
     */
    abstract void layoutView(View particleView, int particleX, int particleY, int containerWidth);

}
