/*
 * A skinned SearchView that takes over the editor action of its inner text field, so submitting
 * goes through onCustomSubmitQuery and passes whatever text is present, empty included, to the
 * query listener. Because SearchView keeps its listener private, setOnQueryTextListener is
 * overridden to keep a copy. When no listener handles the submit, the keyboard is hidden and the
 * suggestion dropdown is dismissed.
 */
package com.nd.sdp.android.common.search_widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.sdp.android.common.search_widget.R;

public class SearchViewSupportEmptySubmit extends SkinSearchView {
    private SearchView.OnQueryTextListener mOnQueryChangeListener;

    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            onCustomSubmitQuery();
            // Returning true consumes the action, so the text view does no other handling of the
            // IME action.
            return true;
        }
    };

    private SearchView.SearchAutoComplete mSearchSrcTextView;

    public SearchViewSupportEmptySubmit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run after super, so the listener is non-null here, and
        // super has inflated the layout holding search_src_text.
        mSearchSrcTextView = findViewById(R.id.search_src_text);
        mSearchSrcTextView.setOnEditorActionListener(mOnEditorActionListener);
    }

    public SearchViewSupportEmptySubmit(Context context) {
        // Delegates through the two-argument constructor, which applies the skin library's
        // searchViewStyle attribute.
        this(context, null);
    }

    public SearchViewSupportEmptySubmit(Context context, AttributeSet attrs) {
        this(context, attrs, com.nd.android.skin.R.attr.searchViewStyle);
    }

    private void onCustomSubmitQuery() {
        CharSequence editable = mSearchSrcTextView.getText();
        if (editable != null) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(editable.toString())) {
                setImeInvisible();
                mSearchSrcTextView.dismissDropDown();
            }
        }
    }

    private void setImeInvisible() {
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public void setOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener) {
        super.setOnQueryTextListener(onQueryTextListener);
        this.mOnQueryChangeListener = onQueryTextListener;
    }

}
