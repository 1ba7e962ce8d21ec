package com.nd.sdp.android.common.ui.badge;

/**
 * 角标：数字、文字或圆点，可拖拽消除
 */
public interface IBadge {

    IBadge setBgGray(boolean bgGray);

    boolean isBgGray();

    void reset(boolean clear);

    IBadge setType(String type);

    IBadge setNumber(int n);

    IBadge setText(String text);

    IBadge setBadgeData(IBadgeData data);

    String getText();

    IBadge stroke(int colorBackgroundBorder, float bgBorderWidth, boolean isDp);

    IBadge setBgRedColor(int color);

    int getBgRedColor();

    IBadge setBgGrayColor(int color);

    int getBgGrayColor();

    IBadge setBadgeTextColor(int textColor);

    int getBadgeTextColor();

    IBadge setBadgeTextSize(float badgeNumberSize, boolean isDp);

    float getBadgeTextSize(boolean isDp);

    boolean isDraggable();

    IBadge setDraggable(boolean draggable);

    IBadge setOnDragStateChangedListener(OnDragStateChangedListener onDragStateChangedListener);
}
