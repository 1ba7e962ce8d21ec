/*
 * Builds the file system, asset and URI strings for light components from their type (0 for H5, 1
 * for React Native) and their location. getComponentPath gives the base folder, either a path
 * relative to assets for ASSET or one under the app files dir for DATA. getPath adds the creation
 * time folder for DATA components, and the bundle, dependency-file and language lookups are built
 * on getPath. isFileExists checks either the AssetManager or the file system depending on a flag,
 * and getRawFilePath strips URI prefixes before calling it. searchVerifyFile walks a directory
 * tree, collecting the files accepted by VerifyFilenameFilter.
 */
package com.nd.smartcan.appfactory.script.common;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.VerifyFilenameFilter;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Path {

    //  自动注册依赖
    public static final String JSSDK_DEPENDENCISE_FILE_NAME = "ndDependencies.version";
    //  文件路径常量
    public static final String PUBLIC_DIRECTORY = "app_factory/public";
    /**
     * Relative to the app files directory for DATA components; H5 components in ASSET use
     * H5_APP_ASSET_DIRECTORY, which is relative to assets instead.
     */
    public static final String H5_APP_DIRECTORY = "app_factory/h5_app";
    public static final String H5_APP_ASSET_DIRECTORY = "app_factory/local_h5";
    public static final String REACT_APP_DIRECTORY = "app_factory/react_app";
    //  默认react-native bundle和外部存储路径
    public static final String BUSINESS_BUNDLE_FOLDER = "main";
    /**
     * React Native bundles sit at <component>/main/main.bundle when no bundle name is given.
     */
    public static final String DEFAULT_REACT_BUNDLE_FILE_NAME = "main.bundle";

    /**
     * These three prefixes are what getBundleUri prepends for each type and location, and what
     * getRawFilePath strips off again.
     */
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public static final String SDCARD_PREFIX = "file://";
    public static final String RN_ASSET_PREFIX = "assets://";

    public static final String I18N_FOLDER_NAME = "i18n";

    /**
     * *****************************************************************************
     * *                                                                            *
     * *                               Bundle URI                                   *
     * *                                                                            *
     * *****************************************************************************
     */


    /**
     * 以 Android 文件路径的方式获取 Bundle 路径
     * 当前版本用于生成 jsapi,provider等文件的uri地址。
     *
     * @param context 一般用当前activity
     * @param light   Light对象用于获取文件路径
     * @return Light 目录下的main.bundle文件
     **/
    public static String getBundleUri(Context context, LightComponent light) {
        return getBundleUri(context, light, null);
    }

    /**
     * 以 Android 文件路径的方式获取 Bundle 路径
     * 当前版本用于生成 jsapi,provider等文件的uri地址。
     * 组件类型：0 为 H5，1 为 React Native
     *
     * @param context    一般用当前activity
     * @param light      Light对象用于获取文件路径
     * @param bundleName 当为null时，文件名称为index或main，否则为bundle名称包含扩展名
     * @return Light 目录下的bundle文件
     */
    public static String getBundleUri(Context context, LightComponent light, String bundleName) {
        String bundlePath = getPath(context, light);
        String targetFileName;
        // A null base path, which getPath returns for combinations getComponentPath does not
        // handle, ends the method with null.
        if (bundlePath == null) {
            return null;
        }

        // Type 0 (H5) defaults to index.html directly in the component folder; type 1 (React
        // Native) looks inside the main subfolder and defaults to main.bundle.
        if (light.getType() == 0) {
            targetFileName = bundlePath + File.separator + (bundleName == null ? "index.html" : bundleName);
        } else if (light.getType() == 1) {
            targetFileName = bundlePath + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + (bundleName == null ? DEFAULT_REACT_BUNDLE_FILE_NAME : bundleName);
        } else {
            throw new Error("type" + light.getType() + "is not support ");
        }

        //添加前缀信息
        if (light.getType() == 0 && light.getLocation() == LightComponent.Location.DATA) {
            targetFileName = SDCARD_PREFIX + targetFileName;
        }
        //  H5类型
        else if (light.getType() == 0 && light.getLocation() == LightComponent.Location.ASSET) {
            targetFileName = ASSET_PREFIX + targetFileName;
        } else if (light.getType() == 0 && light.getLocation() == LightComponent.Location.ONLINE) {
            targetFileName = light.getHost() + "/" + bundleName;
        }
        //RN类型
        else if (light.getType() == 1 && light.getLocation() == LightComponent.Location.ASSET) {
            targetFileName = RN_ASSET_PREFIX + targetFileName;
        } else if (light.getType() == 1 && light.getLocation() == LightComponent.Location.DATA) {
            //加入RN 要求不加前缀信息
            targetFileName = targetFileName;
        } else {
            targetFileName = null;
        }

        return targetFileName;
    }



    /**
     * 获取JssdkProxy#查询依赖接口文件名的地址
     *
     * @param context
     * @param light
     * @return 依赖接口所在文件路径
     */
    public static String getJssdkDependenciesFilePath(Context context, LightComponent light) {
        String path = getPath(context, light);
        String ndPath;
        if (path == null) {
            return null;
        }

        // The path is returned only if the file exists. ASSET paths are relative to assets, so
        // they are checked through the AssetManager with isAsset true, while DATA paths are
        // checked on the file system.
        if (light.getType() == 0 && light.getLocation() == LightComponent.Location.DATA) {
            ndPath = path + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            return isFileExists(context, ndPath, false) ? ndPath : null;
        } else if (light.getType() == 0 && light.getLocation() == LightComponent.Location.ASSET) {
            ndPath = path + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            return isFileExists(context, ndPath, true)  ? ndPath : null;
        } else if (light.getType() == 1 && light.getLocation() == LightComponent.Location.ASSET){
            // React Native keeps the dependency file inside the main subfolder, next to its
            // bundle.
            ndPath =  path + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            return isFileExists(context, ndPath, true) ? ndPath : null;
        }
        else if(light.getType() == 1 && light.getLocation() == LightComponent.Location.DATA){
            ndPath =  path + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + JSSDK_DEPENDENCISE_FILE_NAME;
            return isFileExists(context, ndPath, false) ? ndPath : null;
        }

        return null;
    }

    /**
     * 获取对应语言的资源地址，仅 React Native 类型支持
     *
     * @param context
     * @param light
     * @param language
     * @return light对应的,多语言文件路径
     */
    public static String getLanguagePath(Context context, LightComponent light, String language) {
        if (light.getType() != 1) {
            return null;
        }

        // The file is not checked for existence; e.g. language "en" for ASSET component "c" gives
        // "app_factory/react_app/c/main/i18n/en.json".
        String path = getPath(context, light);
        if (path == null) {
            return null;
        } else {
            if (light.getLocation() == LightComponent.Location.ASSET) {
                return path + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + I18N_FOLDER_NAME + File.separator + language + ".json";
            } else {
                return path + File.separator + BUSINESS_BUNDLE_FOLDER + File.separator + I18N_FOLDER_NAME + File.separator + language + ".json";
            }
        }

    }




    /**
     * 获取Light在本地存储的路径
     *
     * @param context
     * @param light
     * @return light组件存储的目录路径。不包含createTime
     */
    public static String getComponentPath(Context context, LightComponent light) {

        return getComponentPath(context, light.getComponentId(), light.getType(), light.getLocation());
    }

    /**
     * 获取组件存储路径，ASSET 类型为 assets 下的相对路径
     *
     * @param context
     * @param componentId
     * @param type
     * @param location
     * @return 组件目录，不支持的类型返回null
     */
    public static String getComponentPath(Context context, String componentId, int type, LightComponent.Location location) {

        // The files dir is read even for ASSET, but ASSET results never use it and are relative
        // asset paths with no leading separator.
        String appsDir = context.getFilesDir().getPath();
        String lightFileName = null;

        //  处理H5+ASSET的情况
        if (type == 0 && location == LightComponent.Location.ASSET) {
            lightFileName = H5_APP_ASSET_DIRECTORY + File.separator + componentId;
        }
        //H5+DATA的情况
        else if (type == 0 && location == LightComponent.Location.DATA) {
            lightFileName = appsDir + File.separator + H5_APP_DIRECTORY + File.separator + componentId;
        }
        //RN+ASSET的情况
        else if (type == 1 && location == LightComponent.Location.ASSET) {
            lightFileName = REACT_APP_DIRECTORY + File.separator + componentId;
        }
        //RN+DATA的情况
        else if (type == 1 && location == LightComponent.Location.DATA) {
            lightFileName = appsDir + File.separator + REACT_APP_DIRECTORY + File.separator + componentId;
        }

        // Null for any location other than ASSET or DATA, and for any type other than 0 or 1.
        return lightFileName;
    }

    /**
     * 获取路径
     *
     * @param context
     * @param componentId
     * @param type
     * @param location
     * @param createTime  离线路径使用
     * @return 指定id的组件目录，若是Online类型则忽略createTime
     */
    public static String getPath(Context context, String componentId, int type, LightComponent.Location location, long createTime) {

        String lightFileName = getComponentPath(context, componentId, type, location);

        //加入createTime获取数据path
        if (lightFileName != null) {
            // Only DATA components get a per-version subfolder named after createTime; ASSET paths
            // are returned unchanged.
            if (location == LightComponent.Location.DATA) {
                lightFileName = lightFileName + File.separator + String.valueOf(createTime);
            }
        }
        return lightFileName;
    }

    /**
     * 获取指定light对象的目录
     *
     * @param context
     * @param light
     * @return
     */
    public static String getPath(Context context, LightComponent light) {

        String returnPath = null;
        // Gives the same result as the five-argument getPath called with the component's own
        // fields; a null light gives null.
        if (light != null) {
            String path = getComponentPath(context, light);
            if (path != null) {
                returnPath = path;
                if (light.getLocation() == LightComponent.Location.DATA) {
                    returnPath = path + File.separator + light.getCreateTime();
                }
            }
        }
        return returnPath;
    }

    /**
     * 获取公共资源目录路径。如js api、url Prvoider的注册列表等。
     *
     * @param context
     * @return 应用文件目录下的公共资源目录路径
     */
    public static String getPublicPath(Context context) {
        // Example: files dir /data/f gives "/data/f/app_factory/public".
        return context.getFilesDir().getPath() + File.separator + PUBLIC_DIRECTORY;
    }


    public static String getPrivateDataPath(Context context, LightComponent light) {
        if (light != null) {
            // Always resolves against the DATA layout, whatever the light's own location, and
            // skips the createTime folder, so every version of a component shares one folder, e.g.
            // "<files>/app_factory/h5_app/<id>/data" for H5.
            String componentPath = getComponentPath(context, light.getComponentId(), light.getType(), LightComponent.Location.DATA);
            File file = new File(componentPath, "data");
            return file.getPath();
        }
        return null;
    }

    public static String getPrivateDataPath(Context context, String componentId, int type) {
        // Looks the component up in the LightAppFactory list; if getItem yields null, the overload
        // above returns null.
        LightComponent light = LightAppFactory.getInstance().getLightComponentList().getItem(componentId, type);
        return getPrivateDataPath(context, light);
    }

    /**
     * 递归获取需要被校验的文件的列表，返回文件的完整路径
     *
     * @param path
     * @return
     */
    public static List<String> searchVerifyFile(String path) {
        List<String> list = new ArrayList<String>();

        // A null or empty path gives an empty list, and a path that is not a directory throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(path)) {
            return list;
        }

        File dir = new File(path);

        if (!dir.isDirectory()) {
            throw new IllegalArgumentException("Not a directory: " + path);
        }

        String[] children = dir.list(new VerifyFilenameFilter());

        // Only names accepted by VerifyFilenameFilter are visited; plain files are collected with
        // their full path, and any other accepted entry is searched recursively, so matches from
        // every level are merged into one list.
        for (String child : children) {
            String filePath = path + File.separator + child;
            File file = new File(filePath);
            if (file.isFile()) {
                list.add(filePath);
            } else {
                List<String> childList = searchVerifyFile(filePath);
                list.addAll(childList);
            }
        }
        return list;
    }

    /**
     * 获得文件的真实路径，如果如果遇上Asset的头部，会去掉。
     *
     * @param context
     * @param fileName
     * @return 真是文件的路径 ，或者是null
     */
    public static String getRawFilePath(Context context, String fileName) {

        String path = null;
        if (fileName == null) {
            return path;
        }
        path = fileName;
        path = path.replaceFirst("file:\\/\\/\\/android_asset\\/|file:\\/\\/|assets:\\/\\/", "");
        // Whether to check assets is decided from the original string, because the stripped path
        // no longer shows its prefix; a missing file makes the result null.
        if (!isFileExists(context, path, fileName.startsWith("assets://") || fileName.startsWith(ASSET_PREFIX))) {
            path = null;
        }

        return path;
    }


    /**
     * 判断文件是否存在，可以访问Assert目录下的文件。
     *
     * @param context
     * @param fileName
     * @param isAsset 已经处理过path的文件
     * @return
     */
    public static boolean isFileExists(Context context, String fileName, boolean isAsset) {
        boolean isExists = false;
       // A null name always counts as missing.
       if(fileName == null){
           isExists = false;
       }
       else if(isAsset){
           InputStream inputStream = null;
           try {
               // Existence in assets is tested by opening and closing a stream: a successful open
               // leaves inputStream non-null, while an IOException from open leaves it null, so
               // the result is false.
               inputStream = context.getAssets().open(fileName);
               inputStream.close();
           } catch (IOException e) {
               //  do nothing
           }
           isExists = inputStream != null;
       }
        else{
           // Names that are not assets are treated as file system paths; File.exists is true for
           // directories as well as for files.
           File file = new File(fileName);
           isExists = file.exists();
       }

       return isExists;
    }


}
