package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.im.adapter.RecentContactAdapter;
import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.presenter.impl.RecentContactPresenter;
import com.nd.module_im.im.util.BgPermissionHelper;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.RecentContactPtrManager;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.FasterAnimationsContainer;
import com.nd.module_im.im.widget.OfflineGotoAdhocTipView;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.chat_listitem.RecentContactItemDecoration;
import com.nd.module_im.im.widget.recyclerview.BaseAdapter;
import com.nd.module_im.im.widget.recyclerview.RecyclerViewAdapter;
import com.nd.module_im.notification.IMNotificationManager;
import com.nd.module_im.viewInterface.contact.ContactDisplayItemFactory;
import com.nd.module_im.viewInterface.contact.ContactDisplayType;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.ITitleMenu;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.TitleMenuFactory;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_Base;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_Contact;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_ReadAll;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tumblr.remember.Remember;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

/**
 * 最近联系人列表
 */
public class RecentContactFragment extends BaseIMFragment implements ItemOnClickListener, IRecentContactPresenter.IView, IContext, IStatusBarInterface {
    public static final String TAG = "RecentContactFragment";
    private RecyclerView mRvRecentContact;
    private ProgressBar mPbLoadProgress;
    private ViewStub mOfflineGotoAdhocTipViewSub;
    private OfflineGotoAdhocTipView mOfflineGotoAdhocTipView;
    private IRecentContactPresenter mPresenter;
    private PtrFrameLayout mPtr;

    private FasterAnimationsContainer mFasterAnimationsContainer;
    private ImageView mIvPtrAnimation;

    /** 列表头部项数量 */
    private int mHeaderCount;
    private List<ITitleMenu> mMoreTitleMenus;
    private RecentContactAdapter mAdapter;
    private Toolbar mToolbar;
    private MenuItem contactItem;
    private final Set<IFragmentLifeCycle> mLifeCycles;

    private IIMObserver mIIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(final IMConnectionStatus enumStatus) {
            super.onIMConnectionStatusChanged(enumStatus);
            if (enumStatus == IMConnectionStatus.DISCONNECT) {
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        // A ViewStub can be inflated only once, so the inflated view is kept and
                        // reused on later disconnects.
                        if (mOfflineGotoAdhocTipView == null && mOfflineGotoAdhocTipViewSub != null) {
                            mOfflineGotoAdhocTipView = (OfflineGotoAdhocTipView) (mOfflineGotoAdhocTipViewSub.inflate());
                            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppFactory.instance().getIApfPage().goPage(RecentContactFragment.this.getContext(), "cmp://com.nd.sdp.component.adhoc/adhocchatroom");
                                }
                            });
                        }
                        if (mOfflineGotoAdhocTipView != null) {
                            mOfflineGotoAdhocTipView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                RxUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        if (mOfflineGotoAdhocTipView == null) {
                            return;
                        }
                        mOfflineGotoAdhocTipView.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /** 离线时显示跳转adhoc的提示 */
    private void createOfflineGotoAdhoc(View rootView) {
        mOfflineGotoAdhocTipViewSub = (ViewStub) rootView.findViewById(R.id.sub_goto_adhoc);
        mOfflineGotoAdhocTipView = null;
        // Covers a disconnect that happened before the observer below was registered.
        if (_IMManager.instance.getIMConnectStatus() == IMConnectionStatus.DISCONNECT) {
            mOfflineGotoAdhocTipView = (OfflineGotoAdhocTipView) (mOfflineGotoAdhocTipViewSub.inflate());
            mOfflineGotoAdhocTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().getIApfPage().goPage(getContext(), "cmp://com.nd.sdp.component.adhoc/adhocchatroom");
                }
            });
        }
        _IMManager.instance.addIMObserver(mIIMObserver);
    }

    /** 延迟初始化离线跳转adhoc的提示 */
    private void initOfflineGotoAdhoc(final View space) {
        // The tip is prepared only when the adhoc component is available, and only after a 2 s
        // delay, so disconnect events before then find no stub and show nothing.
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.adhoc")) {
            return;
        }

        final View rootView = getView();
        if (rootView == null) {
            return;
        }

        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != rootView) {
                    return;
                }
                RecentContactFragment.this.createOfflineGotoAdhoc(space);
            }
        }, 2000);
    }

    /**
     * Collects lifecycle observers from metadata and from the service loader here, so the
     * LifeCycleUtils calls from onCreate on reach all of them.
     */
    public RecentContactFragment() {
        // 会话列表生命周期管理
        mLifeCycles = new HashSet<>(MetaDataUtils.initFromMetaData("im_lifecycle_recent_contact", IFragmentLifeCycle.class));
        Iterator<IFragmentLifeCycle> iterator = AnnotationServiceLoader.load(IFragmentLifeCycle.class).iterator();
        while (iterator.hasNext()) {
            mLifeCycles.add(iterator.next());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme).
                inflate(R.layout.im_chat_fragment_recentcontact, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires the activity to be attached when onCreate runs.
        Remember.init(getActivity(), getActivity().getPackageName());
        // Seeds the subject so a new subscriber gets a value at once instead of waiting for the
        // first scroll.
        this.mRvIsScrollSubject.onNext(false);

        LifeCycleUtils.onCreate(mLifeCycles, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initComponent must run before initEvent: the scroll listener in initEvent is attached
        // to the RecyclerView created there. The presenter comes first, as the toolbar menu set
        // up in initComponent asks it for the dynamic submenu and the contact observers.
        if (mPresenter != null) {
            mPresenter.unregisterImObserver();
            mPresenter.onDestroy();
        }
        if (null != mAdapter) {
            mAdapter.onDestroy();
        }
        mPresenter = new RecentContactPresenter(this);
        initComponent();
        initEvent();

        mPresenter.getConversations();
    }


    @Override
    public void onDestroy() {
        // Null checks are needed because onDestroy can run without onViewCreated having set these
        // fields.
        if (mPresenter != null) {
            mPresenter.unregisterImObserver();
            mPresenter.onDestroy();
        }
        if (null != mAdapter) {
            mAdapter.onDestroy();
        }
        IMNotificationManager.INSTANCE.cancel();
        // Clears the listener set in initEvent so _IMManager no longer calls it for this fragment.
        _IMManager.instance.setDbUpdateListener(null);

        LifeCycleUtils.onDestroy(mLifeCycles, this);

        // Pairs with the addIMObserver call in createOfflineGotoAdhoc.
        _IMManager.instance.removeIMObserver(mIIMObserver);
        super.onDestroy();
    }

    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.im_chat_tab_chat);

        Activity activity = getActivity();
        // A host activity that implements RecentContactUIInterface takes over the toolbar.
        // Otherwise the fragment inflates and handles the menu on its own toolbar.
        if (activity != null && activity instanceof RecentContactUIInterface) {
            ((RecentContactUIInterface) activity).setBoolBar(mToolbar);
        } else {
            mToolbar.setNavigationIcon(null);
            mToolbar.inflateMenu(R.menu.im_chat_recent_list);
            initOptionMenu(mToolbar.getMenu());
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return doMenuItemClick(item);
                }
            });
        }

        mPbLoadProgress = (ProgressBar) findViewById(R.id.pb_load_progress);
        mPtr = (PtrFrameLayout) findViewById(R.id.ptrLayout);
        mRvRecentContact = (RecyclerView) findViewById(R.id.lv_recent_contact);

        // recyclerview优化：增大列表项的复用缓存数量
        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 1, 12);

        mRvRecentContact.getRecycledViewPool().setMaxRecycledViews(BaseAdapter.ItemViewType.ITEM.getValue() * 1000 + 0, 12);

        mAdapter = new RecentContactAdapter(getContext(), getFragmentLifecycleProvider());
        mHeaderCount = 1;
        // mHeaderCount must stay equal to the number of headers this wrapper builds.
        // scrollToNextUnreadMsg subtracts it to turn adapter positions into list indices, and the
        // item decoration takes its count from getHeaderCount().
        RecyclerViewAdapter recyclerContactAdapter = new RecyclerViewAdapter(mAdapter, 1, 0) {
            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                View header = inflater.inflate(R.layout.im_chat_layout_header_contact_tab, parent, false);
                LinearLayout llContactTab = (LinearLayout) header.findViewById(R.id.llContactTab);
                View divider = header.findViewById(R.id.v_divider);

                // When the contact row is hidden, its divider is hidden with it.
                if (CompPage_ChatList.getShowContactTabInRecentList() == true) {
                    addContacTopList(llContactTab);
                } else {
                    llContactTab.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }

                BgPermissionHelper.initBgPrivilegeHeader(header);
                initOfflineGotoAdhoc(header);

                return new BaseAdapter.HeaderHolder(header);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                super.onViewRecycled(holder);
                // Only conversation item holders are passed on to the adapter; the header holder
                // is not.
                if (holder != null && holder instanceof RecentContactItemView) {

                    RecentContactFragment.this.mAdapter.onViewRecycled((RecentContactItemView)holder);
                }

            }

            @Override
            public RecyclerView.ViewHolder onCreateFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };
        mRvRecentContact.setAdapter(recyclerContactAdapter);
        FixLinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvRecentContact.setLayoutManager(linearLayoutManager);
        mRvRecentContact.addItemDecoration(new RecentContactItemDecoration(getActivity(), recyclerContactAdapter.getHeaderCount()));
        mRvRecentContact.setHasFixedSize(true);
        // With no item animator, diff updates are applied without animation.
        mRvRecentContact.setItemAnimator(null);

        mIvPtrAnimation = (ImageView) findViewById(R.id.ivPtrAnimation);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull only plays the animation; it is ended at once and no data is reloaded.
                frame.refreshComplete(); // 不刷新
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the default check passes and RecentContactPtrManager
                // also permits it.
                return super.checkCanDoRefresh(frame, content, header) && RecentContactPtrManager.INSTANCE.isPtrAvailable();
            }
        });

        // The pull header is an empty view; the visible animation is mIvPtrAnimation, placed
        // separately.
        mPtr.setHeaderView(new EmptyPtrHeader(getActivity()));

        //指示器
        final int threholdDistance = getResources().getDimensionPixelOffset(R.dimen.im_chat_ptr_shortest_response_time);
        mPtr.setPtrIndicator(new PtrIndicator() {
            float mStartY;
            boolean isStart;  //按下后未超过阈值前不产生纵向偏移
            @Override
            public void onPressDown(float x, float y) {
                super.onPressDown(x, y);
                isStart = true;
                mStartY = y;
            }

            @Override
            protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
                float offsetYTotal = currentY - mStartY;
                // Until the finger has moved more than threholdDistance below the press point, the
                // vertical offset is passed on as 0, so short drags do not pull the header. For
                // example, with a threshold of 48 px and a press at y=100, a move to y=140 gives
                // no offset and a move to y=150 gives the real one. After the first pass, isStart
                // stays false until the next press, so moving back within the threshold still
                // moves the header.
                if (isStart && !(offsetYTotal > threholdDistance)) {
                    super.processOnMove(currentX, currentY, offsetX, 0);
                    return;
                }

                super.processOnMove(currentX, currentY, offsetX, offsetY);
                isStart = false;
            }
        });

        initAnimationPtrUiHandler();
    }


    private void initAnimationPtrUiHandler() {
        int screenWidth = 0;
        float screenHeight = 0;
        float scale = 0;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvPtrAnimation.getLayoutParams();

        screenWidth = DisplayUtil.getScreenWidth(getActivity());
        float width = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_width);
        float hight = CommonSkinUtils.getDimension(getActivity(), R.dimen.chat_recent_animation_height);

        if (screenWidth != 0) {
            // Keeps the animation's aspect ratio at full screen width. A 360x120 image on a 1080
            // px screen gives scale 1/3 and a height of 360. If either value is 0, the layout
            // params are left untouched.
            scale = width / screenWidth;
        }
        if (scale != 0) {
            screenHeight = hight / scale;
        }
        if (screenWidth != 0 && screenHeight != 0) {
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(screenWidth, (int) screenHeight);
                // The toolbar top margin is set only on newly created params; existing params keep
                // their margins.
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.common_toolbar_size);
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) screenHeight;
            }
            mIvPtrAnimation.setLayoutParams(layoutParams);
            mIvPtrAnimation.postInvalidate();
        }

        final TypedArray ta = CommonSkinUtils.obtainTypedArray(getActivity(), R.array.im_chat_recent_ptr_animation);
        if (ta.length() > 0) {
            mPtr.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable is posted, so it may run after the fragment has been detached.
                    if (isDetached()) {
                        return;
                    }

                    try {
                        if (mFasterAnimationsContainer == null) {
                            mFasterAnimationsContainer = new FasterAnimationsContainer(mIvPtrAnimation);

                            mFasterAnimationsContainer.setOnAnimationFrameChangedListener(new FasterAnimationsContainer.OnAnimationFrameChangedListener() {
                                @Override
                                public void onAnimationFrameChanged(int frameIndex) {
                                    // The image stays hidden until the first frame is drawn.
                                    if(mIvPtrAnimation.getVisibility() != View.VISIBLE) {
                                        mIvPtrAnimation.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            mFasterAnimationsContainer.setOnAnimationStoppedListener(new FasterAnimationsContainer.OnAnimationStoppedListener() {
                                @Override
                                public void onAnimationStopped() {
                                    mIvPtrAnimation.setVisibility(View.GONE);
                                }
                            });
                        }
                        final int[] durations = CommonSkinUtils.getIntArray(getActivity(), R.array.im_chat_recent_ptr_animation_duration);

                        // Only as many frames as both arrays cover are added; extra drawables or
                        // durations are ignored.
                        int len = Math.min(durations.length, ta.length());
                        Drawable initImg = null;

                        for (int i = 0; i < len; i++) {
                            int id = ta.getResourceId(i, 0);
                            mFasterAnimationsContainer.addFrame(id, durations[i]);
                        }
                        //初始图片
                        initImg = CommonSkinUtils.getDrawable(getActivity(), ta.getResourceId(0, 0));
                        mIvPtrAnimation.setImageDrawable(initImg);
                        ta.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The animation handler is attached only when frames are configured. Without frames
            // the pull has no visual effect, since the header view is empty.
            mPtr.addPtrUIHandler(mAnimationPtrHandler);
        } else {
            ta.recycle();
        }
    }

    private PtrUIHandler mAnimationPtrHandler = new PtrUIHandler() {
        @Override
        public void onUIReset(PtrFrameLayout frame) {
            if (mFasterAnimationsContainer != null) {
                mFasterAnimationsContainer.stop();
            }

        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {


        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {


        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
        }

        @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                                 byte status, PtrIndicator ptrIndicator) {

            // Starts the frame animation as soon as the header is pulled at all. onUIReset stops
            // it, and the stopped listener then hides the image.
            if (mFasterAnimationsContainer != null && ptrIndicator.getCurrentPercent() > 0 && !mFasterAnimationsContainer.isRunning()) {
                mFasterAnimationsContainer.start();
            }

        }
    };

    private static class EmptyPtrHeader extends View implements PtrUIHandler {
        public EmptyPtrHeader(Context context) {
            super(context);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {

        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {

        }

        @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                                 byte status, PtrIndicator ptrIndicator) {

        }
    }

    private void createTitleMenu(SubMenu subMenu) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<ITitleMenu> titleMenus = TitleMenuFactory.getInstance().buildMenu(ContactDisplayType.RECENTLIST);
        for (int i = 0; i < titleMenus.size(); i++) {
            ITitleMenu iTitleMenu = titleMenus.get(i);
            // getItem(i) returns the item just added only while the submenu starts empty and items
            // are added in order i.
            subMenu.add(0, iTitleMenu.getId(), i, iTitleMenu.getLabel(activity));
            MenuItem addItem = subMenu.getItem(i);

            addItem.setShowAsAction(iTitleMenu.getShowAsAction());
            ThemeUtils.setMenuIconFromSkin(addItem, iTitleMenu.getIcon());

        }
        mMoreTitleMenus = titleMenus;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return doMenuItemClick(item);
    }

    private boolean doMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.chat_menu_contact) { //聊天右上角通讯录导航
            TitleMenu_Contact menu = new TitleMenu_Contact();
            // Clicking resets the contact icon to the normal one; onContactStateChange switches it
            // to the unread one.
            ThemeUtils.setMenuIconFromSkin(contactItem, menu.getIcon());
            menu.onClick(getActivity());
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_readall) {
            TitleMenu_ReadAll menu = new TitleMenu_ReadAll();
            menu.onClick(getActivity());
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_search) {
            EventAspect.triggerEvent(getContext(),"IM_home_news", "欢迎小助手");
            return onSearchMenuItemClick();
        }
        if (item.getItemId() == R.id.action_settings) {
            // Reloads the dynamic submenu, then falls through. onMoreMenuItemClick returns false
            // here unless a tracked menu shares this id.
            mPresenter.getDynAddSubMenu(item.getSubMenu());
        }
        return onMoreMenuItemClick(item);
    }

    private void initOptionMenu(Menu menu) {
        try {
            //带有子控件的用这个方式
            MenuItem settings = menu.findItem(R.id.action_settings);
            if (CompPage_ChatList.getRecentMoreMenuVisable() == false) {//是否显示更多导航
                settings.setVisible(false);
            } else {
                if (settings.hasSubMenu()) { //默认自带
                    createTitleMenu(settings.getSubMenu());
                    mPresenter.getDynAddSubMenu(settings.getSubMenu());

                }
                String iconName = CompPage_ChatList.getMoreIconResName();
                if (!TextUtils.isEmpty(iconName)) {
                    // getIdentifier returns 0 when the name is not found, so only positive ids are
                    // applied.
                    int res = getResources().getIdentifier(iconName, "drawable", getContext().getPackageName());
                    if (res > 0) {
                        ThemeUtils.setMenuIconFromSkin(settings, res);
                    }
                }
            }

            //全部已读按钮是否可见
            MenuItem allRead = menu.findItem(R.id.chat_menu_readall);
            if (CompPage_ChatList.getRecentAllReadVisable() == false) {
                allRead.setVisible(false);
            } else {
                TitleMenu_Base readAll = new TitleMenu_ReadAll();
                ThemeUtils.setMenuIconFromSkin(allRead, readAll.getIcon());
                allRead.setTitle(readAll.getLabel(getActivity())); //设置名字
            }


            //通讯录右上角按钮显示不显示
            contactItem = menu.findItem(R.id.chat_menu_contact);
            if (CompPage_ChatList.getRecentContactRightBtnVisible() == false) {
                contactItem.setVisible(false);
            } else {
                TitleMenu_Base contact = new TitleMenu_Contact();
                ThemeUtils.setMenuIconFromSkin(contactItem, contact.getIcon());
                contactItem.setTitle(contact.getLabel(getActivity())); //设置名字
                //如果显示通讯录，监听添加/删除好友
                mPresenter.startContactStateObservers();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isDetached()) {
            return;
        }
        // Cleared first so repeated calls do not add the menu items twice.
        if (null != menu && menu.size() > 0)
            menu.clear();
        try {
            inflater.inflate(R.menu.im_chat_recent_list, menu);
            initOptionMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initEvent() {
        mPresenter.registerImObserver();
        _IMManager.instance.setDbUpdateListener(new DBUpgradeListenter(this));

        mRvRecentContact.addOnScrollListener(new RecyclerView.OnScrollListener(){

            private int mCurScrollState = -1;

            private final int HOLD_THRESHOLD = 30;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The presenter holds back list updates while the list is moving and releases them
                // once it is idle again.
                mPresenter.holdRectContactUpdate(newState != RecyclerView.SCROLL_STATE_IDLE);

                this.mCurScrollState = newState;
                //空闲或手指拖动时重置为未滑动状态
                if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)  &&
                        (mRvIsScrollSubject.getValue() == null || mRvIsScrollSubject.getValue())) {
                    mRvIsScrollSubject.onNext(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // -1 until the first state change, so onScrolled calls from layout before any
                // touch are ignored.
                if(mCurScrollState == -1) {
                    return;
                }

                if (mCurScrollState != RecyclerView.SCROLL_STATE_IDLE && mCurScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A step under 30 px while settling or flinging counts as not scrolling. dy=45
                    // publishes true and dy=10 publishes false. The subject is only written when
                    // the value flips.
                    boolean currentNoScrolled = Math.abs(dy) < HOLD_THRESHOLD;

                    if(mRvIsScrollSubject.getValue() == null) {
                        mRvIsScrollSubject.onNext(!currentNoScrolled);
                    } else if (mRvIsScrollSubject.getValue() == currentNoScrolled) {
                        mRvIsScrollSubject.onNext(!currentNoScrolled);
                    }
                }
            }

        });
    }
    private BehaviorSubject<Boolean> mRvIsScrollSubject = BehaviorSubject.create();

    public Observable<Boolean> getCheckRecentContactScrollObservable() {
        // Subscribers see each value once per change. If the subject has terminated with an error,
        // it is replaced, so later callers of this method subscribe to a fresh subject. Existing
        // subscribers still receive the error.
        return mRvIsScrollSubject.asObservable().distinctUntilChanged().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mRvIsScrollSubject.hasThrowable()) {
                    mRvIsScrollSubject = BehaviorSubject.create();

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A synthetic ACTION_UP ends a pull gesture that was interrupted by the fragment leaving
        // the screen, instead of leaving it mid-drag.
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        refreshConnectStatus();

        LifeCycleUtils.onResume(mLifeCycles, this);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Same release as in onResume, for a gesture still in progress when the fragment pauses.
        mPtr.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    private void refreshConnectStatus() {
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                // The subtitle update is posted, so the fragment may be detached by the time it
                // runs.
                if (isDetached()) {
                    return;
                }
                IMConnectionStatus status = _IMManager.instance.getIMConnectStatus();
                switch (status) {
                    case CONNECTING:
                        mToolbar.setSubtitle(R.string.im_chat_im_connecting);
                        break;
                    case DISCONNECT:
                        mToolbar.setSubtitle(R.string.im_chat_im_offline);
                        break;
                    case RECEIVING:
                        mToolbar.setSubtitle(R.string.im_chat_im_receiving);
                        break;
                    default:
                        // Any other status clears the subtitle.
                        mToolbar.setSubtitle("");
                        break;
                }
            }
        });
    }

    /**
     * 无未读消息时将消息列表滑到顶部
     */
    private void doScrollToTop() {
        List<IRecentConversation> list = getSortedList();
        // Returns early on an empty list, because combineLatest over no sources would never
        // deliver a total.
        if (list.size() == 0) {
            return;
        }

        List<Observable<Integer>> observable = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            observable.add(list.get(i).getUnreadCount());
        }
        // combineLatest emits only after every conversation's unread count has emitted at least
        // once. take(1) means the first complete sum decides. The list is scrolled to the top only
        // when the total is 0, and errors are dropped.
        Observable.combineLatest(observable, new FuncN<Integer>() {
            @Override
            public Integer call(Object... args) {
                int totalUnreadCount = 0;
                for (Object obj : args) {
                    totalUnreadCount += (int) obj;
                }
                return totalUnreadCount;
            }
        }).take(1).compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer totalUnreadCount) {
                if (totalUnreadCount == 0) {
                    mRvRecentContact.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void itemOnClick(boolean isChecked) {
        // false scrolls to the next unread conversation; true refreshes the rows and scrolls to
        // the top only when nothing is unread.
        if (!isChecked) {
            Logger.i("chatLog", "tab item on click: false");
            scrollToNextUnreadMsg();
        } else {
            EventAspect.triggerEvent("IM_home_tab", "聊天");
            mAdapter.notifyDataSetChanged();
            doScrollToTop();
        }
    }

    @Override
    public void onGetDynAddSubMenu(List<ITitleMenu> addMenus, SubMenu subMenu) {
        if (mMoreTitleMenus == null) {
            mMoreTitleMenus = new ArrayList<>();
        }
        if (!ListUtils.isEmpty(addMenus)) {
            // All tracked items are removed by id, including those added by createTitleMenu, then
            // replaced by addMenus. A null or empty addMenus leaves the menu unchanged.
            for (ITitleMenu iTitleMenu : mMoreTitleMenus) {
                subMenu.removeItem(iTitleMenu.getId());
            }
            mMoreTitleMenus.clear();
            for (int j = 0; j < addMenus.size(); j++) {
                // The order value is mMoreTitleMenus.size(), which equals j because the list was
                // just cleared.
                subMenu.add(0, addMenus.get(j).getId(), mMoreTitleMenus.size(), addMenus.get(j).getLabel(getActivity()));
                MenuItem menuItem = subMenu.getItem(j);
                //更多按钮显示位置
                menuItem.setShowAsAction(addMenus.get(j).getShowAsAction());
                //更多按钮显示图标
                menuItem.setIcon(CommonSkinUtils.getDrawable(getActivity(), addMenus.get(j).getIcon()));
                mMoreTitleMenus.add(addMenus.get(j));
            }
        }

    }

    @Override
    public List<ITitleMenu> getTitleMenus() {
        return mMoreTitleMenus;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus enumStatus) {
        if (isDetached()) {
            return;
        }
        refreshConnectStatus();
    }


    @Override
    public List<IRecentConversation> getSortedList() {
        return mAdapter.getList();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        mPbLoadProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnReadCount(Integer totalUnReadCount) {
        // 0 shows the plain title, 1 to 99 add "(n)", and anything above 99 shows "(99+)", so 150
        // appears as "(99+)".
        if (totalUnReadCount == 0) {
            mToolbar.setTitle(R.string.im_chat_tab_chat);
        } else if (totalUnReadCount > 99) {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(99+)");
        } else {
            mToolbar.setTitle(getString(R.string.im_chat_tab_chat) + "(" + totalUnReadCount + ")");
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mRvRecentContact.smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        mRvRecentContact.scrollToPosition(position);
    }

    @Override
    public void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> newList) {
        DiffUtil.DiffResult diffResult = newList.first;
        // The adapter must hold the new list before the diff is dispatched, so the insert and
        // change callbacks bind against the new data.
        mAdapter.updateList(newList.second);
        diffResult.dispatchUpdatesTo(new DiffListUpdateCallback(mRvRecentContact, mAdapter));
    }

    @Override
    public void updateAllList() {
        if(mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onContactStateChange() {
        if (contactItem != null) {
            ThemeUtils.setMenuIconFromSkin(contactItem, R.drawable.general_top_icon_contacts_normal_unread);
        }
    }

    /**
     * 根据 MenuItem Id执行对应的更多菜单
     *
     * @param item
     * @return
     */
    private boolean onMoreMenuItemClick(MenuItem item) {
        EventAspect.triggerEvent("IM_home_nav", "更多");
        // Without an activity no menu action can run, so the click is reported as unhandled.
        if (getActivity() == null){
            return false;
        }
        if (mMoreTitleMenus != null && mMoreTitleMenus.size() > 0) {  //自定义更多对应menu
            for (ITitleMenu iTitleMenu : mMoreTitleMenus) {
                if (iTitleMenu.getId() == item.getItemId()) {
                    iTitleMenu.onClick(getActivity());
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 打开最近联系人搜索
     */

    private boolean onSearchMenuItemClick() {
        AppFactory.instance().getIApfPage().goPage(getActivity(), "cmp://com.nd.social.im/RecentContactSearch");
        return true;
    }

    /**
     * 跳到下一个未读消息
     */
    public void scrollToNextUnreadMsg() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRvRecentContact.getLayoutManager();

        // 去除Header占位项
        int start = linearLayoutManager.findFirstVisibleItemPosition() - mHeaderCount;
        if (start < 0) {
            start = 0;
        }
        int end = linearLayoutManager.findLastVisibleItemPosition() - mHeaderCount;

        mPresenter.scrollToNextUnreadMsg(mHeaderCount, start, end);
    }

    /**
     * 四合一中TAB顶部list，最近联系人上面的
     *
     * @param llLayout
     */
    private void addContacTopList(LinearLayout llLayout) {

        //控住是否显示以及背景色
        if (CompPage_ChatList.getShowContactTabInRecentList() == false) {
            llLayout.setVisibility(View.GONE);
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_without_4in1_bg);
            Drawable drawable
                    = CommonSkinUtils.getDrawable(getActivity(), R.drawable.chat_list_line_without_4in1_bg);
            if (drawable != null) {
                mRvRecentContact.setBackgroundDrawable(drawable);
            }
            return;
        } else {
            mRvRecentContact.setBackgroundResource(R.drawable.chat_list_line_bg);
            Drawable drawable = CommonSkinUtils.getDrawable(getActivity(), R.drawable.chat_list_line_bg);
            if (drawable != null) {
                mRvRecentContact.setBackgroundDrawable(drawable);
            }

        }

        if (null != llLayout) {
            ArrayList<IContactDisplayItem> listItems
                    = ContactDisplayItemFactory.getInstance().getDisplayItems(ContactDisplayType.RECENTLIST);

            if (listItems != null) {
                // The weight sum equals the number of items, so child weights are shares of that
                // count.
                llLayout.setWeightSum(listItems.size());
                for (final IContactDisplayItem item : listItems) {
                    if (item instanceof IContactItemViewProvider) {
                        // A provider's own view is used when it returns one; otherwise the default
                        // text item is built.
                        View v = ((IContactItemViewProvider)item).createView(getActivity(), llLayout);
                        if (v != null) {
                            llLayout.addView(v);
                            continue;
                        }
                    }

                    TextView textView = (TextView) StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_item_contact_display_in_recent, llLayout, false);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getImage(), 0, 0);
                    item.showTip(textView, true);
                    llLayout.addView(textView);
                    Drawable drawable = CommonSkinUtils.getDrawable(getActivity(), item.getImage());
                    if (drawable != null) {
                        // The skin drawable, when present, replaces the resource image set above.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.onClick(getActivity());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LifeCycleUtils.onActivityCreated(mLifeCycles, this);
    }

    public interface RecentContactUIInterface {
        void setBoolBar(Toolbar toolbar);
    }


    /**
     * Holds the fragment only through a SoftReference, so this listener does not by itself keep
     * the fragment alive.
     */
    private static class DBUpgradeListenter implements IIMDbUpgradeListener {
        SoftReference<Fragment> mFragment;

        DBUpgradeListenter(Fragment fragment) {
            mFragment = new SoftReference<>(fragment);
        }

        MaterialDialog dialog;

        @Override
        public void onUpgradeStatusChanged(final UPGRADE_STATUS status, final String progressValue) {
            // A null status is ignored.
            if (status == null) {
                return;
            }
            Logger.i("dbMerge", status + "," + progressValue);
            final Activity activity = getActivity();
            if (activity == null) return;
            // Dialog and toast calls must run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = getFragment();
                    if (fragment == null || fragment.isDetached()) {
                        return;
                    }
                    // One dialog is created per listener and reused for every progress update.
                    createDialog(activity);
                    String message;
                    switch (status) {
                        case PROGRESS:
                            message = activity.getString(R.string.im_chat_db_updating, progressValue);
                            dialog.setContent(message);
                            // The dialog is not shown once the activity is finishing.
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                            break;
                        case SUCCESS:
                            ImMaterialDialogUtil.dismissDialog(dialog);
                            ToastUtils.display(activity, R.string.im_chat_db_update_success);
                            break;
                        case FAIL:
                            ImMaterialDialogUtil.dismissDialog(dialog);
                            ToastUtils.display(activity, R.string.im_chat_db_update_fail);
                            break;
                    }
                }
            });
        }

        private Activity getActivity() {
            Fragment fragment = mFragment.get();
            return fragment != null ? fragment.getActivity() : null;
        }

        private Fragment getFragment() {
            return mFragment.get();
        }

        private void createDialog(Activity activity) {
            if (dialog == null) {
                dialog = new MaterialDialog.Builder(activity)
                        .title(R.string.im_chat_db_update)
                        .build();
                // The dialog cannot be cancelled by the user; it closes only on SUCCESS or FAIL.
                dialog.setCancelable(false);
            }
        }
    }

    @Override public int getStatusBarColor() {
        return 0;
    }

    @Override public void onForceOffLine() {

    }
}
