/*
 * Shows the signed-in user's friends in a pinned-header list and opens a chat, or returns a pick
 * to the caller, when a row is clicked. onCreate builds the presenter and onCreateView inflates
 * the list. onActivityCreated then makes the adapter and asks the presenter for friends. The
 * presenter answers in getFriendListSuccess, which toggles the empty text and adds the
 * friend-request and file-assistant header rows when configured. It attaches the adapter on first
 * use, refreshes it and notifies a host that implements OnFriendListener. onDestroyView releases
 * both presenters and resets the header guards so a recreated view gets its headers again.
 */
package com.nd.im.friend.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.im.contactscache.impl.UserInfoUser;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.ui.activity.FriendRequestListActivity;
import com.nd.im.friend.ui.adapter.FriendNewAdapter;
import com.nd.im.friend.ui.presenter.IFriendsPresenter;
import com.nd.im.friend.ui.presenter.IUnreadRequestPresenter;
import com.nd.im.friend.ui.presenter.SearchResult;
import com.nd.im.friend.ui.presenter.impl.FriendsPresenter;
import com.nd.im.friend.ui.presenter.impl.UnreadRequestPresenter;
import com.nd.im.friend.ui.util.FriendConfigHelper;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class FriendsNewFragment extends Fragment implements IFriendsPresenter.View, AdapterView.OnItemClickListener,
        SearchFragment.SearchCallback, IUnreadRequestPresenter.IView {

    private static final String TARGET_ID = "target_id";
    private static final String TARGET_NAME = "target_name";
    private static final String RESULT_TYPE = "result_type";
    private static final String NEED_RESPONSE = "need_response";
    private static final String RESULT_TYPE_USER = "user";


    protected IFriendsPresenter mPresenter;
    protected ProgressBar mPb;
    protected View mView;
    protected FriendNewAdapter mAdapter;
    /**
     * Read from the host activity's intent in onCreateView; when true, friend and search clicks
     * return a result to the caller instead of opening a chat.
     */
    private boolean mNeedResponse;
    private TextView mTvEmpty;
    private PinnedHeaderListView mListView;
    private OnFriendListener mFriendListener;
    private IUnreadRequestPresenter mUnreadRequestPresenter;
    /**
     * Set only when the friend-request header is added; while it is non-null, addFriendRequestView
     * returns early, so that header is added at most once per view. onDestroyView clears it.
     */
    private ImageView mTvUnreadPoint;

    public FriendsNewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The friend-change flag comes from isLisenterFriendChanged, so a subclass can change it
        // by overriding that method.
        mPresenter = new FriendsPresenter(this, getResources(), isLisenterFriendChanged());
    }

    public PinnedHeaderListView getFriendListView() {
        return mListView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        mView = layoutInflater.inflate(R.layout.im_friend_fragment, container, false);
        mListView = mView.findViewById(R.id.friendlist_friend_list_new);
        mListView.setTag("friend_list_view");
        mTvEmpty = (TextView) mView.findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) mView.findViewById(R.id.pb);
        mNeedResponse = getActivity().getIntent().getBooleanExtra(NEED_RESPONSE, false);

        View pinnedHeaderView = layoutInflater.inflate(R.layout.im_friend_pinned_header_listview_side_header,
                mListView, false);

        mListView.setPinnedHeaderView(pinnedHeaderView);
        return mView;
    }

    /**
     * Guards addFileAssistantView; getFriendListSuccess sets it before the call, and onDestroyView
     * resets it.
     */
    private boolean mIsAddFileAide = false;

    /**
     * Adds a list header row with a fixed avatar and the file assistant name; clicking it opens a
     * type=3 chat with the same fixed uid used for the avatar.
     */
    public void addFileAssistantView() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View fileAideView = inflater.inflate(R.layout.im_friend_list_fileaide_item, mListView, false);
        ImageView imageView = fileAideView.findViewById(R.id.user_item_img_face);

        AvatarManger.instance.displayAvatar(MessageEntity.APP_AGENT, "281474976720003", imageView, true);

        TextView nameText = (TextView) fileAideView.findViewById(R.id.user_item_tx_name);
        nameText.setText(R.string.im_friend_file_assistant);
        fileAideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().getIApfPage().goPage(getActivity(),
                        "cmp://com.nd.social.im/chat?type=3&uid=281474976720003");
            }
        });
        mListView.addHeaderView(fileAideView);
    }

    /**
     * Adds the friend-request row, which opens FriendRequestListActivity when clicked. It then
     * starts loading the unread request count, and the result drives the red dot through
     * onLoadUnreadRequestSucs or onLoadUnreadRequestFail.
     */
    public void addFriendRequestView() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (mTvUnreadPoint != null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View fileAideView = inflater.inflate(R.layout.im_friend_list_request_item, mListView, false);
        fileAideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendRequestListActivity.Companion.start(activity);
            }
        });

        // If a child tagged as the contact tab layout is found inside the list, the row goes first
        // in that layout; otherwise it becomes an ordinary list header.
        ViewGroup parent = (ViewGroup) mListView.findViewWithTag("im_chat_contact_tab_layout");
        if (parent != null) {
            parent.addView(fileAideView, 0);
        } else {
            mListView.addHeaderView(fileAideView);
        }


        mTvUnreadPoint = fileAideView.findViewById(R.id.tv_unread_point);

        mUnreadRequestPresenter = new UnreadRequestPresenter(this);
        mUnreadRequestPresenter.loadUnreadRequest();
    }

    /**
     * Factory hook so a subclass can supply its own adapter; the result is styled in
     * onActivityCreated.
     */
    protected FriendNewAdapter getFriendListAdapter() {
        return new FriendNewAdapter(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is only created here; it is attached to the list on the first successful
        // load, after that pass has added its headers.
        mAdapter = getFriendListAdapter();
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_friend_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));

        mListView.setOnItemClickListener(this);
        // The presenter answers through getFriendListSuccess, error and pending.
        mPresenter.getFriendList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.release();
        // The unread-request presenter exists only if the request header was added, hence the null
        // check.
        if (mUnreadRequestPresenter != null) {
            mUnreadRequestPresenter.quit();
        }
        mTvUnreadPoint = null;
        mIsAddFileAide = false;
        mAdapter.clear();
    }

    @Override
    public void getFriendListSuccess(IFriendsPresenter.FriendListInfo friendListInfo) {

        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<Friend> friends = friendListInfo.friends;

        // A null or empty list shows the empty text, but the adapter is still refreshed with that
        // list below.
        if (friends == null || friends.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }

        //添加可处理的好友验证请求配置
        if (friendListInfo.policy != null
                && friendListInfo.policy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST) {
            addFriendRequestView();
        }

        //文件小助手出现时机按配置走
        if (FriendConfigHelper.isFileAideVisible() && !mIsAddFileAide) {
            mIsAddFileAide = true;
            addFileAssistantView();
        }


        // The adapter is attached once; it is also the scroll listener, which the pinned-header
        // list uses as it scrolls.
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(mAdapter);
            mListView.setOnScrollListener(mAdapter);
        }

        mAdapter.refresh(friends);
        if (null != mFriendListener) {
            // Only a host activity that implements OnFriendListener (captured in onAttach) hears
            // about refreshes.
            mFriendListener.onRefreshFriend(friends);
        }
    }

    @Override
    public void error(Throwable throwable) {
        Toast.makeText(getActivity(), ExceptionUtils.getDisplayMessage(getActivity(), throwable),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void pending(boolean b) {
        mPb.setVisibility(b ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Clicks on rows without a container view, such as the header rows added above, are
        // ignored. For friend rows, the container's tag holds the Friend.
        if (view == null || view.findViewById(R.id.container) == null) {
            return;
        }
        Object object = view.findViewById(R.id.container).getTag();
        // In pick mode, the result carries the user id, the Friend object under the name key and
        // the "user" result type, and the activity finishes.
        if (mNeedResponse) {

            Intent intent = new Intent();
            Friend friend = (Friend) object;
            intent.putExtra(TARGET_ID, friend.getUserId());
            intent.putExtra(TARGET_NAME, friend);
            intent.putExtra(RESULT_TYPE, RESULT_TYPE_USER);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else {
            // Outside pick mode, a missing or non-Friend tag is logged and the click is dropped;
            // otherwise the chat page for that user id opens.
            if (null == object || !(object instanceof Friend)) {
                Logger.e("chat", "friend tag set error");
                return;
            }
            String url = "cmp://com.nd.social.im/chat?uid=" + ((Friend) object).getUserId();
            AppFactory.instance().getIApfPage().goPage(getActivity(), url);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is set only when the activity implements OnFriendListener, so it may stay
        // null.
        if (activity instanceof OnFriendListener) {
            this.mFriendListener = (OnFriendListener)activity;
        }
    }

    public PinnedHeaderListView getListView() {
        return mListView;
    }

    public interface OnFriendListener {
        void onRefreshFriend(List<Friend> friends);
    }

    @Override
    public void onLoadUnreadRequestSucs(int count) {
        // A count of 0 hides the dot, and any other count shows it.
        if (count == 0){
            mTvUnreadPoint.setVisibility(View.GONE);
        }else {
            mTvUnreadPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadUnreadRequestFail(Throwable e) {
        mTvUnreadPoint.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View itemView, SearchResult result, Bundle bundle) {
        // A search hit follows the same two paths as a friend click. In pick mode, though, the id
        // is the uid turned into a string and the name key holds the display name rather than a
        // Friend object.
        if (mNeedResponse) {
            Intent intent = new Intent();
            UserInfo userInfo = ((UserInfoUser) result.user).getUserInfo();
            intent.putExtra(TARGET_ID, "" + userInfo.getUid());
            intent.putExtra(TARGET_NAME, userInfo.getDisplayName());
            intent.putExtra(RESULT_TYPE, RESULT_TYPE_USER);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else {
            String url = "cmp://com.nd.social.im/chat?uid=" + result.user.getUid();
            AppFactory.instance().getIApfPage().goPage(getContext(), url);
        }
    }

    //主要解决 好友变更  刷新好友列表
    protected boolean isLisenterFriendChanged() {
        // The default of true is handed to FriendsPresenter in onCreate; a subclass overrides this
        // to change it.
        return true;
    }
}
