/*
 * Hosts a single HTML fragment for a link passed as the "link" extra, after substituting
 * placeholders in the link. onCreateFragment fills {sdp-app-id}, {lang} and {uckey}, blanks
 * {sdp-org-id} and {sdp-biz-type}, and asks the framework's HTML protocol for the fragment.
 * Activity results, key-up events and up navigation are forwarded to that fragment, which is found
 * by the base class's fragment tag. When the fragment is absent, the activity falls back to its
 * own handling.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.ele.smartlink.base.BaseSingleFragmentActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

public class H5Activity extends BaseSingleFragmentActivity<Fragment> implements ISubpageContainer {
    /**
     * The link travels as the "link" extra, the same key the restored field below reads.
     */
    public static void launch(Context context, String link) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    @Restore("link")
    String link;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected Fragment onCreateFragment() {
        LogHandler.i("edu-H5Activity", "edu-H5Activity open" + link);
        // A missing extra becomes "", so the contains checks below cannot throw.
        if(null == link){
            link = "";
        }
        //替换sdp-app-id
        if(link.contains("{sdp-app-id}")){
            // The app id comes from the framework environment, and is "" when unset.
            String sdpAppId = AppFactory.instance().getEnvironment("appid","");
            link = link.replace("{sdp-app-id}", sdpAppId);
        }
        if(link.contains("{lang}")){
            // Uses the current locale's language code, for example "en".
            String lang = getResources().getConfiguration().locale.getLanguage();
            link = link.replace("{lang}", lang);
        }
        if(link.contains("{sdp-org-id}")){
            // Org id and business type get no value here and are replaced with empty text.
            link = link.replace("{sdp-org-id}", "");
        }
        if(link.contains("{sdp-biz-type}")){
            link = link.replace("{sdp-biz-type}", "");
        }
        //uckey
        if(link.contains("{uckey}")){
            String uckey = "";
            ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
            // Without a current user or key the placeholder becomes empty. Otherwise the key is
            // URI-encoded so it can sit inside the link.
            if (currentUser != null && currentUser.generateUCKey() != null) {
                uckey = ProtocolUtils.UriEncode(currentUser.generateUCKey());
            }
            link = link.replace("{uckey}", uckey);
        }
        ExtendResourceProtocol htmlProtocol = (ExtendResourceProtocol) AppFactory.instance().getProtocol(ProtocolConstant.TYPE_PROTOCOL.HTML);
        return htmlProtocol.getFragment(this, new PageUri(link));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment h5Fragment = findH5Fragment();
        if (h5Fragment != null) {
            h5Fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment h5Fragment = findH5Fragment();
        // The fragment is cast to IH5SubPage. When it consumes the key by returning true, the
        // activity's default key handling is skipped.
        if (h5Fragment != null && ((IH5SubPage) h5Fragment).onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        Fragment h5Fragment = findH5Fragment();
        if (h5Fragment == null) {
            return super.onSupportNavigateUp();
        } else {
            return ((IH5SubPage) h5Fragment).onSupportNavigateUp();
        }
    }

    @Override
    public IH5SubPage getSubPage() {
        Fragment fragmentByTag = findH5Fragment();
        if (fragmentByTag == null) {
            return null;
        }
        return (IH5SubPage) fragmentByTag;
    }

    private Fragment findH5Fragment() {
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragmentByTag == null) {
            return null;
        }
        return fragmentByTag;
    }
}
