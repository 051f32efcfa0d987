// Stand-in for PinyinUtil of indexablerecyclerview (me.yokeyword, not on Maven Central): text to
// upper-case pinyin through TinyPinyin (stand-in com.github.promeg.pinyinhelper).
package me.yokeyword.indexablerv;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

public class PinyinUtil {

    /** Each Chinese character as its pinyin, other characters kept, all in upper case. */
    public static String transformPinYin(String character) {
        if (character == null) {
            return "";
        }
        return Pinyin.toPinyin(character, "").toUpperCase(Locale.ROOT);
    }
}
