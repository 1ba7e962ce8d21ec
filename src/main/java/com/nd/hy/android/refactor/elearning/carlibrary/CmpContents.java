package com.nd.hy.android.refactor.elearning.carlibrary;

/**
 * 内容常量类
 *
 */

public class CmpContents {
    /**
     * Example: data '{"unit_info":{"unit_id":"42"}}' yields the exam preparation route ending in
     * exam_id=42. Data without unit_info yields undefined.
     */
    public static final String EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.hy.e-exam/exam_preparation?exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * The same exam route as a bare expression, with no guard, so vdata.unit_info must exist when
     * it is evaluated.
     */
    public static final String EXAM_CMP_old = "'cmp://com.nd.hy.e-exam/exam_preparation?exam_id='+vdata.unit_info.unit_id";

    /**
     * Exercise preparation route: unit_id goes into exercise_id, behind the same unit_info guard
     * as the exam snippet.
     */
    public static final String EXERCISE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the exercise route.
     */
    public static final String EXERCISE_CMP_old = "'cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id='+vdata.unit_info.unit_id";

    /**
     * Competition preparation route. The unit id is passed under the key exam_id.
     */
    public static final String COMPETITION_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.elearning.exam-center/competition_prepare?exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the competition route.
     */
    public static final String COMPETITION_CMP_old = "'cmp://com.nd.elearning.exam-center/competition_prepare?exam_id='+vdata.unit_info.unit_id";

    /**
     * Training route: unit_id becomes the camel-cased trainId key.
     */
    public static final String TRAIN_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.elearning.train/etraincert?trainId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the training route.
     */
    public static final String TRAIN_CMP_old = "'cmp://com.nd.elearning.train/etraincert?trainId='+vdata.unit_info.unit_id";

    /**
     * Course route keyed by courseId. BUSINESS_COURSE_CMP holds the identical script, so both give
     * the same route for the same data.
     */
    public static final String OPENCOURSE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the courseId route.
     */
    public static final String OPENCOURSE_CMP_old = "'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id";

    /**
     * Second course route, which uses the snake-case course_id key.
     */
    public static final String OPENCOURSE2_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the course_id route. teacherV5_CMP_old holds this same expression.
     */
    public static final String OPENCOURSE2_CMP_old = "'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id";

    /**
     * Needs unit_info.extra as well as unit_info, and reads node_id and start_year from extra
     * rather than unit_id. Example: extra {"node_id":"7","start_year":"3"} gives
     * specialtyId=7&startYear=3. A missing extra gives undefined.
     */
    public static  final String SPECIALTY_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info&&vdata.unit_info.extra){" +
            "            return 'cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId='+vdata.unit_info.extra.node_id+'&startYear='+vdata.unit_info.extra.start_year;" +
            "        }" +
            "    }";
    /**
     * Unlike the function form, this has no guard, so vdata.unit_info.extra must exist before it
     * is evaluated.
     */
    public static final String SPECIALTY_CMP_old = "'cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId='+vdata.unit_info.extra.node_id+'&startYear='+vdata.unit_info.extra.start_year";

    /**
     * Plan route on the same detail page as the specialty snippet, but with planId taken from
     * unit_id.
     */
    public static  final String PLAN_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.ele-specialty-course/detail?planId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the plan route.
     */
    public static final String PLAN_CMP_old = "'cmp://com.nd.sdp.component.ele-specialty-course/detail?planId='+vdata.unit_info.unit_id";

    /**
     * Offline exam route on the offline_exam_new page, keyed by offline_exam_id.
     */
    public static  final String EL_OFFLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the offline_exam_new route. Its name lacks the _CMP part the other
     * bare constants carry.
     */
    public static final String EL_OFFLINE_EXAM_old = "'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id='+vdata.unit_info.unit_id";

    /**
     * Level map route: unit_id becomes barrier_map_id.
     */
    public static  final String LEVEL_GAME_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the level map route.
     */
    public static final String LEVEL_GAME_CMP_old = "'cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id='+vdata.unit_info.unit_id";

    /**
     * Offline exam route on the offline_exam page. It differs from EL_OFFLINE_EXAM_CMP only in the
     * page name.
     */
    public static  final String OFFLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the offline_exam route.
     */
    public static final String OFFLINE_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id='+vdata.unit_info.unit_id";

    /**
     * Online exam route keyed by online_exam_id.
     */
    public static  final String ONLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the online exam route.
     */
    public static final String ONLINE_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id='+vdata.unit_info.unit_id";

    /**
     * Ability exam preparation route keyed by ability_exam_id.
     */
    public static  final String ABILITY_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form of the ability exam route.
     */
    public static final String ABILITY_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id='+vdata.unit_info.unit_id";

    /**
     * Same script, and so the same route, as OPENCOURSE_CMP.
     */
    public static  final String BUSINESS_COURSE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";
    /**
     * Bare-expression form, identical to OPENCOURSE_CMP_old.
     */
    public static final String BUSINESS_COURSE_CMP_old = "'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id";

    /**
     * Returns vdata.mobile_detail_page_url with unit_id appended directly, so the stored url must
     * already end where the id belongs. It checks only vdata, not unit_info. Example: url "p?id="
     * with unit_id 5 gives "p?id=5".
     */
    public static  final String teacherV5_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata){" +
            "            return vdata.mobile_detail_page_url+vdata.unit_info.unit_id" +
            "        }" +
            "    }";
    /**
     * Bare expression for the second course route, not for the mobile page url the function form
     * uses.
     */
    public static final String teacherV5_CMP_old = "'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id";

    /**
     * Appends unit_id and query parameters starting with '&' to mobile_detail_page_url, so the
     * stored url must already carry a '?'. The {sdp-app-id}, {lang} and {__mac_0} placeholders are
     * written literally and then percent-encoded with the rest by encodeURIComponent. The result
     * becomes the targetUrl of a router's h5Address route.
     */
    public static  final String teacherV5_CMP_v5 = "function GetValue(data) {" +
            "            var vdata = JSON.parse(data);" +
            "            var targetUrl = vdata.mobile_detail_page_url+vdata.unit_info.unit_id+'&sdp-app-id={sdp-app-id}&type=h5&__lang={lang}&__mac={__mac_0}';" +
            "            var encodeCmp = encodeURIComponent(targetUrl);" +
            "            return 'cmp://com.nd.edu.component.el-router/h5Address?targetUrl=' + encodeCmp;" +
            "        }";
    /**
     * A JavaScript string literal, quotes included, of a course base address, meant to sit inside
     * another script.
     */
    public static  final String teacherV5_CMP_v5_99udomain = "'https://course-gateway.example/course/'" ;

    /**
     * The same base address followed by a variable cid, which must be defined where the expression
     * is evaluated.
     */
    public static  final String teacherV5_CMP_v5_99udomainId = "'https://course-gateway.example/course/'+cid" ;

    /**
     * Like teacherV5_CMP_v5 but with the fixed base address, and it starts the query with '?'
     * right after unit_id. Example: unit_id 8 gives a targetUrl holding the encoded form of base +
     * "8?sdp-app-id=...".
     */
    public static  final String teacherV5_CMP_v5_99u = "function GetValue(data) {" +
            "            var vdata = JSON.parse(data);" +
            "            var targetUrl = 'https://course-gateway.example/course/'+vdata.unit_info.unit_id+'?sdp-app-id={sdp-app-id}&type=h5&__lang={lang}&__mac={__mac_0}';" +
            "            var encodeCmp = encodeURIComponent(targetUrl);" +
            "            return 'cmp://com.nd.edu.component.el-router/h5Address?targetUrl=' + encodeCmp;" +
            "        }";
    /**
     * Returns a course delegate route with course_id only when unit_id is truthy, so an empty
     * string or 0 yields undefined. vdata.unit_info itself is read without a guard.
     */
    public static  final String teacherV5_CMP_v5_Toc = " function GetValue(data) {" +
            "            var vdata = JSON.parse(data);" +
            "            var unit_id = vdata.unit_info.unit_id;" +
            "            if(unit_id){" +
            "                return 'cmp://com.nd.sdp.component.learning-platform-middleware/course_delegate?course_id=' + unit_id;" +
            "            }" +
            "        }";

    /**
     * Fills the first '${content_id}' in web_detail_page_url with the top-level vdata.unit_id; a
     * string pattern makes replace change one occurrence. It joins with '&' if the url already has
     * '?', else '?', and adds sdp-app-id only when it is absent. Example:
     * "h/${content_id}?sdp-app-id=a" with unit_id 9 becomes "h/9?sdp-app-id=a&deviceMode=web&..."
     * before encoding.
     */
    public static  final String ONLINE_EXAM_CMP_pad = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if (vdata && vdata.web_detail_page_url) {" +
            "            var url = vdata.web_detail_page_url.replace('${content_id}', vdata.unit_id);" +
            "            var connector = '?';" +
            "            if (url.indexOf('?') != -1) {" +
            "                connector = '&';" +
            "            }" +
            "            var targetUrl = url + connector;" +
            "            if(targetUrl.indexOf('sdp-app-id=') != -1){" +
            "                targetUrl = targetUrl+ 'deviceMode=web&_maf_show_navigationbar=false&__lang={lang}&__mac={__mac_0}';" +
            "            }else {" +
            "                targetUrl = targetUrl+ 'sdp-app-id={sdp-app-id}&deviceMode=web&_maf_show_navigationbar=false&__lang={lang}&__mac={__mac_0}';" +
            "            }" +
            "            var encodeCmp = encodeURIComponent(targetUrl);" +
            "            return 'cmp://com.nd.edu.component.el-router/h5Address?targetUrl=' + encodeCmp;" +
            "        }" +
            "    }";
}
