/*
 * Builds and drives a form for adding an organisation account in one of two modes:
 * "with_org_account" binds an existing org account with its password, and "without_org_account"
 * applies to join an org or node. onCreate adds a title item and a complete button. It then reads
 * the configured mode list and calls withOrgAccount or withoutOrgAccount, which insert selector
 * and input rows before the button. Selections and remote lookups fill shared state
 * (mAddingOrgAccountMode, mBindOrgAccountMode, mOrgCode, mOrgId, mNodeId, mIdentifyCode).
 * onComplete reads that state to run either the bindOrgAccount Rx chain or the inherited joinOrg
 * call.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.binding.other.ItemCompleteButton;
import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.binding.other.ItemSelector;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 添加组织账号ViewModel
 */
public class AddingOrgAccountViewModel extends AuthInfoViewModel {
    /**
     * Log tag passed to the Logger.w calls in generateSelectOrgItem.
     */
    private static final String TAG = AddingOrgAccountViewModel.class.getSimpleName();

    /**
     * 绑定方式
     */
    private String mBindOrgAccountMode;

    /**
     * 添加组织账号方式
     */
    private String mAddingOrgAccountMode;

    /**
     * 操作选择添加方式时弹出的列表数据
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mAddingModeItems;

    /**
     * 操作选择绑定方式时弹出的列表数据
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mBindingModeItems;

    /**
     * 组织的ID
     */
    private long mOrgId;

    /**
     * 组织编码
     */
    private String mOrgCode;

    /**
     * 节点的ID
     */
    private long mNodeId;

    /**
     * 验证码信息
     */
    private String mIdentifyCode;

    /**
     * 重置验证信息布局时保留的布局项个数
     */
    private int mCountOfSavingItems;

    /**
     * Order matters: the toolbar and superclass state come first, cached dialog lists are dropped,
     * and the saving count is set before init, because init's layout-building calls can already
     * change mCountOfSavingItems.
     */
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        initToolbar();
        // On restore, the cached bottom-sheet option lists are cleared. selectAddingMode and
        // selectBindingMode rebuild them on next open (their CollectionUtils.isEmpty check), so
        // the listeners capture the selector items of the current layout.
        if (icicle != null) {
            mAddingModeItems = null;
            mBindingModeItems = null;
        }
        // Starts at 2, the title and complete button that init adds. resetVerifyLayout passes it
        // to subLayoutOfIndexWithLast, and a successful only-org lookup in generateSelectOrgItem
        // decrements it.
        mCountOfSavingItems = 2;
        init();
        EventAnalyzer.INSTANCE.loadExchangeOrgPage();
    }

    /**
     * The title is added first and the complete button second, so every later addItemBeforeLast
     * call places its row relative to the button, which stays the final item.
     */
    private void init() {
        //Title
        getLayoutDataHelper().addItem(generateTitleItem(R.string.nduc_add_new_org_account_title));
        //确定
        getLayoutDataHelper().addItem(generateCompleteButtonItem());
        // Mode rows must exist before initRecycleView so the first render already contains them.
        initAddingOrgAccountModeItem();
        initRecycleView();
    }

    /**
     * Chooses the starting mode from configuration and builds the matching rows.
     */
    private void initAddingOrgAccountModeItem() {
        List<String> modeList;
        modeList = ConfigPropertyHelper.getAddingOrgAccountMode();
        // Example: ["without_org_account"] goes to withoutOrgAccount(). Any two entries always
        // start in bind mode, whatever their order. An empty list, or one with three or more
        // entries, throws IllegalArgumentException.
        switch (modeList.size()) {
            case 0:
            default:
                throw new IllegalArgumentException();
            case 1:
                mAddingOrgAccountMode = modeList.get(0);
                if (TextUtils.equals(mAddingOrgAccountMode, "with_org_account")) {
                    withOrgAccount();
                } else if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) {
                    withoutOrgAccount();
                } else {
                    // A single configured value must be one of the two known mode strings.
                    throw new IllegalArgumentException();
                }
                break;
            // With two modes configured, the user can change later through the switch buttons
            // added by addSwitchToApplyModeItem and withoutOrgAccount.
            case 2:
                mAddingOrgAccountMode = "with_org_account";
                withOrgAccount();
                break;
        }
    }

    /**
     * Hint for the org selector row. Bind mode always asks for an org only. Apply mode mentions
     * nodes only when ConfigPropertyHelper.allowJoinNode() is true. Any other mode value throws.
     */
    private int getSelectOrgItemHintId() {
        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            return R.string.nduc_please_select_org;
        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            return ConfigPropertyHelper.allowJoinNode() ?
                    R.string.nduc_select_org_or_node_item_hint :
                    R.string.nduc_please_select_org;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Runs on every resume, including returns from the org chooser and identify-code screens, so
     * the toolbar is reset to an empty title with its action reset each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMldController().sendSetEvent(ToolbarMldHandler.create().withTitle(R.string.nduc_empty).resetAction(true));
    }

    /**
     * Passes the kept-item count and the configured mode count to subLayoutOfIndexWithLast.
     * loadAuthInfoLayoutItemsByOrg calls this before regenerating the auth-info rows for a newly
     * chosen org.
     */
    @Override
    protected void resetVerifyLayout() {
        getLayoutDataHelper().subLayoutOfIndexWithLast(mCountOfSavingItems, getAddingModeSize());
    }

    /**
     * Reads the configuration on every call rather than caching it; the count decides whether
     * mode-switch buttons are added.
     */
    private int getAddingModeSize() {
        return ConfigPropertyHelper.getAddingOrgAccountMode().size();
    }

    /**
     * Dispatches on the current mode. Bind mode runs the local Rx chain. Apply mode calls the
     * inherited joinOrg with mOrgId and mNodeId, which only loadAuthInfoLayoutItemsByOrg sets and
     * which stay 0 until an org is loaded.
     */
    @Override
    protected void onComplete() {
        showLoadingDialog();
        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            bindOrgAccount();
        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            joinOrg(mOrgId, mNodeId);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Event id 0 opens the result page with adding-result type 2. Any other id toasts success and
     * finishes with RESULT_OK and an empty bundle.
     */
    @Override
    protected void onSuccess(int eventId) {
        if (eventId == 0) {
            //跳转到申请结果界面
            Bundle data = BundleHelper.create()
                    .withAddingResultType(2)
                    .build();
            getMldController().switchFragment(AddingOrgAccountResultViewModel.class, data);
        } else {
            toast(R.string.nduc_org_bind_success);
            setResult(Activity.RESULT_OK, new Bundle());
        }
    }

    /**
     * Two flatMap stages. The first resolves a Triple of (org user code, typed account or empty
     * string, looked-up User or null) according to mBindOrgAccountMode. The second binds, either
     * directly or through the unify-password checks. Success paths end in a Boolean true; paths
     * that navigate away return Observable.empty() so onNext never fires.
     */
    @SuppressWarnings(value = "unchecked")
    private void bindOrgAccount() {
        showLoadingDialog();
        Observable<?> observable = Observable.just(mBindOrgAccountMode)
                .flatMap(new Func1<String, Observable<Triple<String, String, User>>>() {
                    @Override
                    public Observable<Triple<String, String, User>> call(String method) {
                        // Account-101 lookup passes an empty org code. The returned user supplies
                        // both the org user code and the org code, which overwrites mOrgCode for
                        // the later bind call.
                        if (TextUtils.equals(method, "account_101")) {
                            return RemoteDataHelper.getPublicInfoObservable(getAccountInput(), "")
                                    .subscribeOn(Schedulers.io())
                                    .map(new Func1<User, Triple<String, String, User>>() {
                                        @Override
                                        public Triple<String, String, User> call(User user) {
                                            mOrgCode = user.getOrgCode();
                                            return new Triple<>(user.getOrgUserCode(), getAccountInput(), user);
                                        }
                                    });
                        } else {
                            // In org-user-code mode with unify password, the lookup uses the org
                            // code chosen in the selector, and mOrgCode is then replaced by the
                            // user's own org code.
                            if (ConfigPropertyHelper.isUnifyPsw()) {
                                return RemoteDataHelper.getPublicInfoObservable(getAccountInput(), mOrgCode)
                                        .subscribeOn(Schedulers.io())
                                        .map(new Func1<User, Triple<String, String, User>>() {
                                            @Override
                                            public Triple<String, String, User> call(User user) {
                                                mOrgCode = user.getOrgCode();
                                                return new Triple<>(user.getOrgUserCode(), getAccountInput(), user);
                                            }
                                        });
                            } else {
                                // Without unify password, the typed account is used directly as
                                // the org user code. The null User is read only in the second
                                // stage's isUnifyPsw branch.
                                return Observable.just(new Triple<>(getAccountInput(), "", (User) null));
                            }
                        }
                    }
                })
                .flatMap(new Func1<Triple<String, String, User>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Triple<String, String, User> orgUserCodeAndWjtCodeAndUserId) {
                        // Verifies the password against the looked-up user's uid, passing any
                        // identify code gathered after an earlier error.
                        if (ConfigPropertyHelper.isUnifyPsw()) {
                            return KRemoterDataHelper.INSTANCE.verifyPswOb("person", getPasswordInput(), orgUserCodeAndWjtCodeAndUserId.getThird().getUid(), mIdentifyCode)
                                    .map(new Func1<Object, Object>() {
                                        @Override
                                        public Object call(Object o) {
                                            // A user whose mobile or email status equals 1 is
                                            // rejected with an IllegalArgumentException. Its
                                            // localized message reaches onError, which toasts it
                                            // as is.
                                            if (orgUserCodeAndWjtCodeAndUserId.getThird().getMobileStatus() == 1 || orgUserCodeAndWjtCodeAndUserId.getThird().getEmailStatus() == 1) {
                                                throw new IllegalArgumentException(ResourceUtil.getString(R.string.uc_component_user_had_bind_account));
                                            }
                                            return null;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(new Func1<Object, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(Object o) {
                                            // Emits whether a unify password already exists; the
                                            // result is handled on the main thread because both
                                            // outcomes may navigate.
                                            return KRemoterDataHelper.INSTANCE.checkUnifyPswOb("person", 0L, "", "");
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(new Func1<Boolean, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Boolean hasUnifyPsw) {
                                            // No unify password yet: a second check decides
                                            // between navigating and binding. A false result from
                                            // checkAllPswEmptyLoginOb hands the org user code, org
                                            // code, password and identify code to the product-list
                                            // page and emits nothing. A true result binds, then
                                            // calls setUnifyPswOrgOb, then maps to true.
                                            if (!hasUnifyPsw) {
                                                return KRemoterDataHelper.INSTANCE.checkAllPswEmptyLoginOb("person")
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .flatMap(new Func1<Boolean, Observable<?>>() {
                                                            @Override
                                                            public Observable<?> call(Boolean nopsw) {
                                                                if (!nopsw) {
                                                                    dismissLoadingDialog();
                                                                    new UnifyPswHelper("person", null, "", null).goProducesListPageByAddingOrgAccount(getMldController(),
                                                                            ParamsHelper.Companion.create()
                                                                                    .setOrgUserCode(orgUserCodeAndWjtCodeAndUserId.getFirst())
                                                                                    .setOrgCode(mOrgCode)
                                                                                    .setPsw(getPasswordInput())
                                                                                    .setCode(mIdentifyCode));
                                                                    return Observable.empty();
                                                                } else {
                                                                    return RemoteDataHelper.boundByOrgAccountObservable(orgUserCodeAndWjtCodeAndUserId.getFirst(), mOrgCode, getPasswordInput(), mIdentifyCode)
                                                                            .flatMap(new Func1<Object, Observable<?>>() {
                                                                                @Override
                                                                                public Observable<?> call(Object o) {
                                                                                    return KRemoterDataHelper.INSTANCE.setUnifyPswOrgOb();
                                                                                }
                                                                            })
                                                                            .subscribeOn(Schedulers.io())
                                                                            .map(new Func1<Object, Boolean>() {
                                                                                @Override
                                                                                public Boolean call(Object o) {
                                                                                    return true;
                                                                                }
                                                                            });
                                                                }
                                                            }
                                                        });

                                            } else {
                                                // A unify password exists: the user goes to
                                                // AddingOrgAccountTipViewModel with the credentials.
                                                // The Triple's second element, the typed account in
                                                // account-101 mode, travels as the Wjt code. Nothing
                                                // is emitted.
                                                dismissLoadingDialog();
                                                getMldController().switchFragment(AddingOrgAccountTipViewModel.class,
                                                        ParamsHelper.Companion.create()
                                                                .setOrgUserCode(orgUserCodeAndWjtCodeAndUserId.getFirst())
                                                                .setWjtCode(orgUserCodeAndWjtCodeAndUserId.getSecond())
                                                                .setPsw(getPasswordInput())
                                                                .setOrgCode(mOrgCode)
                                                                .buildBundle());
                                                return Observable.empty();
                                            }
                                        }
                                    });
                        } else {
                            // Plain path: bind by org account, then setDefaultSwitchUserOb, then
                            // map any result to true so onNext treats it as success.
                            return RemoteDataHelper.boundByOrgAccountObservable(orgUserCodeAndWjtCodeAndUserId.getFirst(), mOrgCode, getPasswordInput(), mIdentifyCode)
                                    .flatMap(new Func1<Object, Observable<?>>() {
                                        @Override
                                        public Observable<?> call(Object o) {
                                            return KRemoterDataHelper.INSTANCE.setDefaultSwitchUserOb();
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new Func1<Object, Boolean>() {
                                        @Override
                                        public Boolean call(Object o) {
                                            return true;
                                        }
                                    });
                        }
                    }
                });
        // Final delivery is on the main thread because every callback touches dialogs, toasts or
        // navigation.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Always dismisses the loading dialog, then picks what to show. Non-SDK,
                    // non-IllegalArgumentException errors fall through to the generic bind-failure
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int messageId = R.string.nduc_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // The identify-code screen opens with request code 1, and its listener
                            // only stores the returned code in mIdentifyCode. The bind is not
                            // retried here; the next onComplete carries the code into the chain.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                getMldController().startContainerActivityForResult(1, IdentifyCodeViewModel.class, null, new OnResultListener() {
                                    @Override
                                    public void onResult(final int i, final int resultCode, final Bundle data) {
                                        if (resultCode == Activity.RESULT_OK && data != null) {
                                            mIdentifyCode = data.getString("identify_code");
                                        }
                                    }
                                });
                                return;
                            }
                            // Other SDK error codes map to a specific message, with nduc_bind_fail
                            // as the fallback.
                            messageId = ErrorCodeUtil.getMessageId(errorCode, R.string.nduc_bind_fail);
                        } else if (e instanceof IllegalArgumentException) {
                            toast(e.getMessage());
                            return;
                        }
                        toast(messageId);
                    }

                    // Only a Boolean true counts as success. The mapped success paths emit true,
                    // while the navigation paths complete without emitting.
                    @Override
                    public void onNext(final Object o) {
                        if ((o instanceof Boolean) && (Boolean) o) {
                            dismissLoadingDialog();
                            toast(R.string.nduc_org_bind_success);
                            Bundle bundle = new Bundle();
                            EventAnalyzer.INSTANCE.clickExchangeOrgPage(true, true);
                            setResult(Activity.RESULT_OK, bundle);
                        }
                    }
                });
    }

    /**
     * Clickable text row that switches to apply mode. addSwitchToApplyModeItem adds it only when
     * more than one adding mode is configured.
     */
    private IDataBindingAdapterItem generateSwitchToApplyMode() {
        ItemCompleteButton switchToApplyItem = new ItemCompleteButton(
                R.layout.nduc_item_text_can_click,
                0,
                R.string.nduc_adding_org_account_switch_to_apply);

        switchToApplyItem.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                switchToApplyMode();
            }
        });
        return switchToApplyItem;
    }

    /**
     * Counterpart row that switches back to bind mode. withoutOrgAccount adds it when more than
     * one adding mode is configured.
     */
    private IDataBindingAdapterItem generateSwitchToBindMode() {
        ItemCompleteButton switchToBindItem = new ItemCompleteButton(
                R.layout.nduc_item_text_can_click,
                0,
                R.string.nduc_adding_org_account_switch_to_bind);

        switchToBindItem.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                switchToBindMode();
            }
        });
        return switchToBindItem;
    }

    /**
     * 切换到绑定模式（有组织账号）
     */
    private void switchToBindMode() {
        // The mode must be set before withOrgAccount, because generateSelectOrgItem and
        // getSelectOrgItemHintId read it and throw on an unknown value.
        mAddingOrgAccountMode = "with_org_account";
        setCompleteButtonEnable(true);
        // Index 1 is the position just after the title that init added first; the bind rows are
        // rebuilt from there.
        getLayoutDataHelper().subLayoutOfIndexWithLast(1);
        withOrgAccount();
        // withOrgAccount can add a new binding-mode selector, while the cached options still
        // capture the old one. Clearing the list makes selectBindingMode rebuild them against the
        // new selector.
        if (mBindingModeItems != null) {
            mBindingModeItems.clear();
        }
        refresh();
    }

    /**
     * 切换到申请模式(无组织账号)
     */
    private void switchToApplyMode() {
        // No refresh call here, because withoutOrgAccount refreshes at its end.
        mAddingOrgAccountMode = "without_org_account";
        setCompleteButtonEnable(true);
        getLayoutDataHelper().subLayoutOfIndexWithLast(1);
        withoutOrgAccount();
    }

    /**
     * Mode-choice row tagged 7. It counts as filled only when its text is non-empty, and tapping
     * it opens the mode bottom sheet.
     */
    private IDataBindingAdapterItem generateAddingModeItem() {
        final ItemSelector itemSelector = new ItemSelector(
                "",
                R.string.nduc_add_new_org_account_join_mode_hint);

        itemSelector.setTag(7);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                selectAddingMode(itemSelector);
            }
        });
        itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemSelector.getText());
            }

            @Override
            public void onDataEnableChange(final Editable editable) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemSelector;
    }

    /**
     * Account row tagged 2, which getAccountInput reads; the hint differs between account-101 and
     * org-user-code modes.
     */
    private IDataBindingAdapterItem generateAccountInputItem(String hint) {
        final ItemEditText accountItemEditText = new ItemEditText(
                R.layout.nduc_item_text_input,
                2,
                "",
                hint);

        accountItemEditText.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(accountItemEditText.getText());
            }

            @Override
            public void onDataEnableChange(final Editable editable) {
                // An emptied field only rechecks the complete button.
                int len = editable.length();
                if (len <= 0) {
                    setCompleteButtonEnableByAllDataEnable();
                    return;
                }
                String str = editable.toString();
                // Spaces are stripped by replacing the whole text. For example, "ab c" becomes
                // "abc". On the pass that strips spaces, the button state is not recomputed.
                if (str.contains(" ")) {
                    editable.replace(0, len, str.replaceAll(" ", ""));
                } else {
                    setCompleteButtonEnableByAllDataEnable();
                }
            }
        });
        return accountItemEditText;
    }

    /**
     * Password row tagged 5, which getPasswordInput reads.
     */
    private IDataBindingAdapterItem generatePasswordInputItem() {
        final ItemEditText passwordItemEditText = new ItemEditText(
                R.layout.nduc_item_password_input,
                5);

        passwordItemEditText.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(passwordItemEditText.getText());
            }

            @Override
            public void onDataEnableChange(final Editable editable) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return passwordItemEditText;
    }

    /**
     * Side effect: stores the org's code in mOrgCode. The row is tagged 4 like the blank org
     * selector.
     */
    private ItemSelector initSelectOrgItemByRealOrg(final Org org) {
        mOrgCode = org.getOrgCode();
        ItemSelector selectOrgItem = new ItemSelector(org.getOrgName(), ResourceUtil.getString(getSelectOrgItemHintId()));
        selectOrgItem.setTag(4);
        return selectOrgItem;
    }

    private ItemSelector initSelectOrgItem() {
        ItemSelector selectOrgItem = new ItemSelector("", ResourceUtil.getString(getSelectOrgItemHintId()));
        selectOrgItem.setTag(4);
        return selectOrgItem;
    }

    /**
     * Builds the org selector row, or returns null when a fixed org code is configured and node
     * selection is off; callers add the row only when it is non-null. Node selection is allowed
     * only in apply mode with allowJoinNode enabled.
     */
    @SuppressWarnings(value = "unchecked")
    private IDataBindingAdapterItem generateSelectOrgItem() {
        final boolean allowedSelectNode;
        if (TextUtils.equals("with_org_account", mAddingOrgAccountMode)) {
            allowedSelectNode = false;
        } else if (TextUtils.equals("without_org_account", mAddingOrgAccountMode)) {
            allowedSelectNode = ConfigPropertyHelper.allowJoinNode();
        } else {
            throw new IllegalArgumentException();
        }

        //获取配置
        final String onlyOrgCode = ConfigPropertyHelper.getOnlyOrgCode();

        //组织编码非空
        if (!allowedSelectNode && !TextUtils.isEmpty(onlyOrgCode)) {
            mOrgCode = onlyOrgCode;
            if (mOrgId <= 0) {
                // Fetches the org by its code and caches it in GlobalConfigData.sOnlyRealOrg. It
                // sets mOrgId so later rebuilds take the cached branch, decrements
                // mCountOfSavingItems, then loads auth-info rows with node id 0.
                RemoteDataHelper.orgPublicInfoObservable("org_code", onlyOrgCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            @Override
                            public void call(Org org) {
                                GlobalConfigData.sOnlyRealOrg = org;
                                mOrgId = org.getOrgId();
                                mCountOfSavingItems--;
                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0, org.getPersonJoinType());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failure is logged and its message toasted when present; in apply
                                // mode the complete button is disabled, since there is no org to
                                // join.
                                Logger.w(TAG, "获取组织信息失败：" + throwable.getMessage());
                                if (!TextUtils.isEmpty(throwable.getMessage())) {
                                    toast(throwable.getMessage());
                                }
                                if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) {
                                    setCompleteButtonEnable(false);
                                }
                            }
                        });
            } else {
                // Already fetched: the cached org is replayed through Observable.just so the
                // auth-info load runs on the main thread after the current layout pass.
                Observable.just(GlobalConfigData.sOnlyRealOrg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            @Override
                            public void call(Org org) {
                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0, org.getPersonJoinType());
                            }

                        });
            }
            // null tells the callers to skip adding an org selector row.
            return null;
        } else {
            ItemSelector tempItemSelector;
            // No fixed code, node selection off and the only-org check not yet done. A blank
            // selector is returned at once, and a remote lookup may later fill it. A non-null org
            // fills name and mOrgCode, makes the row unclickable and loads its auth info. Errors
            // are ignored, leaving an ordinary clickable selector.
            if (!allowedSelectNode && !GlobalConfigData.sHasCheckedOnlyOrg) {
                tempItemSelector = initSelectOrgItem();
                final ItemSelector itemSelector = tempItemSelector;
                RemoteDataHelper.getOnlyRealOrgInfosObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            @Override
                            public void call(Org org) {
                                if (org != null) {
                                    itemSelector.setText(org.getOrgName());
                                    mOrgCode = org.getOrgCode();
                                    itemSelector.setClickable(false);
                                    loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0, org.getPersonJoinType());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            } else if (!allowedSelectNode && GlobalConfigData.sOnlyRealOrg != null) {
                final Org org = GlobalConfigData.sOnlyRealOrg;
                tempItemSelector = initSelectOrgItemByRealOrg(org);
                tempItemSelector.setClickable(false);
                Observable.just(org)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Org>() {
                            @Override
                            public void call(Org org) {
                                loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0, org.getPersonJoinType());
                            }
                        });

            } else {
                // Otherwise a blank selector the user fills through the org chooser.
                tempItemSelector = initSelectOrgItem();
            }

            final ItemSelector itemSelector = tempItemSelector;
            // Opens the org chooser with request code 3. Bind mode hides join types and lists
            // disabled orgs; apply mode shows join types and hides disabled orgs. Node choice is
            // allowed as computed above.
            itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
                @Override
                public void onItemClick(Item item) {
                    Bundle data = BundleHelper.create()
                            .withAllowSelectNode(allowedSelectNode)
                            .build();

                    if (TextUtils.equals(mAddingOrgAccountMode, "with_org_account")) {
                        data.putBoolean("showJoinType", false);
                        data.putBoolean("showDisabledOrg", true);
                    } else if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) {
                        data.putBoolean("showJoinType", true);
                        data.putBoolean("showDisabledOrg", false);
                    } else {
                        throw new IllegalArgumentException();
                    }
                    startActivityForResult(3, NdUcChooseOrgActivity.class, data, new OnResultListener() {
                        @Override
                        public void onResult(final int i, final int resultCode, final Bundle bundle) {
                            if (resultCode == Activity.RESULT_OK && bundle != null) {
                                BundleHelper helper = BundleHelper.createByBundle(bundle);
                                Org org = helper.getOrg();
                                Node node = helper.getNode();
                                // A returned Org is used directly with node id 0.
                                if (org != null) {
                                    mOrgCode = org.getOrgCode();
                                    itemSelector.setText(org.getOrgName());
                                    loadAuthInfoLayoutItemsByOrg(org.getOrgId(), 0, org.getPersonJoinType());
                                } else if (node != null) {
                                    final long orgId = node.getOrgId();
                                    if (orgId <= 0) {
                                        Logger.w(TAG, "返回的组织id有误！");
                                        return;
                                    }
                                    showLoadingDialog();
                                    RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(orgId))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<Org>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failed org fetch only hides the loading dialog,
                                                    // so the selector keeps its previous text.
                                                    dismissLoadingDialog();
                                                }

                                                @Override
                                                public void onNext(Org org) {
                                                    dismissLoadingDialog();
                                                    mOrgCode = org.getOrgCode();
                                                    itemSelector.setText(node.getNodeName());
                                                    loadAuthInfoLayoutItemsByOrg(org.getOrgId(), node.getNodeId(), org.getPersonJoinType());
                                                }
                                            });
                                }
                            }
                        }
                    });
                }
            });

            itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
                @Override
                public boolean isDataEnable(Item item) {
                    return !TextUtils.isEmpty(itemSelector.getText());
                }

                @Override
                public void onDataEnableChange(final Editable editable) {
                    setCompleteButtonEnableByAllDataEnable();
                }
            });
            return itemSelector;
        }
    }

    /**
     * Apply mode stores the org and node ids for joinOrg, then rebuilds the auth-info rows. Bind
     * mode only refreshes, because the ids are unused there.
     */
    private void loadAuthInfoLayoutItemsByOrg(final long orgId, final long nodeId, final int personJoinType) {
        if (TextUtils.equals(mAddingOrgAccountMode, "without_org_account")) {
            mOrgId = orgId;
            mNodeId = nodeId;
            // Example: personJoinType 2 toasts the forbidden tip, disables the button and clears
            // the verification rows without adding new ones. Any other value re-enables the button
            // and generates auth-info rows for mOrgId.
            if (personJoinType == 2) {
                toast(R.string.nduc_add_new_org_account_forbidden_tip);
                setCompleteButtonEnable(false);
                resetVerifyLayout();
                setCompleteButtonEnableByAllDataEnable();
                refresh();
            } else {
                setCompleteButtonEnable(true);
                resetVerifyLayout();
                generateAuthInfoItems(mOrgId, getAddingModeSize());
            }
        } else {
            refresh();
        }
    }

    /**
     * Options are built once and reused until cleared. Each option does nothing when the selector
     * already shows its label. Otherwise it sets the mode and label, re-enables the button, cuts
     * the layout just after the selector (indexOf + 1) and rebuilds that mode's rows.
     */
    @SuppressWarnings(value = "unchecked")
    private void selectAddingMode(final ItemSelector item) {
        if (CollectionUtils.isEmpty(mAddingModeItems)) {
            mAddingModeItems = new ArrayList<>();
            final String withOrgAccount = getResources().getString(R.string.nduc_add_new_org_account_join_mode_with_org_account);
            OnBottomSheelDialogItemClickListener withOrgListener = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (TextUtils.equals(item.getText(), withOrgAccount)) {
                        return;
                    }
                    mAddingOrgAccountMode = "with_org_account";
                    item.setText(withOrgAccount);
                    setCompleteButtonEnable(true);
                    getLayoutDataHelper().subLayoutOfIndexWithLast(getLayoutDataHelper().indexOf(item) + 1);
                    withOrgAccount();
                    // Only the bind option refreshes here; withoutOrgAccount refreshes on its own.
                    refresh();
                }
            };
            mAddingModeItems.add(Pair.create(withOrgAccount, withOrgListener));
            final String withoutOrgAccount = getResources().getString(R.string.nduc_add_new_org_account_join_mode_without_org_account);
            OnBottomSheelDialogItemClickListener withoutOrgListener = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (TextUtils.equals(item.getText(), withoutOrgAccount)) {
                        return;
                    }
                    mAddingOrgAccountMode = "without_org_account";
                    item.setText(withoutOrgAccount);
                    setCompleteButtonEnable(true);
                    getLayoutDataHelper().subLayoutOfIndexWithLast(getLayoutDataHelper().indexOf(item) + 1);
                    withoutOrgAccount();
                }
            };
            mAddingModeItems.add(Pair.create(withoutOrgAccount, withoutOrgListener));
        }
        showBottomSheetDialog(mAddingModeItems);
    }

    /**
     * Sets mBindOrgAccountMode from configuration and adds the matching rows. An empty list
     * throws.
     */
    private void withOrgAccount() {
        List<String> modList = ConfigPropertyHelper.getBindOrgAccountModes();
        switch (modList.size()) {
            case 0:
                throw new IllegalArgumentException("绑定方式不可为空！");
            // One entry, or three or more, takes the first entry without a chooser row.
            case 1:
            default:
                mBindOrgAccountMode = modList.get(0);
                break;
            // Exactly two entries add a binding-mode selector labelled by the first entry. For
            // example, ["account_101", "org_user_code"] starts in account-101 mode with the
            // account-101 label.
            case 2:
                mBindOrgAccountMode = modList.get(0);
                String initModStr;
                if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                    initModStr = ResourceUtil.getString(R.string.nduc_org_account_101);
                } else {
                    initModStr = ResourceUtil.getString(R.string.nduc_org_account_code);
                }
                getLayoutDataHelper().addItemBeforeLast(generateBindingOrgAccountModeItem(initModStr));
                break;
        }
        // A mode string other than the two known ones adds no input rows, though the button text
        // still changes.
        if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
            addBindOrgAccountByAccount101Items();
        } else if (TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
            addBindOrgAccountByOrgUserCodeItems();
        }
        setCompleteButtonTextId(R.string.nduc_adding_org_account_complete_text_bind);
    }

    /**
     * Binding-mode selector tagged 1; it is filled while its text is non-empty and opens the
     * binding-mode sheet on tap.
     */
    protected IDataBindingAdapterItem generateBindingOrgAccountModeItem(String accountMode) {
        final ItemSelector itemSelector = new ItemSelector(
                accountMode,
                "");
        itemSelector.setTag(1);
        itemSelector.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                selectBindingMode(itemSelector);
            }
        });
        itemSelector.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return !TextUtils.isEmpty(itemSelector.getText());
            }

            @Override
            public void onDataEnableChange(Editable editable) {
                setCompleteButtonEnableByAllDataEnable();
            }
        });
        return itemSelector;
    }

    /**
     * Options are built on first open and capture the selector passed then, which is why
     * switchToBindMode clears the list. Each option returns early when its mode is already active.
     * Otherwise it relabels, switches the mode, calls subLayoutDataList(2) and adds that mode's
     * rows.
     */
    @SuppressWarnings(value = "unchecked")
    private void selectBindingMode(final ItemSelector itemSelector) {
        if (CollectionUtils.isEmpty(mBindingModeItems)) {
            mBindingModeItems = new ArrayList<>();
            final String orgUserCode = ResourceUtil.getString(R.string.nduc_org_account_code);
            OnBottomSheelDialogItemClickListener withOrgListener = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (TextUtils.equals(mBindOrgAccountMode, "org_user_code")) {
                        return;
                    }
                    itemSelector.setText(orgUserCode);
                    mBindOrgAccountMode = "org_user_code";
                    subLayoutDataList(2);
                    addBindOrgAccountByOrgUserCodeItems();
                    refresh();
                }
            };
            mBindingModeItems.add(Pair.create(orgUserCode, withOrgListener));
            final String account101 = getResources().getString(R.string.nduc_org_account_101);
            OnBottomSheelDialogItemClickListener withoutOrgListener = new OnBottomSheelDialogItemClickListener() {
                @Override
                public void onItemClick() {
                    if (TextUtils.equals(mBindOrgAccountMode, "account_101")) {
                        return;
                    }
                    itemSelector.setText(account101);
                    mBindOrgAccountMode = "account_101";
                    subLayoutDataList(2);
                    addBindOrgAccountByAccount101Items();
                    refresh();
                }
            };
            mBindingModeItems.add(Pair.create(account101, withoutOrgListener));
        }
        showBottomSheetDialog(mBindingModeItems);
    }

    /**
     * 添加根据组织与组织账号进行绑定的项
     */
    private void addBindOrgAccountByOrgUserCodeItems() {
        // Row order: org selector, which is absent for a fixed org code, then account input with
        // the org-code hint, then password, then the optional switch button.
        IDataBindingAdapterItem selectOrgItem = generateSelectOrgItem();
        if (selectOrgItem != null) {
            getLayoutDataHelper().addItemBeforeLast(selectOrgItem);
        }
        getLayoutDataHelper().addItemBeforeLast(generateAccountInputItem(ResourceUtil.getString(R.string.nduc_please_input_org_code)));
        getLayoutDataHelper().addItemBeforeLast(generatePasswordInputItem());
        addSwitchToApplyModeItem();
    }

    /**
     * 添加根据账号101进行绑定的项
     */
    private void addBindOrgAccountByAccount101Items() {
        // No org selector here, because bindOrgAccount takes the org code from the account's
        // public info lookup.
        getLayoutDataHelper().addItemBeforeLast(generateAccountInputItem(ResourceUtil.getString(R.string.nduc_please_input_account_101)));
        getLayoutDataHelper().addItemBeforeLast(generatePasswordInputItem());
        addSwitchToApplyModeItem();
    }

    /**
     * 添加切换到申请模式的按钮
     */
    private void addSwitchToApplyModeItem() {
        // The switch only makes sense when both adding modes are configured.
        if (getAddingModeSize() > 1) {
            getLayoutDataHelper().addItemBeforeLast(generateSwitchToApplyMode());
        }
    }

    /**
     * Adds the org selector, or nothing for a fixed org. Auth-info rows arrive later from
     * loadAuthInfoLayoutItemsByOrg once an org is known. The button text is set after refresh.
     */
    private void withoutOrgAccount() {
        IDataBindingAdapterItem selectOrgItem = generateSelectOrgItem();
        if (selectOrgItem != null) {
            getLayoutDataHelper().addItemBeforeLast(selectOrgItem);
        }
        if (ConfigPropertyHelper.getAddingOrgAccountMode().size() > 1) {
            getLayoutDataHelper().addItemBeforeLast(generateSwitchToBindMode());
        }
        refresh();
        setCompleteButtonTextId(R.string.nduc_adding_org_account_complete_text_apply);
    }

    /**
     * Text of the row tagged 2, the account input.
     */
    private String getAccountInput() {
        return getLayoutDataHelper().getTextFromItemByTag(2);
    }

    /**
     * Text of the row tagged 5, the password input.
     */
    private String getPasswordInput() {
        return getLayoutDataHelper().getTextFromItemByTag(5);
    }
}
