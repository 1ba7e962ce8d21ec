/*
 * Builds the standard React Native main package but swaps its Fresco module for one whose image
 * pipeline keys its cache with ImageCacheKeyFactory.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.List;

import javax.inject.Provider;

/**
 * <p>Title:NdMainReactPackage</p>
 */

public class NdMainReactPackage extends MainReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext context) {
        List<ModuleSpec> modules = super.getNativeModules(context);
        if(modules != null){
            ModuleSpec targetSpec = null;
            int index = 0;
            // Testing the type calls each provider's get until the Fresco spec is found. index
            // counts the specs passed, so the replacement lands at the same position in the list.
            for(ModuleSpec spec : modules){
                if(spec != null && spec.getProvider().get() instanceof FrescoModule){
                    targetSpec = spec;
                    break;
                }
                index++;
            }

            // With no Fresco module present, the list comes back unchanged; a null list from the
            // parent gives null.
            if(targetSpec != null){
                modules.set(index, getFrescoModule(context));
            }
            return modules;
        }
        return null;
    }

    private ModuleSpec getFrescoModule(final ReactApplicationContext context){

        // The config is built once and shared by every FrescoModule the provider creates.
        final ImagePipelineConfig config = FrescoModule.getDefaultConfigBuilder(context)
                .setCacheKeyFactory(new ImageCacheKeyFactory())
                .build();


        return ModuleSpec.nativeModuleSpec(FrescoModule.class,
                new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new FrescoModule(context, true, config);
                    }
                }
        );
    }


}
