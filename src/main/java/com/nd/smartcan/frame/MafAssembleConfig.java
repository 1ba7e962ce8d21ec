package com.nd.smartcan.frame;

import com.nd.android.smartcan.network.IJacksonConverterFactory;
import com.nd.android.smartcan.network.INetworkClientOkImplFactory;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.smartcan.commons.util.helper.IJsTempFileManager;
import com.nd.smartcan.commons.util.helper.IMafFileUtil;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.helper.MafFileUtil;
import com.nd.smartcan.commons.util.language.IJson2StdFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.utilsimp.jackson.IObjectMapperHelper;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;
import com.nd.smartcan.commons.utilsimp.language.IJsonUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.coreimp.restful.IClientResourceUtils;
import com.nd.smartcan.coreimp.restful.IRequestDelegateImpl;
import com.nd.smartcan.frame.dao.CacheDefine.DataRetrieveUtils;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveUtils;
import com.nd.smartcan.frame.view.IPageDelegateFactory;
import com.nd.smartcan.frame.view.PageDelegate;

/**
 * 基础库各模块的实现组装：build() 把设置的每个实现交给读取它的模块，没有设置的保持模块的默认实现
 */
public final class MafAssembleConfig {
    private final Builder mBuilder;

    private MafAssembleConfig(Builder builder) {
        mBuilder = builder;
    }

    private void install() {
        // ObjectMapper 的规则先设置，之后创建的 ObjectMapper(Json2Std、JSON 转换)才会使用
        if (mBuilder.objectMapperHelper != null) {
            ObjectMapperHelper.setObjectMapperHelper(mBuilder.objectMapperHelper);
        }
        if (mBuilder.json2StdFactory != null) {
            Json2Std.setJson2StdFactory(mBuilder.json2StdFactory);
        }
        if (mBuilder.jsonUtils != null) {
            JsonUtils.setJsonUtils(mBuilder.jsonUtils);
        }
        if (mBuilder.jacksonConverterFactory != null) {
            ClientResourceUtils.setJacksonConverterFactory(mBuilder.jacksonConverterFactory);
        }
        if (mBuilder.clientResourceUtils != null) {
            ClientResourceUtils.setClientResourceUtils(mBuilder.clientResourceUtils);
        }
        if (mBuilder.requestDelegate != null) {
            RequestDelegateImpl.setRequestDelegateImpl(mBuilder.requestDelegate);
        }
        if (mBuilder.networkClientOkImplFactory != null) {
            NetworkClientOkImpl.setNetworkClientOkImplFactory(mBuilder.networkClientOkImplFactory);
        }
        if (mBuilder.mafFileUtil != null) {
            MafFileUtil.setMafFileUtil(mBuilder.mafFileUtil);
        }
        if (mBuilder.jsTempFileManager != null) {
            JsTempFileManager.instance().setJsTempFileManager(mBuilder.jsTempFileManager);
        }
        if (mBuilder.dataRetrieveUtils != null) {
            DataRetrieveUtils.setDataRetrieveUtils(mBuilder.dataRetrieveUtils);
        }
        if (mBuilder.pageDelegateFactory != null) {
            PageDelegate.setPageDelegateFactory(mBuilder.pageDelegateFactory);
        }
    }

    public static final class Builder {
        private IMafFileUtil mafFileUtil;
        private IClientResourceUtils clientResourceUtils;
        private IDataRetrieveUtils dataRetrieveUtils;
        private IJacksonConverterFactory jacksonConverterFactory;
        private IJson2StdFactory json2StdFactory;
        private IJsTempFileManager jsTempFileManager;
        private INetworkClientOkImplFactory networkClientOkImplFactory;
        private IPageDelegateFactory pageDelegateFactory;
        private IRequestDelegateImpl requestDelegate;
        private IJsonUtils jsonUtils;
        private IObjectMapperHelper objectMapperHelper;

        public Builder mafFileUtil(IMafFileUtil mafFileUtil) {
            this.mafFileUtil = mafFileUtil;
            return this;
        }

        public Builder clientResourceUtils(IClientResourceUtils clientResourceUtils) {
            this.clientResourceUtils = clientResourceUtils;
            return this;
        }

        public Builder dataRetrieveUtils(IDataRetrieveUtils dataRetrieveUtils) {
            this.dataRetrieveUtils = dataRetrieveUtils;
            return this;
        }

        public Builder jacksonConverterFactory(IJacksonConverterFactory jacksonConverterFactory) {
            this.jacksonConverterFactory = jacksonConverterFactory;
            return this;
        }

        public Builder json2StdFactory(IJson2StdFactory json2StdFactory) {
            this.json2StdFactory = json2StdFactory;
            return this;
        }

        public Builder jsTempFileManager(IJsTempFileManager jsTempFileManager) {
            this.jsTempFileManager = jsTempFileManager;
            return this;
        }

        public Builder networkClientOkImplFactory(INetworkClientOkImplFactory networkClientOkImplFactory) {
            this.networkClientOkImplFactory = networkClientOkImplFactory;
            return this;
        }

        public Builder pageDelegateFactory(IPageDelegateFactory pageDelegateFactory) {
            this.pageDelegateFactory = pageDelegateFactory;
            return this;
        }

        public Builder requestDelegate(IRequestDelegateImpl requestDelegate) {
            this.requestDelegate = requestDelegate;
            return this;
        }

        public Builder jsonUtils(IJsonUtils jsonUtils) {
            this.jsonUtils = jsonUtils;
            return this;
        }

        public Builder objectMapperHelper(IObjectMapperHelper objectMapperHelper) {
            this.objectMapperHelper = objectMapperHelper;
            return this;
        }

        /**
         * 把设置的实现交给各模块
         */
        public MafAssembleConfig build() {
            MafAssembleConfig config = new MafAssembleConfig(this);
            config.install();
            return config;
        }
    }
}
