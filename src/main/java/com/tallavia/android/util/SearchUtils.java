/*
 * Filters a list by reflection, keeping each element whose own declared fields named "name",
 * "matchSzm", "pinyin" or "matchPin" hold a string containing the search term. The result keeps
 * the input order. Fields with any other name are ignored. The keyword is compared both as typed
 * and in the form returned by PinyinUtil.transformPinYin.
 */
package com.tallavia.android.util;

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.yokeyword.indexablerv.PinyinUtil;

public class SearchUtils {

    public static <T> ArrayList<T> Search(ArrayList<T> arrayList, String keyword) {
        if(arrayList == null || arrayList.size() <= 0){
            return new ArrayList<T>();
        }
        ArrayList<T> searchList = new ArrayList<>();
        // keyword2 is the pinyin form of the keyword. It is matched against matchSzm and matchPin,
        // and its length decides whether the pinyin fields are checked at all.
        String keyword2 = PinyinUtil.transformPinYin(keyword);
        int length = keyword2.length();

        for (T obj : arrayList) {
            // getDeclaredFields returns only fields declared on the element's runtime class, so
            // matching fields inherited from a superclass are never searched.
            Field[] fs = obj.getClass().getDeclaredFields();
            boolean searched = false;
            for (Field f : fs) {
                f.setAccessible(true); //设置些属性是可以访问的
                boolean searchFind = false;
                switch (f.getName()) {
                    case "name":
                        //name 需要包含
                        try {
                            Object value = f.get(obj);
                            // A null field value throws NullPointerException here; it is caught
                            // and counted as no match.
                            searchFind = value.toString().contains(keyword);
                        } catch (IllegalAccessException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "matchSzm":
                        //首字母全词匹配
                        try {
                            Object value = f.get(obj);
                            searchFind = value.toString().contains(keyword2);
                        } catch (IllegalAccessException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "pinyin":
                        // A keyword whose pinyin form is a single character skips both pinyin
                        // fields. For example, a length of 1 leaves only name and matchSzm able to
                        // match.
                        if (length > 1) {
                            //拼音需要包含
                            try {
                                Object value = f.get(obj);
                                searchFind = value.toString().contains(keyword);
                            } catch (IllegalAccessException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "matchPin":
                        if (length > 1) {
                            //拼音全词匹配
                            try {
                                Object value = f.get(obj);
                                searchFind = value.toString().contains(keyword2);
                            } catch (IllegalAccessException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // The first matching field is enough; scanning stops and the element is added
                // once.
                if (searchFind) {
                    searched = true;
                    break;
                }

            }
            if (searched) {
                searchList.add(obj);
            }
        }
        return searchList;
    }

}
