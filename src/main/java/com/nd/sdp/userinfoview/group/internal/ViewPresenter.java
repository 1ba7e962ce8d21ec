package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.util.Log;
import android.view.View;

import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ViewPresenter {
    public static final String TAG = "ViewPresenter";

    /**
     * Map key of the avatar line; index 0 of the getStartYs result also refers to the avatar.
     */
    private static final int AVATAR_LINE_NUM = 0;
    protected static final int START_LINE_NUM = 1;
    private static final int MAX_LINE = 3;

    //微调start线的 位置
    static int[] getStartYs(int lineNum, int avatarHeight, int itemHeight, int maxLine) {
        // Index 0 is the avatar's y offset and index 1 the text block's. The shorter block is
        // centred against the taller one, e.g. avatar 100 and text 60 give {0, 20}, and avatar 40
        // and text 60 give {10, 0}. At maxLine lines or more both stay 0.
        int[] result = new int[]{0, 0};
        if (lineNum < maxLine) {
            if (avatarHeight > itemHeight) {
                result[AVATAR_LINE_NUM] = 0;
                // Without text height the text offset stays 0.
                if (itemHeight > 0) {
                    result[START_LINE_NUM] = (avatarHeight - itemHeight) / 2;
                }
            } else {
                // Without an avatar (height 0) its offset stays 0.
                if (avatarHeight > 0) {
                    result[AVATAR_LINE_NUM] = (itemHeight - avatarHeight) / 2;
                }
                result[START_LINE_NUM] = 0;
            }
        }

        return result;
    }

    /**
     * 将一个直线排列的iParticle列表转为多行iParticle
     * 并将空内容view过滤掉
     *
     * @param list  要排列的IParticle
     * @param lines 装载的View
     */
    static void listToMonoLineMap(List<IParticle> list, Map<Integer, List<IParticle>> lines) {
        // Cleared first, so a null or empty list leaves the map empty.
        lines.clear();
        if (list == null || list.size() <= 0) {
            return;
        }
        //是否过量溢出
        boolean overFlow = false;
        //当前行数
        int line = START_LINE_NUM;
        //循环填充每一行
        for (IParticle iParticle : list) {
            //空内容保持不显示
            if (isEmptyTextPartical(iParticle)) {
                // Empty text is hidden before the overflow check, so it never counts toward a
                // line.
                iParticle.getView().setVisibility(View.GONE);
                continue;
            }
            //溢出不显示
            if (overFlow) {
                iParticle.getView().setVisibility(View.GONE);
                continue;
            }

            // A freshly created list is not stored until a normal particle is added to it.
            List<IParticle> views = lines.get(line);
            //当前行如果不存在，new一个进去
            if (views == null) {
                views = new ArrayList<>();
            }
            //头像view单独放在头像行，只保留第一个
            if (iParticle.getType() == 1) {
                views = lines.get(AVATAR_LINE_NUM);
                if (views == null) {
                    views = new ArrayList<>();
                    views.add(iParticle);
                    lines.put(AVATAR_LINE_NUM, views);
                }
                continue;
            }
            //单行模式，或是过了限定行数
            if (iParticle.isMono()) {
                if (line == MAX_LINE) {
                    iParticle.getView().setVisibility(View.GONE);
                    overFlow = true;
                    continue;
                } else if (!isFirstNormalView(lines)) {
                    line++;
                }
                // Replaces the line's list, so normal particles that follow append to this mono's
                // list.
                views = new ArrayList<>();
                views.add(iParticle);
                lines.put(line, views);
                continue;
            }
            //其它情况
            views.add(iParticle);
            // Stored on every add, so a list created above becomes part of the map.
            lines.put(line, views);
        }
    }

    /**
     * TEXT类型，如果为空不显示；其他类型由各自的view控制
     */
    private static boolean isEmptyTextPartical(IParticle iParticle) {
        // Only these four text types can count as empty; every other type returns false.
        final String userInfoType = iParticle.getDbUserInfoType();
        if (!(userInfoType.equals("ORG_USER_CODE")
                || userInfoType.equals("TEXT")
                || userInfoType.equals("LABEL")
                || userInfoType.equals("MUL_TEXT"))
                ) {
            return false;
        }

        //TEXT类型，如果为空不显示；其他类型由各自的view控制
        return CommonUtils.isEmpty(iParticle.getContentText());
    }

    /**
     * 是否第一行是正常的view
     * （第一行是正常view 还是 行数为空）
     */
    private static boolean isFirstNormalView(Map<Integer, List<IParticle>> lines) {
        // True while no text line exists yet: the map is empty, or it holds only the avatar entry.
        return lines.get(AVATAR_LINE_NUM) == null
                ? lines.size() == 0   //一行也没有
                : lines.size() == 1;  //只有头像一行
    }

    protected static View getAvatarView(Map<Integer, List<IParticle>> mAssiginViews) {
        // Null when there are no lines or no avatar line.
        if (mAssiginViews == null || mAssiginViews.isEmpty()) {
            return null;
        }
        List<IParticle> iParticles = mAssiginViews.get(AVATAR_LINE_NUM);
        if (iParticles == null || iParticles.isEmpty()) {
            return null;
        }
        return iParticles.get(0).getView();
    }
    /**
     * 头像不占行数
     */
    static HeightInfo calculateHeight(
            int width,
            Map<Integer, Point> pointMap,
            Map<Integer, List<IParticle>> userInfoViewMap, View insertView) {
        // The point map is always cleared; with no lines and no insert view the default HeightInfo
        // is returned unchanged.
        pointMap.clear();
        HeightInfo heightInfo = new HeightInfo();

        final View avatarView = getAvatarView(userInfoViewMap);

        if (userInfoViewMap.isEmpty() && insertView == null) {
            return heightInfo;
        }

        // X where the text lines start, e.g. avatar 96 plus margin 16 gives 112, or 0 without an
        // avatar.
        int layoutWidth = avatarView == null ? 0 : avatarView.getMeasuredWidth() + UserInfoGroupView.sMarginLeft;
        heightInfo = calUserInfoViewHeight(layoutWidth, width, pointMap, userInfoViewMap);
        int height = heightInfo.getHeight();

        int lineCount = heightInfo.getLineCount();

        if (insertView != null) {
            // An insert view wider than the space right of the avatar is re-measured exactly to
            // that space, keeping its height, e.g. width 720 minus start 112 gives 608.
            int insertViewPreferW = insertView.getMeasuredWidth();
            int layoutW = width - layoutWidth;
            if (insertViewPreferW > layoutW) {
                insertView.measure(
                        View.MeasureSpec.makeMeasureSpec(layoutW, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(insertView.getMeasuredHeight(), View.MeasureSpec.EXACTLY)
                );
            }

            // The gap above the insert view is added only when text lines sit above it.
            height += height != 0 ? insertView.getMeasuredHeight() + UserInfoGroupView.sMarginTop : insertView.getMeasuredHeight();
            // The insert view counts as one more line for getStartYs.
            ++lineCount;
        }


        int avatarHeight = avatarView == null ? 0 : avatarView.getMeasuredHeight();
        // The whole content height (text plus insert view) is centred against the avatar.
        int[] startPoint = ViewPresenter.getStartYs(lineCount, avatarHeight, height, MAX_LINE);


        //设置到heightInfo中，便于之后onlayout
        heightInfo.setLineCount(lineCount);
        heightInfo.setAvatarY(startPoint[AVATAR_LINE_NUM]);
        heightInfo.setUserInfoY(startPoint[START_LINE_NUM]);

        //头像高度比剩余高度大，则取头像高度，反之，取剩余高度
        if (avatarHeight > height) {
            heightInfo.setHeight(avatarHeight);
        } else {
            heightInfo.setHeight(height);
        }
        return heightInfo;
    }
    /**
     * 计算出UserInfoView的总体高
     *
     * @param lineStart      第一个子元素的起始X坐标
     * @param width          总layout宽度
     */
    private static HeightInfo calUserInfoViewHeight(
            int lineStart,
            int width,
            Map<Integer, Point> map2,
            Map<Integer, List<IParticle>> mUserInfoViews) {
        // The point map is cleared here too; with no lines the height stays at the default.
        map2.clear();
        HeightInfo heightInfo = new HeightInfo();
        if (mUserInfoViews.isEmpty()) {
            return heightInfo;
        }
        //当前行数
        int line = START_LINE_NUM;

        //遍历所有行
        while (line < mUserInfoViews.size() + START_LINE_NUM) {
            // Keys 1 to size are visited; with an avatar entry the highest key usually has no line
            // and is skipped by the null check.
            List<IParticle> iParticle = mUserInfoViews.get(line);
            if (iParticle != null && !iParticle.isEmpty()) {
                heightInfo.setLineCount(heightInfo.getLineCount() + 1);
                // top is the height so far. The returned HeightInfo replaces the running one and
                // carries the height up to the end of this line, including the trailing gap, along
                // with the row number reached by wrapping.
                heightInfo = calLineHeight(iParticle, map2, 0, lineStart, heightInfo.getHeight(), width, heightInfo.getLineCount());
            }
            line += 1;
        }

        // E.g. rows of 40 and 30 with gap 8 give 48, then 86, and after removing the last gap 78.
        if (heightInfo.getHeight() > 0) {
            //最后一行不需要竖直间距
            heightInfo.setHeight(heightInfo.getHeight() - UserInfoGroupView.sMarginTop);
        }
        return heightInfo;
    }

    /**
     * 计算出一行的高度
     *
     * @param views    要计算的这一行的所有IParticle
     * @param map2     IParticle views 在测量过程中的后续所在的 坐标holder
     * @param index    起始索引
     * @param lineStart 起测x坐标值
     * @param top       起测y坐标值
     * @param width    起总体测宽度
     * @param lineNum  递归行数判断
     * @return ::
     */
    static HeightInfo calLineHeight(List<IParticle> views, Map<Integer, Point> map2,
                                    int index, int lineStart, int top, int width, int lineNum) {
        // Each call fills one row and recurses for wrapped rows; only the returned HeightInfo
        // carries the height and row number.
        HeightInfo heightInfo = new HeightInfo();

        if (views == null || views.size() == 0) {
            return heightInfo;
        }

        //本行剩余可用宽度
        int left = width - lineStart;

        //行长,当前视图所占宽度,当前行所占高度,当前所计算坐标点，是否测量到最后一个
        float lineWidth;

        // Primed with the first view's width so the loop first checks that it fits.
        float curWidth = views.get(index).getView().getMeasuredWidth();
        int curHeight = views.get(index).getView().getMeasuredHeight();

        // X cursor for the next view on this row.
        int curP = lineStart;

        // Stays true if not even the first view fits.
        boolean end = true;
        //对view的每一轮循环判断中， 是否超出边界，是否有AUTO存在，是否是行末等
        while (left >= curWidth && index < views.size()) {
            IParticle view = views.get(index);

            // A MUL_TEXT particle is clamped to the remaining width and its height re-read.
            if ("MUL_TEXT".equals(view.getDbUserInfoType())) {
                Log.w(TAG, "overflow iParticle is not allow in UserInfoGroupView");
                lineWidth = left;
                views.get(index).setMaxWidth(lineWidth);
                curHeight = views.get(index).getView().getMeasuredHeight();
            }

            //只要有一个大小生效，需要把头坐标点传入
            IParticle iParticle = views.get(index);
            map2.put(iParticle.getView().getId(), new Point(curP, top));
            curP += iParticle.getView().getMeasuredWidth();
            int nextIndex = index + 1;
            if (nextIndex < views.size()) {
                // The gap to the next neighbour is added only when there is a next view.
                curP += ViewUtil.getUserInfoMargin(iParticle.getView().getContext(), iParticle, views.get(nextIndex));
            }
            // E.g. width 300, start 60, widths 100 each and gap 10: views go at 60 and 170, the
            // cursor reaches 280, 20 is left, and the third view (100) stops the loop.
            left = width - curP;
            curHeight = Math.max(iParticle.getView().getMeasuredHeight(), curHeight);
            // 0 at the last view so the index check ends the loop.
            curWidth = index < views.size() - 1
                    ? views.get(nextIndex).getView().getMeasuredWidth()
                    : 0;
            index = nextIndex;

            //本行至少放下了一个view
            end = false;
        }

        // Nothing fitted: the first view is still placed and clamped to the remaining width, and
        // left drops to 0, so any leftover is clamped to 0.
        if (end) {
            IParticle iParticle = views.get(index);
            //只要有一个大小生效，需要把头坐标点传入
            map2.put(iParticle.getView().getId(), new Point(curP, top));
            lineWidth = left;
            iParticle.setMaxWidth(lineWidth);
            index++;
            curHeight = Math.max(iParticle.getView().getMeasuredHeight(), curHeight);
            left = 0;
        }

        if (index < views.size()) {
            //换行有可能存在auto的情况(针对竖级头或者路径换行)
            boolean exitAuto = false;
            IParticle iParticle = views.get(index);
            IParticle autoParticle = iParticle;
            int indexTemp = index;
            // Looks from the first unplaced view for the first auto particle.
            for (indexTemp = index; indexTemp < views.size(); ++indexTemp) {
                autoParticle = views.get(indexTemp);
                if (autoParticle.isAuto()) {
                    exitAuto = true;
                    break;
                }
            }

            if (exitAuto) {
                //递归换行而来，高度叠加需要注意
                if (lineNum < MAX_LINE) {
                    // Wraps to the next row starting at the auto particle, with top moved down by
                    // this row's height plus the gap; views between the first unplaced one and the
                    // auto particle get no point.
                    return calLineHeight(views, map2, indexTemp, lineStart, top + curHeight + UserInfoGroupView.sMarginTop, width, lineNum + 1);
                } else { //换了两行，直接截断
                    // At the row limit the first leftover is clamped to the remaining width and
                    // placed only if its measured width is still positive; any views after it get
                    // no point.
                    iParticle.setMaxWidth(left);
                    if (iParticle.getView().getMeasuredWidth() > 0) {
                        map2.put(iParticle.getView().getId(), new Point(curP, top));
                        curHeight = Math.max(iParticle.getView().getMeasuredHeight(), curHeight);
                    }

                    heightInfo.setHeightLineCount(top + curHeight + UserInfoGroupView.sMarginTop, lineNum);
                    return heightInfo;

                }
            } else {
                // Without an auto particle the same clamping applies on this row.
                iParticle.setMaxWidth(left);
                if (iParticle.getView().getMeasuredWidth() > 0) {
                    map2.put(iParticle.getView().getId(), new Point(curP, top));
                    curHeight = Math.max(iParticle.getView().getMeasuredHeight(), curHeight);
                }

                heightInfo.setHeightLineCount(top + curHeight + UserInfoGroupView.sMarginTop, lineNum);
                return heightInfo;

            }
        }

        // Every view fitted on this row.
        heightInfo.setHeightLineCount(top + curHeight + UserInfoGroupView.sMarginTop, lineNum);


        return heightInfo;
    }


}
