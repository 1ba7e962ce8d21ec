/*
 * Supplies the data for a time zone picker by parsing a JSON table, held in a string constant,
 * into TimezoneEntity objects, and then wrapping, unwrapping and searching that list. Parsing
 * happens afresh on every call, so each caller gets new entity objects and a new list; the only
 * thing shared between calls is the constant text. The index-wrapped form and the index letters
 * both come from a ConvertHelper created inside the method that needs it, so no helper state
 * survives from one call to the next. Lookup of the current zone works on the wrapped form and
 * matches by city name alone.
 */
package com.nd.sdp.android.common.ui.picker.timezone;

import android.text.TextUtils;

import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.utils.ConvertHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no instance fields, so every method works purely from its
 * arguments and the embedded table; calling them from different places cannot leave state behind
 * that changes a later result.
 */
public final class Utils {

    /**
     * JSON array of objects, each with four string keys: city and country hold display names,
     * order holds a lowercase space-separated romanized spelling that is later stored as the index
     * field, and time_zone holds an offset written as UTC, a sign and hh:mm, including offsets
     * that are not whole hours such as +05:45 and +12:45. The offsets are fixed text copied as
     * they stand, so nothing here adjusts them for daylight saving. The array is not strictly in
     * order-field sequence (the dong jing entry comes before da ban), so the raw order should not
     * be treated as sorted.
     */
    private static final String TIMEZONE_JSON = "[{\n" +
            "    \"city\": \"阿布扎比\",\n" +
            "    \"country\": \"阿拉伯联合酋长国\",\n" +
            "    \"order\": \"a bu zha bi a la bo lian he qiu zhang guo\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿德莱德\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"a de lai de ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+09:30\"\n" +
            "},{\n" +
            "    \"city\": \"阿拉瓜伊纳\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"a la gua yi na ba xi\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿拉斯加\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"a la si jia mei guo\",\n" +
            "    \"time_zone\": \"UTC-09:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿留申群岛\",\n" +
            "    \"country\": \"阿留申群岛\",\n" +
            "    \"order\": \"a liu shen qun dao \",\n" +
            "    \"time_zone\": \"UTC-10:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿姆斯特丹\",\n" +
            "    \"country\": \"荷兰\",\n" +
            "    \"order\": \"a mu si te dan he lan\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿纳德尔\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"a na de er e luo si\",\n" +
            "    \"time_zone\": \"UTC+12:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿什哈巴德\",\n" +
            "    \"country\": \"土库曼斯坦\",\n" +
            "    \"order\": \"a shi ha ba de tu ku man si tan\",\n" +
            "    \"time_zone\": \"UTC+05:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿斯塔纳\",\n" +
            "    \"country\": \"哈萨克斯坦\",\n" +
            "    \"order\": \"a si ta na ha sa ke si tan\",\n" +
            "    \"time_zone\": \"UTC+06:00\"\n" +
            "},{\n" +
            "    \"city\": \"阿斯特拉罕\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"a si te la han e luo si\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"爱丁堡\",\n" +
            "    \"country\": \"苏格兰\",\n" +
            "    \"order\": \"ai ding bao su ge lan\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"埃里温\",\n" +
            "    \"country\": \"亚美尼亚\",\n" +
            "    \"order\": \"ai li wen ya mei ni ya\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"安曼\",\n" +
            "    \"country\": \"约旦\",\n" +
            "    \"order\": \"an man yue dan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"奥克兰\",\n" +
            "    \"country\": \"新西兰\",\n" +
            "    \"order\": \"ao ke lan xin xi lan\",\n" +
            "    \"time_zone\": \"UTC+12:00\"\n" +
            "},{\n" +
            "    \"city\": \"巴尔瑙尔\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"ba er nao er e luo si\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"巴格达\",\n" +
            "    \"country\": \"伊拉克\",\n" +
            "    \"order\": \"ba ge da yi la ke\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"巴库\",\n" +
            "    \"country\": \"阿塞拜疆\",\n" +
            "    \"order\": \"ba ku a sai bai jiang\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"巴黎\",\n" +
            "    \"country\": \"法国\",\n" +
            "    \"order\": \"ba li fa guo\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"巴西利亚\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"ba xi li ya ba xi\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"贝尔格莱德\",\n" +
            "    \"country\": \"塞尔维亚\",\n" +
            "    \"order\": \"bei er ge lai de sai er wei ya\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"北京\",\n" +
            "    \"country\": \"中国大陆\",\n" +
            "    \"order\": \"bei jing zhong guo da lu\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"贝鲁特\",\n" +
            "    \"country\": \"黎巴嫩\",\n" +
            "    \"order\": \"bei lu te li ba nen\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"彼得罗巴甫洛夫斯克\",\n" +
            "    \"country\": \"勘察加\",\n" +
            "    \"order\": \"bi de luo ba fu luo fi si ke kan cha jia\",\n" +
            "    \"time_zone\": \"UTC+12:00\"\n" +
            "},{\n" +
            "    \"city\": \"伯尔尼\",\n" +
            "    \"country\": \"瑞士\",\n" +
            "    \"order\": \"bo er ni rui shi\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"波哥大\",\n" +
            "    \"country\": \"哥伦比亚\",\n" +
            "    \"order\": \"bo ge da ge lun bi ya\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"柏林\",\n" +
            "    \"country\": \"德国\",\n" +
            "    \"order\": \"bo lin de guo\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"布达佩斯\",\n" +
            "    \"country\": \"匈牙利\",\n" +
            "    \"order\": \"bu da pei si xiong ya li\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"布干维尔岛\",\n" +
            "    \"country\": \"布干维尔岛\",\n" +
            "    \"order\": \"bu gan wei er dao\",\n" +
            "    \"time_zone\": \"UTC+11:00\"\n" +
            "},{\n" +
            "    \"city\": \"布拉格\",\n" +
            "    \"country\": \"捷克共和国\",\n" +
            "    \"order\": \"bu la ge jie ke gong he guo\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"布拉迪斯拉发\",\n" +
            "    \"country\": \"斯洛伐克\",\n" +
            "    \"order\": \"bu la di si la fa si luo fa ke\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"布里斯班\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"bu li si ban ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"布鲁塞尔\",\n" +
            "    \"country\": \"比利时\",\n" +
            "    \"order\": \"bu lu sai er bi li shi\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"布宜诺斯艾利斯\",\n" +
            "    \"country\": \"阿根廷\",\n" +
            "    \"order\": \"bu yi nuo si ai li si a gen ting\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"查塔姆岛\",\n" +
            "    \"country\": \"新西兰\",\n" +
            "    \"order\": \"cha ta mu dao xin xi lan\",\n" +
            "    \"time_zone\": \"UTC+12:45\"\n" +
            "},{\n" +
            "    \"city\": \"赤塔\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"chi ta e luo si\",\n" +
            "    \"time_zone\": \"UTC+09:00\"\n" +
            "},{\n" +
            "    \"city\": \"重庆\",\n" +
            "    \"country\": \"中国大陆\",\n" +
            "    \"order\": \"chong qing zhong guo da lu\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"达尔文\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"da er wen ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+09:30\"\n" +
            "},{\n" +
            "    \"city\": \"达卡\",\n" +
            "    \"country\": \"孟加拉国\",\n" +
            "    \"order\": \"da ka meng jia la guo\",\n" +
            "    \"time_zone\": \"UTC+06:00\"\n" +
            "},{\n" +
            "    \"city\": \"大马士革\",\n" +
            "    \"country\": \"叙利亚\",\n" +
            "    \"order\": \"da ma shi ge xu li ya\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"东京\",\n" +
            "    \"country\": \"日本\",\n" +
            "    \"order\": \"dong jing ri ben\",\n" +
            "    \"time_zone\": \"UTC+09:00\"\n" +
            "},{\n" +
            "    \"city\": \"大阪\",\n" +
            "    \"country\": \"日本\",\n" +
            "    \"order\": \"da ban ri ben\",\n" +
            "    \"time_zone\": \"UTC+09:00\"\n" +
            "},{\n" +
            "    \"city\": \"德黑兰\",\n" +
            "    \"country\": \"伊朗\",\n" +
            "    \"order\": \"de hei lan yi lang\",\n" +
            "    \"time_zone\": \"UTC+03:30\"\n" +
            "},{\n" +
            "    \"city\": \"的黎波里\",\n" +
            "    \"country\": \"利比亚\",\n" +
            "    \"order\": \"de li bo li li bi ya\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"第比利斯\",\n" +
            "    \"country\": \"格鲁吉亚\",\n" +
            "    \"order\": \"di bi li si gu lu ji ya\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"都柏林\",\n" +
            "    \"country\": \"爱尔兰\",\n" +
            "    \"order\": \"du bo lin ai er lan\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"鄂木斯克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"er mu si ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+06:00\"\n" +
            "},{\n" +
            "    \"city\": \"斐济\",\n" +
            "    \"country\": \"斐济\",\n" +
            "    \"order\": \"fei ji\",\n" +
            "    \"time_zone\": \"UTC+12:00\"\n" +
            "},{\n" +
            "    \"city\": \"佛得角群岛\",\n" +
            "    \"country\": \"佛得角\",\n" +
            "    \"order\": \"fo de jiao qun dao\",\n" +
            "    \"time_zone\": \"UTC-01:00\"\n" +
            "},{\n" +
            "    \"city\": \"伏尔加格勒\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"fu er jia ge le e luo si\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"符拉迪沃斯托克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"fu la di wo si tuo ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"复活岛\",\n" +
            "    \"country\": \"智利\",\n" +
            "    \"order\": \"fu huo dao zhi li\",\n" +
            "    \"time_zone\": \"UTC-06:00\"\n" +
            "},{\n" +
            "    \"city\": \"福塔莱萨\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"fu ta lai sa ba xi\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"哥本哈根\",\n" +
            "    \"country\": \"丹麦\",\n" +
            "    \"order\": \"ge ben ha gen dan mai\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"格林兰\",\n" +
            "    \"country\": \"格林兰\",\n" +
            "    \"order\": \"ge lin lan\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"瓜达拉哈拉\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"gua da la ha la mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-06:00\"\n" +
            "},{\n" +
            "    \"city\": \"关岛\",\n" +
            "    \"country\": \"关岛\",\n" +
            "    \"order\": \"guan dao\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"哈拉雷\",\n" +
            "    \"country\": \"津巴布韦\",\n" +
            "    \"order\": \"ha la lei jin ba bu wei\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"哈瓦那\",\n" +
            "    \"country\": \"古巴\",\n" +
            "    \"order\": \"ha wa la gu ba\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"豪勋爵岛\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"hao xun jue dao ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:30\"\n" +
            "},{\n" +
            "    \"city\": \"赫尔辛基\",\n" +
            "    \"country\": \"芬兰\",\n" +
            "    \"order\": \"he er xin ji fen lan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"河内\",\n" +
            "    \"country\": \"越南\",\n" +
            "    \"order\": \"he nei yue nan\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"华沙\",\n" +
            "    \"country\": \"波兰\",\n" +
            "    \"order\": \"hua sha bo lan\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"惠灵顿\",\n" +
            "    \"country\": \"新西兰\",\n" +
            "    \"order\": \"hui ling dun xin xi lan\",\n" +
            "    \"time_zone\": \"UTC+12:00\"\n" +
            "},{\n" +
            "    \"city\": \"霍巴特\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"huo ba te ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"基多\",\n" +
            "    \"country\": \"厄瓜多尔\",\n" +
            "    \"order\": \"ji duo e gua duo er\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"基辅\",\n" +
            "    \"country\": \"乌克兰\",\n" +
            "    \"order\": \"ji fu wu ke lan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"基希纳乌\",\n" +
            "    \"country\": \"摩尔多瓦\",\n" +
            "    \"order\": \"ji xi na wu mo er duo wa\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"吉隆坡\",\n" +
            "    \"country\": \"马来西亚\",\n" +
            "    \"order\": \"ji long po ma lai xi ya\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"加尔各答\",\n" +
            "    \"country\": \"印度\",\n" +
            "    \"order\": \"jia er ge da yin du\",\n" +
            "    \"time_zone\": \"UTC+05:30\"\n" +
            "},{\n" +
            "    \"city\": \"加德满都\",\n" +
            "    \"country\": \"尼泊尔\",\n" +
            "    \"order\": \"jia de man du ni bo er\",\n" +
            "    \"time_zone\": \"UTC+05:45\"\n" +
            "},{\n" +
            "    \"city\": \"加拉加斯\",\n" +
            "    \"country\": \"委内瑞拉\",\n" +
            "    \"order\": \"jia la jia si wei nei rui la\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"加里宁格勒\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"jia li ning ge le e luo si\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"加沙\",\n" +
            "    \"country\": \"巴勒斯坦\",\n" +
            "    \"order\": \"jia sha ba le si tan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"喀布尔\",\n" +
            "    \"country\": \"阿富汗\",\n" +
            "    \"order\": \"ka bu er a fu han\",\n" +
            "    \"time_zone\": \"UTC+04:30\"\n" +
            "},{\n" +
            "    \"city\": \"卡萨布兰卡\",\n" +
            "    \"country\": \"摩哥斯\",\n" +
            "    \"order\": \"ka sa bu lan ka mo ge si\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"卡宴\",\n" +
            "    \"country\": \"法属圭亚那\",\n" +
            "    \"order\": \"ka yan fa shu gui ya na\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"开罗\",\n" +
            "    \"country\": \"埃及\",\n" +
            "    \"order\": \"kai luo ai ji\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"堪培拉\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"kan pei la ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"科布多\",\n" +
            "    \"country\": \"蒙古\",\n" +
            "    \"order\": \"ke bu duo meng gu\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"克拉斯诺亚尔斯克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"ke la si nuo ya er si ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"科威特\",\n" +
            "    \"country\": \"科威特\",\n" +
            "    \"order\": \"ke wei te\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"库亚巴\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"ku ya ba ba xi\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"雷克雅未克\",\n" +
            "    \"country\": \"冰岛\",\n" +
            "    \"order\": \"lei ke ya wei ke bing dao\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"里奥布朗库\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"li ao bu lang ku ba xi\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"路易港\",\n" +
            "    \"country\": \"毛里求斯\",\n" +
            "    \"order\": \"lu yi gang mao li qiu si\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"伦敦\",\n" +
            "    \"country\": \"英格兰\",\n" +
            "    \"order\": \"lun dun ying ge lan\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"罗马\",\n" +
            "    \"country\": \"意大利\",\n" +
            "    \"order\": \"luo ma yi da yi\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"里加\",\n" +
            "    \"country\": \"拉脱维亚\",\n" +
            "    \"order\": \"li jia la tuo wei ya\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"利马\",\n" +
            "    \"country\": \"秘鲁\",\n" +
            "    \"order\": \"li ma bi lu\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"里斯本\",\n" +
            "    \"country\": \"葡萄牙\",\n" +
            "    \"order\": \"li si ben pu tao ya\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"利雅得\",\n" +
            "    \"country\": \"沙特阿拉伯\",\n" +
            "    \"order\": \"li ya de sha te a la bo\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"卢布尔雅那\",\n" +
            "    \"country\": \"斯洛文尼亚\",\n" +
            "    \"order\": \"lu bu er ya na si luo wen ni ya\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"马德里\",\n" +
            "    \"country\": \"西班牙\",\n" +
            "    \"order\": \"ma de li xi ban ya\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"马加丹\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"ma jia dan e luo si\",\n" +
            "    \"time_zone\": \"UTC+11:00\"\n" +
            "},{\n" +
            "    \"city\": \"马瑙斯\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"ma nao si ba xi\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"马达特兰\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"ma sa te lan mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-07:00\"\n" +
            "},{\n" +
            "    \"city\": \"马斯喀特\",\n" +
            "    \"country\": \"阿曼\",\n" +
            "    \"order\": \"ma si ka te\",\n" +
            "    \"time_zone\": \"UTC+04:00\"\n" +
            "},{\n" +
            "    \"city\": \"曼谷\",\n" +
            "    \"country\": \"泰国\",\n" +
            "    \"order\": \"man gu tai guo\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"蒙得维的亚\",\n" +
            "    \"country\": \"乌拉圭\",\n" +
            "    \"order\": \"meng de wei de ya wu la gui\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"蒙罗维亚\",\n" +
            "    \"country\": \"利比里亚\",\n" +
            "    \"order\": \"meng luo wei ya li bi li ya\",\n" +
            "    \"time_zone\": \"UTC+00:00\"\n" +
            "},{\n" +
            "    \"city\": \"孟买\",\n" +
            "    \"country\": \"印度\",\n" +
            "    \"order\": \"meng mai yin du\",\n" +
            "    \"time_zone\": \"UTC+05:30\"\n" +
            "},{\n" +
            "    \"city\": \"蒙特雷\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"meng te lei mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-06:00\"\n" +
            "},{\n" +
            "    \"city\": \"明斯克\",\n" +
            "    \"country\": \"白俄罗斯\",\n" +
            "    \"order\": \"ming si ke bai e luo si\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"墨尔本\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"mo er ben ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"莫尔兹比港\",\n" +
            "    \"country\": \"巴布亚新几内亚\",\n" +
            "    \"order\": \"mo er zi bi gang ba bu ya xin ji nei ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"莫斯科\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"mo si ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"南京\",\n" +
            "    \"country\": \"中国大陆\",\n" +
            "    \"order\": \"nan jing zhong guo da lu\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"内罗毕\",\n" +
            "    \"country\": \"肯尼亚\",\n" +
            "    \"order\": \"nei luo bi ken ni ya\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"纽约\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"niu yue mei guo\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"努库阿洛法\",\n" +
            "    \"country\": \"汤加\",\n" +
            "    \"order\": \"nu ku a luo fa tang jia\",\n" +
            "    \"time_zone\": \"UTC+13:00\"\n" +
            "},{\n" +
            "    \"city\": \"诺福克岛\",\n" +
            "    \"country\": \"诺福克岛\",\n" +
            "    \"order\": \"nuo fu ke dao\",\n" +
            "    \"time_zone\": \"UTC+11:00\"\n" +
            "},{\n" +
            "    \"city\": \"平壤\",\n" +
            "    \"country\": \"朝鲜\",\n" +
            "    \"order\": \"ping rang chao xian\",\n" +
            "    \"time_zone\": \"UTC+08:30\"\n" +
            "},{\n" +
            "    \"city\": \"珀斯\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"po si ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"奇瓦瓦\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"qi wa wa mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-07:00\"\n" +
            "},{\n" +
            "    \"city\": \"乔治敦\",\n" +
            "    \"country\": \"圭亚那\",\n" +
            "    \"order\": \"qiao zhi dun gui ya na\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"钦奈\",\n" +
            "    \"country\": \"印度\",\n" +
            "    \"order\": \"qin nai yin du\",\n" +
            "    \"time_zone\": \"UTC+05:30\"\n" +
            "},{\n" +
            "    \"city\": \"切图马尔\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"qie tu ma er mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"萨尔瓦多\",\n" +
            "    \"country\": \"巴西\",\n" +
            "    \"order\": \"sa er wa duo ba xi\",\n" +
            "    \"time_zone\": \"UTC-03:00\"\n" +
            "},{\n" +
            "    \"city\": \"萨格勒布\",\n" +
            "    \"country\": \"克罗地亚\",\n" +
            "    \"order\": \"sa ge le bu ke guo di ya\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"萨拉热窝\",\n" +
            "    \"country\": \"波斯尼亚和黑塞哥维那\",\n" +
            "    \"order\": \"sa la re wo bo si ni ya he hei sai ge wei na\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"萨斯克切温\",\n" +
            "    \"country\": \"加拿大\",\n" +
            "    \"order\": \"sa si ke qie wen jia na da\",\n" +
            "    \"time_zone\": \"UTC-06:00\"\n" +
            "},{\n" +
            "    \"city\": \"圣彼得堡\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"sheng bi de bao e luo si\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"圣地亚哥\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"sheng di ya ge mei guo\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"圣胡安\",\n" +
            "    \"country\": \"阿根廷\",\n" +
            "    \"order\": \"sheng hu an a gen ting\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"斯德哥尔摩\",\n" +
            "    \"country\": \"瑞典\",\n" +
            "    \"order\": \"si de ge er mo rui dian\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"首尔\",\n" +
            "    \"country\": \"韩国\",\n" +
            "    \"order\": \"shou er han guo\",\n" +
            "    \"time_zone\": \"UTC+09:00\"\n" +
            "},{\n" +
            "    \"city\": \"斯科普里\",\n" +
            "    \"country\": \"北马其顿\",\n" +
            "    \"order\": \"si ke pu li bei ma qi dun\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"索菲亚\",\n" +
            "    \"country\": \"保加利亚\",\n" +
            "    \"order\": \"suo fei ya bao jia li ya\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"塔林\",\n" +
            "    \"country\": \"爱沙尼亚\",\n" +
            "    \"order\": \"ta lin ai sha li ya\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"塔什干\",\n" +
            "    \"country\": \"乌兹别克斯坦\",\n" +
            "    \"order\": \"ta shi gan wu zi bie ke si tan\",\n" +
            "    \"time_zone\": \"UTC+05:00\"\n" +
            "},{\n" +
            "    \"city\": \"台北\",\n" +
            "    \"country\": \"中国台湾\",\n" +
            "    \"order\": \"tai bei zhong guo tai wan\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"天津\",\n" +
            "    \"country\": \"中国大陆\",\n" +
            "    \"order\": \"tian jin zhong guo da lu\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"托木斯克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"tuo mu si ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"维尔纽斯\",\n" +
            "    \"country\": \"立陶宛\",\n" +
            "    \"order\": \"wei er niu si li tao wan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"维也纳\",\n" +
            "    \"country\": \"奥地利\",\n" +
            "    \"order\": \"wei ye na ao di li\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"温得和克\",\n" +
            "    \"country\": \"纳米比亚\",\n" +
            "    \"order\": \"wen de he ke na mi bi ya\",\n" +
            "    \"time_zone\": \"UTC+01:00\"\n" +
            "},{\n" +
            "    \"city\": \"乌兰巴托\",\n" +
            "    \"country\": \"蒙古\",\n" +
            "    \"order\": \"wu lan ba tuo meng guo\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"乌鲁木齐\",\n" +
            "    \"country\": \"中国大陆\",\n" +
            "    \"order\": \"wu lu mu qi zhong guo da lu\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"希伯伦\",\n" +
            "    \"country\": \"巴勒斯坦\",\n" +
            "    \"order\": \"xi bo lun ba le si tan\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"悉尼\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"xi ni ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+10:00\"\n" +
            "},{\n" +
            "    \"city\": \"下加利福利亚州\",\n" +
            "    \"country\": \"墨西哥\",\n" +
            "    \"order\": \"xia jia li fu li ya zhou mo xi ge\",\n" +
            "    \"time_zone\": \"UTC-08:00\"\n" +
            "},{\n" +
            "    \"city\": \"夏威夷\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"xia wei yi mei guo\",\n" +
            "    \"time_zone\": \"UTC-10:00\"\n" +
            "},{\n" +
            "    \"city\": \"香港\",\n" +
            "    \"country\": \"中国香港\",\n" +
            "    \"order\": \"xiang gang zhong guo xiang gang\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"新德里\",\n" +
            "    \"country\": \"印度\",\n" +
            "    \"order\": \"xin de li yin du\",\n" +
            "    \"time_zone\": \"UTC+05:30\"\n" +
            "},{\n" +
            "    \"city\": \"新加坡\",\n" +
            "    \"country\": \"新加坡\",\n" +
            "    \"order\": \"xin jia po\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"新西伯利亚\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"xin xi bo li ya e luo si\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"雅典\",\n" +
            "    \"country\": \"希腊\",\n" +
            "    \"order\": \"ya dian xi na\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"雅加达\",\n" +
            "    \"country\": \"印度尼西亚\",\n" +
            "    \"order\": \"ya jia da yin du ni xi ya\",\n" +
            "    \"time_zone\": \"UTC+07:00\"\n" +
            "},{\n" +
            "    \"city\": \"雅库茨克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"ya ku ci ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+09:00\"\n" +
            "},{\n" +
            "    \"city\": \"亚利桑那\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"ya li sang na mei guo\",\n" +
            "    \"time_zone\": \"UTC-07:00\"\n" +
            "},{\n" +
            "    \"city\": \"亚松森\",\n" +
            "    \"country\": \"巴拉圭\",\n" +
            "    \"order\": \"ya song sen ba la gui\",\n" +
            "    \"time_zone\": \"UTC-04:00\"\n" +
            "},{\n" +
            "    \"city\": \"仰光\",\n" +
            "    \"country\": \"缅甸\",\n" +
            "    \"order\": \"yang guang mian dian\",\n" +
            "    \"time_zone\": \"UTC+06:30\"\n" +
            "},{\n" +
            "    \"city\": \"耶路撒冷\",\n" +
            "    \"country\": \"耶路撒冷\",\n" +
            "    \"order\": \"ye lu sa leng\",\n" +
            "    \"time_zone\": \"UTC+02:00\"\n" +
            "},{\n" +
            "    \"city\": \"叶卡捷琳堡\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"ye ka jie lin bao e luo si\",\n" +
            "    \"time_zone\": \"UTC+05:00\"\n" +
            "},{\n" +
            "    \"city\": \"伊尔库茨克\",\n" +
            "    \"country\": \"俄罗斯\",\n" +
            "    \"order\": \"yi er ku ci ke e luo si\",\n" +
            "    \"time_zone\": \"UTC+08:00\"\n" +
            "},{\n" +
            "    \"city\": \"伊斯兰堡\",\n" +
            "    \"country\": \"巴基斯坦\",\n" +
            "    \"order\": \"yi si lan bao ba ji si tan\",\n" +
            "    \"time_zone\": \"UTC+05:00\"\n" +
            "},{\n" +
            "    \"city\": \"伊斯坦布尔\",\n" +
            "    \"country\": \"土耳其\",\n" +
            "    \"order\": \"yi si tan bu er tu er qi\",\n" +
            "    \"time_zone\": \"UTC+03:00\"\n" +
            "},{\n" +
            "    \"city\": \"印第安那州\",\n" +
            "    \"country\": \"美国\",\n" +
            "    \"order\": \"yin di an na zhou mei guo\",\n" +
            "    \"time_zone\": \"UTC-05:00\"\n" +
            "},{\n" +
            "    \"city\": \"尤克拉\",\n" +
            "    \"country\": \"澳大利亚\",\n" +
            "    \"order\": \"you ke la ao da li ya\",\n" +
            "    \"time_zone\": \"UTC+08:45\"\n" +
            "}]\n";

    /**
     * Produces the index-wrapped list by parsing the table and handing the plain list straight to
     * ConvertHelper.getSortData. Whatever that helper returns is passed back unchanged, so the
     * element order and grouping of the result are decided by the helper and not by the table.
     * This is the list that getTimezones unwraps and that getPosInTimezones searches.
     */
    public static List<NdIndexBaseEntity<TimezoneEntity>> getOriginalIndexTimezones() {
        // A new helper is created per call, so any state the helper keeps while building its
        // result belongs to this call only and is dropped when the method returns.
        ConvertHelper<TimezoneEntity> helper = new ConvertHelper<>();
        // The detour through the raw List type lets a List of TimezoneEntity be passed where a
        // List of BaseEntity is declared; because generics are erased, no element type is checked
        // at this cast. The null and 0 arguments are passed as literals on every call. If the
        // table failed to parse, getOriginalTimezones yields null and that null is handed to the
        // helper as it is.
        return helper.getSortData((List<BaseEntity>) (List) getOriginalTimezones(), null, 0);
    }

    /**
     * Reverses the wrapping by taking each wrapper's value in turn, so the result has one entry
     * per wrapper in the same order. For example, three wrappers for three cities give a
     * three-element list with those cities in that order. Wrappers whose value is null contribute
     * a null element rather than being skipped.
     */
    public static List<TimezoneEntity> getTimezones(List<NdIndexBaseEntity<TimezoneEntity>> datas) {
        // The result list is created before the guard, so the caller always gets a non-null list,
        // even when the input is missing.
        List<TimezoneEntity> timezones = new ArrayList<>();
        // A null or empty input skips the loop and returns the empty list, so callers can iterate
        // the result without a null check.
        if (datas != null && !datas.isEmpty()) {
            for (NdIndexBaseEntity<TimezoneEntity> data : datas) {
                // The entity is taken as it is from the wrapper, not copied, so later changes made
                // through the returned list are seen through the wrapper and the reverse.
                TimezoneEntity timezone = data.getValue();
                timezones.add(timezone);
            }
        }
        // The returned list is a new ArrayList owned by the caller; adding to it or removing from
        // it does not change the input list.
        return timezones;
    }

    /**
     * Returns the index letters for a plain list by running a fresh helper over it and then
     * reading the letters from that same helper. The list produced by getSortData is discarded;
     * only the letters are kept, so this method is for building an index bar rather than for
     * getting sorted entities.
     */
    public static List<String> getTimezoneLetters(List<TimezoneEntity> datas) {
        // A new helper per call means the letters cannot carry over from an earlier list; each
        // result reflects only the list passed in here.
        ConvertHelper<TimezoneEntity> helper = new ConvertHelper<>();
        // The return value is deliberately ignored: this call is made for what it leaves in the
        // helper, which getIndexLetters then reads. Swapping these two lines, or reading the
        // letters from a different helper, would lose that link. The same raw-List cast as above
        // lets the TimezoneEntity list pass as a BaseEntity list without an element check.
        helper.getSortData((List<BaseEntity>) (List) datas, null, 0);
        // getIndexLetters takes no arguments, so its answer can come only from the helper on which
        // getSortData has just run; the list it returns is passed back to the caller unchanged.
        return helper.getIndexLetters();
    }

    /**
     * Turns the embedded table into a plain list of entities, one per array element and in array
     * order, copying city, country, offset and the order spelling onto each. A fresh JSONArray and
     * fresh entities are built on each call, so callers can change the returned objects without
     * affecting later calls. The result is null, not empty, when the table text is not valid JSON.
     */
    public static List<TimezoneEntity> getOriginalTimezones() {
        // Starting at null is what makes a parse failure visible to callers: the list is only
        // allocated after the JSONArray constructor succeeds, so if that constructor throws, null
        // is returned.
        List<TimezoneEntity> data = null;
        try {
            // The org.json constructor parses the whole text at once and throws JSONException on
            // malformed input. Editing the table therefore needs care with the escaped quotes and
            // commas inside the Java string, since one stray character makes this line throw and
            // the whole list come back null.
            JSONArray jsonArray = new JSONArray(TIMEZONE_JSON);
            // The list is created only after parsing succeeds, so a successful parse of an empty
            // array gives an empty list, while a failed parse gives null.
            data = new ArrayList<>();
            // The loop bound is read from the parsed array, so adding or removing table entries
            // needs no change here; the output size always equals the number of array elements.
            for (int i = 0; i < jsonArray.length(); ++i) {
                // optJSONObject returns the element at this index as an object, or null when the
                // element is not an object, instead of throwing; every element in the embedded
                // table is an object.
                JSONObject ob = jsonArray.optJSONObject(i);
                // A new entity per element means no two list entries share an object, so changing
                // one entry never changes another.
                TimezoneEntity timezoneEntity = new TimezoneEntity();
                // optString returns an empty string when the key is missing, so an entry without a
                // city still yields an entity with an empty city rather than null; the same holds
                // for the country and time_zone keys on the next two lines.
                timezoneEntity.setCity(ob.optString("city"));
                timezoneEntity.setCountry(ob.optString("country"));
                timezoneEntity.setZone(ob.optString("time_zone"));
                // The order spelling is stored as the entity's index field, not the city name, so
                // any grouping or sorting that reads the index field works on this romanized text.
                // Its first letter, for example a in a bu zha bi, is the natural candidate for the
                // index letter.
                timezoneEntity.setIndexField(ob.optString("order"));
                data.add(timezoneEntity);
            }
        } catch (JSONException e) {
            // Only a failure in the JSONArray constructor can reach this handler, since the opt
            // methods used inside the loop do not throw JSONException; the stack trace is printed
            // and execution falls through to return the null list.
            e.printStackTrace();
        }
        // Returns the filled list, or null if parsing failed. Callers that use the result directly
        // must allow for that null.
        return data;
    }

    /**
     * 获取需要展示当前时区在时区列表的第n位
     *
     * @param timezones 时区信息列表
     * @return int 位置默认0
     */
    public static int getPosInTimezones(List<NdIndexBaseEntity<TimezoneEntity>> timezones, TimezoneEntity currentTime) {
        // Zero is both the default and a valid index, so a match at the first position and no
        // match at all give the same answer; callers that need to tell them apart must check the
        // entry at that index themselves.
        int pos = 0;
        // A null list or a null current entity skips the search entirely and the method returns 0,
        // so the picker then starts at its first entry.
        if (timezones != null && currentTime != null) {
            // A plain forward scan, so the cost grows with the list size and, when several entries
            // share a city name, the earliest one wins.
            for (int i = 0; i < timezones.size(); i++) {
                // The wrapper's value is read at each index so that the comparison is made on
                // TimezoneEntity fields, matching the wrapped list built by
                // getOriginalIndexTimezones.
                TimezoneEntity timezone = timezones.get(i).getValue();
                // Only the city is compared; country and offset are ignored, so a current entity
                // whose city matches but whose zone text differs is still taken as a match.
                // TextUtils.equals handles nulls, so two null cities count as equal while a null
                // and a non-null city do not. For example, a current city equal to the city of the
                // element at index 4 gives 4.
                if (TextUtils.equals(timezone.getCity(), currentTime.getCity())) {
                    // The index is taken from the wrapped list itself, so it can be used directly
                    // to position a view that shows that same list, not the plain list from
                    // getOriginalTimezones, whose order may differ.
                    pos = i;
                    // Stopping at the first match keeps the earliest position when city names
                    // repeat and saves scanning the rest of the list.
                    break;
                }
            }
        }
        // Returns the position of the first entry whose city matches, or 0 when the inputs are
        // null, when the list is empty, or when no city matches.
        return pos;
    }
}
