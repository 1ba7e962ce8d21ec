/*
 * Produces grouping keys for area lists. getFirstLetter maps a name's first character to an
 * uppercase Latin letter or to one of two fixed Chinese section labels. getFirstPY looks up a
 * single character code in a fixed table of initials strings. CityComparator orders IArea objects
 * by the strings their getFirstPY returns. The methods share no state; the two label constants are
 * the only fields, and none of the methods calls another.
 */
package nd.sdp.elearning.autoform.uitl;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.regex.Pattern;

import nd.sdp.elearning.autoform.model.IArea;

/**
 * 汉语拼音工具类
 */
public class PinyinUtils {
    /**
     * Section label used for empty names and for any name whose first character is not an ASCII
     * letter or "1".
     */
    private static final String CITY_HOT_GPS_DINGWEI = "定位";
    /**
     * Section label returned only for names that start with "1".
     */
    private static final String CITY_HOT_SEEET = "热门";

    /**
     * 获取首字母，带上ABC...、定位、热门
     * @param name 中文字符串
     * @return 首字母
     */
    public static String getFirstLetter(String name) {
        // Null or empty names go into the same section as names starting with "0".
        if (TextUtils.isEmpty(name)) {
            return CITY_HOT_GPS_DINGWEI;
        }
        // Only the first character is examined, so "beijing" and "b" both give "B".
        String first = name.substring(0,1);
        // The pattern is compiled on every call. Because it is applied to a single character, it
        // accepts only one ASCII letter.
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // Latin letters are upper-cased, so "a" and "A" land in the same section.
        if(pattern.matcher(first).matches()) {
            return first.toUpperCase();
        } else if("0".equals(first)) {
            return CITY_HOT_GPS_DINGWEI;
        }
        else if("1".equals(first)) {
            return CITY_HOT_SEEET;
        }
        // Every other first character falls back to the first label, including Chinese characters
        // and digits 2 to 9. So "广州" and "2abc" both give "定位".
        return CITY_HOT_GPS_DINGWEI;
    }

    /**
     * 获取多音字的拼音首字母
     * @param code unicode
     * @return 拼音首字母，不在表中时为空串
     */
    public static String getFirstPY(int code) {
        // The value assigned here is replaced by the switch in every case, including the default.
        String pinyin = "";
        // The case labels run in ascending numeric order, from 19969 up to 40863, so any code
        // outside that range always yields "". Java rejects duplicate case labels at compile time,
        // so keeping the order makes the right place for a new entry easy to find.
        switch (code) {
            // Most entries hold two letters. Some hold one, such as "E" or "A", and some hold
            // three, such as "QJG".
            case 19969:
                pinyin = "DZ";
                break;
            // Many different codes share the same result string, such as "QJ" or "TD". Each is
            // still listed under its own case.
            case 19975:
                pinyin = "WM";
                break;
            case 19988:
                pinyin = "QJ";
                break;
            case 20048:
                pinyin = "YL";
                break;
            case 20056:
                pinyin = "SC";
                break;
            case 20060:
                pinyin = "NM";
                break;
            case 20094:
                pinyin = "QG";
                break;
            case 20127:
                pinyin = "QJ";
                break;
            case 20167:
                pinyin = "QC";
                break;
            case 20193:
                pinyin = "YG";
                break;
            case 20250:
                pinyin = "KH";
                break;
            case 20256:
                pinyin = "ZC";
                break;
            case 20282:
                pinyin = "SC";
                break;
            // Three-letter result: the caller receives all three letters together as one string.
            case 20285:
                pinyin = "QJG";
                break;
            case 20291:
                pinyin = "TD";
                break;
            case 20314:
                pinyin = "YD";
                break;
            case 20340:
                pinyin = "NE";
                break;
            case 20375:
                pinyin = "TD";
                break;
            case 20389:
                pinyin = "YJ";
                break;
            case 20391:
                pinyin = "CZ";
                break;
            case 20415:
                pinyin = "PB";
                break;
            case 20446:
                pinyin = "YS";
                break;
            case 20447:
                pinyin = "SQ";
                break;
            case 20504:
                pinyin = "TC";
                break;
            case 20608:
                pinyin = "KG";
                break;
            case 20854:
                pinyin = "QJ";
                break;
            case 20857:
                pinyin = "ZC";
                break;
            case 20911:
                pinyin = "PF";
                break;
            case 20985:
                pinyin = "AW";
                break;
            case 21032:
                pinyin = "PB";
                break;
            case 21048:
                pinyin = "XQ";
                break;
            case 21049:
                pinyin = "SC";
                break;
            case 21089:
                pinyin = "YS";
                break;
            case 21119:
                pinyin = "JC";
                break;
            case 21242:
                pinyin = "SB";
                break;
            case 21273:
                pinyin = "SC";
                break;
            case 21305:
                pinyin = "YP";
                break;
            case 21306:
                pinyin = "QO";
                break;
            case 21330:
                pinyin = "ZC";
                break;
            case 21333:
                pinyin = "SDC";
                break;
            case 21345:
                pinyin = "QK";
                break;
            case 21378:
                pinyin = "CA";
                break;
            case 21397:
                pinyin = "SC";
                break;
            case 21414:
                pinyin = "XS";
                break;
            case 21442:
                pinyin = "SC";
                break;
            case 21477:
                pinyin = "JG";
                break;
            case 21480:
                pinyin = "TD";
                break;
            case 21484:
                pinyin = "ZS";
                break;
            // Codes that share a result fall through to one assignment. Here both codes give "YX",
            // so a new code with that same result can be added as an extra label.
            case 21494:
            case 21505:
                pinyin = "YX";
                break;
            case 21512:
                pinyin = "HG";
                break;
            case 21523:
                pinyin = "XH";
                break;
            case 21537:
                pinyin = "PB";
                break;
            case 21542:
                pinyin = "PF";
                break;
            case 21549:
                pinyin = "KH";
                break;
            // Single-letter results are returned like longer ones, so callers cannot assume a
            // fixed length.
            case 21571:
                pinyin = "E";
                break;
            case 21574:
                pinyin = "DA";
                break;
            case 21588:
                pinyin = "TD";
                break;
            case 21589:
                pinyin = "O";
                break;
            case 21618:
                pinyin = "ZC";
                break;
            case 21621:
                pinyin = "KHA";
                break;
            case 21632:
                pinyin = "ZJ";
                break;
            case 21654:
                pinyin = "KG";
                break;
            case 21679:
                pinyin = "LKG";
                break;
            case 21683:
                pinyin = "KH";
                break;
            case 21710:
                pinyin = "A";
                break;
            case 21719:
                pinyin = "YH";
                break;
            case 21734:
                pinyin = "WOE";
                break;
            case 21769:
                pinyin = "A";
                break;
            case 21780:
                pinyin = "WN";
                break;
            case 21804:
                pinyin = "XH";
                break;
            case 21834:
                pinyin = "A";
                break;
            case 21899:
                pinyin = "ZD";
                break;
            case 21903:
                pinyin = "RN";
                break;
            case 21908:
                pinyin = "WO";
                break;
            case 21939:
                pinyin = "ZC";
                break;
            case 21956:
                pinyin = "SA";
                break;
            case 21964:
                pinyin = "YA";
                break;
            case 21970:
                pinyin = "TD";
                break;
            case 22003:
                pinyin = "A";
                break;
            case 22031:
                pinyin = "JG";
                break;
            case 22040:
                pinyin = "XS";
                break;
            // Two stacked labels share "ZC" through fall-through.
            case 22060:
            case 22066:
                pinyin = "ZC";
                break;
            case 22079:
                pinyin = "MH";
                break;
            case 22129:
                pinyin = "XJ";
                break;
            case 22179:
                pinyin = "XA";
                break;
            case 22237:
                pinyin = "NJ";
                break;
            case 22244:
                pinyin = "TD";
                break;
            case 22280:
                pinyin = "JQ";
                break;
            case 22300:
                pinyin = "YH";
                break;
            case 22313:
                pinyin = "XW";
                break;
            case 22331:
                pinyin = "YQ";
                break;
            case 22343:
                pinyin = "YJ";
                break;
            case 22351:
                pinyin = "PH";
                break;
            case 22395:
                pinyin = "DC";
                break;
            case 22412:
                pinyin = "TD";
                break;
            // Two stacked labels share "PB".
            case 22484:
            case 22500:
                pinyin = "PB";
                break;
            case 22534:
                pinyin = "ZD";
                break;
            case 22549:
                pinyin = "DH";
                break;
            case 22561:
                pinyin = "PB";
                break;
            case 22612:
                pinyin = "TD";
                break;
            case 22771:
                pinyin = "KQ";
                break;
            case 22831:
                pinyin = "HB";
                break;
            case 22841:
                pinyin = "JG";
                break;
            case 22855:
                pinyin = "QJ";
                break;
            case 22865:
                pinyin = "XQ";
                break;
            case 23013:
                pinyin = "ML";
                break;
            case 23081:
                pinyin = "WM";
                break;
            case 23487:
                pinyin = "SX";
                break;
            case 23558:
                pinyin = "QJ";
                break;
            // Three labels fall through to the same "YW" assignment. Taking out the break below
            // would merge them with the next case.
            case 23561:
            case 23586:
            case 23614:
                pinyin = "YW";
                break;
            case 23615:
                pinyin = "SN";
                break;
            case 23631:
                pinyin = "PB";
                break;
            case 23646:
                pinyin = "ZS";
                break;
            case 23663:
                pinyin = "ZT";
                break;
            case 23673:
                pinyin = "YG";
                break;
            case 23762:
                pinyin = "TD";
                break;
            case 23769:
                pinyin = "ZS";
                break;
            case 23780:
                pinyin = "QJ";
                break;
            case 23884:
                pinyin = "QK";
                break;
            case 24055:
                pinyin = "XH";
                break;
            case 24113:
                pinyin = "DC";
                break;
            case 24162:
                pinyin = "ZC";
                break;
            case 24191:
                pinyin = "GA";
                break;
            case 24273:
                pinyin = "QJ";
                break;
            case 24324:
                pinyin = "NL";
                break;
            case 24377:
                pinyin = "TD";
                break;
            case 24378:
                pinyin = "QJ";
                break;
            case 24439:
                pinyin = "PF";
                break;
            case 24554:
                pinyin = "ZS";
                break;
            case 24683:
                pinyin = "TD";
                break;
            case 24694:
                pinyin = "WE";
                break;
            case 24733:
                pinyin = "LK";
                break;
            case 24925:
                pinyin = "TN";
                break;
            case 25094:
                pinyin = "ZG";
                break;
            case 25100:
                pinyin = "XQ";
                break;
            case 25103:
                pinyin = "XH";
                break;
            // Fall-through pair giving "PB".
            case 25153:
            case 25170:
                pinyin = "PB";
                break;
            case 25179:
                pinyin = "KG";
                break;
            case 25203:
                pinyin = "PB";
                break;
            case 25240:
                pinyin = "ZS";
                break;
            case 25282:
                pinyin = "FB";
                break;
            case 25303:
                pinyin = "NA";
                break;
            case 25324:
                pinyin = "KG";
                break;
            case 25341:
                pinyin = "ZY";
                break;
            case 25373:
                pinyin = "WZ";
                break;
            case 25375:
                pinyin = "XJ";
                break;
            // Fall-through pair giving the single letter "A".
            case 25384:
            case 25457:
                pinyin = "A";
                break;
            case 25528:
                pinyin = "SD";
                break;
            case 25530:
                pinyin = "SC";
                break;
            case 25552:
                pinyin = "TD";
                break;
            // Fall-through pair giving "ZC".
            case 25774:
            case 25874:
                pinyin = "ZC";
                break;
            case 26044:
                pinyin = "YW";
                break;
            case 26080:
                pinyin = "WM";
                break;
            // Fall-through pair giving "PB".
            case 26292:
            case 26333:
                pinyin = "PB";
                break;
            case 26355:
                pinyin = "ZY";
                break;
            case 26366:
                pinyin = "CZ";
                break;
            case 26397:
                pinyin = "ZC";
                break;
            case 26399:
                pinyin = "QJ";
                break;
            case 26415:
                pinyin = "ZS";
                break;
            case 26451:
                pinyin = "SB";
                break;
            case 26526:
                pinyin = "ZC";
                break;
            case 26552:
                pinyin = "JG";
                break;
            case 26561:
                pinyin = "TD";
                break;
            case 26588:
                pinyin = "JG";
                break;
            case 26597:
                pinyin = "CZ";
                break;
            case 26629:
                pinyin = "ZS";
                break;
            case 26638:
                pinyin = "YL";
                break;
            case 26646:
                pinyin = "XQ";
                break;
            case 26653:
                pinyin = "KG";
                break;
            case 26657:
                pinyin = "XJ";
                break;
            case 26727:
                pinyin = "HG";
                break;
            case 26894:
                pinyin = "ZC";
                break;
            case 26937:
                pinyin = "ZS";
                break;
            case 26946:
                pinyin = "ZC";
                break;
            case 26999:
                pinyin = "KJ";
                break;
            case 27099:
                pinyin = "KJ";
                break;
            case 27449:
                pinyin = "YQ";
                break;
            case 27481:
                pinyin = "XS";
                break;
            // Fall-through pair giving "ZS".
            case 27542:
            case 27663:
                pinyin = "ZS";
                break;
            case 27748:
                pinyin = "TS";
                break;
            case 27784:
                pinyin = "SC";
                break;
            case 27788:
                pinyin = "ZD";
                break;
            case 27795:
                pinyin = "TD";
                break;
            case 27812:
                pinyin = "O";
                break;
            case 27850:
                pinyin = "PB";
                break;
            case 27852:
                pinyin = "MB";
                break;
            case 27895:
                pinyin = "SL";
                break;
            case 27898:
                pinyin = "PL";
                break;
            case 27973:
                pinyin = "QJ";
                break;
            case 27981:
                pinyin = "KH";
                break;
            case 27986:
                pinyin = "HX";
                break;
            case 27994:
                pinyin = "XJ";
                break;
            case 28044:
                pinyin = "YC";
                break;
            case 28065:
                pinyin = "WG";
                break;
            case 28177:
                pinyin = "SM";
                break;
            case 28267:
                pinyin = "QJ";
                break;
            case 28291:
                pinyin = "KH";
                break;
            case 28337:
                pinyin = "ZQ";
                break;
            case 28463:
                pinyin = "TL";
                break;
            case 28548:
                pinyin = "DC";
                break;
            case 28601:
                pinyin = "TD";
                break;
            case 28689:
                pinyin = "PB";
                break;
            case 28805:
                pinyin = "JG";
                break;
            case 28820:
                pinyin = "QG";
                break;
            case 28846:
                pinyin = "PB";
                break;
            case 28952:
                pinyin = "TD";
                break;
            case 28975:
                pinyin = "ZC";
                break;
            case 29100:
                pinyin = "A";
                break;
            case 29325:
                pinyin = "QJ";
                break;
            case 29575:
                pinyin = "SL";
                break;
            case 29602:
                pinyin = "FB";
                break;
            case 30010:
                pinyin = "TD";
                break;
            case 30044:
                pinyin = "CX";
                break;
            case 30058:
                pinyin = "PF";
                break;
            case 30091:
                pinyin = "YSP";
                break;
            case 30111:
                pinyin = "YN";
                break;
            case 30229:
                pinyin = "XJ";
                break;
            case 30427:
                pinyin = "SC";
                break;
            case 30465:
                pinyin = "SX";
                break;
            case 30631:
                pinyin = "YQ";
                break;
            case 30655:
                pinyin = "QJ";
                break;
            case 30684:
                pinyin = "QJG";
                break;
            case 30707:
                pinyin = "SD";
                break;
            case 30729:
                pinyin = "XH";
                break;
            case 30796:
                pinyin = "LG";
                break;
            case 30917:
                pinyin = "PB";
                break;
            case 31074:
                pinyin = "NM";
                break;
            case 31085:
                pinyin = "JZ";
                break;
            case 31109:
                pinyin = "SC";
                break;
            case 31181:
                pinyin = "ZC";
                break;
            case 31192:
                pinyin = "MLB";
                break;
            case 31293:
                pinyin = "JQ";
                break;
            case 31400:
                pinyin = "YX";
                break;
            case 31584:
                pinyin = "YJ";
                break;
            case 31896:
                pinyin = "ZN";
                break;
            case 31909:
                pinyin = "ZY";
                break;
            case 31995:
                pinyin = "XJ";
                break;
            case 32321:
                pinyin = "PF";
                break;
            case 32327:
                pinyin = "ZY";
                break;
            case 32418:
                pinyin = "HG";
                break;
            case 32420:
                pinyin = "XQ";
                break;
            case 32421:
                pinyin = "HG";
                break;
            case 32438:
                pinyin = "LG";
                break;
            case 32473:
                pinyin = "GJ";
                break;
            case 32488:
                pinyin = "TD";
                break;
            case 32521:
                pinyin = "QJ";
                break;
            case 32527:
                pinyin = "PB";
                break;
            case 32562:
                pinyin = "ZSQ";
                break;
            case 32564:
                pinyin = "JZ";
                break;
            case 32735:
                pinyin = "ZD";
                break;
            case 32793:
                pinyin = "PB";
                break;
            case 33071:
                pinyin = "PF";
                break;
            case 33098:
                pinyin = "XL";
                break;
            case 33100:
                pinyin = "YA";
                break;
            case 33152:
                pinyin = "PB";
                break;
            case 33261:
                pinyin = "CX";
                break;
            case 33324:
                pinyin = "BP";
                break;
            case 33333:
                pinyin = "TD";
                break;
            case 33406:
                pinyin = "YA";
                break;
            case 33426:
                pinyin = "WM";
                break;
            case 33432:
                pinyin = "PB";
                break;
            case 33445:
                pinyin = "JG";
                break;
            case 33486:
                pinyin = "ZN";
                break;
            case 33493:
                pinyin = "TS";
                break;
            // Fall-through pair giving "QJ".
            case 33507:
            case 33540:
                pinyin = "QJ";
                break;
            case 33544:
                pinyin = "ZC";
                break;
            case 33564:
                pinyin = "XQ";
                break;
            case 33617:
                pinyin = "YT";
                break;
            case 33632:
                pinyin = "QJ";
                break;
            case 33636:
                pinyin = "XH";
                break;
            case 33637:
                pinyin = "YX";
                break;
            case 33694:
                pinyin = "WG";
                break;
            case 33705:
                pinyin = "PF";
                break;
            case 33728:
                pinyin = "YW";
                break;
            case 33882:
                pinyin = "SR";
                break;
            case 34067:
                pinyin = "WM";
                break;
            case 34074:
                pinyin = "YW";
                break;
            case 34121:
                pinyin = "QJ";
                break;
            case 34255:
                pinyin = "ZC";
                break;
            case 34259:
                pinyin = "XL";
                break;
            case 34425:
                pinyin = "JH";
                break;
            case 34430:
                pinyin = "XH";
                break;
            case 34485:
                pinyin = "KH";
                break;
            case 34503:
                pinyin = "YS";
                break;
            case 34532:
                pinyin = "HG";
                break;
            case 34552:
                pinyin = "XS";
                break;
            case 34558:
                pinyin = "YE";
                break;
            case 34593:
                pinyin = "ZL";
                break;
            case 34660:
                pinyin = "YQ";
                break;
            case 34892:
                pinyin = "XH";
                break;
            case 34928:
                pinyin = "SC";
                break;
            case 34999:
                pinyin = "QJ";
                break;
            case 35048:
                pinyin = "PB";
                break;
            case 35059:
                pinyin = "SC";
                break;
            case 35098:
                pinyin = "ZC";
                break;
            case 35203:
                pinyin = "TQ";
                break;
            case 35265:
                pinyin = "JX";
                break;
            case 35299:
                pinyin = "JX";
                break;
            case 35782:
                pinyin = "SZ";
                break;
            case 35828:
                pinyin = "YS";
                break;
            case 35830:
                pinyin = "E";
                break;
            case 35843:
                pinyin = "TD";
                break;
            case 35895:
                pinyin = "YG";
                break;
            case 35977:
                pinyin = "MH";
                break;
            case 36158:
                pinyin = "JG";
                break;
            case 36228:
                pinyin = "QJ";
                break;
            case 36426:
                pinyin = "XQ";
                break;
            case 36466:
                pinyin = "DC";
                break;
            case 36710:
                pinyin = "JC";
                break;
            case 36711:
                pinyin = "ZYG";
                break;
            case 36767:
                pinyin = "PB";
                break;
            case 36866:
                pinyin = "SK";
                break;
            case 36951:
                pinyin = "YW";
                break;
            case 37034:
                pinyin = "YX";
                break;
            case 37063:
                pinyin = "XH";
                break;
            // Fall-through pair giving "ZC".
            case 37218:
            case 37325:
                pinyin = "ZC";
                break;
            case 38063:
                pinyin = "PB";
                break;
            case 38079:
                pinyin = "TD";
                break;
            case 38085:
                pinyin = "QY";
                break;
            case 38107:
                pinyin = "DC";
                break;
            case 38116:
                pinyin = "TD";
                break;
            case 38123:
                pinyin = "YD";
                break;
            case 38224:
                pinyin = "HG";
                break;
            case 38241:
                pinyin = "XTC";
                break;
            case 38271:
                pinyin = "ZC";
                break;
            case 38415:
                pinyin = "YE";
                break;
            case 38426:
                pinyin = "KH";
                break;
            case 38461:
                pinyin = "YD";
                break;
            case 38463:
                pinyin = "AE";
                break;
            case 38466:
                pinyin = "PB";
                break;
            case 38477:
                pinyin = "XJ";
                break;
            case 38518:
                pinyin = "YT";
                break;
            case 38551:
                pinyin = "WK";
                break;
            case 38585:
                pinyin = "ZC";
                break;
            case 38704:
                pinyin = "XS";
                break;
            case 38739:
                pinyin = "LJ";
                break;
            case 38761:
                pinyin = "GJ";
                break;
            case 38808:
                pinyin = "SQ";
                break;
            case 39048:
                pinyin = "JG";
                break;
            case 39049:
                pinyin = "XJ";
                break;
            case 39052:
                pinyin = "HG";
                break;
            case 39076:
                pinyin = "CZ";
                break;
            case 39271:
                pinyin = "XT";
                break;
            // Fall-through pair giving "TD".
            case 39534:
            case 39552:
                pinyin = "TD";
                break;
            case 39584:
                pinyin = "PB";
                break;
            case 39647:
                pinyin = "SB";
                break;
            case 39730:
                pinyin = "LG";
                break;
            case 39748:
                pinyin = "TPB";
                break;
            case 40109:
                pinyin = "ZQ";
                break;
            case 40479:
                pinyin = "ND";
                break;
            // Fall-through pair giving "HG".
            case 40516:
            case 40536:
                pinyin = "HG";
                break;
            case 40583:
                pinyin = "QJ";
                break;
            case 40765:
                pinyin = "YQ";
                break;
            case 40784:
                pinyin = "QJ";
                break;
            case 40840:
                pinyin = "YK";
                break;
            // Highest listed code. Anything above it reaches the default.
            case 40863:
                pinyin = "QJG";
                break;
            // Unlisted codes end with an empty string rather than null, so callers can concatenate
            // or compare the result without a null check.
            default:
                pinyin = "";
        }
        return pinyin;
    }

    /**
     * Sorts areas by the natural String order of their getFirstPY values, which compares UTF-16
     * code units. A null value on the left-hand side throws NullPointerException.
     */
    public static class CityComparator implements Comparator<IArea> {
        @Override
        public int compare(IArea lhs, IArea rhs) {
            return lhs.getFirstPY().compareTo(rhs.getFirstPY());
        }
    }
}
