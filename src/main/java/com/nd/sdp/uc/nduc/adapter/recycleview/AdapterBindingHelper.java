/*
 * Fills a row's data-binding object with its item. It tests the concrete generated binding class
 * and calls that binding's typed setter, casting the item to the model class the layout expects.
 * Any other layout receives the item through the generic BR.binding variable.
 * DataBindingViewHolder keeps the binding created at inflation so each later bind can reach it
 * without looking views up again. DataBindingAdapter creates these holders in onCreateViewHolder
 * and routes every onBindViewHolder call through bindViewHolder.
 */
package com.nd.sdp.uc.nduc.adapter.recycleview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.binding.authinfo.ItemTextInputMulti;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.binding.other.ItemAddingOrgAccountTitle;
import com.nd.sdp.uc.nduc.binding.other.ItemCheckButton;
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;
import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.binding.other.ItemSelector;
import com.nd.sdp.uc.nduc.binding.other.ItemTitle;
import com.nd.sdp.uc.nduc.binding.other.ItemTitleCommon;
import com.nd.sdp.uc.nduc.databinding.NducItemCheckBoxBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemPasswordInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemRadioButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemSelectorBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputMultiBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputSingleBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAddNewOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAssociatedOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleCommonBinding;

class AdapterBindingHelper {
    private static final String TAG = AdapterBindingHelper.class.getSimpleName();

    /**
     * The binding's root view becomes the holder's itemView, and the binding itself is kept for
     * the whole life of the recycled holder.
     */
    static class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private T mBinding;

        DataBindingViewHolder(T binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        T getBinding() {
            return mBinding;
        }

    }

    static void bindViewHolder(final RecyclerView.ViewHolder holder, IDataBindingAdapterItem item) {
        // Precondition: the holder must be a DataBindingViewHolder, or this cast throws
        // ClassCastException. DataBindingAdapter only creates that type.
        AdapterBindingHelper.DataBindingViewHolder viewHolder = (AdapterBindingHelper.DataBindingViewHolder) holder;
        ViewDataBinding binding = viewHolder.getBinding();

        // Each layout's binding fixes the item class it accepts. A list item whose layout id
        // points at one of these layouts but whose class differs fails with ClassCastException at
        // the cast. For example, the radio-button and check-box bindings both take
        // ItemCheckButton, and the three text-input bindings take ItemEditText.
        if (binding instanceof NducItemTitleAssociatedOrgAccountBinding) {
            ((NducItemTitleAssociatedOrgAccountBinding) binding).setBean(((ItemTitle) item));
        } else if (binding instanceof NducItemTitleAddNewOrgAccountBinding) {
            ((NducItemTitleAddNewOrgAccountBinding) binding).setModel(((ItemAddingOrgAccountTitle) item));
        } else if (binding instanceof NducItemTextInputBinding) {
            ((NducItemTextInputBinding) binding).setModel(((ItemEditText) item));
        } else if (binding instanceof NducItemPasswordInputBinding) {
            ((NducItemPasswordInputBinding) binding).setModel(((ItemEditText) item));
        }else if (binding instanceof NducItemCompleteButtonBinding) {
            ((NducItemCompleteButtonBinding) binding).setModel(((ItemCompleteButton) item));
        } else if (binding instanceof NducItemTextInputSingleBinding) {
            ((NducItemTextInputSingleBinding) binding).setModel((ItemEditText) item);
        } else if (binding instanceof NducItemTextInputMultiBinding) {
            ((NducItemTextInputMultiBinding) binding).setModel((ItemTextInputMulti) item);
        } else if (binding instanceof NducItemRadioButtonBinding) {
            ((NducItemRadioButtonBinding) binding).setModel((ItemCheckButton) item);
        } else if (binding instanceof NducItemCheckBoxBinding) {
            ((NducItemCheckBoxBinding) binding).setModel((ItemCheckButton) item);
        } else if (binding instanceof NducItemTitleCommonBinding) {
            ((NducItemTitleCommonBinding)binding).setModel((ItemTitleCommon)item);
        } else if (binding instanceof NducItemSelectorBinding){
            ((NducItemSelectorBinding)binding).setModel((ItemSelector)item);
        } else {
            // ViewDataBinding.setVariable returns false when the layout declares no such variable.
            // In that case the item is silently not applied.
            binding.setVariable(BR.binding, item);
            // Fallback layouts also apply the item immediately, not on the next frame.
            binding.executePendingBindings();
            // Returning here skips the shared execute call below, which this branch has already
            // made.
            return;
        }
        // Applies what the typed setter queued within this bind call, so the row shows the new
        // item before RecyclerView lays it out.
        binding.executePendingBindings();
    }
}
