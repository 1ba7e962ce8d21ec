/*
 * Compound view for entering a gift count. It inflates its own layout, caps the text at four
 * characters and at the value 1314, and on the confirm button reports the parsed number to a
 * registered GiftNumSureOnClickListener. The text watcher clamps the value while the user types,
 * and onClick validates it again before calling back.
 */
package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;

/**
 * 礼物数量输入框
 */
public class GiftNumInputBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * 主页面
	 */
	RelativeLayout rlLiveGiftNumInputBar;

	/**
	 * 礼物数量确认按钮
	 */
	Button btLiveGiftNumSure;

	/**
	 * 礼物数量输入框
	 */
	EditText etLiveGiftNum;

	private Context context;

	private GiftNumSureOnClickListener giftNumSureOnClickListener = null;

	public interface GiftNumSureOnClickListener {
		void onGiftNumSureClick ( View v, int num );
	}

	/**
	 * Last parsed count. It starts at 1, is overwritten on each confirm that reaches parsing, and
	 * is set to 0 when parsing fails.
	 */
	int selectedNum = 1;

	public GiftNumInputBar(Context context) {
		this(context, null);
	}

	public GiftNumInputBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GiftNumInputBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView ( Context context ) {
		this.context = context;
		// Inflated with no parent, so the root's XML layout params are dropped; addView at the end
		// attaches it with WRAP_CONTENT in both directions.
		View view = LayoutInflater.from(context).inflate(R.layout.live_gift_num_input_bar, null);
		rlLiveGiftNumInputBar = (RelativeLayout) view.findViewById(R.id.rl_live_gift_num_input_bar);

		btLiveGiftNumSure = (Button) view.findViewById(R.id.bt_live_gift_num_sure);
		etLiveGiftNum = (EditText) view.findViewById(R.id.et_live_gift_num);
		// Four characters allow values up to 9999; the watcher below lowers anything above 1314.
		etLiveGiftNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		etLiveGiftNum.addTextChangedListener(textWatcher);

		btLiveGiftNumSure.setOnClickListener(this);

		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public EditText getLiveGiftEditText () {
		return etLiveGiftNum;
	}

	public void setGiftNumSureOnClickListener ( GiftNumSureOnClickListener giftNumSureOnClickListener ) {
		this.giftNumSureOnClickListener = giftNumSureOnClickListener;
	}

	@Override
	public void onClick ( View v ) {
		int i = v.getId();
		if (R.id.bt_live_gift_num_sure == i) {
			// Empty text shows a prompt and returns without calling the listener.
			if (TextUtils.isEmpty(etLiveGiftNum.getText().toString())) {
				RemindUtils.instance.showMessage(context, R.string.live_gift_num_input_please);
				return;
			} else {
				try {
					selectedNum = Integer.parseInt(etLiveGiftNum.getText().toString());
					// In normal typing the watcher has already clamped the value, but it is
					// checked again here; anything above 1314 shows a message and skips the
					// callback.
					if (selectedNum > 1314) {
						RemindUtils.instance.showMessage(context, R.string.live_gift_num_most_1314);
						return;
					}
					// Zero or below clears the field, yet the callback still runs with that value.
					if (selectedNum <= 0) {
						etLiveGiftNum.setText("");
					}
				} catch (Exception e) {
					// Text that cannot be parsed passes 0 to the listener.
					selectedNum = 0;
				}

			}

			if (giftNumSureOnClickListener != null) {
				giftNumSureOnClickListener.onGiftNumSureClick(v, selectedNum);
			}
		}
	}

	/**
	 * 礼物数量输入框变化
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {
		}

		@Override
		public void onTextChanged ( CharSequence s, int start, int before, int count ) {
		}

		@Override
		public void afterTextChanged ( Editable s ) {
			try {
				if (s == null) {
					return;
				}
				String inputString = s.toString();
				if (TextUtils.isEmpty(inputString)) {
					return;
				}
				int inputNumber = Integer.parseInt(inputString);
				//最多1314个礼物
				if (inputNumber > 1314) {
					// Setting the text re-enters this watcher, but 1314 is not above the limit, so
					// the second pass stops. For example, typing 2000 leaves 1314 in the field.
					etLiveGiftNum.setText("1314");
				}
			} catch (Exception e) {
			}
		}
	};

}
