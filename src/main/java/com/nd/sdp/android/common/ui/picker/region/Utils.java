/*
 * Provides the country and region data for a region picker and the lookups around it. A built-in
 * JSON table is parsed into RegionEntity objects by getOriginalRegions, and
 * getOriginalIndexRegions passes that list through ConvertHelper.getSortData to get index-wrapped
 * entries. getRegions unwraps such entries back into plain regions, getRegionLetters asks a helper
 * for its index letters, and getPosInRegions finds an entry's position in a wrapped list.
 * getDefaultCommonRegions and getRegionByShortName build and search plain lists. The class keeps
 * no mutable state: the JSON is parsed again and new objects are built on every call, so callers
 * own what they receive.
 */
package com.nd.sdp.android.common.ui.picker.region;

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
 * Holds only static members and is final, so it cannot be subclassed. Every method rebuilds its
 * result from the constant table or from the arguments, so calls on different threads share
 * nothing mutable through this class.
 */
public final class Utils {

    /**
     * A JSON array of objects, each with the string fields country_code, short_name, order and
     * name, which getOriginalRegions reads. Codes are not unique: +1 appears for CA, PR and US,
     * +61 for AU, CX and CC, +7 for KZ and RU, and +44 for IM and GB. A code alone cannot pick out
     * one entry, so the lookups below match on short_name. The order value becomes each entity's
     * index field. Edits must keep the text valid JSON, or getOriginalRegions will catch a
     * JSONException and return null instead of a list.
     */
    private static final String REGIONS_JSON = "[{\n" +
            "\t\"country_code\": \"+93\",\n" +
            "\t\"short_name\": \"AF\",\n" +
            "\t\"order\": \"a fu han\",\n" +
            "\t\"name\": \"阿富汗\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+355\",\n" +
            "\t\"short_name\": \"AL\",\n" +
            "\t\"order\": \"a er ba ni ya\",\n" +
            "\t\"name\": \"阿尔巴尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+213\",\n" +
            "\t\"short_name\": \"DZ\",\n" +
            "\t\"order\": \"a er ji li ya\",\n" +
            "\t\"name\": \"阿尔及利亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1684\",\n" +
            "\t\"short_name\": \"AS\",\n" +
            "\t\"order\": \"mei shu sa mo ya\",\n" +
            "\t\"name\": \"美属萨摩亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+376\",\n" +
            "\t\"short_name\": \"AD\",\n" +
            "\t\"order\": \"an dao er\",\n" +
            "\t\"name\": \"安道尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+244\",\n" +
            "\t\"short_name\": \"AO\",\n" +
            "\t\"order\": \"an ge la\",\n" +
            "\t\"name\": \"安哥拉\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1264\",\n" +
            "\t\"short_name\": \"AI\",\n" +
            "\t\"order\": \"an gui la\",\n" +
            "\t\"name\": \"安圭拉\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+672\",\n" +
            "\t\"short_name\": \"AQ\",\n" +
            "\t\"order\": \"nan ji zhou\",\n" +
            "\t\"name\": \"南极洲\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1268\",\n" +
            "\t\"short_name\": \"AG\",\n" +
            "\t\"order\": \"an ti gua he ba bu da\",\n" +
            "\t\"name\": \"安提瓜和巴布达\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+54\",\n" +
            "\t\"short_name\": \"AR\",\n" +
            "\t\"order\": \"a gen ting\",\n" +
            "\t\"name\": \"阿根廷\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+374\",\n" +
            "\t\"short_name\": \"AM\",\n" +
            "\t\"order\": \"ya mei ni ya\",\n" +
            "\t\"name\": \"亚美尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+297\",\n" +
            "\t\"short_name\": \"AW\",\n" +
            "\t\"order\": \"a lu ba\",\n" +
            "\t\"name\": \"阿鲁巴\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+61\",\n" +
            "\t\"short_name\": \"AU\",\n" +
            "\t\"order\": \"ao da li ya\",\n" +
            "\t\"name\": \"澳大利亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+43\",\n" +
            "\t\"short_name\": \"AT\",\n" +
            "\t\"order\": \"ao di li\",\n" +
            "\t\"name\": \"奥地利\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+994\",\n" +
            "\t\"short_name\": \"AZ\",\n" +
            "\t\"order\": \"a sai bai jiang\",\n" +
            "\t\"name\": \"阿塞拜疆\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1242\",\n" +
            "\t\"short_name\": \"BS\",\n" +
            "\t\"order\": \"ba ha ma\",\n" +
            "\t\"name\": \"巴哈马\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+973\",\n" +
            "\t\"short_name\": \"BH\",\n" +
            "\t\"order\": \"ba lin\",\n" +
            "\t\"name\": \"巴林\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+880\",\n" +
            "\t\"short_name\": \"BD\",\n" +
            "\t\"order\": \"meng jia la guo\",\n" +
            "\t\"name\": \"孟加拉国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1246\",\n" +
            "\t\"short_name\": \"BB\",\n" +
            "\t\"order\": \"ba ba duo si\",\n" +
            "\t\"name\": \"巴巴多斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+375\",\n" +
            "\t\"short_name\": \"BY\",\n" +
            "\t\"order\": \"bai e luo si\",\n" +
            "\t\"name\": \"白俄罗斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+32\",\n" +
            "\t\"short_name\": \"BE\",\n" +
            "\t\"order\": \"bi li shi\",\n" +
            "\t\"name\": \"比利时\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+501\",\n" +
            "\t\"short_name\": \"BZ\",\n" +
            "\t\"order\": \"bo li zi\",\n" +
            "\t\"name\": \"伯利兹\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+229\",\n" +
            "\t\"short_name\": \"BJ\",\n" +
            "\t\"order\": \"bei ning\",\n" +
            "\t\"name\": \"贝宁\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1441\",\n" +
            "\t\"short_name\": \"BM\",\n" +
            "\t\"order\": \"bai mu da\",\n" +
            "\t\"name\": \"百慕大\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+975\",\n" +
            "\t\"short_name\": \"BT\",\n" +
            "\t\"order\": \"bu dan\",\n" +
            "\t\"name\": \"不丹\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+591\",\n" +
            "\t\"short_name\": \"BO\",\n" +
            "\t\"order\": \"bo li wei ya\",\n" +
            "\t\"name\": \"玻利维亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+387\",\n" +
            "\t\"short_name\": \"BA\",\n" +
            "\t\"order\": \"bo si ni ya he hei sai ge wei nei\",\n" +
            "\t\"name\": \"波斯尼亚和黑塞哥维那\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+267\",\n" +
            "\t\"short_name\": \"BW\",\n" +
            "\t\"order\": \"bo ci wa na\",\n" +
            "\t\"name\": \"博茨瓦纳\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+55\",\n" +
            "\t\"short_name\": \"BR\",\n" +
            "\t\"order\": \"ba xi\",\n" +
            "\t\"name\": \"巴西\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1284\",\n" +
            "\t\"short_name\": \"VG\",\n" +
            "\t\"order\": \"ying shu wei er jing qun dao\",\n" +
            "\t\"name\": \"英属维尔京群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+673\",\n" +
            "\t\"short_name\": \"BN\",\n" +
            "\t\"order\": \"wenlai\",\n" +
            "\t\"name\": \"文莱\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+359\",\n" +
            "\t\"short_name\": \"BG\",\n" +
            "\t\"order\": \"bao jia li ya\",\n" +
            "\t\"name\": \"保加利亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+226\",\n" +
            "\t\"short_name\": \"BF\",\n" +
            "\t\"order\": \"bu ji na fa suo\",\n" +
            "\t\"name\": \"布基纳法索\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+95\",\n" +
            "\t\"short_name\": \"MM\",\n" +
            "\t\"order\": \"miandian\",\n" +
            "\t\"name\": \"缅甸\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+257\",\n" +
            "\t\"short_name\": \"BI\",\n" +
            "\t\"order\": \"bu long di\",\n" +
            "\t\"name\": \"布隆迪\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+855\",\n" +
            "\t\"short_name\": \"KH\",\n" +
            "\t\"order\": \"jian pu zhai\",\n" +
            "\t\"name\": \"柬埔寨\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+237\",\n" +
            "\t\"short_name\": \"CM\",\n" +
            "\t\"order\": \"ka mai long\",\n" +
            "\t\"name\": \"喀麦隆\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1\",\n" +
            "\t\"short_name\": \"CA\",\n" +
            "\t\"order\": \"jia na da\",\n" +
            "\t\"name\": \"加拿大\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+238\",\n" +
            "\t\"short_name\": \"CV\",\n" +
            "\t\"order\": \"fo de jiao\",\n" +
            "\t\"name\": \"佛得角\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1345\",\n" +
            "\t\"short_name\": \"KY\",\n" +
            "\t\"order\": \"kai man qun dao\",\n" +
            "\t\"name\": \"开曼群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+236\",\n" +
            "\t\"short_name\": \"CF\",\n" +
            "\t\"order\": \"zhong fei gong he guo\",\n" +
            "\t\"name\": \"中非共和国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+235\",\n" +
            "\t\"short_name\": \"TD\",\n" +
            "\t\"order\": \"zha de\",\n" +
            "\t\"name\": \"乍得\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+56\",\n" +
            "\t\"short_name\": \"CL\",\n" +
            "\t\"order\": \"zhi li\",\n" +
            "\t\"name\": \"智利\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+86\",\n" +
            "\t\"short_name\": \"CN\",\n" +
            "\t\"order\": \"zhong guo da lu\",\n" +
            "\t\"name\": \"中国大陆\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+61\",\n" +
            "\t\"short_name\": \"CX\",\n" +
            "\t\"order\": \"sheng dan dao\",\n" +
            "\t\"name\": \"圣诞岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+61\",\n" +
            "\t\"short_name\": \"CC\",\n" +
            "\t\"order\": \"ke ke si ji lin qun dao\",\n" +
            "\t\"name\": \"科科斯（基林）群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+57\",\n" +
            "\t\"short_name\": \"CO\",\n" +
            "\t\"order\": \"ge lun bi ya\",\n" +
            "\t\"name\": \"哥伦比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+269\",\n" +
            "\t\"short_name\": \"KM\",\n" +
            "\t\"order\": \"ke mo luo\",\n" +
            "\t\"name\": \"科摩罗\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+682\",\n" +
            "\t\"short_name\": \"CK\",\n" +
            "\t\"order\": \"ku ke qun dao\",\n" +
            "\t\"name\": \"库克群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+506\",\n" +
            "\t\"short_name\": \"CR\",\n" +
            "\t\"order\": \"ge si da li jia\",\n" +
            "\t\"name\": \"哥斯达黎加\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+385\",\n" +
            "\t\"short_name\": \"HR\",\n" +
            "\t\"order\": \"ke luo di ya\",\n" +
            "\t\"name\": \"克罗地亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+53\",\n" +
            "\t\"short_name\": \"CU\",\n" +
            "\t\"order\": \"gu ba\",\n" +
            "\t\"name\": \"古巴\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+357\",\n" +
            "\t\"short_name\": \"CY\",\n" +
            "\t\"order\": \"sai pu lu si\",\n" +
            "\t\"name\": \"塞浦路斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+420\",\n" +
            "\t\"short_name\": \"CZ\",\n" +
            "\t\"order\": \"jie ke\",\n" +
            "\t\"name\": \"捷克\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+243\",\n" +
            "\t\"short_name\": \"CD\",\n" +
            "\t\"order\": \"gang guo jin\",\n" +
            "\t\"name\": \"刚果（金）\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+45\",\n" +
            "\t\"short_name\": \"DK\",\n" +
            "\t\"order\": \"dan mai\",\n" +
            "\t\"name\": \"丹麦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+253\",\n" +
            "\t\"short_name\": \"DJ\",\n" +
            "\t\"order\": \"ji bu ti\",\n" +
            "\t\"name\": \"吉布提\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1767\",\n" +
            "\t\"short_name\": \"DM\",\n" +
            "\t\"order\": \"duo mi ni ke\",\n" +
            "\t\"name\": \"多米尼克\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1809\",\n" +
            "\t\"short_name\": \"DO\",\n" +
            "\t\"order\": \"duo mi ni jia gong he guo\",\n" +
            "\t\"name\": \"多米尼加共和国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+593\",\n" +
            "\t\"short_name\": \"EC\",\n" +
            "\t\"order\": \"e gua duo er\",\n" +
            "\t\"name\": \"厄瓜多尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+20\",\n" +
            "\t\"short_name\": \"EG\",\n" +
            "\t\"order\": \"ai ji\",\n" +
            "\t\"name\": \"埃及\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+503\",\n" +
            "\t\"short_name\": \"SV\",\n" +
            "\t\"order\": \"sa er wa duo\",\n" +
            "\t\"name\": \"萨尔瓦多\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+240\",\n" +
            "\t\"short_name\": \"GQ\",\n" +
            "\t\"order\": \"chi dao ji nei ya\",\n" +
            "\t\"name\": \"赤道几内亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+291\",\n" +
            "\t\"short_name\": \"ER\",\n" +
            "\t\"order\": \"e li te li ya\",\n" +
            "\t\"name\": \"厄立特里亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+372\",\n" +
            "\t\"short_name\": \"EE\",\n" +
            "\t\"order\": \"ai sha ni ya\",\n" +
            "\t\"name\": \"爱沙尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+251\",\n" +
            "\t\"short_name\": \"ET\",\n" +
            "\t\"order\": \"ai sai e bi ya\",\n" +
            "\t\"name\": \"埃塞俄比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+500\",\n" +
            "\t\"short_name\": \"FK\",\n" +
            "\t\"order\": \"fu ke lan qun dao ma er wei na si qun dao\",\n" +
            "\t\"name\": \"福克兰群岛（马尔维纳斯群岛）\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+298\",\n" +
            "\t\"short_name\": \"FO\",\n" +
            "\t\"order\": \"fa luo qun dao\",\n" +
            "\t\"name\": \"法罗群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+679\",\n" +
            "\t\"short_name\": \"FJ\",\n" +
            "\t\"order\": \"fei ji\",\n" +
            "\t\"name\": \"斐济\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+358\",\n" +
            "\t\"short_name\": \"FI\",\n" +
            "\t\"order\": \"fen lan\",\n" +
            "\t\"name\": \"芬兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+33\",\n" +
            "\t\"short_name\": \"FR\",\n" +
            "\t\"order\": \"fa guo\",\n" +
            "\t\"name\": \"法国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+689\",\n" +
            "\t\"short_name\": \"PF\",\n" +
            "\t\"order\": \"fa shu bo li ni xi ya\",\n" +
            "\t\"name\": \"法属波利尼西亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+241\",\n" +
            "\t\"short_name\": \"GA\",\n" +
            "\t\"order\": \"jia peng\",\n" +
            "\t\"name\": \"加蓬\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+220\",\n" +
            "\t\"short_name\": \"GM\",\n" +
            "\t\"order\": \"gang bi ya\",\n" +
            "\t\"name\": \"冈比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+995\",\n" +
            "\t\"short_name\": \"GE\",\n" +
            "\t\"order\": \"ge lu ji ya\",\n" +
            "\t\"name\": \"格鲁吉亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+49\",\n" +
            "\t\"short_name\": \"DE\",\n" +
            "\t\"order\": \"de guo\",\n" +
            "\t\"name\": \"德国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+233\",\n" +
            "\t\"short_name\": \"GH\",\n" +
            "\t\"order\": \"jia na\",\n" +
            "\t\"name\": \"加纳\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+350\",\n" +
            "\t\"short_name\": \"GI\",\n" +
            "\t\"order\": \"zhi bu luo tuo\",\n" +
            "\t\"name\": \"直布罗陀\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+30\",\n" +
            "\t\"short_name\": \"GR\",\n" +
            "\t\"order\": \"xi la\",\n" +
            "\t\"name\": \"希腊\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+299\",\n" +
            "\t\"short_name\": \"GL\",\n" +
            "\t\"order\": \"ge ling lan\",\n" +
            "\t\"name\": \"格陵兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1473\",\n" +
            "\t\"short_name\": \"GD\",\n" +
            "\t\"order\": \"ge lin na da\",\n" +
            "\t\"name\": \"格林纳达\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1671\",\n" +
            "\t\"short_name\": \"GU\",\n" +
            "\t\"order\": \"guan dao\",\n" +
            "\t\"name\": \"关岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+502\",\n" +
            "\t\"short_name\": \"GT\",\n" +
            "\t\"order\": \"wei di ma la\",\n" +
            "\t\"name\": \"危地马拉\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+224\",\n" +
            "\t\"short_name\": \"GN\",\n" +
            "\t\"order\": \"ji nei ya\",\n" +
            "\t\"name\": \"几内亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+245\",\n" +
            "\t\"short_name\": \"GW\",\n" +
            "\t\"order\": \"ji nei ya bi shao\",\n" +
            "\t\"name\": \"几内亚比绍\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+592\",\n" +
            "\t\"short_name\": \"GY\",\n" +
            "\t\"order\": \"gui ya nei\",\n" +
            "\t\"name\": \"圭亚那\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+509\",\n" +
            "\t\"short_name\": \"HT\",\n" +
            "\t\"order\": \"hai di\",\n" +
            "\t\"name\": \"海地\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+39\",\n" +
            "\t\"short_name\": \"VA\",\n" +
            "\t\"order\": \"fan di gang\",\n" +
            "\t\"name\": \"梵蒂冈\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+504\",\n" +
            "\t\"short_name\": \"HN\",\n" +
            "\t\"order\": \"hong dou la si\",\n" +
            "\t\"name\": \"洪都拉斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+852\",\n" +
            "\t\"short_name\": \"HK\",\n" +
            "\t\"order\": \"zhong guo xiang gang\",\n" +
            "\t\"name\": \"中国香港\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+36\",\n" +
            "\t\"short_name\": \"HU\",\n" +
            "\t\"order\": \"xiong ya li\",\n" +
            "\t\"name\": \"匈牙利\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+354\",\n" +
            "\t\"short_name\": \"IS\",\n" +
            "\t\"order\": \"bing dao\",\n" +
            "\t\"name\": \"冰岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+91\",\n" +
            "\t\"short_name\": \"IN\",\n" +
            "\t\"order\": \"yin du\",\n" +
            "\t\"name\": \"印度\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+62\",\n" +
            "\t\"short_name\": \"ID\",\n" +
            "\t\"order\": \"yin du ni xi ya\",\n" +
            "\t\"name\": \"印度尼西亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+98\",\n" +
            "\t\"short_name\": \"IR\",\n" +
            "\t\"order\": \"yi lang\",\n" +
            "\t\"name\": \"伊朗\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+964\",\n" +
            "\t\"short_name\": \"IQ\",\n" +
            "\t\"order\": \"yi la ke\",\n" +
            "\t\"name\": \"伊拉克\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+353\",\n" +
            "\t\"short_name\": \"IE\",\n" +
            "\t\"order\": \"ai er lan\",\n" +
            "\t\"name\": \"爱尔兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+44\",\n" +
            "\t\"short_name\": \"IM\",\n" +
            "\t\"order\": \"ma en dao\",\n" +
            "\t\"name\": \"马恩岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+972\",\n" +
            "\t\"short_name\": \"IL\",\n" +
            "\t\"order\": \"yi se lie\",\n" +
            "\t\"name\": \"以色列\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+39\",\n" +
            "\t\"short_name\": \"IT\",\n" +
            "\t\"order\": \"yi da li\",\n" +
            "\t\"name\": \"意大利\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+225\",\n" +
            "\t\"short_name\": \"CI\",\n" +
            "\t\"order\": \"ke te di wa\",\n" +
            "\t\"name\": \"科特迪瓦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1876\",\n" +
            "\t\"short_name\": \"JM\",\n" +
            "\t\"order\": \"ya mai jia\",\n" +
            "\t\"name\": \"牙买加\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+81\",\n" +
            "\t\"short_name\": \"JP\",\n" +
            "\t\"order\": \"ri ben\",\n" +
            "\t\"name\": \"日本\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+962\",\n" +
            "\t\"short_name\": \"JO\",\n" +
            "\t\"order\": \"yue dan\",\n" +
            "\t\"name\": \"约旦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+7\",\n" +
            "\t\"short_name\": \"KZ\",\n" +
            "\t\"order\": \"ha sa ke si tan\",\n" +
            "\t\"name\": \"哈萨克斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+254\",\n" +
            "\t\"short_name\": \"KE\",\n" +
            "\t\"order\": \"ken ni ya\",\n" +
            "\t\"name\": \"肯尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+686\",\n" +
            "\t\"short_name\": \"KI\",\n" +
            "\t\"order\": \"ji li ba si\",\n" +
            "\t\"name\": \"基里巴斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+965\",\n" +
            "\t\"short_name\": \"KW\",\n" +
            "\t\"order\": \"ke wei te\",\n" +
            "\t\"name\": \"科威特\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+996\",\n" +
            "\t\"short_name\": \"KG\",\n" +
            "\t\"order\": \"ji er ji si si tan\",\n" +
            "\t\"name\": \"吉尔吉斯斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+856\",\n" +
            "\t\"short_name\": \"LA\",\n" +
            "\t\"order\": \"lao wo\",\n" +
            "\t\"name\": \"老挝\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+371\",\n" +
            "\t\"short_name\": \"LV\",\n" +
            "\t\"order\": \"la tuo wei ya\",\n" +
            "\t\"name\": \"拉脱维亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+961\",\n" +
            "\t\"short_name\": \"LB\",\n" +
            "\t\"order\": \"li ba nen\",\n" +
            "\t\"name\": \"黎巴嫩\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+266\",\n" +
            "\t\"short_name\": \"LS\",\n" +
            "\t\"order\": \"lai suo tuo\",\n" +
            "\t\"name\": \"莱索托\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+231\",\n" +
            "\t\"short_name\": \"LR\",\n" +
            "\t\"order\": \"li bi li ya\",\n" +
            "\t\"name\": \"利比里亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+218\",\n" +
            "\t\"short_name\": \"LY\",\n" +
            "\t\"order\": \"li bi ya\",\n" +
            "\t\"name\": \"利比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+423\",\n" +
            "\t\"short_name\": \"LI\",\n" +
            "\t\"order\": \"lie zhi dun shi deng\",\n" +
            "\t\"name\": \"列支敦士登\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+370\",\n" +
            "\t\"short_name\": \"LT\",\n" +
            "\t\"order\": \"li tao wan\",\n" +
            "\t\"name\": \"立陶宛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+352\",\n" +
            "\t\"short_name\": \"LU\",\n" +
            "\t\"order\": \"lu sen bao\",\n" +
            "\t\"name\": \"卢森堡\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+853\",\n" +
            "\t\"short_name\": \"MO\",\n" +
            "\t\"order\": \"zhong guo ao men\",\n" +
            "\t\"name\": \"中国澳门\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+389\",\n" +
            "\t\"short_name\": \"MK\",\n" +
            "\t\"order\": \"ma qi dun qian nan si la fu ma qi dun gong he guo\",\n" +
            "\t\"name\": \"马其顿（前南斯拉夫马其顿共和国）\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+261\",\n" +
            "\t\"short_name\": \"MG\",\n" +
            "\t\"order\": \"ma da jia si jia\",\n" +
            "\t\"name\": \"马达加斯加\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+265\",\n" +
            "\t\"short_name\": \"MW\",\n" +
            "\t\"order\": \"ma la wei\",\n" +
            "\t\"name\": \"马拉维\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+60\",\n" +
            "\t\"short_name\": \"MY\",\n" +
            "\t\"order\": \"ma lai xi ya\",\n" +
            "\t\"name\": \"马来西亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+960\",\n" +
            "\t\"short_name\": \"MV\",\n" +
            "\t\"order\": \"ma er dai fu\",\n" +
            "\t\"name\": \"马尔代夫\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+223\",\n" +
            "\t\"short_name\": \"ML\",\n" +
            "\t\"order\": \"ma li\",\n" +
            "\t\"name\": \"马里\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+356\",\n" +
            "\t\"short_name\": \"MT\",\n" +
            "\t\"order\": \"ma er ta\",\n" +
            "\t\"name\": \"马耳他\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+692\",\n" +
            "\t\"short_name\": \"MH\",\n" +
            "\t\"order\": \"ma shao er qun dao\",\n" +
            "\t\"name\": \"马绍尔群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+222\",\n" +
            "\t\"short_name\": \"MR\",\n" +
            "\t\"order\": \"mao li ta ni ya\",\n" +
            "\t\"name\": \"毛里塔尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+230\",\n" +
            "\t\"short_name\": \"MU\",\n" +
            "\t\"order\": \"mao li qiu si\",\n" +
            "\t\"name\": \"毛里求斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+262\",\n" +
            "\t\"short_name\": \"YT\",\n" +
            "\t\"order\": \"ma yue te\",\n" +
            "\t\"name\": \"马约特\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+52\",\n" +
            "\t\"short_name\": \"MX\",\n" +
            "\t\"order\": \"mo xi ge\",\n" +
            "\t\"name\": \"墨西哥\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+691\",\n" +
            "\t\"short_name\": \"FM\",\n" +
            "\t\"order\": \"mi ke luo ni xi ya\",\n" +
            "\t\"name\": \"密克罗尼西亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+373\",\n" +
            "\t\"short_name\": \"MD\",\n" +
            "\t\"order\": \"mo er duo wa\",\n" +
            "\t\"name\": \"摩尔多瓦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+377\",\n" +
            "\t\"short_name\": \"MC\",\n" +
            "\t\"order\": \"mo na ge\",\n" +
            "\t\"name\": \"摩纳哥\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+976\",\n" +
            "\t\"short_name\": \"MN\",\n" +
            "\t\"order\": \"meng gu\",\n" +
            "\t\"name\": \"蒙古\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+382\",\n" +
            "\t\"short_name\": \"ME\",\n" +
            "\t\"order\": \"hei shan\",\n" +
            "\t\"name\": \"黑山\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1664\",\n" +
            "\t\"short_name\": \"MS\",\n" +
            "\t\"order\": \"meng te sai la te\",\n" +
            "\t\"name\": \"蒙特塞拉特\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+212\",\n" +
            "\t\"short_name\": \"MA\",\n" +
            "\t\"order\": \"mo luo ge\",\n" +
            "\t\"name\": \"摩洛哥\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+258\",\n" +
            "\t\"short_name\": \"MZ\",\n" +
            "\t\"order\": \"mo sang bi ke\",\n" +
            "\t\"name\": \"莫桑比克\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+264\",\n" +
            "\t\"short_name\": \"NA\",\n" +
            "\t\"order\": \"na mi bi ya\",\n" +
            "\t\"name\": \"纳米比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+674\",\n" +
            "\t\"short_name\": \"NR\",\n" +
            "\t\"order\": \"nao lu\",\n" +
            "\t\"name\": \"瑙鲁\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+977\",\n" +
            "\t\"short_name\": \"NP\",\n" +
            "\t\"order\": \"ni bo er\",\n" +
            "\t\"name\": \"尼泊尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+31\",\n" +
            "\t\"short_name\": \"NL\",\n" +
            "\t\"order\": \"he lan\",\n" +
            "\t\"name\": \"荷兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+599\",\n" +
            "\t\"short_name\": \"AN\",\n" +
            "\t\"order\": \"ku la suo\",\n" +
            "\t\"name\": \"库拉索\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+687\",\n" +
            "\t\"short_name\": \"NC\",\n" +
            "\t\"order\": \"xin ka li duo ni ya\",\n" +
            "\t\"name\": \"新喀里多尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+64\",\n" +
            "\t\"short_name\": \"NZ\",\n" +
            "\t\"order\": \"xin xi lan\",\n" +
            "\t\"name\": \"新西兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+505\",\n" +
            "\t\"short_name\": \"NI\",\n" +
            "\t\"order\": \"ni jia la gua\",\n" +
            "\t\"name\": \"尼加拉瓜\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+227\",\n" +
            "\t\"short_name\": \"NE\",\n" +
            "\t\"order\": \"ni ri er\",\n" +
            "\t\"name\": \"尼日尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+234\",\n" +
            "\t\"short_name\": \"NG\",\n" +
            "\t\"order\": \"ni ri li ya\",\n" +
            "\t\"name\": \"尼日利亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+683\",\n" +
            "\t\"short_name\": \"NU\",\n" +
            "\t\"order\": \"niu ai\",\n" +
            "\t\"name\": \"纽埃\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+850\",\n" +
            "\t\"short_name\": \"KP\",\n" +
            "\t\"order\": \"chao xian\",\n" +
            "\t\"name\": \"朝鲜\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1670\",\n" +
            "\t\"short_name\": \"MP\",\n" +
            "\t\"order\": \"bei ma li ya na qun dao\",\n" +
            "\t\"name\": \"北马里亚纳群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+47\",\n" +
            "\t\"short_name\": \"NO\",\n" +
            "\t\"order\": \"nuo wei\",\n" +
            "\t\"name\": \"挪威\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+968\",\n" +
            "\t\"short_name\": \"OM\",\n" +
            "\t\"order\": \"a man\",\n" +
            "\t\"name\": \"阿曼\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+92\",\n" +
            "\t\"short_name\": \"PK\",\n" +
            "\t\"order\": \"ba ji si tan\",\n" +
            "\t\"name\": \"巴基斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+680\",\n" +
            "\t\"short_name\": \"PW\",\n" +
            "\t\"order\": \"pa lao\",\n" +
            "\t\"name\": \"帕劳\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+507\",\n" +
            "\t\"short_name\": \"PA\",\n" +
            "\t\"order\": \"ba na ma\",\n" +
            "\t\"name\": \"巴拿马\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+675\",\n" +
            "\t\"short_name\": \"PG\",\n" +
            "\t\"order\": \"ba bu ya xin ji nei ya\",\n" +
            "\t\"name\": \"巴布亚新几内亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+595\",\n" +
            "\t\"short_name\": \"PY\",\n" +
            "\t\"order\": \"ba la gui\",\n" +
            "\t\"name\": \"巴拉圭\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+51\",\n" +
            "\t\"short_name\": \"PE\",\n" +
            "\t\"order\": \"mi lu\",\n" +
            "\t\"name\": \"秘鲁\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+63\",\n" +
            "\t\"short_name\": \"PH\",\n" +
            "\t\"order\": \"fei lv bin\",\n" +
            "\t\"name\": \"菲律宾\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+870\",\n" +
            "\t\"short_name\": \"PN\",\n" +
            "\t\"order\": \"pi te kai en qun dao\",\n" +
            "\t\"name\": \"皮特凯恩群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+48\",\n" +
            "\t\"short_name\": \"PL\",\n" +
            "\t\"order\": \"bo lan\",\n" +
            "\t\"name\": \"波兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+351\",\n" +
            "\t\"short_name\": \"PT\",\n" +
            "\t\"order\": \"pu tao ya\",\n" +
            "\t\"name\": \"葡萄牙\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1\",\n" +
            "\t\"short_name\": \"PR\",\n" +
            "\t\"order\": \"bo duo li ge\",\n" +
            "\t\"name\": \"波多黎各\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+974\",\n" +
            "\t\"short_name\": \"QA\",\n" +
            "\t\"order\": \"ka ta er\",\n" +
            "\t\"name\": \"卡塔尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+242\",\n" +
            "\t\"short_name\": \"CG\",\n" +
            "\t\"order\": \"gang guo bu\",\n" +
            "\t\"name\": \"刚果（布）\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+40\",\n" +
            "\t\"short_name\": \"RO\",\n" +
            "\t\"order\": \"luo ma ni ya\",\n" +
            "\t\"name\": \"罗马尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+7\",\n" +
            "\t\"short_name\": \"RU\",\n" +
            "\t\"order\": \"e luo si\",\n" +
            "\t\"name\": \"俄罗斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+250\",\n" +
            "\t\"short_name\": \"RW\",\n" +
            "\t\"order\": \"lu wang da\",\n" +
            "\t\"name\": \"卢旺达\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+590\",\n" +
            "\t\"short_name\": \"BL\",\n" +
            "\t\"order\": \"sheng ba tai le mi\",\n" +
            "\t\"name\": \"圣巴泰勒米\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+290\",\n" +
            "\t\"short_name\": \"SH\",\n" +
            "\t\"order\": \"sheng he le na\",\n" +
            "\t\"name\": \"圣赫勒拿\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1869\",\n" +
            "\t\"short_name\": \"KN\",\n" +
            "\t\"order\": \"sheng ji ci he ni wei si\",\n" +
            "\t\"name\": \"圣基茨和尼维斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1758\",\n" +
            "\t\"short_name\": \"LC\",\n" +
            "\t\"order\": \"sheng lu xi ya\",\n" +
            "\t\"name\": \"圣卢西亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1599\",\n" +
            "\t\"short_name\": \"MF\",\n" +
            "\t\"order\": \"sheng ma ding dao\",\n" +
            "\t\"name\": \"圣马丁岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+508\",\n" +
            "\t\"short_name\": \"PM\",\n" +
            "\t\"order\": \"sheng pi ai er he mi ke long qun dao\",\n" +
            "\t\"name\": \"圣皮埃尔和密克隆群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1784\",\n" +
            "\t\"short_name\": \"VC\",\n" +
            "\t\"order\": \"sheng wen sen te he ge lin na ding si\",\n" +
            "\t\"name\": \"圣文森特和格林纳丁斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+685\",\n" +
            "\t\"short_name\": \"WS\",\n" +
            "\t\"order\": \"sa mo ya\",\n" +
            "\t\"name\": \"萨摩亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+378\",\n" +
            "\t\"short_name\": \"SM\",\n" +
            "\t\"order\": \"sheng ma li nuo\",\n" +
            "\t\"name\": \"圣马力诺\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+239\",\n" +
            "\t\"short_name\": \"ST\",\n" +
            "\t\"order\": \"sheng duo mei he pu lin xi bi\",\n" +
            "\t\"name\": \"圣多美和普林西比\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+966\",\n" +
            "\t\"short_name\": \"SA\",\n" +
            "\t\"order\": \"sha te a la bo\",\n" +
            "\t\"name\": \"沙特阿拉伯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+221\",\n" +
            "\t\"short_name\": \"SN\",\n" +
            "\t\"order\": \"sai nei jia er\",\n" +
            "\t\"name\": \"塞内加尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+381\",\n" +
            "\t\"short_name\": \"RS\",\n" +
            "\t\"order\": \"sai er wei ya\",\n" +
            "\t\"name\": \"塞尔维亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+248\",\n" +
            "\t\"short_name\": \"SC\",\n" +
            "\t\"order\": \"sai she er\",\n" +
            "\t\"name\": \"塞舌尔\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+232\",\n" +
            "\t\"short_name\": \"SL\",\n" +
            "\t\"order\": \"sai la li ang\",\n" +
            "\t\"name\": \"塞拉利昂\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+65\",\n" +
            "\t\"short_name\": \"SG\",\n" +
            "\t\"order\": \"xin jia po\",\n" +
            "\t\"name\": \"新加坡\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+421\",\n" +
            "\t\"short_name\": \"SK\",\n" +
            "\t\"order\": \"siluofake\",\n" +
            "\t\"name\": \"斯洛伐克\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+386\",\n" +
            "\t\"short_name\": \"SI\",\n" +
            "\t\"order\": \"si luo wen ni ya\",\n" +
            "\t\"name\": \"斯洛文尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+677\",\n" +
            "\t\"short_name\": \"SB\",\n" +
            "\t\"order\": \"suo luo men qun dao\",\n" +
            "\t\"name\": \"所罗门群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+252\",\n" +
            "\t\"short_name\": \"SO\",\n" +
            "\t\"order\": \"suo ma li\",\n" +
            "\t\"name\": \"索马里\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+27\",\n" +
            "\t\"short_name\": \"ZA\",\n" +
            "\t\"order\": \"nan fei\",\n" +
            "\t\"name\": \"南非\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+82\",\n" +
            "\t\"short_name\": \"KR\",\n" +
            "\t\"order\": \"han guo\",\n" +
            "\t\"name\": \"韩国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+34\",\n" +
            "\t\"short_name\": \"ES\",\n" +
            "\t\"order\": \"xi ban ya\",\n" +
            "\t\"name\": \"西班牙\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+94\",\n" +
            "\t\"short_name\": \"LK\",\n" +
            "\t\"order\": \"si li lan ka\",\n" +
            "\t\"name\": \"斯里兰卡\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+249\",\n" +
            "\t\"short_name\": \"SD\",\n" +
            "\t\"order\": \"su dan\",\n" +
            "\t\"name\": \"苏丹\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+597\",\n" +
            "\t\"short_name\": \"SR\",\n" +
            "\t\"order\": \"su li nan\",\n" +
            "\t\"name\": \"苏里南\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+268\",\n" +
            "\t\"short_name\": \"SZ\",\n" +
            "\t\"order\": \"si wei shi lan\",\n" +
            "\t\"name\": \"斯威士兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+46\",\n" +
            "\t\"short_name\": \"SE\",\n" +
            "\t\"order\": \"rui dian\",\n" +
            "\t\"name\": \"瑞典\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+41\",\n" +
            "\t\"short_name\": \"CH\",\n" +
            "\t\"order\": \"rui shi\",\n" +
            "\t\"name\": \"瑞士\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+963\",\n" +
            "\t\"short_name\": \"SY\",\n" +
            "\t\"order\": \"xu li ya\",\n" +
            "\t\"name\": \"叙利亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+886\",\n" +
            "\t\"short_name\": \"TW\",\n" +
            "\t\"order\": \"zhong guo tai wan\",\n" +
            "\t\"name\": \"中国台湾\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+992\",\n" +
            "\t\"short_name\": \"TJ\",\n" +
            "\t\"order\": \"ta ji ke si tan\",\n" +
            "\t\"name\": \"塔吉克斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+255\",\n" +
            "\t\"short_name\": \"TZ\",\n" +
            "\t\"order\": \"tan sang ni ya\",\n" +
            "\t\"name\": \"坦桑尼亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+66\",\n" +
            "\t\"short_name\": \"TH\",\n" +
            "\t\"order\": \"tai guo\",\n" +
            "\t\"name\": \"泰国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+670\",\n" +
            "\t\"short_name\": \"TL\",\n" +
            "\t\"order\": \"dong di wen\",\n" +
            "\t\"name\": \"东帝汶\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+228\",\n" +
            "\t\"short_name\": \"TG\",\n" +
            "\t\"order\": \"duo ge\",\n" +
            "\t\"name\": \"多哥\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+690\",\n" +
            "\t\"short_name\": \"TK\",\n" +
            "\t\"order\": \"tuo ke lao\",\n" +
            "\t\"name\": \"托克劳\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+676\",\n" +
            "\t\"short_name\": \"TO\",\n" +
            "\t\"order\": \"tang jia\",\n" +
            "\t\"name\": \"汤加\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1868\",\n" +
            "\t\"short_name\": \"TT\",\n" +
            "\t\"order\": \"te li ni da he duo ba ge\",\n" +
            "\t\"name\": \"特立尼达和多巴哥\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+216\",\n" +
            "\t\"short_name\": \"TN\",\n" +
            "\t\"order\": \"tu ni si\",\n" +
            "\t\"name\": \"突尼斯\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+90\",\n" +
            "\t\"short_name\": \"TR\",\n" +
            "\t\"order\": \"tu er qi\",\n" +
            "\t\"name\": \"土耳其\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+993\",\n" +
            "\t\"short_name\": \"TM\",\n" +
            "\t\"order\": \"tu ku man si tan\",\n" +
            "\t\"name\": \"土库曼斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1649\",\n" +
            "\t\"short_name\": \"TC\",\n" +
            "\t\"order\": \"te ke si he kai ke si qun dao\",\n" +
            "\t\"name\": \"特克斯和凯科斯群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+688\",\n" +
            "\t\"short_name\": \"TV\",\n" +
            "\t\"order\": \"tu wa lu\",\n" +
            "\t\"name\": \"图瓦卢\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+256\",\n" +
            "\t\"short_name\": \"UG\",\n" +
            "\t\"order\": \"wu gan da\",\n" +
            "\t\"name\": \"乌干达\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+380\",\n" +
            "\t\"short_name\": \"UA\",\n" +
            "\t\"order\": \"wu ke lan\",\n" +
            "\t\"name\": \"乌克兰\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+971\",\n" +
            "\t\"short_name\": \"AE\",\n" +
            "\t\"order\": \"a la bo lian he qiu zhang guo\",\n" +
            "\t\"name\": \"阿拉伯联合酋长国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+44\",\n" +
            "\t\"short_name\": \"GB\",\n" +
            "\t\"order\": \"ying guo\",\n" +
            "\t\"name\": \"英国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1\",\n" +
            "\t\"short_name\": \"US\",\n" +
            "\t\"order\": \"mei guo\",\n" +
            "\t\"name\": \"美国\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+598\",\n" +
            "\t\"short_name\": \"UY\",\n" +
            "\t\"order\": \"wu la gui\",\n" +
            "\t\"name\": \"乌拉圭\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+1340\",\n" +
            "\t\"short_name\": \"VI\",\n" +
            "\t\"order\": \"mei shu wei er jing qun dao\",\n" +
            "\t\"name\": \"美属维尔京群岛\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+998\",\n" +
            "\t\"short_name\": \"UZ\",\n" +
            "\t\"order\": \"wu zi bie ke si tan\",\n" +
            "\t\"name\": \"乌兹别克斯坦\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+678\",\n" +
            "\t\"short_name\": \"VU\",\n" +
            "\t\"order\": \"wa nu a tu\",\n" +
            "\t\"name\": \"瓦努阿图\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+58\",\n" +
            "\t\"short_name\": \"VE\",\n" +
            "\t\"order\": \"wei nei rui la\",\n" +
            "\t\"name\": \"委内瑞拉\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+84\",\n" +
            "\t\"short_name\": \"VN\",\n" +
            "\t\"order\": \"yue nan\",\n" +
            "\t\"name\": \"越南\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+681\",\n" +
            "\t\"short_name\": \"WF\",\n" +
            "\t\"order\": \"wa li si he fu tu na\",\n" +
            "\t\"name\": \"瓦利斯和富图纳\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+967\",\n" +
            "\t\"short_name\": \"YE\",\n" +
            "\t\"order\": \"ye men\",\n" +
            "\t\"name\": \"也门\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+260\",\n" +
            "\t\"short_name\": \"ZM\",\n" +
            "\t\"order\": \"zan bi ya\",\n" +
            "\t\"name\": \"赞比亚\"\n" +
            "}, {\n" +
            "\t\"country_code\": \"+263\",\n" +
            "\t\"short_name\": \"ZW\",\n" +
            "\t\"order\": \"jin ba bu wei\",\n" +
            "\t\"name\": \"津巴布韦\"\n" +
            "}]\n";

    /**
     * Parses REGIONS_JSON into new RegionEntity objects in table order, one per array element,
     * mapping name, short_name, country_code and order onto name, short name, code and index
     * field. For example, the first element becomes an entity with short name AF, code +93 and
     * index field "a fu han". It returns null, not an empty list, when parsing fails, so callers
     * must check for null.
     */
    public static List<RegionEntity> getOriginalRegions() {
        // Only JSONException is caught. Any other runtime exception raised inside the loop leaves
        // this method uncaught.
        try {
            // The whole table is parsed again on every call, and nothing is cached. Each caller
            // therefore gets fresh entities it can change without affecting other callers.
            JSONArray ja = new JSONArray(REGIONS_JSON);
            // A new ArrayList is filled in array order. The table's order, not any sort, decides
            // the order of the returned list.
            List<RegionEntity> res = new ArrayList<>();
            // The loop runs from index 0 up to ja.length() exclusive, so every parsed element is
            // visited exactly once.
            for (int i = 0; i < ja.length(); i++) {
                // optJSONObject returns the element at index i as a JSONObject, rather than
                // throwing as getJSONObject would when the element is not an object.
                JSONObject jo = ja.optJSONObject(i);
                // Each element gets its own new entity, so no two list positions share an object,
                // even when two entries have the same country code.
                RegionEntity region = new RegionEntity();
                // org.json's optString returns an empty string when a key is absent, so a missing
                // field becomes "" and not null.
                region.setName(jo.optString("name"));
                region.setShortName(jo.optString("short_name"));
                // The code keeps the leading plus sign exactly as written in the table, for
                // example "+86". It is stored as text, not as a number.
                region.setCode(jo.optString("country_code"));
                // The order text is stored as the index field. In getOriginalIndexRegions and
                // getRegionLetters, the list holding these entities is what ConvertHelper
                // receives, so changing an order value can change where an entry is placed or
                // which letter it falls under.
                region.setIndexField(jo.optString("order"));
                // Entities are appended in parse order, so position i in the result matches
                // element i of REGIONS_JSON.
                res.add(region);
            }
            // The return sits inside the try, so the list is returned only after every element has
            // been converted without an exception.
            return res;
        } catch (JSONException e) {
            // The exception is printed to standard error and then swallowed. Execution falls
            // through to return null below; nothing is rethrown.
            e.printStackTrace();
        }
        // This line is reached only after a JSONException. Null marks the failure, unlike
        // getRegions, which returns an empty list for empty input.
        return null;
    }

    /**
     * Builds the index-wrapped form of the full built-in table. A fresh parse from
     * getOriginalRegions is handed to a new ConvertHelper, and its getSortData result is returned
     * directly. Each call creates both a new region list and a new helper, so nothing carries over
     * between calls.
     */
    public static List<NdIndexBaseEntity<RegionEntity>> getOriginalIndexRegions() {
        // This can be null if the table failed to parse. That null is passed on into getSortData
        // unchanged, without any check here.
        List<RegionEntity> regions = getOriginalRegions();
        // A new helper is created for each call, so no helper state is shared with
        // getRegionLetters or with earlier calls.
        ConvertHelper<RegionEntity> helper = new ConvertHelper<>();
        // The double cast through the raw List type lets a List<RegionEntity> be passed where
        // List<BaseEntity> is declared; it compiles with only an unchecked warning. Because of
        // erasure, no element check happens at this point. The null and 0 arguments are passed
        // exactly as written.
        return helper.getSortData((List<BaseEntity>) (List) regions, null, 0);
    }

    /**
     * @param ndIndexBaseEntityList NdIndexBaseEntityList
     * @return RegionList
     */
    public static List<RegionEntity> getRegions(List<NdIndexBaseEntity<RegionEntity>> ndIndexBaseEntityList) {
        // A new list is created up front, so even the early return below gives the caller its own
        // empty, modifiable list rather than null.
        List<RegionEntity> res = new ArrayList<>();
        // A null or empty input gives an empty result, never null. Callers can iterate the result
        // without a null check.
        if (ndIndexBaseEntityList == null || ndIndexBaseEntityList.isEmpty()) {
            return res;
        }
        // Input order is kept: entry i of the wrapped list becomes region i of the result. So a
        // position found with getPosInRegions on the wrapped list also indexes this plain list.
        for (NdIndexBaseEntity<RegionEntity> entity : ndIndexBaseEntityList) {
            // Only the wrapped value is copied out; the wrapper and any index data it carries are
            // dropped. The same RegionEntity instances are added, not copies, so changing them
            // also changes what the wrapped list holds.
            res.add(entity.getValue());
        }
        // The result has the same size as the input list, with one region per wrapper.
        return res;
    }

    /**
     * 获取region的所有索引首字母
     *
     * @param items items
     * @return items
     */
    public static List<String> getRegionLetters(List<RegionEntity> items) {
        // A new helper is used here, apart from the one in getOriginalIndexRegions. The letters
        // returned come only from the items passed in, not from the built-in table.
        ConvertHelper<RegionEntity> helper = new ConvertHelper<>();
        // The sorted list this call returns is thrown away. The call runs on the same helper whose
        // getIndexLetters is read on the next line, so the two calls stay on one instance and in
        // this order. The items are passed through the same raw-type cast as in
        // getOriginalIndexRegions.
        helper.getSortData((List<BaseEntity>) (List) items, null, 0);
        // The letters are whatever this helper reports after the getSortData call above has run on
        // the given items.
        return helper.getIndexLetters();
    }

    /**
     * 默认常用列表
     *
     * @return region
     */
    public static List<RegionEntity> getDefaultCommonRegions() {
        // Builds a fixed list of four entries, JP, US, GB and DE in that order, with new objects
        // on each call, so callers may change or reorder the result freely.
        List<RegionEntity> items = new ArrayList<>();

        // Name, short name and code match the JP element of REGIONS_JSON. No index field is set
        // here, unlike entities from getOriginalRegions, so these objects are not equal copies of
        // the table entries.
        RegionEntity jp = new RegionEntity();
        jp.setName("日本");
        jp.setShortName("JP");
        // The code is stored as text with its plus sign, matching how getOriginalRegions stores
        // codes parsed from the table.
        jp.setCode("+81");
        items.add(jp);

        // +1 is shared with CA and PR in the table. getRegionByShortName and getPosInRegions match
        // on short name, so this entry resolves to the table's US entry, not CA or PR.
        RegionEntity us = new RegionEntity();
        us.setName("美国");
        us.setShortName("US");
        // This code is stored as text with a leading plus sign, in the same form
        // getOriginalRegions reads from REGIONS_JSON.
        us.setCode("+1");
        items.add(us);

        // +44 also appears for IM in the table. The short name GB is what separates this entry
        // from that one in the short-name lookups.
        RegionEntity gb = new RegionEntity();
        gb.setName("英国");
        gb.setShortName("GB");
        gb.setCode("+44");
        items.add(gb);

        // The fourth and last entry. It uses the same name, short name and code as the DE element
        // of REGIONS_JSON.
        RegionEntity de = new RegionEntity();
        de.setName("德国");
        de.setShortName("DE");
        de.setCode("+49");
        items.add(de);
        // The list is returned in insertion order, JP, US, GB, DE. Its size is four on every call.
        return items;
    }

    /**
     * 通过short_name匹配region
     *
     * @param items     items
     * @param shortName shortName
     * @return region
     */
    public static RegionEntity getRegionByShortName(List<RegionEntity> items, String shortName) {
        // A null list gives null, the same result as a list with no match, so callers cannot tell
        // the two cases apart.
        if (items == null) {
            return null;
        }
        // The scan runs front to back and returns at the first match. If two items share a short
        // name, the earlier one is returned.
        for (RegionEntity item : items) {
            // TextUtils.equals counts two nulls as equal. So a null shortName matches the first
            // item whose short name is also null, while a non-null shortName never matches a null
            // one. The comparison is exact and case-sensitive: "jp" does not match "JP".
            if (TextUtils.equals(item.getShortName(), shortName)) {
                return item;
            }
        }
        // This is reached when the list is empty or no item matches, for example shortName "XX"
        // against the built-in table.
        return null;
    }

    /**
     * 获取region在集合中的位置
     *
     * @param items  items
     * @param region region
     * @return 位置
     */
    public static int getPosInRegions(List<NdIndexBaseEntity<RegionEntity>> items, RegionEntity region) {
        // Starts at 0 and stays 0 unless a later match is found. A match at index 0, no match at
        // all, and a null list or region all return 0, and callers cannot tell these apart.
        int position = 0;
        // When either argument is null, the loop is skipped and the default 0 is returned, not an
        // error value.
        if (items != null && region != null) {
            // The loop walks the wrapped list in order, from index 0 to size minus 1.
            for (int i = 0; i < items.size(); i++) {
                // The match is on short name, not on object identity or code. So a region from
                // getDefaultCommonRegions, such as US with code +1, finds the table's US entry
                // even though CA and PR share its code. Each wrapper's getValue() is dereferenced
                // directly.
                if (TextUtils.equals(items.get(i).getValue().getShortName(), region.getShortName())) {
                    // Records the index of the first match. For example, if the region sits at
                    // index 3 of the wrapped list, 3 is returned.
                    position = i;
                    // Stopping at the first match means a later duplicate short name never
                    // replaces an earlier position.
                    break;
                }
            }
        }
        // The result is either the first matching index or 0. It is always within 0 to size minus
        // 1 when the list is non-empty, so it can index the list, or the plain list from
        // getRegions, without a bounds check.
        return position;
    }

}
