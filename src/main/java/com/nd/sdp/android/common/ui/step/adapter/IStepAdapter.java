package com.nd.sdp.android.common.ui.step.adapter;

import android.view.View;

/**
 * 步骤条数据：步骤数、文字、状态、各状态的颜色与图片、节点/连线的自定义视图
 */
public interface IStepAdapter {

    int getColor4StutusNotStart();

    int getColor4StutusIng();

    int getColor4StutusDone();

    int getColor4StutusError();

    int getColor4Status(int status, int index);

    int getColor4StutusDisabled();

    int getProgress(int index);

    View onCreatePointView(int index);

    View onCreateLineView(int index);

    int getCount();

    String getText(int index);

    String getSubtext(int index);

    int getStatus(int index);

    String getPicWhenStatusAndIndex(int status, int index);

    String getPicWhenNotStart(int index);

    String getPicWhenIng(int index);

    String getPicWhenDone(int index);

    String getPicWhenError(int index);

    String getPicWhenDisabled(int index);
}
