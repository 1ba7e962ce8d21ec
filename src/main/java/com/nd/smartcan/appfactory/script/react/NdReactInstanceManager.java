/*
 * Keeps one lazily created registry whose package list starts with the orientation package, which
 * the constructor adds before any caller can add more. NdInfoProvider hands out these lists
 * directly, so later additions and clean() change what providers read afterwards.
 */
package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.appfactory.script.react.module.NdReactOrientationPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered custom React packages and view manager creators.
 */
public class NdReactInstanceManager {
    private List<ReactPackage> mReactPackages;
    private static NdReactInstanceManager mInstance = null;
    /**
     * Simple class names of the registered packages. A second package whose class has the same
     * simple name is ignored, even if it comes from a different Java package.
     */
    private List<String> mReactPackageNames;
    private List<ReactViewManagerCreator> mCreators;

    private NdReactInstanceManager(){
        mReactPackages = new ArrayList<>();
        mReactPackageNames = new ArrayList<>();
        mCreators = new ArrayList<>();
        addReactPackage(new NdReactOrientationPackage());
    }

    public static NdReactInstanceManager getInstance() {
        if(mInstance == null) {
            mInstance = new NdReactInstanceManager();
        }
        return mInstance;
    }

    public void addReactPackage(ReactPackage rp){
        if (rp != null) {
            String pkgName = rp.getClass().getSimpleName();
            if(!mReactPackageNames.contains(pkgName)) {
                mReactPackageNames.add(pkgName);
                mReactPackages.add(rp);
            }
        }
    }

    /**
     * Creators, unlike packages, are not de-duplicated, and a null creator is added as given.
     */
    public void addReactViewManagerCreator(ReactViewManagerCreator rvmc){
        mCreators.add(rvmc);
    }

    /**
     * get the registered custom packages
     * @return the package list
     */
    public List<ReactPackage> getReactPackage(){
        return mReactPackages;
    }

    public List<ReactViewManagerCreator> getReactViewManagerCreator() {
        return mCreators;
    }

    /**
     * Clears all three lists, including the orientation package, which is not added again while
     * this instance lives.
     */
    public void clean(){
        mReactPackageNames.clear();
        mReactPackages.clear();
        mCreators.clear();
    }
}
