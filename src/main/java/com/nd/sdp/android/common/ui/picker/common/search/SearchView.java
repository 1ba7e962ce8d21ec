/*
 * A search box over a hidden results list that filters a set list of indexed entries as the user
 * types. The text field starts unfocusable, so a tap reaches onClick, which enables focus and
 * shows the keyboard and the cancel label. Cancel clears the text, hides the list and keyboard,
 * and makes the field unfocusable again. Each text change filters mData with mFilter and pushes
 * the result to the adapter, so results reach the screen only once setAdapter has supplied one.
 * Scrolling the results hides the keyboard.
 */
package com.nd.sdp.android.common.ui.picker.common.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchView<T extends BaseEntity> extends LinearLayout implements View.OnClickListener {

    private RecyclerView mRvSearch;
    private TextView mTvCancel;
    private EditText mEtSearch;

    private Context mContext;
    private BaseSearchAdapter mAdapter;
    private InputMethodManager mInputMethodManager;
    /**
     * Full entry list searched on every filter pass. setData replaces this reference without
     * copying it or refreshing the adapter.
     */
    private List<NdIndexBaseEntity<T>> mData = new ArrayList<>();
    /**
     * Raw-typed matcher. If none is set, getFilterData creates a substring matcher on first use
     * and keeps it.
     */
    private IFilter mFilter;
    private IFocusChangeListener mFocusChangeListener;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        initView(context);
        initListener();

        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != mInputMethodManager) {
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
            }
        }
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.color7));
        View view = LayoutInflater.from(context).inflate(R.layout.com_nd_cmn_ui_picker_search_view, this);
        mRvSearch = view.findViewById(R.id.rv_nd_picker_search);
        mRvSearch.setLayoutManager(new LinearLayoutManager(context));
        mEtSearch = view.findViewById(R.id.et_nd_picker_search);
        // Unfocusable at the start so that a tap reaches onClick, which calls showSearch instead
        // of the field taking focus directly.
        mEtSearch.setFocusable(false);
        mTvCancel = view.findViewById(R.id.tv_nd_picker_cancel);
    }

    private void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so input of only spaces counts as empty: the adapter gets
                // back the full list and the results list is hidden. Any other text shows only the
                // entries the filter accepts.
                String text = charSequence.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    if (null != mAdapter) {
                        mAdapter.setDataList(getFilterData(text));
                    }
                    mRvSearch.setVisibility(VISIBLE);
                } else {
                    if (null != mAdapter) {
                        mAdapter.setDataList(mData);
                    }
                    mRvSearch.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtSearch.setOnClickListener(this);
        mEtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (null != mFocusChangeListener) {
                    mFocusChangeListener.onFocusChange(b);
                }
            }
        });

        mTvCancel.setOnClickListener(this);

        //List滚动的时候，隐藏键盘
        mRvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (null != mInputMethodManager) {
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    private List<NdIndexBaseEntity<T>> getFilterData(String text) {
        if (null == mFilter) {
            // The default match is a case-sensitive substring of the entity's index field. For
            // text "an", an index field "plan" matches but "PLAN" does not. Entities with a null
            // index field never match.
            mFilter = new IFilter<T>() {
                private static final long serialVersionUID = 3889327951870143102L;

                @Override
                public boolean isFit(T entity, String text) {
                    String indexField = entity.getIndexField();
                    return null != indexField && null != text && indexField.contains(text);
                }
            };
        }

        // Keeps the order of mData and the same entry objects, not copies.
        List<NdIndexBaseEntity<T>> filterList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            NdIndexBaseEntity<T> ndIndexBaseEntity = mData.get(i);
            T entity = ndIndexBaseEntity.getValue();
            if (mFilter.isFit(entity, text)) {
                filterList.add(ndIndexBaseEntity);
            }
        }
        return filterList;
    }

    /**
     * A null adapter is ignored, leaving the previous one attached.
     */
    public void setAdapter(BaseSearchAdapter adapter) {
        if (null != adapter) {
            mAdapter = adapter;
            mRvSearch.setAdapter(mAdapter);
        }
    }

    public void setData(List<NdIndexBaseEntity<T>> list) {
        mData = list;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel label and the search field are registered with this listener.
        if (mTvCancel == view) {
            hideSearch();
        } else if (mEtSearch == view) {
            showSearch();
        }
    }

    private void hideSearch() {
        // Clearing the text runs onTextChanged, which restores the full list on the adapter before
        // the list is hidden.
        mEtSearch.setText("");
        mRvSearch.setVisibility(GONE);
        mTvCancel.setVisibility(GONE);
        mEtSearch.setFocusable(false);
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    private void showSearch() {
        // Focus is enabled here and removed again in hideSearch, so the field only takes focus
        // while a search is open.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.findFocus();
        mInputMethodManager.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
        mTvCancel.setVisibility(VISIBLE);
    }

    /**
     * Replaces the default matcher. Passing null makes getFilterData create the default again on
     * the next search.
     */
    public void setFilter(IFilter filter) {
        this.mFilter = filter;
    }

    public void setFocusChangeListener(IFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }

    public void setHint(String hint) {
        if (null != mEtSearch) {
            mEtSearch.setHint(hint);
        }
    }
}
