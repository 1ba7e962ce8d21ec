/*
 * Search field with a cancel text that appears while the field has focus and that forwards
 * debounced keyword changes to an optional listener. The constructor inflates the layout into this
 * view, binds both children with ButterKnife and wires three paths. Focus changes toggle the
 * cancel text and are relayed. Cancel clears focus and hides the keyboard. Text changes update the
 * field's delete icon and notify the listener. Listeners may be set at any time, because each is
 * checked for null when an event arrives.
 */
package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.R2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchBar extends RelativeLayout {

    @BindView(R2.id.act_form_search_et)
    SearchEditText mSearchEt;

    @BindView(R2.id.act_form_search_cancel)
    TextView mTvCancel;

    private TextChangeListener mTextChangeListener;
    private FocuseChangeListener mFocusChangeListener;

    public interface TextChangeListener {
        void onTextChanged(String keyword);
    }

    public interface FocuseChangeListener {
        void onFocusChanged(boolean hasFocus);
    }


    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.autoform_widget_search_bar, this);
        // Binding must come before the wiring below, which dereferences both bound fields.
        ButterKnife.bind(this, contentView);

        //焦点切换监听
        mSearchEt.setmFocuseChangedListener(new FocuseChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                mTvCancel.setVisibility(hasFocus ? VISIBLE : GONE);
                if (mFocusChangeListener != null)
                    mFocusChangeListener.onFocusChanged(hasFocus);
            }
        });

        //取消按钮
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEt.clearFocus();
                mSearchEt.hideSoftInput(v);
            }
        });

        //文本改变
        RxTextView.textChangeEvents(mSearchEt)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // Runs once 400 ms have passed with no further change, e.g. typing "abc"
                        // quickly yields one call with "abc". Timed debounce runs on RxJava's
                        // computation scheduler, so the observeOn step brings delivery back to the
                        // main thread before views are touched. An empty text clears drawableDel,
                        // and any other text sets it from the delete selector drawable.
                        if (TextUtils.isEmpty(event.text())) {
                            mSearchEt.drawableDel = null;
                        } else {
                            mSearchEt.drawableDel = getResources().getDrawable(R.drawable.autoform_ic_delete_selector);
                        }
                        if (mTextChangeListener != null) {
                            mTextChangeListener.onTextChanged(event.text().toString());
                        }

                    }
                });
    }

    public void setHint(String hint) {
        mSearchEt.setHint(hint);
    }

    public void setIconLeft(boolean iconLeft) {
        mSearchEt.setIconLeft(iconLeft);
    }

    public void setFocusOn() {
        mSearchEt.requestFocus();
        mSearchEt.showSoftInput();
    }

    public void setFocusOff(View v) {
        mSearchEt.clearFocus();
        mSearchEt.hideSoftInput(v);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.mTextChangeListener = textChangeListener;
    }

    public void setmFocusChangeListener(FocuseChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }

    /**
     * Replaces the default cancel handler set in initView, so focus is no longer cleared and the
     * keyboard is no longer hidden unless the new listener does it.
     */
    public void setOnCancelListener(OnClickListener clickListener){
        mTvCancel.setOnClickListener(clickListener);
    }
}
