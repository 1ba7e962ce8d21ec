/*
 * Tokenizes text by splitting it on spaces and breaking each piece into runs of characters.
 * getStringListAfterSplited splits on single spaces, drops empty pieces and passes each piece to
 * analysisString. analysisString emits digit-like runs, ASCII letter runs, overlapping pairs of
 * adjacent CJK characters plus the last one alone, and any other character by itself. split joins
 * the tokens with spaces, and splitArray returns them as a list.
 */
package com.nd.hy.ele.android.search.util.split;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitChineseWord
{

    public SplitChineseWord()
    {

    }

    /**
     * 返回分词结果, 各词以空格分隔
     * @return 分词结果
     */
    public String split(String str)
    {
        if( TextUtils.isEmpty(str) )
        {
            return "";
        }

        List<String> list = getStringListAfterSplited(str);

        StringBuilder sb = new StringBuilder();
        for( String word : list )
        {
            sb.append(word);
            sb.append(" ");
        }

        if( sb.length() > 0 )
        {
            // This removes the space after the last token. The builder is empty only when no token
            // was produced, for example when the input is all spaces.
            sb.delete(sb.length()-1, sb.length());
        }
        return sb.toString();
    }

    /**
     * 返回由分词结果组成的列表
     */
    public List<String> splitArray(String str)
    {
        if( TextUtils.isEmpty(str) )
        {
            // Unlike split, empty or null input gives null here rather than an empty result.
            return null;
        }

        return getStringListAfterSplited(str);
    }

    public String split(String[] strs)
    {
        if( strs == null || strs.length == 0 )
        {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for( int i = 0; i < strs.length; i++ )
        {
            // Each element's result is followed by a space, including the last one. A null or
            // empty element adds just the space.
            sb.append(split(strs[i]));
            sb.append(" ");
        }

        return sb.toString();
    }

    //将字符串切分为连续数字串、连续字母串、相邻汉字二元组及末尾单字、其他单字符.
    private static List<String> analysisString( String str )
    {
        char[] c = str.toCharArray();
        int size = c.length;
        List<String> lstWord = new ArrayList<String>(c.length);
        StringBuilder sb = new StringBuilder();
        for( int i = 0; i < size; )
        {
            // j counts the characters consumed in this step. The run loops below stop at the first
            // character of another class and leave it for the next pass.
            int j = 0;
            char tc = c[i];
            if( isNumeric(tc) )
            {
                sb.delete(0,sb.length());
                while(  isNumeric(tc) )
                {
                    sb.append(tc);
                    if( ++j + i < size )
                    {
                        tc = c[j+i];
                    }else
                    {
                        break;
                    }
                }
                if( sb.length() > 0 )
                {
                    lstWord.add(sb.toString());
                }
            }else
            if( isCharAlphar(tc) )
            {
                sb.delete(0,sb.length());
                while( isCharAlphar(tc) )
                {
                    sb.append(tc);
                    if( ++j + i< size )
                    {
                        tc = c[j+i];
                    }else
                    {
                        break;
                    }
                }

                if( sb.length() > 0 )
                {
                    lstWord.add(sb.toString());
                }
            }else
            if( isChineseCharacter(tc) )
            {
                String temp = "";
                // Each new character is paired with the previous one. For a run of three
                // ideographs A B C, the list gets AB, then BC, then C alone after the loop.
                while( isChineseCharacter(tc) )
                {
                    String cur = String.valueOf(tc);
                    if( !TextUtils.isEmpty(temp) )
                    {
                        lstWord.add(temp + cur);
                    }
                    temp = cur;
                    if( ++j + i< size )
                    {
                        tc = c[j+i];
                    }else
                    {
                        break;
                    }
                }

                if( !TextUtils.isEmpty(temp) )
                {
                    lstWord.add(temp);
                }
            }else
            {
                // Any character outside the three classes, such as a comma or a tab, becomes a
                // one-character token.
                j++;
                lstWord.add(String.valueOf(tc));
            }

            // i moves past the consumed characters. For example, "12ab" takes j=2 for "12" and
            // then j=2 for "ab".
            i = j == 0 ? (i+1) : (i+j);
        }

        return lstWord;
    }
    private static List<String> getStringListAfterSplited(String str)
    {
        List<String> result = new ArrayList<String>();
        if( TextUtils.isEmpty(str) )
        {
            return result;
        }
        // This splits on single spaces only, so runs of spaces give empty pieces, which the check
        // below skips.
        String[] ss = str.split(" ");
        for( String s : ss )
        {
            if( !TextUtils.isEmpty(s) )
            {
                result.addAll( analysisString(s) );
            }
        }
        return result;
    }

    private static boolean isNumeric(char c)
    {
        // Digits plus '.', ':' and '-' count as numeric, so "3.5" or "10:30" stays one token.
        Pattern p = Pattern.compile("[0-9.:-]*");
        Matcher m = p.matcher(String.valueOf(c));
        return m.matches();
    }


    private static boolean isCharAlphar(char c)
    {
        // Only ASCII letters match, so an accented letter becomes its own one-character token.
        Pattern p = Pattern.compile("[a-zA-Z]*");
        Matcher m = p.matcher(String.valueOf(c));
        return m.matches();
    }
    private static boolean isChineseCharacter(char c)
    {
        // This covers U+4E00 to U+9FBB. Characters outside that range, including other CJK blocks,
        // fall to the one-character branch.
        if( c >= 0x4E00 && c <= 0x9FBB )
        {
            return true;
        }
        return false;
    }
}
