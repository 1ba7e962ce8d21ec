package com.nd.hy.android.refactor.elearning.carlibrary;

/**
 * 模板的默认js
 */
public class TempJsDefault {

    /**
     * 模板标题默认脚本
     */
    public static String title_fun = "function GetValue(data) {" +
            "      var sdata = JSON.parse(data);" +
            "      if (sdata && sdata.unit_info&& sdata.unit_info.title) {" +
            "          return sdata.unit_info.title;" +
            "      }else if (sdata && sdata.title){" +
            "          return sdata.title;" +
            "      }" +
            "  }";
    /**
     * /模板图片默认脚本
     */
    public static String image01_fun = "function GetValue(data) {" +
            "        var sdata = JSON.parse(data);" +
            "        if (sdata && sdata.unit_info&& sdata.unit_info.cover_url) {" +
            "            return sdata.unit_info.cover_url;" +
            "        }else if (sdata && sdata.cover_url){" +
            "            return sdata.cover_url;" +
            "        }" +
            "    }";
    /**
     * /模板描述默认脚本
     */
    public static String description_fun = "function GetValue(data) {" +
            "      var sdata = JSON.parse(data);" +
            "      if (sdata && sdata.unit_info&& sdata.unit_info.description) {" +
            "          return sdata.unit_info.description;" +
            "      }else if (sdata && sdata.description){" +
            "          return sdata.description;" +
            "      }" +
            "  }";
    /**
     * 模板跳转链接默认脚本
     */
    public static String mobileurl_fun = "function GetValue(data) {" +
            "      var sdata = JSON.parse(data);" +
            "      if (sdata && sdata.cmp_link) {" +
            "          return sdata.cmp_link;" +
            "      }" +
            "      if (sdata && sdata.extra && sdata.extra.cmp_link) {" +
            "          return sdata.extra.cmp_link;" +
            "      }" +
            "      if (sdata && sdata.mobile_url) {" +
            "          return sdata.mobile_url;" +
            "      }" +
            "  }";
}
