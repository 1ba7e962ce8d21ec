/*
 * RecyclerView adapter for the feedback questionnaire. DisplayModel.get expands the Item list into
 * display rows, and each row's display type (0 title, 1 multi-choice, 2 single-choice, 3 text, 4
 * image) picks the layout and view holder. Image selections are kept per question symbol in
 * mImageMap, which getImages exports, and also on the matching type-4 row, along with uploaded
 * dentry ids set through setDentryIds. The constructor registers the adapter with
 * Feedback.instance as a ChoiceListener, so onChoice runs on each choice and unchecks conflicting
 * rows.
 */
package com.nd.android.sdp.userfeedback.ui.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.android.sdp.userfeedback.sdk.http.Item;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VH;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VHEditText;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VHImage;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VHMultiCheck;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VHSingleCheck;
import com.nd.android.sdp.userfeedback.ui.adapter.viewholder.VHTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView 问题列表适配器
 *
 */
public class MyAdapter extends RecyclerView.Adapter<VH> implements Feedback.ChoiceListener {


    private List<Item> mItems;
    private ArrayList<DisplayModel> mDisplayModels;
    private LayoutInflater mInflater;
    /**
     * Maps a question symbol to its picked image paths. Only non-empty lists are kept.
     */
    private HashMap<String, ArrayList<String>> mImageMap = new HashMap<>();
    private FeedBackImageAdapter.OperatorImageListener mOperatorImageListener;

    public MyAdapter(List<Item> items, Context context) {
        mItems = items;
        // Rows are derived from the items. setItems recomputes both, while setDisplayModels
        // replaces the rows and leaves mItems as it was.
        mDisplayModels = DisplayModel.get(items);
        mInflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.UserFeedbackTheme));
        // Registration is what makes Feedback call onChoice for this adapter.
        Feedback.instance.addChoiceListener(this);
    }

    public void setOperatorImageListener(FeedBackImageAdapter.OperatorImageListener listener) {
        mOperatorImageListener = listener;
    }

    public void setItems(List<Item> items) {
        mItems = items;
        mDisplayModels = DisplayModel.get(items);
        notifyDataSetChanged();
    }


    public void setDisplayModels(ArrayList<DisplayModel> displayModels) {
        mDisplayModels = displayModels;
        notifyDataSetChanged();
    }

    public void setImages(String symbol, ArrayList<String> path) {
        for (DisplayModel model : mDisplayModels) {
            // Only the first type-4 row whose item symbol matches is updated; the loop then
            // breaks.
            if (4 == model.getDisplayType() && model.getItem().getSymbol().equals(symbol)) {
                if (mImageMap.containsKey(symbol)) {
                    mImageMap.remove(symbol);
                }
                // An empty or null list drops the symbol and unchecks the row. For example,
                // setImages("q1", empty) removes "q1" from getImages.
                if (path != null && !path.isEmpty()) {
                    mImageMap.put(symbol, path);
                    model.setIsChecked(true);
                } else {
                    model.setIsChecked(false);
                }
                // The path list is stored on the row even when it is null or empty.
                model.setFilePath(path);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public SerializableMap getImages() {
        // Returns null rather than an empty map when no question has images.
        if (!mImageMap.isEmpty()) {
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(mImageMap);
            return serializableMap;
        }
        return null;
    }

    /**
     * Does not refresh the list, because only upload ids change here.
     */
    public void setDentryIds(String symbol, List<String> dentryIds) {
        for (DisplayModel model : mDisplayModels) {
            if (4 == model.getDisplayType() && model.getItem().getSymbol().equals(symbol)) {
                model.setDentryIds(dentryIds);
                break;
            }
        }
    }

    public List<Item> getItems() {
        return mItems;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        VH itemViewHolder = null;
        // viewType is the row's display type from getItemViewType. Any other value leaves the
        // holder null.
        switch (viewType) {
            case 0:
                v = mInflater.inflate(R.layout.userfeedback_item_title, parent, false);
                itemViewHolder = new VHTitle((TextView) v);
                break;
            case 1:
                v = mInflater.inflate(R.layout.userfeedback_item_multi_choice, parent, false);
                itemViewHolder = new VHMultiCheck((CheckedTextView) v);
                break;
            case 2:
                v = mInflater.inflate(R.layout.userfeedback_item_single_choice, parent, false);
                itemViewHolder = new VHSingleCheck((CheckedTextView) v);
                break;
            case 3:
                v = mInflater.inflate(R.layout.userfeedback_item_edittext, parent, false);
                itemViewHolder = new VHEditText((EditText) v);
                break;
            case 4:
                v = mInflater.inflate(R.layout.userfeedback_item_image, parent, false);
                // The listener is passed at creation time, so setOperatorImageListener must be
                // called before the first image row is created.
                itemViewHolder = new VHImage(v, mOperatorImageListener);
                break;
        }

        return itemViewHolder;
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Holders are recycled across rows, so state from the previous row is cleared before
        // binding the new one.
        holder.reset();
        holder.setData(mDisplayModels.get(position));
    }

    @Override
    public int getItemCount() {
        return mDisplayModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDisplayModels.get(position).getDisplayType();
    }

    public ArrayList<DisplayModel> getDisplayModels() {
        return mDisplayModels;
    }

    @Override
    public void onChoice(DisplayModel current, boolean isAdded) {
        //用来和单选进行比对
        if (current == null || current.getItem() == null || current.getItem().getSymbol() == null) {
            return;
        }
        String symbol = current.getItem().getSymbol();
        for (DisplayModel model : mDisplayModels) {
            if (1 == model.getItem().getType() && model.getItem().getSymbol().equals(symbol)) {
                // Only an addition unchecks other rows. For example, if row "A" of a type-1
                // question is checked and "B" is added with the same symbol, "A" is unchecked. The
                // text comparison skips the current row, and removals change nothing.
                if (!current.getText().equals(model.getText()) && isAdded && model.isChecked()) {
                    model.setIsChecked(false);
                }
            }
        }
    }
}
