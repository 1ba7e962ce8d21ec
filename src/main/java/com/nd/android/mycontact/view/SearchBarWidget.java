/*
 * A search bar that switches between a view state and an edit state; the visibility of the cancel
 * area records which state it is in. In the view state the cancel area is hidden and the text
 * field cannot take focus. Touching the field enters the edit state, which focuses it and shows
 * the cancel area. The cancel button returns to the view state, hides the keyboard and calls
 * onSearchCancel. The clear button empties the text, and each text change toggles the clear button
 * and is forwarded to onSearchChange.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nd.android.mycontact.R;

public class SearchBarWidget extends LinearLayout {
	/**
	 * State codes for setSearchBarState; any other value hits the default branch and does nothing.
	 */
	public static final int LAYOUT_STATE_VIEW = 1;
	public static final int LAYOUT_STATE_EDIT = 2;

	private LinearLayout mSearchCancelLayout;
	private Button mSearchCancelButton;
	private EditText mSearchEditText;
	private ImageButton clearinput;
	private OnSearchListener mOnSearchListener = null;
	private OnStateListener mOnStateListener = null;
	private InputMethodManager imm;
	private final int DEFAULTWIDTH = 90;

	public interface OnSearchListener {
		void onSearchCancel();

		void onSearchChange(String keyWords);
	}

	public interface OnStateListener {
		void OnEditClick();

		void OnCancel();
	}

	/**
	 * Handles both the clear button and the cancel button, told apart by view id; any id other
	 * than the clear button takes the cancel path.
	 */
	private OnClickListener mSearchCancelClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.btn_clear_input) {
				mSearchEditText.setText("");
			} else {
				// Leaving the edit state first clears the text, which fires onSearchChange with an
				// empty string, before the keyboard is hidden and onSearchCancel runs.
				if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() == View.VISIBLE) {
					setSearchBarState(LAYOUT_STATE_VIEW);
				}
				// The window token is null while the field is detached from a window, so the
				// keyboard is only hidden when there is a window to hide it from.
				if (imm != null && mSearchEditText.getWindowToken() != null) {
					imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				if (mOnSearchListener != null) {
					mOnSearchListener.onSearchCancel();
				}
			}
		}
	};

	/**
	 * Returns false so the EditText still handles the touch itself, such as placing the cursor,
	 * after the switch to the edit state.
	 */
	private OnTouchListener mSearchEditTextOnClickListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() != View.VISIBLE) {
				setSearchBarState(LAYOUT_STATE_EDIT);
			}
			return false;
		}
	};

	/**
	 * viewInit must run before logicInit, because logicInit attaches listeners to the views that
	 * viewInit looks up.
	 */
	public SearchBarWidget(Context context) {
		super(context);
		viewInit(context);
		logicInit();
		imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mSearchEditText, 0);
	}

	public SearchBarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewInit(context);
		logicInit();
		imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mSearchEditText, 0);
	}

	private void viewInit(Context context) {

		// Inflates the layout into this widget, so the findViewById calls below search only its
		// children.
		inflate(context, R.layout.chat_search_bar_layout, this);
		mSearchCancelLayout = (LinearLayout) findViewById(R.id.search_cancel_layout);

		mSearchCancelButton = (Button) findViewById(R.id.search_cancel_button);

		clearinput = (ImageButton) findViewById(R.id.btn_clear_input);
		mSearchEditText = (EditText) findViewById(R.id.search_text);
	}

	private void logicInit() {
		if (mSearchCancelButton != null) {
			mSearchCancelButton.setOnClickListener(mSearchCancelClickListener);
		}
		if (clearinput != null) {
			clearinput.setOnClickListener(mSearchCancelClickListener);
		}
		if (mSearchEditText != null) {
			mSearchEditText.setOnTouchListener(mSearchEditTextOnClickListener);
			mSearchEditText.addTextChangedListener(mSearchTextWatcher);
		}
		// The bar starts in the view state with a non-focusable field, so only the touch listener
		// can move it into the edit state.
		setTextEditable(false);
	}

	private TextWatcher mSearchTextWatcher = new TextWatcher() {

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// The clear button shows only for non-empty text: typing "a" makes it visible, and
		// deleting back to "" hides it; programmatic setText calls also reach onSearchChange.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String keyWords = s.toString();
			if (keyWords != null && keyWords.length() > 0) {
				clearinput.setVisibility(View.VISIBLE);
			} else {
				clearinput.setVisibility(View.GONE);
			}
			if (mOnSearchListener != null) {
				mOnSearchListener.onSearchChange(keyWords);
			}
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * focusableInTouchMode is set before requestFocus because a view that cannot take focus in
	 * touch mode refuses the request.
	 */
	public void setTextEditable(boolean editable) {
		if (editable) {
			mSearchEditText.setFocusableInTouchMode(true);
			mSearchEditText.setFocusable(true);
			mSearchEditText.requestFocus();
		} else {
			mSearchEditText.setFocusableInTouchMode(false);
			mSearchEditText.clearFocus();
			mSearchEditText.setFocusable(false);
		}
	}

	/**
	 * If the cancel area has not been laid out yet, it is measured without constraints so that it
	 * has a measured size.
	 */
	public void setSearchBarState(int state) {
		if (mSearchCancelLayout.getWidth() == 0) {
			mSearchCancelLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		switch (state) {
			case LAYOUT_STATE_VIEW:
				// Already in the view state: return without clearing the text or firing OnCancel,
				// so each transition notifies only once.
				if (mSearchCancelLayout.getVisibility() == View.GONE) {
					return;
				}
				mSearchEditText.setText("");
				setTextEditable(false);
				mSearchCancelLayout.setVisibility(View.GONE);

				if (mOnStateListener != null) {
					mOnStateListener.OnCancel();
				}
				break;
			case LAYOUT_STATE_EDIT:
				// Already editing: return without refocusing the field or firing OnEditClick
				// again.
				if (mSearchCancelLayout.getVisibility() == View.VISIBLE) {
					return;
				}
				
				setTextEditable(true);
				mSearchCancelLayout.setVisibility(View.VISIBLE);

				if (mOnStateListener != null) {
					mOnStateListener.OnEditClick();
				}

				break;
			default:
				break;
		}
	}

	public void hideInputStatus() {
		if (imm != null && mSearchEditText.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showInputStatus() {
		if (null != imm) {
			imm.showSoftInput(mSearchEditText, 0);
		}
	}

	/**
	 * Horizontal slide over 300 ms, kept at its end position: show moves from width to 0, and hide
	 * moves from 0 to width, e.g. 0 to 90 px.
	 */
	private TranslateAnimation getButtonTranslateAnimation(boolean isShow, int width) {
		TranslateAnimation translateAnimation;
		if (isShow) {
			translateAnimation = new TranslateAnimation(width, 0, 0, 0);
		} else {
			translateAnimation = new TranslateAnimation(0, width, 0, 0);
		}
		translateAnimation.setDuration(300);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}

	/**
	 * Mirror of the button slide: show moves from 0 to -width, and hide moves from -width back to
	 * 0.
	 */
	private TranslateAnimation getImageTranslateAnimation(boolean isShow, int width) {
		TranslateAnimation translateAnimation;
		if (isShow) {
			translateAnimation = new TranslateAnimation(0, -width, 0, 0);
		} else {
			translateAnimation = new TranslateAnimation(-width, 0, 0, 0);
		}
		translateAnimation.setDuration(300);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}

	/**
	 * A null argument is ignored, so passing null keeps the current listener.
	 */
	public void setOnSearchListener(OnSearchListener onSearchListener) {
		if (onSearchListener != null) {
			mOnSearchListener = onSearchListener;
		}
	}

	public void setOnStateListener(OnStateListener onStateListener) {
		if (onStateListener != null) {
			mOnStateListener = onStateListener;
		}
	}

	/**
	 * Hides the cancel area directly, so unlike setSearchBarState it leaves the field's
	 * focusability as it is and fires no OnCancel.
	 */
	public void clearEditText() {
		if (mSearchEditText != null) {
			mSearchEditText.setText("");
		}
		if (mSearchCancelLayout.getVisibility() != View.GONE) {
			mSearchCancelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the cancel-button path, but clears the text first and calls onSearchCancel even when
	 * the bar is already in the view state.
	 */
	public void stop() {
		mSearchEditText.setText("");
		if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() == View.VISIBLE) {
			setSearchBarState(LAYOUT_STATE_VIEW);
		}
		if (imm != null && mSearchEditText.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (mOnSearchListener != null) {
			mOnSearchListener.onSearchCancel();
		}
	}

	/**
	 * After 500 ms on this thread's handler, the keyboard is shown only if the view still reported
	 * gaining focus.
	 */
	void onFocusChange(View v, final boolean hasFocus) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (hasFocus) {
					showInputStatus();
				}
			}
		}, 500);
	}

	/**
	 * Null or empty text is ignored; otherwise the edit layout is shown directly, so OnEditClick
	 * is not fired, and the cursor is placed at the end.
	 */
	public void setSearchText(String searchText) {
		if (!TextUtils.isEmpty(searchText)) {
			mSearchCancelLayout.setVisibility(View.VISIBLE);
			mSearchEditText.setText(searchText);
			mSearchEditText.setSelection(mSearchEditText.getEditableText().length());
			setTextEditable(true);
		}
	}

	public String getSearchText() {
		if (mSearchEditText == null) {
			return "";
		}
		return mSearchEditText.getText().toString();
	}

	public boolean isCancelLayoutVisible() {
		return mSearchCancelLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Simulates a tap, so the cancel branch of mSearchCancelClickListener runs with all its
	 * callbacks.
	 */
	public void performClickCancel() {
		if (mSearchCancelButton != null) {
			mSearchCancelButton.performClick();
		}
	}

	public void setHint(String res) {
		this.mSearchEditText.setHint(res);

	}
}
