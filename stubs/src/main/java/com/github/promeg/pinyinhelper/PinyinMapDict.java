// Stand-in for TinyPinyin's (com.github.promeg, not on Maven Central) user dictionary: words whose
// reading differs from the characters' usual one (e.g. "重庆" is CHONG QING, not ZHONG QING).
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {

    /** Word to the pinyin of each of its characters, upper case. */
    public abstract Map<String, String[]> mapping();
}
