/*
 * Compares two objects by an ordered list of sort rules, each giving a key, a value type and a
 * direction, and reads values through a caller-supplied getter. The first rule that gives a
 * nonzero result decides the order. A rule is skipped when both values are null or both fail to
 * parse.
 */
package com.nd.android.mycontact.common;

import com.nd.android.mycontact.bean.SortInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class OrgTreeSortHelper<T> {

    /**
     * Returns the value for key as text, where null means the value is missing.
     */
    interface IValueGetter<T>{
        String getVal(T t, String key);
    }

    /**
     * Returns negative, zero or positive like a Comparator. A null value sorts after a non-null
     * one (a null oo1 gives 1), and this is not flipped for descending rules because the flip
     * lives only in the non-null branch.
     */
    int getSortFlag(T t1, T t2, List<SortInfo> sortInfos,IValueGetter<T> valueGetter){
        int flag = 0;
        for(SortInfo sortInfo : sortInfos){
            Object oo1 = valueGetter.getVal(t1, sortInfo.getKey());
            Object oo2 = valueGetter.getVal(t2,sortInfo.getKey());
            if(null == oo1 && null == oo2){
                continue;
            }
            if(null == oo1){
                flag = 1;
            }else if(null == oo2){
                flag = -1;
            }else {
                String p1 = String.valueOf(oo1);
                String p2 = String.valueOf(oo2);
                // Type names are matched case-sensitively, and any other type falls back to plain
                // string order.
                if(sortInfo.getType().equals("STRING")){//string
                    flag = p1.compareTo(p2);
                }else if(sortInfo.getType().equals("INT")){//int
                    int i1 = 0;
                    int i2 = 0;
                    // If p1 is not a number and p2 is, the result is 1 and the loop stops, so
                    // non-numbers go after numbers; if neither parses, the rule is skipped.
                    // Example: "abc" against "12" gives 1. break and continue here bypass the
                    // descending flip.
                    try{
                        i1 = Integer.parseInt(p1);
                    }catch (Exception e){
                        flag = 1;
                        try{
                            Integer.parseInt(p2);
                        }catch (Exception e2){
                            flag = 0;
                            continue;
                        }
                        break;
                    }
                    try{
                        i2 = Integer.parseInt(p2);
                    }catch (Exception e){
                        flag = -1;
                        break;
                    }
                    // Example: 3 against 10 gives -7, which becomes 7 when the rule is descending.
                    flag = i1 - i2;
                }else if(sortInfo.getType().equals("DATE")){//date
                    // Values are read as yyyy-MM-dd, and a text that will not parse is ordered
                    // like a non-number in the INT case.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//格式化日期数据
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = sdf.parse(p1);
                    } catch (Exception e) {
                        flag = 1;
                        try {
                            sdf.parse(p2);
                        } catch (Exception e2) {
                            flag = 0;
                            continue;
                        }
                        break;
                    }
                    try {
                        date2 = sdf.parse(p2);
                    } catch (Exception e) {
                        flag = -1;
                        break;
                    }

                    if(date1.getTime() < date2.getTime()){
                        flag = -1;
                    }else if(date1.getTime() > date2.getTime()){
                        flag = 1;
                    }else{
                        flag = 0;
                    }
                }else{
                    flag = p1.compareTo(p2);
                }
                // Only results computed in this branch are reversed.
                if(!sortInfo.isAsc()){
                    flag = -flag;
                }
            }
            // Example: with rules [name ascending, age descending] and equal names, the age rule
            // decides.
            if(0 != flag){
                break;
            }
        }
        return flag;
    }

}
