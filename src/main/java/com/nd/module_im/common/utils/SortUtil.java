/*
 * Sorts a List in place with a top-down merge sort over a copied array, using an ICompare callback
 * that returns true when its first argument should come first; sort copies the elements out, sorts
 * them and writes them back into the same list.
 */
package com.nd.module_im.common.utils;

import java.util.List;

public class SortUtil {
    public interface ICompare {
        boolean compare(Object value1,Object value2);
    }

    /**
     * Sorts array[left..right] inclusive; ranges of one or two elements merge directly without
     * recursion, and when compare returns false for equal values the right-hand element goes
     * first.
     */
    public static void binarySort(Object[] array,int left,int right,ICompare iCompare){
        int center = (left+right)/2;
        int size = right - left;
        if(size > 1){
            binarySort(array, left,center,iCompare);
            binarySort(array,center+1,right,iCompare);
        }
        Object[] temp = new Object[size+1];
        int l=0,c=center+1,i;
        for(i=0,l = left;l<=center && c<=right;i++){
            if(iCompare.compare(array[l],array[c])){
                temp[i] = array[l];
                l++;
            } else{
                temp[i] = array[c];
                c++;
            }
        }
        for(;l<=center; l++,i++){
            temp[i] = array[l];
        }
        for(;c<=right; c++,i++){
            temp[i] = array[c];
        }
        for(i=0;i<temp.length;i++){
            array[left+i] = temp[i];
        }

    }
    public static void sort(List list,ICompare iCompare){
        int size = list.size();
        if(size <= 0)
            return;
        Object[] objects = list.toArray();
        binarySort(objects, 0, objects.length - 1, iCompare);
        list.clear();
        for (Object object : objects) {
            list.add(object);
        }
    }
}
