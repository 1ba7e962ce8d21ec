/*
 * Adds a header section to the contact-choosing search page that shows which organisation the
 * people search is scoped to, and lets the user pick another. getDataObservable decides whether
 * the section appears. It reuses a node saved in the search handler under CHOOSE_CUR_SEARCH_ORG,
 * or else loads the current org off the main thread. Binding a node shows its name and sets it as
 * the adapter's search org. A tap registers a callback on the handler and starts the org selector.
 * The callback applies and saves the chosen org, and when the search activity is destroyed it
 * resets the search org and unregisters itself.
 */
package com.nd.module_im.search_v2.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.SDKThreadsPool;
import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.NodeType;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.sdp.android.common.search_widget.view.SearchActivityCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PageSectionProvider_SelVorg implements IPageSectionProvider<INode> {

    public static final String CHOOSE_CUR_SEARCH_ORG = "CHOOSE_CUR_SEARCH_ORG";

    @Override
    public String getPortalCode() {
        return "choose_contact_search_person_group";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Observable<INode> getDataObservable(Context context, final ISearchHandler searchHandler) {
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        // The section appears only when all four conditions hold: the virtual org list is visible,
        // the intent does not turn it off, searches do not span the whole virtual org, and virtual
        // orgs are supported. A missing bundle or a missing "show_vorg" key counts as on; only an
        // explicit false hides the section. In every other case Observable.empty emits no node.
        if (IMComConfig.getVOrgListVisible() &&
                (bundle == null || !bundle.containsKey("show_vorg") || bundle.getBoolean("show_vorg")) &&
                !CompPage_OrgTree.isSearchUserFromWholeVOrg() && CompPage_OrgTree.isSupportVOrg()) {
            // A node saved by an earlier pick is reused, so searching again keeps the chosen org
            // instead of going back to the current one.
            Object cacheOrg = searchHandler.getData(CHOOSE_CUR_SEARCH_ORG);
            if (cacheOrg != null && cacheOrg instanceof INode) {
                return Observable.just((INode) cacheOrg);
            }else {

                return Observable.create(new Observable.OnSubscribe<INode>() {
                            @Override
                            public void call(Subscriber<? super INode> subscriber) {
                                try {
                                    INode curOrg = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getCurOrg();
                                    // When the network and virtual orgs are both available, the
                                    // current org is fetched again by id through getOrganization.
                                    // Otherwise the current node is used as it is. Any exception
                                    // goes to onError.
                                    INode node = (NetWorkUtils.isNetworkAvaiable(IMGlobalVariable.getContext())
                                            && OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()) ?
                                            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrganization(curOrg.getNodeId()) : curOrg;
                                    subscriber.onNext(node);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.from(SDKThreadsPool.getNetExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        ;
            }
        }
        return Observable.empty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_tab_sel_vorg, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());
                if (activity == null) {
                    return;
                }
                ISearchHandler searchHandler = null;
                if (activity instanceof ISearchHandler) {
                    searchHandler = (ISearchHandler) activity;
                }
                if (searchHandler == null) {
                    return;
                }

                final ISearchHandler finalSearchHandler = searchHandler;
                // The callback is added before the selector starts, so the selector's result can
                // reach it. It stays registered until onSearchActivityDestroy removes it.
                searchHandler.addSearchActivityCallback(new SearchActivityCallbackAdapter() {
                    @Override
                    public void onSearchActivityResult(int requestCode, int resultCode, Intent data) {
                        // Results other than RESULT_OK are ignored, and so are replies to any
                        // other request code.
                        if (Activity.RESULT_OK != resultCode) {
                            return;
                        }
                        if (requestCode == CHOOSE_SEARCH_ORG_REQUEST) {
                            INode oNode = null;
                            IOrgTreeAdapter oa = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
                            try {
                                // First the node is rebuilt from the serialized org extra. If that
                                // works, the label is updated and the node is saved under
                                // CHOOSE_CUR_SEARCH_ORG. Exceptions are logged.
                                java.io.Serializable curNode = data.getSerializableExtra("SEL_VORG_RESULT_KEY_ORG");
                                oNode = oa.getOrgNodeFromSerial(curNode);
                                setCurrentOrgName(oNode, (TextView) view);
                                finalSearchHandler.saveData(CHOOSE_CUR_SEARCH_ORG, oNode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If no node was obtained, a minimal Org node is built from the id and
                            // name extras. An id of 0 means no usable org, so the callback returns
                            // and the search org stays unchanged. Unlike the first path, this node
                            // is not saved to the handler.
                            if (oNode == null) {//如果获取不成功，则自已构造一Node
                                final String orgName = data.getStringExtra("SEL_VORG_RESULT_KEY_ORG_NAME");
                                final long orgId = data.getLongExtra("SEL_VORG_RESULT_KEY_ORG_ID", 0);
                                if (orgId == 0) {//没有可用参数，直接返回
                                    return;
                                }

                                oNode = new INode() {
                                    @Override
                                    public long getNodeId() {
                                        return orgId;
                                    }

                                    @Override
                                    public String getNodeName() {
                                        return orgName;
                                    }

                                    @Override
                                    public NodeType getNodeType() {
                                        return NodeType.Org;
                                    }

                                    @Override
                                    public Map<String, Object> getExInfo() {
                                        return new HashMap<>();
                                    }

                                    @Override
                                    public Observable<Map<String, Object>> getExInfoObs() {
                                        return Observable.empty();
                                    }
                                };
                                setCurrentOrgName(oNode, (TextView) view);
                            }
                            // Whichever path produced the node, the adapter's search org is set to
                            // its id and name.
                            oa.setSearchOrg(oNode.getNodeId(), oNode.getNodeName());
                        }
                    }

                    @Override
                    public void onSearchActivityDestroy() {
                        // Resetting here keeps the chosen scope from outliving the search
                        // activity. Removing the callback stops further results from reaching it.
                        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().resetSearchOrg();
                        finalSearchHandler.removeSearchActivityCallback(this);
                    }
                });

                // The selector is started with CHOOSE_SEARCH_ORG_REQUEST, the code that
                // onSearchActivityResult checks for.
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelVOrg(activity, CHOOSE_SEARCH_ORG_REQUEST, null, 0);
            }
        });
        return new SelVorgViewHolder(view);
    }

    private void setCurrentOrgName(INode node, TextView tvOrgName) {
        int colorId = R.color.chat_search_current_org_color;
        int colorInt = ContextCompat.getColor(tvOrgName.getContext(), colorId);
        // Masking with 0xFFFFFF drops the alpha byte and leaves a six-digit RGB hex string; for
        // example, 0xFF3366CC becomes "#3366CC".
        String hexColorString = String.format("#%06X", (0xFFFFFF & colorInt)); // ColorInt转Hex
        // The string resource is filled with the colour and the org name, then parsed as HTML so
        // the name is drawn in that colour.
        CharSequence orgNameStyle = Html.fromHtml(tvOrgName.getContext().getString(R.string.im_chat_current_org, hexColorString, OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrgName(node)));
        tvOrgName.setText(orgNameStyle, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, INode data, ISearchHandler searchHandler) {
        if (holder instanceof SelVorgViewHolder) {
            setCurrentOrgName(data, ((SelVorgViewHolder) holder).tvOrgName);
            // Binding also sets the search org, so the org on screen and the adapter's search
            // scope stay the same.
            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().setSearchOrg(data.getNodeId(), data.getNodeName());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    public static class SelVorgViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOrgName;

        public SelVorgViewHolder(View itemView) {
            super(itemView);
            // The inflated root is used as the TextView, so the layout's root must be a TextView.
            tvOrgName = (TextView) itemView;
        }
    }

    /**
     * The request code used to start the org selector and to match its result.
     */
    public static final int CHOOSE_SEARCH_ORG_REQUEST = 101;
}
