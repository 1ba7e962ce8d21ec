/*
 * Settings row that shows a group's level icon and opens the level web page when tapped. setData
 * must be called with a JSON string holding gid: it stores the id, subscribes to level-function
 * changes and loads the text. Each load, including one per change notification, adds a
 * subscription to a shared composite. The composite and the listener are both released when the
 * view is detached.
 */
package nd.sdp.android.im.group_level.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.level.GroupLevelHelper;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group_level.R;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.IGroupLevelFunctionListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 群聊设置页面的群等级
 * 
 */
public class GroupSettingGroupLevelItem extends LinearLayout implements
		View.OnClickListener {
	private TextView mTvText;
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	private long mGroupId;
	public GroupSettingGroupLevelItem(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.im_chat_group_setting_item_text,
				this);
        TextView mTvLabel = (TextView) findViewById(R.id.tvLabel);
        mTvText = (TextView) findViewById(R.id.tvText);
        mTvLabel.setText(R.string.im_chat_group_level);
		setOnClickListener(this);
	}

    public void setData(String param) {
        try {
            JSONObject json = new JSONObject(param);
            // optLong yields 0 when gid is missing or not a number, and the row then loads and
            // links with id 0.
            mGroupId = json.optLong("gid");
            GroupLevelFunction.getInstance().addFunctionChangedListener(mGroupLevelFunctionListener);
            setGroupLevelText();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setGroupLevelText() {
        // Passes padding 0 and the label's text size in pixels, rounded, as the icon height; the
        // result replaces the text on each emission.
        mCompositeSubscription
				.add(GroupLevelHelper
						.getInstance()
						.getGroupLevelIconSpannableString(getContext(),
								String.valueOf(mGroupId),
								0,
								Math.round(mTvText.getTextSize()), true)
						.subscribe(new Subscriber<CharSequence>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
							}

							@Override
							public void onNext(CharSequence charSequence) {
								mTvText.setText(charSequence);
							}
						}));
	}

	@Override
	public void onClick(View view) {
		EventAspect.triggerEvent("IM_group_set_1", "群等级");
		// For gid 42 the page is the level base URL followed by /?gid=42#/grade.
		String url = GroupFactory.getLevelH5BaseUrl() + "/?gid=" + mGroupId + "#/grade";
		AppFactory.instance().goPage(getContext(), url);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// clear leaves the composite usable, so a reattached row can load again after another
		// setData call.
		mCompositeSubscription.clear();
		GroupLevelFunction.getInstance().removeFunctionChangedListener(mGroupLevelFunctionListener);
	}

	private IGroupLevelFunctionListener mGroupLevelFunctionListener = new IGroupLevelFunctionListener() {
		@Override
		public void onLevelFunctionChanged(boolean isEnable) {
			setGroupLevelText();
		}
	};
}
