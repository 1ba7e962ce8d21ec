/*
 * Renders one organization node row in the tree list and binds it to a ViewTreeNode. A row click
 * either toggles expansion or asks the listener to load children, depending on whether children
 * were already loaded. Extra node info arrives asynchronously through an Rx subscription that
 * fills in the logo and the intro link. The subscription is held in a field so that rebinding and
 * recycling can cancel it. Indentation and the expand icon come from the node's level and expand
 * state.
 */
package com.nd.android.im.orgtree_ui.view.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.tree.ViewTreeNode;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class TreeItemView_Node extends TreeItemView<OrgTreeNodeInfo> {


    private RelativeLayout mRlContent;
    private ImageView mIvExpand;
    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvIntro;
    private TextView mTvUserCount;

    /**
     * Pending subscription for the bound node's extra info; it is replaced on each bind and
     * cancelled on rebind or recycle.
     */
    private Subscription mGetExInfoSub;

    /**
     * Shows the default node logo while loading, for an empty URI and on failure, and caches
     * results in memory and on disk.
     */
    private DisplayImageOptions chatDisplayOptions =
            new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.org_node_logo_default)
                    .showImageForEmptyUri(R.drawable.org_node_logo_default)
                    .showImageOnFail(R.drawable.org_node_logo_default).considerExifParams(true).cacheInMemory(true)
                    .cacheOnDisk(true).build();

    public TreeItemView_Node(View itemView) {
        super(itemView);
        mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        mIvExpand = (ImageView) itemView.findViewById(R.id.iv_node_expand);
        mIvLogo = (ImageView) itemView.findViewById(R.id.iv_node_logo);
        mTvName = (TextView) itemView.findViewById(R.id.id_node_label);
        mTvIntro = (TextView) itemView.findViewById(R.id.tv_node_intro);
        mTvUserCount = (TextView) itemView.findViewById(R.id.tv_node_usercount);

        // The count is hidden once here; setData only ever makes it visible again when the same
        // config flag is on.
        if (!OrgTreeConfig.isShowUserCount()) {
            mTvUserCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(final ViewTreeNode<OrgTreeNodeInfo> data, final IOrgTreeExpandListener listener) {

        // The branch is decided at click time, so it reflects whether children have loaded since
        // the row was bound.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isHasLoadChildren()) {
                    // getLayoutPosition is read inside the click rather than at bind time, so the
                    // listener gets the row's current position.
                    listener.expandOrgUnexpand(data.getNodeId(), getLayoutPosition());
                } else {
                    // If there is no tree node, the listener receives 0 as the org id.
                    long orgid = 0;
                    if (data.getTreeNode() != null) {
                        orgid = data.getTreeNode().getData().getOrgId();
                    }
                    listener.loadSubNode(data.getNodeId(), orgid, getLayoutPosition());
                }
            }
        });

        if (data.isExpand()) {
            mIvExpand.setImageResource(R.drawable.tree_node_icon_expand);
        } else {
            mIvExpand.setImageResource(R.drawable.tree_node_icon_normal);
        }

        // The previous node's info may still be in flight; cancelling it stops a late result from
        // writing a logo or intro into a row that now shows another node.
        if (mGetExInfoSub != null) {
            mGetExInfoSub.unsubscribe();
        }

        // Both views start hidden and are shown only when onNext delivers usable values, so an
        // error or an empty map leaves them hidden.
        mIvLogo.setVisibility(View.GONE);
        mTvIntro.setVisibility(View.GONE);
        // this special node shows no user count and no extra info
        if (data.getNodeId() == 1234L) {
            mTvUserCount.setVisibility(View.GONE);
        } else {
            mGetExInfoSub = data.getTreeNode().getData().getExtInfoObs().subscribe(new Subscriber<Map>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed, which leaves the logo and intro hidden.
                    e.printStackTrace();
                }

                @Override
                public void onNext(Map map) {
                    String logoId = (String)map.get("org.es_logo_image");
                    if(TextUtils.isEmpty(logoId)){
                        mIvLogo.setVisibility(View.GONE);
                    } else{
                        mIvLogo.setVisibility(View.VISIBLE);
                        // Builds a download URL for the logo dentry at the SIZE_80 content-service
                        // size.
                        String target=
                                ImageUrlFactory.downUrl()
                                        .dentryId(logoId)
                                        .size(CsManager.CS_FILE_SIZE.SIZE_80.getSize())
                                        .url();
                        ImageLoader.getInstance().displayImage(target, mIvLogo,chatDisplayOptions);
                    }

                    final String introCmp = (String)map.get("org.es_tail_cmp");
                    // The intro is shown only when a target is present and AppFactory reports it
                    // as an available URL; tapping it opens that page.
                    if(TextUtils.isEmpty(introCmp)
                            || !AppFactory.instance().urlAvailable(introCmp)){
                        mTvIntro.setVisibility(View.GONE);
                    } else{
                        mTvIntro.setVisibility(View.VISIBLE);
                        mTvIntro.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppFactory.instance().goPage(mTvIntro.getContext(), introCmp);
                            }
                        });
                    }
                }
            });
            if (OrgTreeConfig.isShowUserCount()) {
                mTvUserCount.setVisibility(View.VISIBLE);
                mTvUserCount.setText(String.valueOf(data.getTreeNode().getData().getUserCount()));
            }
        }
        mTvName.setText(data.getTreeNode().getData().getNodeName());
        // Indent grows by 30 px for each level below the first: level 1 gets 0 and level 3 gets
        // 60.
        mRlContent.setPaddingRelative((data.getLevel() - 1) * 30, 0, 0, 0);
    }
    @Override
    public void onViewRecycled() {
        // Cancels the pending info request so the recycled holder gets no late update.
        super.onViewRecycled();
        if(mGetExInfoSub != null){
            mGetExInfoSub.unsubscribe();
        }
    }
}
