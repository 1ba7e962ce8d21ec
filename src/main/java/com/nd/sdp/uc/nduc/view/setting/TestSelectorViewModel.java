/*
 * A test screen that builds selector URIs from values the user enters, launches them, and logs
 * what comes back. onCreate registers the edit rows, then the switches, then the action buttons
 * through the base class helpers. Some edit rows open a selector whose result is written back into
 * that row's ObservableField. Others open a bottom sheet that sets an int code and a display label
 * together. Each action button passes the current field state through appendParams to build a
 * query string for a selector URI; goPageForResult then stores that URI in mCopy and logs every
 * known key found in the result Bundle.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * All state lives in the ObservableFields and int fields below. The edit rows, switches and bottom
 * sheets write them, and the button handlers read them only when a button is clicked.
 */
public class TestSelectorViewModel extends SettingCommonViewModel {
    private static final String TAG = TestSelectorViewModel.class.getSimpleName();
    /**
     * Codes for the selectedIdsType row. The chosen one is stored in mSelectedIdsType and sent as
     * the selectedIdsType query value.
     */
    private static final int FORCE = 1;
    private static final int PRE = 2;
    private static final int DIS = 3;
    /**
     * Codes for the selected id list mode row. The chosen one is stored in mTestSelectedIdsType.
     */
    private static final int FORCE_PRE_TYPE = 2;
    private static final int SELECTED_IDS_TYPE = 1;
    private static final int SELECTED_IDS_FORCE_PRE_TYPE = 3;
    /**
     * selectorType values for appendParams that decide which selected id lists go into
     * selectedIds. The condition selector passes 0, which matches none of them.
     */
    private static final int USER_SELECTOR = 1;
    private static final int ORG_SELECTOR = 2;
    private static final int NODE_SELECTOR = 3;
    private static final int ORG_AND_NODE_SELECTOR = 4;
    /**
     * Each ObservableField is bound to one edit row, and appendParams reads it as a String. An
     * empty or null value means the matching query key is left out.
     */
    private ObservableField<String> mRootOrgId = new ObservableField<>();
    private ObservableField<String> mRootNodeId = new ObservableField<>();
    private ObservableField<String> mRootIds = new ObservableField<>();
    private ObservableField<String> mSelectedUserIds = new ObservableField<>();
    private ObservableField<String> mSelectedNodeIds = new ObservableField<>();
    private ObservableField<String> mSelectedOrgIds = new ObservableField<>();
    private ObservableField<String> mTitle = new ObservableField<>();
    private ObservableField<String> mLimit = new ObservableField<>();
    private ObservableField<String> mTip = new ObservableField<>();
    private ObservableField<String> mExtInfo = new ObservableField<>();
    private ObservableField<String> mCopy = new ObservableField<>();
    private ObservableField<String> mSelectedIds = new ObservableField<>();
    private ObservableField<String> mSelectedIdsTypeObservable = new ObservableField<>();
    private ObservableField<String> mAreaTypeObservable = new ObservableField<>();
    /**
     * Switch states stored as 0 or 1. They stay 0 until the switch is toggled and are always sent
     * as showHistory and showGroup.
     */
    private int mShowHistory;
    private int mShowCustomGroup;
    /**
     * Defaults to FORCE until a bottom sheet item is chosen. It is sent only when some selected
     * ids are present.
     */
    private int mSelectedIdsType = 1;
    /**
     * areaType code from 0 to 3, set by the AreaType bottom sheet. It defaults to 0, the first
     * option, and is always appended to the query.
     */
    private int mAreaType = 0;
    private int mTestSelectedIdsType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Button handlers read the fields only at click time, so they always use whatever the rows
        // hold at that moment, not the values they held at setup.
        initEditText();
        initSwitch();
        initButton();
    }

    private void initEditText() {
        // Each row pairs a label, the field it edits, and an action. Here the action opens the
        // single org selector with request code 11 and writes the chosen org's id back into
        // mRootOrgId.
        addEditTextButton("请输入RootOrgId", mRootOrgId, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        // If the selector returns no extras or no org, the field keeps its
                        // previous value.
                        if (extras != null) {
                            Org org = (Org) extras.getSerializable("org");
                            if (org != null) {
                                mRootOrgId.set(org.getOrgId() + "");
                            }
                        }
                    }
                }));
            }
        });
        // Same pattern as the root org row, but it opens the single node selector and stores the
        // node id.
        addEditTextButton("请输入RootNodeId", mRootNodeId, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_single", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        if (extras != null) {
                            Node node = (Node) extras.getSerializable("node");
                            if (node != null) {
                                mRootNodeId.set(node.getNodeId() + "");
                            }
                        }
                    }
                }));
            }
        });
        // Opens the mixed org or node multi selector. Both id arrays are merged into one comma
        // list, which appendParams sends as dataSourceIds.
        addEditTextButton("请输入RootIdList", mRootIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        if (extras != null) {
                            // readIds returns "" for a missing key. Example: org_ids {5,6} and
                            // node_ids {9} give "5,6" and "9", the comma is added because both are
                            // non-empty, and the result is "5,6,9". With only nodes the result is
                            // "9". With neither it is "", which clears the field, so dataSourceIds
                            // is then left out.
                            String string = readIds(extras, "org_ids");
                            String string1 = readIds(extras, "node_ids");
                            if (!TextUtils.isEmpty(string1)) {
                                if (!TextUtils.isEmpty(string)) {
                                    string += ",";
                                }
                                string += string1;
                            }
                            mRootIds.set(string);
                        }
                    }
                }));
            }
        });
        // The result replaces the whole field. A result without user_ids sets it to "".
        addEditTextButton("请选择UserId列表", mSelectedUserIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_multi", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        if (extras != null) {
                            String string = readIds(extras, "user_ids");
                            mSelectedUserIds.set(string);
                        }
                    }
                }));
            }
        });
        // Node list row. It works like the user list row, reading node_ids.
        addEditTextButton("请选择NodeId列表", mSelectedNodeIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_multi", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        if (extras != null) {
                            String string = readIds(extras, "node_ids");
                            mSelectedNodeIds.set(string);
                        }
                    }
                }));
            }
        });
        // Org list row. It works like the user list row, reading org_ids.
        addEditTextButton("请选择的OrgId列表", mSelectedOrgIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_multi", new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle extras) {
                        if (extras != null) {
                            String string = readIds(extras, "org_ids");
                            mSelectedOrgIds.set(string);
                        }
                    }
                }));
            }
        });
        addEditTextButton("已选Id列表模式", mSelectedIds, new Action0() {
            @Override
            public void call() {
                // Each bottom sheet item stores one of the three *_TYPE codes in
                // mTestSelectedIdsType and shows its label in mSelectedIds, so the row shows the
                // mode that was picked.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> items = new ArrayList<>();
                OnBottomSheelDialogItemClickListener listener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = SELECTED_IDS_TYPE;
                        mSelectedIds.set("SelectedIds");
                    }
                };
                OnBottomSheelDialogItemClickListener listener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = FORCE_PRE_TYPE;
                        mSelectedIds.set("Force, Pre");
                    }
                };
                OnBottomSheelDialogItemClickListener listener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = SELECTED_IDS_FORCE_PRE_TYPE;
                        mSelectedIds.set("SelectedIds, Force, Pre");
                    }
                };
                items.add(Pair.create("SelectedIds", listener1));
                items.add(Pair.create("Force, Pre", listener2));
                items.add(Pair.create("SelectedIds, Force, Pre", listener3));
                getMldController().showBottomSheetDialog(items);
            }
        });
        addEditTextButton("请选择selectedIdsType", mSelectedIdsTypeObservable, new Action0() {
            @Override
            public void call() {
                // Each item sets the int that appendParams sends and the label shown in the row.
                // The two are set together so they stay in step.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> items = new ArrayList<>();
                OnBottomSheelDialogItemClickListener listener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = FORCE;
                        mSelectedIdsTypeObservable.set("必选");
                    }
                };
                OnBottomSheelDialogItemClickListener listener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = PRE;
                        mSelectedIdsTypeObservable.set("预选");
                    }
                };
                OnBottomSheelDialogItemClickListener listener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = DIS;
                        mSelectedIdsTypeObservable.set("不可选");
                    }
                };
                items.add(Pair.create("必选", listener1));
                items.add(Pair.create("预选", listener2));
                items.add(Pair.create("不可选", listener3));
                getMldController().showBottomSheetDialog(items);
            }
        });
        addEditTextButton("请选择AreaType", mAreaTypeObservable, new Action0() {
            @Override
            public void call() {
                // The four items map to areaType 0 to 3 in list order. Each listener writes the
                // code and its matching label.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> items = new ArrayList<>();
                OnBottomSheelDialogItemClickListener listener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 0;
                        mAreaTypeObservable.set("不显示");
                    }
                };
                OnBottomSheelDialogItemClickListener listener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 1;
                        mAreaTypeObservable.set("显示国家");
                    }
                };
                OnBottomSheelDialogItemClickListener listener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 2;
                        mAreaTypeObservable.set("显示行政区划");
                    }
                };
                OnBottomSheelDialogItemClickListener listener4 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 3;
                        mAreaTypeObservable.set("都显示");
                    }
                };
                items.add(Pair.create("不显示", listener1));
                items.add(Pair.create("显示国家", listener2));
                items.add(Pair.create("显示行政区划", listener3));
                items.add(Pair.create("都显示", listener4));
                getMldController().showBottomSheetDialog(items);
            }
        });
        // mCopy holds the URI last launched by goPageForResult. This action puts it on the
        // clipboard as plain text and shows a toast.
        addEditTextButton("点击action复制", mCopy, new Action0() {
            @Override
            public void call() {
                //noinspection ConstantConditions
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", mCopy.get());
                clipboard.setPrimaryClip(clip);
                toast("复制成功！");
            }
        });
        // Plain edit rows with no action. appendParams URI-encodes title and tip, and passes limit
        // through unchanged.
        addEditText("标题", mTitle);
        addEditText("最大数量", mLimit);
        addEditText("超过最大数量的提示语", mTip);
        addEditText("请输入扩展属性", mExtInfo);
    }

    @NonNull
    private String readIds(Bundle extras, String key) {
        String ids = "";
        long[] uids = extras.getLongArray(key);
        if (uids != null) {
            for (long id : uids) {
                ids += id + ",";
            }
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
        }
        return ids;
    }

    /**
     * Builds a query string that starts with "?". Each optional key is added only when its field
     * is non-empty and is followed by "&". showHistory, showGroup and areaType are always added
     * last, so the result never ends with "&". Example: with only rootOrgId "10" set and all
     * defaults, the result is "?rootOrgId=10&showHistory=0&showGroup=0&areaType=0".
     */
    private String appendParams(int selectorType) {
        String params = "?";
        String rootOrgId = mRootOrgId.get();
        if (!TextUtils.isEmpty(rootOrgId)) {
            params += "rootOrgId=" + rootOrgId;
            params += "&";
        }
        String rootNodeId = mRootNodeId.get();
        if (!TextUtils.isEmpty(rootNodeId)) {
            params += "rootNodeId=" + rootNodeId;
            params += "&";
        }
        String rootIds = mRootIds.get();
        if (!TextUtils.isEmpty(rootIds)) {
            params += "dataSourceIds=" + rootIds;
            params += "&";
        }

        // Gathers the selected ids that apply to selectorType. Users count only for USER_SELECTOR,
        // nodes for NODE or ORG_AND_NODE, and orgs for ORG or ORG_AND_NODE. Example for
        // ORG_AND_NODE_SELECTOR: nodes "9" and orgs "5,6" give selectedIds "9,5,6".
        String selectedIds = "";
        String selectedUserIds = mSelectedUserIds.get();
        if (selectorType == USER_SELECTOR && !TextUtils.isEmpty(selectedUserIds)) {
            selectedIds += selectedUserIds;
            params += "&";
        }
        String selectedNodeIds = mSelectedNodeIds.get();
        if ((selectorType == NODE_SELECTOR || selectorType == ORG_AND_NODE_SELECTOR) && !TextUtils.isEmpty(selectedNodeIds)) {
            selectedIds += selectedNodeIds;
            params += "&";
        }
        String selectedOrgIds = mSelectedOrgIds.get();
        if ((selectorType == ORG_SELECTOR || selectorType == ORG_AND_NODE_SELECTOR) && !TextUtils.isEmpty(selectedOrgIds)) {
            // A comma is added only when node ids were already appended, so an org-only list has
            // no leading comma.
            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds += ",";
            }
            selectedIds += selectedOrgIds;
            params += "&";
        }
        // selectedIds and selectedIdsType are sent together or not at all. For selectorType 0,
        // neither is ever sent.
        if (!TextUtils.isEmpty(selectedIds)) {
            params += "selectedIds" + "=" + selectedIds + "&";
            params += "selectedIdsType" + "=" + mSelectedIdsType + "&";
        }
        String title = mTitle.get();
        if (!TextUtils.isEmpty(title)) {
            params += "title" + "=" + Uri.encode(title);
            params += "&";
        }
        String tip = mTip.get();
        if (!TextUtils.isEmpty(tip)) {
            params += "overflowTips" + "=" + Uri.encode(tip);
            params += "&";
        }
        String extInfo = mExtInfo.get();
        if (!TextUtils.isEmpty(extInfo)) {
            // The extension filter, title and tip are URI-encoded. Every other value is inserted
            // raw.
            params += "ext_filter" + "=" + Uri.encode(extInfo);
            params += "&";
        }
        // limit is not checked or encoded here, so the text typed in the row is passed on as it
        // is.
        String limit = mLimit.get();
        if (!TextUtils.isEmpty(limit)) {
            params += "limit" + "=" + limit;
            params += "&";
        }
        // These three values are always present: the switch states and the area type code, each
        // with a default of 0.
        params += "showHistory" + "=" + mShowHistory;
        params += "&";
        params += "showGroup" + "=" + mShowCustomGroup;
        params += "&";
        params += "areaType" + "=" + mAreaType;
        return params;
    }

    private void initSwitch() {
        // Maps the switch Boolean to the 1 or 0 that appendParams sends as showHistory.
        addSwitch("显示历史记录", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mShowHistory = aBoolean ? 1 : 0;
            }
        });
        // Maps the switch Boolean to the 1 or 0 that appendParams sends as showGroup.
        addSwitch("显示自定义页面", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mShowCustomGroup = aBoolean ? 1 : 0;
            }
        });
    }

    /**
     * Stores the full URI in mCopy before launching, so the copy row holds it whether or not a
     * result comes back. The result handler checks each known key on its own and logs every one
     * present, so a Bundle holding several kinds of result logs all of them in the fixed order
     * below.
     */
    private void goPageForResult(final String action) {
        mCopy.set(action);
        getMldController().sendSetEvent(StartActivityMldHandler.create().goPageForResult(11, action, new OnResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Bundle extras) {
                if (extras != null) {
                    // clear() is called before anything is printed for this result.
                    clear();
                    Serializable nodeSer = extras.getSerializable("node");
                    if (nodeSer != null) {
                        Node node = (Node) nodeSer;
                        printlnLog(node.toString());
                    }
                    Serializable nodeListSer = extras.getSerializable("node_id_list");
                    if (nodeListSer != null) {
                        // The cast assumes the value is a List. Only each element's toString is
                        // used when printing.
                        final List<Object> uList = (List<Object>) nodeListSer;
                        printList(uList);
                    }
                    long[] nodeIds = extras.getLongArray("node_ids");
                    if (nodeIds != null) {
                        printIdArray(nodeIds);
                    }
                    Serializable userSer = extras.getSerializable("user");
                    if (userSer != null) {
                        User user = (User) userSer;
                        printlnLog(user.toString());
                    }
                    Serializable userListSer = extras.getSerializable("user_id_list");
                    if (userListSer != null) {
                        final List<Object> uList = (List<Object>) userListSer;
                        printList(uList);
                    }
                    long[] userIds = extras.getLongArray("user_ids");
                    if (userIds != null) {
                        printIdArray(userIds);
                    }
                    Serializable orgSer = extras.getSerializable("org");
                    if (orgSer != null) {
                        Org org = (Org) orgSer;
                        printlnLog(org.toString());
                    }
                    Serializable orgListSer = extras.getSerializable("org_id_list");
                    if (orgListSer != null) {
                        final List<Object> uList = (List<Object>) orgListSer;
                        printList(uList);
                    }
                    long[] orgIds = extras.getLongArray("org_ids");
                    if (orgIds != null) {
                        printIdArray(orgIds);
                    }
                    Serializable conditionListSer = extras.getSerializable("condition_list");
                    if (conditionListSer != null) {
                        final List<Object> uList = (List<Object>) conditionListSer;
                        printList(uList);
                    }
                } else {
                    // A result with no extras logs this message instead.
                    printlnLog("没有数据！");
                }
            }
        }));
    }

    /**
     * Joins the toString of each element, with nothing between them, into one log line. An empty
     * list logs an empty line.
     */
    private void printList(List<Object> uList) {
        StringBuilder s = new StringBuilder();
        for (Object userObj : uList) {
            s.append(userObj.toString());
        }
        printlnLog(s.toString());
    }

    /**
     * Appends each id in array order to one string and logs it as a single line.
     */
    private void printIdArray(long[] userIds) {
        String s = "";
        for (long id : userIds) {
            s += id;
        }
        printlnLog(s);
    }

    /**
     * Each button joins a selector URI with the query built from the current field state. Single
     * and multi variants of the same kind use the same selectorType, so they receive the same
     * parameters.
     */
    private void initButton() {
        addAction("人员，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_user_multi" + appendParams(USER_SELECTOR));
            }
        });
        addAction("组织，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_multi" + appendParams(ORG_SELECTOR));
            }
        });
        addAction("节点，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_node_multi" + appendParams(NODE_SELECTOR));
            }
        });
        addAction("组织节点，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        // Single choice variants. They reuse the selectorType of their multi choice counterparts
        // above.
        addAction("成员，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_user_single" + appendParams(USER_SELECTOR));
            }
        });
        addAction("组织，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_single" + appendParams(ORG_SELECTOR));
            }
        });
        addAction("节点，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_node_single" + appendParams(NODE_SELECTOR));
            }
        });
        addAction("组织节点，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_single" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        // Variants meant for use before login. They take the same parameters as the matching
        // single choice buttons.
        addAction("组织，单选，未登录", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_single_before_login" + appendParams(ORG_SELECTOR));
            }
        });
        addAction("组织节点，单选，未登录", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_single_before_login" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        // Passes 0 as selectorType, so no selectedIds or selectedIdsType are added, while every
        // other parameter is still included.
        addAction("条件选择器", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_condition_multi" + appendParams(0));
            }
        });
    }
}
