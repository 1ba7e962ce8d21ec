package com.nd.sdp.android.common.ui.step.base;

import android.graphics.Rect;
import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;
import java.util.List;

/**
 * 步骤条各部分的位置分配
 */
public interface IAllocLocation {

    int getPointW();

    IAllocLocation setPointW(int pointW);

    int[] setWidthHeightAndCount(int wSpec, int hSpec, IStepAdapter adapter);

    List<Rect> getPointsRect();

    List<Rect> getLineRect();

    List<Rect> getTextsRect();

    List<Rect> getSubtextsRect();
}
