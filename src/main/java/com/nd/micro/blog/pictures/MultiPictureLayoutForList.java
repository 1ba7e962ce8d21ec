/*
 * Arranges up to one image per cell of a template inside a GridLayout, where the template is a
 * LayoutBean giving column and row counts plus a list of cells, each with left, top, width and
 * height in grid units. generatePattern turns the screen width, minus outer spacing and inner
 * gaps, into one square unit size. It then sizes and places a RoundImageView for each cell, loads
 * the matching attachment's image through BGPImage, and adds only the cells that have an
 * attachment. Each added view reports clicks with its cell index to the listener held in
 * mOnClickListener. The outer spacing must be set before generatePattern, because that call uses
 * it to compute the unit size.
 */
package com.nd.micro.blog.pictures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.nd.micro.blog.pictures.imageLoader.BGPImage;
import com.nd.micro.blog.pictures.module.AttachInfo;
import com.nd.micro.blog.pictures.module.AttachViewFactory;
import com.nd.micro.blog.pictures.module.CellBean;
import com.nd.micro.blog.pictures.module.LayoutBean;
import com.nd.micro.blog.pictures.utils.CommonUtil;
import com.nd.micro.blog.pictures.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MultiPictureLayoutForList extends GridLayout {
    private final static  String TAG = MultiPictureLayoutForList.class.getName();
    /**
     * Screen width in pixels, read once at construction; this is the total width that the
     * template's columns divide up.
     */
    private int  mLayoutWidth = 0;
    /**
     * Size of one grid unit in pixels, set by generatePattern; cells are sized from it in both
     * directions, so a 1x1 cell is square.
     */
    private int  mColumnWidth = 0;
    private int  mSpacing = 0; /*item图片之间间隔宽度*/
    /**
     * Only read inside generatePattern, so changing it later has no effect until the next call.
     */
    private int mOtherWhiteSpacing;//布局内除图片以外的空间占用间距
    private int mPlaceholderDrawableResId;

    /**
     * Holds the list last passed to generatePattern, after each entry's index has been rewritten
     * to its list position.
     */
    private ArrayList<AttachInfo> mAttachinfos = new ArrayList<>();
    /**
     * Looked up by cell index; when it has fewer entries than there are cells, a new
     * RoundImageView is created for each remaining cell.
     */
    private List<RoundImageView> mPrivilegeImageViewList = new ArrayList<>();
    /**
     * Config sized for the last cell that generatePattern processed; it stays null until
     * generatePattern has run with valid input.
     */
    private AttachViewFactory.AttachViewConfig mConfig ;

    /**
     * Read at click time rather than captured, so it may be set before or after generatePattern.
     */
    PhotoAdapter.OnItemClickListener mOnClickListener;

    public void setPlaceholderDrawableResId(int placeholderDrawableResId) {
        mPlaceholderDrawableResId = placeholderDrawableResId;
    }

    public void setOtherWhiteSpacing(int otherWhiteSpacing) {
        mOtherWhiteSpacing = otherWhiteSpacing;
    }

    public MultiPictureLayoutForList(Context context) {
        super(context);
        init(context);
    }

    public MultiPictureLayoutForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiPictureLayoutForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = CommonUtil.getScreenWidth(context);
        // A 4dp gap converted to pixels for the current screen density.
        mSpacing = CommonUtil.dip2px(getContext(), 4);
    }

    public void setOnItemClickListener(PhotoAdapter.OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Returns without changes if the template is null or the list is null or empty, so the
     * previous views stay. Cells beyond the attachment count are built but not added, and
     * attachments beyond the cell count are not shown.
     */
    public void generatePattern(LayoutBean layoutBean,
                                ArrayList<AttachInfo> attachinfos,
                                View.OnLongClickListener onLongClickListener,
                                AttachViewFactory.onAttachActionListener onDeleteAction,
                                boolean bLocal){
        if(layoutBean != null && attachinfos != null && attachinfos.size() != 0) {
            // Clears the previous pattern so that repeated calls do not stack views.
            removeAllViews();
            for(int index = 0; index < attachinfos.size(); index++){
                attachinfos.get(index).setIndex(index);
            }

            mAttachinfos = attachinfos;
            // Example: screen 1080, outer spacing 300, 3 columns, gap 12 gives (1080 - 300 - 24) /
            // 3 = 252; integer division drops any remainder.
            mColumnWidth = (mLayoutWidth - mOtherWhiteSpacing - (layoutBean.getColumCount() - 1)*mSpacing) / layoutBean.getColumCount();
            setColumnCount(layoutBean.getColumCount());
            setRowCount(layoutBean.getRowCount());

            int cellCount = layoutBean.getCellLayouts().size();
            int attachInfoCount = attachinfos.size();

            int viewCount = mPrivilegeImageViewList.size();
            RoundImageView attachView = null;
            for(int i = 0; i < cellCount; i++){
                GridLayout.LayoutParams layoutparam = new GridLayout.LayoutParams();
                CellBean cellBean = layoutBean.getCellLayouts().get(i);
                // A cell two units wide with a unit of 252 and a gap of 12 is 2*252 + 12 = 516 px,
                // so it lines up with two single cells and the gap between them.
                layoutparam.width = (cellBean.getWidth()) * mColumnWidth +  (cellBean.getWidth()-1)*mSpacing;
                layoutparam.height = (cellBean.getHeight()) * mColumnWidth + (cellBean.getHeight()-1)*mSpacing;
                int marginR = mSpacing;
                // Cells whose right edge reaches the last column get no right margin, so the row
                // does not exceed the computed width.
                if((cellBean.getLeft() + cellBean.getWidth()) == layoutBean.getColumCount()) {
                    marginR = 0;
                }
                // Every cell keeps a bottom margin, including cells in the last row.
                layoutparam.setMargins(0, 0, marginR, mSpacing);
                layoutparam.rowSpec = GridLayout.spec(cellBean.getTop(), cellBean.getHeight());
                layoutparam.columnSpec = GridLayout.spec(cellBean.getLeft(), cellBean.getWidth());

                attachView = null;
                if(viewCount > i){
                    attachView = mPrivilegeImageViewList.get(i);
                }

                if(null == attachView){
                    attachView = new RoundImageView(getContext());
                    attachView.setId(R.id.bgp_photo_mul_iv);

                }

                // The reported position is the cell index, which equals the attachment index set
                // above.
                final int finalI = i;
                attachView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnClickListener != null){
                            mOnClickListener.onClick(v, finalI);
                        }
                    }
                });

                if(attachInfoCount > i){
                    // The cell width is passed as the size for the image load.
                    BGPImage.display(attachView, mPlaceholderDrawableResId, attachinfos.get(i).getUri(), layoutparam.width);
                }
                attachView.setLayoutParams(layoutparam);
                if(onLongClickListener != null){
                    attachView.setOnLongClickListener(onLongClickListener);
                }

                /*生成与当前格子尺寸匹配的AttachViewConfig*/
                mConfig = generateAttachViewConfig(layoutparam.width, layoutparam.height, bLocal);

                /*正式加入父容器*/
                if(attachInfoCount > i){ /*过滤掉不用的view*/
                    addView(attachView);
                }
            }

        }
    }

    public void refreshView(){
        for(int i = 0; i < mPrivilegeImageViewList.size(); i++){
            ImageView attachView = mPrivilegeImageViewList.get(i);
            int size = mAttachinfos.size();
            if(size <= i){/*容错处理*/
                continue;
            }
        }
    }

    public AttachViewFactory.AttachViewConfig getConfig() {
        return mConfig;
    }

    /**
     * Only the size and the local flag vary; every other setting is fixed to a non-editable,
     * non-draggable, center-cropped template cell.
     */
    private AttachViewFactory.AttachViewConfig generateAttachViewConfig(final int width, final int height, boolean bLocal){
        AttachViewFactory.AttachViewConfig config = new AttachViewFactory.AttachViewConfig();

        config.isEditMode = false;
        config.scaleType = ImageView.ScaleType.CENTER_CROP;
        config.width = width;
        config.height = height;
        config.isInDetail = false;
        config.isSingleItem = false;
        config.isLocal = bLocal;
        config.ifCouldDrag = false;
        config.isMultiPicTemplate = true;

        return config;
    }
}
