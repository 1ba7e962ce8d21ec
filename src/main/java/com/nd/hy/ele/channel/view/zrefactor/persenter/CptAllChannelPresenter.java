/*
 * Shows the list of all channels for a role. The first load asks the detail-config model which
 * source to use, builds the channel model on a static or API code implementation to match, and
 * then shows local channels followed by a remote refresh. Local and remote results both go to the
 * view's refreshPageState, filtered by IdentityUtils when the UI type is "xstudy". The channel
 * model is built once and reused by later loads. loadDataMayInitModel must run first, because
 * showChannelData and refreshChannelData throw IllegalStateException while the model is null.
 */
package com.nd.hy.ele.channel.view.zrefactor.persenter;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.util.CommUtil;
import com.nd.hy.ele.channel.util.IdentityUtils;
import com.nd.hy.ele.channel.view.zrefactor.model.IAllChannelModel;
import com.nd.hy.ele.channel.view.zrefactor.model.IAllChannelModelImp;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailConfigModel;
import com.nd.hy.ele.channel.view.zrefactor.model.IChannelDetailConfigModelImp;
import com.nd.hy.ele.channel.view.zrefactor.model.IRequestCallBack;
import com.nd.hy.ele.channel.view.zrefactor.model.IRequestCallBackOutList;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IAllChannelModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IAllChannelModelCodeAPIImp;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IAllChannelModelCodeStaticImp;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.HashMap;
import java.util.List;

public class CptAllChannelPresenter extends ICptAllChannelPresenter<IcptAllChannelView>{
    private IAllChannelModel iAllChannelModelImp;
    private String mRole;
    private String mUiType;
    private IChannelDetailConfigModel mIChannelDetailConfigModel;

    /**
     * A null config model is replaced with IChannelDetailConfigModelImp, so destroy can call it
     * without a null check.
     */
    public CptAllChannelPresenter(String role, String uiType, IChannelDetailConfigModel iChannelDetailConfigModel){
        this.mRole = role;
        this.mUiType = uiType;
        mIChannelDetailConfigModel = iChannelDetailConfigModel;
        if(mIChannelDetailConfigModel ==  null){
            mIChannelDetailConfigModel = new IChannelDetailConfigModelImp();
        }
    }

    @Override
    public void loadDataMayInitModel() {
        // The model is built inside the asynchronous callback, so channels show only after the
        // config request succeeds; later calls skip straight to showChannelData.
        if(iAllChannelModelImp == null){
            mIChannelDetailConfigModel.isUseNewSection(new IRequestCallBack<HashMap< String, Boolean>>() {
                @Override
                public void success(HashMap<String, Boolean> stringBooleanHashMap) {
                    // A null or empty config map builds no model and shows nothing, and the view
                    // gets no error either.
                    if(stringBooleanHashMap!=null && stringBooleanHashMap.size()>0){
                        // A true CHANNEL_OPEN_CDN entry selects the static code implementation,
                        // and false selects the API one.
                        IAllChannelModelCode allChannelModelCode = stringBooleanHashMap.get(Constant.CHANNEL_OPEN_CDN) ? new IAllChannelModelCodeStaticImp() :new IAllChannelModelCodeAPIImp();
                        iAllChannelModelImp =  new IAllChannelModelImp(allChannelModelCode);
                        showChannelData();
                    }
                }

                @Override
                public void error(String t, String err, Throwable throwable) {
                    getView().showErr(throwable);
                }
            });

        }else{
            showChannelData();
        }
    }

    @Override
    public void showChannelData() {
        // Local data goes to the view first and the remote result follows, so the page fills
        // before the network answers; both arrive through refreshPageState.
        loadDataFromLocal();
        refreshChannelData();

    }

    @Override
    public void refreshChannelData() {
        checkModel();

        String language = getLanguage();
        iAllChannelModelImp.getChannelFromRemote(mRole, language, new IRequestCallBackOutList<ChannelItemVo>() {
            @Override
            public void success(List<ChannelItemVo> list) {
                // Unlike the local path, the remote list is passed on without a null or empty
                // check.
                if ("xstudy".equals(mUiType)) {
                    IdentityUtils.filterChannel(list);
                }
                getView().refreshPageState(list);
            }

            @Override
            public void error(String t, String err, Throwable throwable) {
                getView().showErr(throwable);
            }
        });
    }


    private void checkModel() {
        if(iAllChannelModelImp == null){
            // Thrown whenever the remote or local load runs before loadDataMayInitModel has built
            // the model.
            throw new IllegalStateException("需要先初始化model，目前是要先确保 loadDataMayInitModel() 最先被调用");

        }
    }

    private void loadDataFromLocal(){
       checkModel();

                iAllChannelModelImp.getChannelFromLocal(mRole, getLanguage(), new IRequestCallBackOutList<ChannelItemVo>() {
                    @Override
                    public void success(List<ChannelItemVo> list) {
                        // An empty local result is dropped, so it never replaces what the view
                        // already shows.
                        if (list != null && list.size()>0) {
                            if ("xstudy".equals(mUiType)) {
                                IdentityUtils.filterChannel(list);
                            }
                            getView().refreshPageState(list);
                        }
                    }

                    @Override
                    public void error(String type, String errorMsg, Throwable throwable) {
                        // Local failures are only logged and never reach the view.
                        Ln.d(throwable.getMessage());
                    }
                });
    }

    private String getLanguage(){
        String language = CommUtil.getLanguage();
        // The match ignores case, so "EN" becomes "en-US"; other values such as "zh-CN" pass
        // through unchanged.
        if ("en".equalsIgnoreCase(language)) {
            language = "en-US";
        }
        return language;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void setView(IBaseView mIBaseView) {

    }

    @Override
    public void destroy() {
        // The model is null if config loading never succeeded, so it is released only when it
        // exists.
        if(iAllChannelModelImp != null){
            iAllChannelModelImp.destroy();
        }
        mIChannelDetailConfigModel.destroy();
        super.destroy();
    }
}
