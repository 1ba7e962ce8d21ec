package com.nd.sdp.android.common.ui.badge;

/**
 * 角标数据：类型（num / text / dot）、数字或文字、背景色、是否置灰、是否可拖拽
 */
public interface IBadgeData {

    IBadgeData setType(String type);

    String getType();

    IBadgeData setNumber(int number);

    int getNumber();

    IBadgeData setText(String text);

    String getText();

    IBadgeData setBgRedColor(int color);

    int getBgRedColor();

    IBadgeData setBgGrayColor(int color);

    int getBgGrayColor();

    IBadgeData setBgGray(boolean isGrey);

    boolean isBgGray();

    boolean isDraggable();

    IBadgeData setDraggable(boolean draggable);
}
