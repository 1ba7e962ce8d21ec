/*
 * Grid adapter that shows up to MAX_IMAGE picked image paths, plus a trailing "add" cell while
 * fewer than MAX_IMAGE images are shown. getCount and getItemViewType decide how many cells there
 * are and which cell is the add cell; getView inflates or reuses a holder per cell type and binds
 * click handlers. Taps on a thumbnail, its delete icon, or the add cell are forwarded to
 * OperatorImageListener together with mSymbol, which tells the listener which question the grid
 * belongs to. The click handlers never change the list; the owner must push a new list through
 * setData.
 */
package com.nd.android.sdp.userfeedback.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.ui.util.ImageUtil;
import com.nd.android.sdp.userfeedback.ui.widget.SquareImageView;
import com.nd.ent.EntUiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈适配器
 */

public class FeedBackImageAdapter extends BaseAdapter {

    private static final int ITEM_IMAGE = 0; // image view
    private static final int ITEM_ADD = 1; // add view
    /**
     * Cap on the number of cells; once 9 images are shown, the add cell disappears.
     */
    public static final int MAX_IMAGE = 9;
    private OperatorImageListener mOperatorImageListener;
    private List<String> mImageList = new ArrayList<>();
    /**
     * Question symbol passed back in every listener callback.
     */
    private String mSymbol;

    public interface OperatorImageListener {
        void addImage(String symbol);

        void deleteImage(String symbol, String path);

        void showBigImage(String symbol, String path);
    }

    public void setOperatorImageListener(OperatorImageListener listener) {
        mOperatorImageListener = listener;
    }

    /**
     * 设置数据 <br>
     *
     * @param list
     */
    public void setData(List<String> list) {
        // Copies the list so later changes to the caller's list do not reach the grid. A null list
        // keeps the current images, but the grid is still refreshed.
        if (list != null) {
            mImageList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    @Override
    public int getCount() {
        // Examples: 0 images gives 1 cell (add only), 3 gives 4, 8 gives 9, and 9 or more gives 9.
        int size = mImageList.size();
        if (size == 0) {
            return 1;
        } else {
            return MAX_IMAGE > size ? size+1 : MAX_IMAGE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        int size = mImageList.size();
        if (size == 0) {
            return null;
        }

        // Positions past the last image belong to the add cell, which has no path.
        if (position > size - 1) {
            return null;
        } else {
            return mImageList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int imageSize =mImageList.size();
        int size = getCount();
        // A count of 1 happens only with no images, because one image already gives a count of 2.
        if (1 == size) {
            return ITEM_ADD;
        } else if (MAX_IMAGE == size) {
            // With 8 images the cell at position 8 is the add cell. With exactly 9 images, all 9
            // cells are images. With more than 9, position 8 becomes the add cell.
            if (position >= size - 1 && MAX_IMAGE != imageSize) {
                return ITEM_ADD;
            }
        } else {
            // Below the cap, the last cell is always the add cell.
            if (position >= size - 1) {
                return ITEM_ADD;
            }
        }
        return ITEM_IMAGE;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ImageViewHolder holder;
        final AddViewHolder addViewHolder;
        final int type = getItemViewType(position);
        // A view without a tag is inflated fresh. Reused views are cast by type, which works
        // because getViewTypeCount lets the grid recycle views per type.
        if (convertView == null || convertView.getTag() == null) {
            if (type == ITEM_IMAGE) {
                convertView = LayoutInflater.from(parent.getContext().getApplicationContext())
                        .inflate(R.layout.userfeedback_item_upload_image_show, parent, false);
                holder = new ImageViewHolder(convertView);
                convertView.setTag(holder);
                addViewHolder = null;
            } else if (type == ITEM_ADD) {
                convertView = LayoutInflater.from(parent.getContext().getApplicationContext())
                        .inflate(R.layout.userfeedback_item_upload_image_add, parent, false);
                addViewHolder = new AddViewHolder(convertView);
                convertView.setTag(addViewHolder);
                holder = null;
            } else {
                holder = null;
                addViewHolder = null;
            }
        } else {
            if (type == ITEM_IMAGE) {
                holder = (ImageViewHolder) convertView.getTag();
                addViewHolder = null;
            } else if (type == ITEM_ADD) {
                addViewHolder = (AddViewHolder) convertView.getTag();
                holder = null;
            } else {
                holder = null;
                addViewHolder = null;
            }
        }

        if (type == ITEM_IMAGE) {
            if (holder != null) {
                ImageUtil.displayFromSDCard(parent.getContext(), mImageList.get(position), holder.mIvImage);
                // Listeners are set again on every bind because the captured position changes. The
                // path is read from the current list at click time.
                holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperatorImageListener != null) {
                            mOperatorImageListener.showBigImage(mSymbol, mImageList.get(position));
                        }
                    }
                });
                holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperatorImageListener != null) {
                            mOperatorImageListener.deleteImage(mSymbol, mImageList.get(position));
                        }
                    }
                });
            }
        } else if (type == ITEM_ADD) {
            if (addViewHolder != null) {
                // The add icon is sized to one sixth of the usable grid width.
                int ableWidth = getAbleWidth(parent);
                addViewHolder.mIvAdd.getLayoutParams().width = ableWidth / 6;
                addViewHolder.mIvAdd.requestLayout();
                addViewHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperatorImageListener != null) {
                            mOperatorImageListener.addImage(mSymbol);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    private int getAbleWidth(ViewGroup parent) {
        // Screen width minus two side margins, four horizontal gaps and one vertical spacing
        // value, each converted through EntUiUtil.dip2px.
        return EntUiUtil.getScreenWidth(parent.getContext())
                - EntUiUtil.dip2px(parent.getContext(), R.dimen.userfeedback_activity_horizontal_margin) * 2
                - EntUiUtil.dip2px(parent.getContext(), R.dimen.userfeedback_gridview_horizontalSpacing) * 4
                - EntUiUtil.dip2px(parent.getContext(), R.dimen.userfeedback_gridview_verticalSpacing);
    }

    private class ImageViewHolder {
        private SquareImageView mIvImage;
        private ImageView mIvDelete;

        ImageViewHolder(View v) {
            mIvImage = (SquareImageView) v.findViewById(R.id.iv_show);
            mIvDelete = (ImageView) v.findViewById(R.id.iv_delete);
        }
    }

    private class AddViewHolder {
        private SquareImageView mIvAdd;

        AddViewHolder(View v) {
            mIvAdd = (SquareImageView) v.findViewById(R.id.iv_add);
        }
    }

}
