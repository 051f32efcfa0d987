// Stand-in for TinyPinyin (com.github.promeg, not on Maven Central): Chinese characters to
// upper-case pinyin without tones. Its table is small: it holds the characters of the city list
// (the municipalities, the provincial capitals and a few large cities) and nothing else; any
// other character, Chinese or not, is returned as it is. Words of the dictionaries given to init
// take their reading from there.
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {

    private static final Map<Character, String> TABLE = new HashMap<>();

    static {
        String[] rows = {
                "BEI 北", "JING 京", "SHANG 上", "HAI 海", "TIAN 天", "JIN 津", "ZHONG 重", "QING 庆青",
                "SHI 石市", "JIA 家", "ZHUANG 庄", "TAI 太", "YUAN 原", "HU 呼", "HE 和合", "HAO 浩",
                "TE 特", "SHEN 沈深", "YANG 阳", "CHANG 长昌", "CHUN 春", "HA 哈", "ER 尔", "BIN 滨",
                "NAN 南", "HANG 杭", "ZHOU 州", "FEI 肥", "FU 福", "JI 济", "ZHENG 郑", "WU 武乌",
                "HAN 汉", "SHA 沙", "GUANG 广", "NING 宁", "KOU 口", "CHENG 成", "DU 都", "GUI 贵",
                "KUN 昆", "MING 明", "LA 拉", "SA 萨", "XI 西", "AN 安", "LAN 兰", "YIN 银",
                "CHUAN 川", "LU 鲁", "MU 木", "QI 齐", "ZHEN 圳", "SU 苏", "DAO 岛", "XIA 厦",
                "MEN 门", "DA 大", "LIAN 连", "BO 波",
        };
        for (String row : rows) {
            String[] parts = row.split(" ");
            for (char c : parts[1].toCharArray()) {
                TABLE.put(c, parts[0]);
            }
        }
    }

    private static final List<PinyinMapDict> dicts = new ArrayList<>();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the dictionaries with the config's. */
    public static void init(Config config) {
        synchronized (dicts) {
            dicts.clear();
            if (config != null) {
                dicts.addAll(config.dicts);
            }
        }
    }

    public static String toPinyin(char c) {
        String pinyin = TABLE.get(c);
        return pinyin != null ? pinyin : String.valueOf(c);
    }

    /**
     * The pinyin of each character joined by the separator. At each place the longest dictionary
     * word that starts there is read as a whole.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            synchronized (dicts) {
                for (PinyinMapDict dict : dicts) {
                    Map<String, String[]> mapping = dict.mapping();
                    if (mapping == null) {
                        continue;
                    }
                    for (Map.Entry<String, String[]> entry : mapping.entrySet()) {
                        String key = entry.getKey();
                        if (key.length() > wordLength && str.startsWith(key, i)) {
                            word = entry.getValue();
                            wordLength = key.length();
                        }
                    }
                }
            }
            if (word != null) {
                for (String p : word) {
                    parts.add(p);
                }
                i += wordLength;
            } else {
                parts.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < parts.size(); k++) {
            if (k > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(parts.get(k));
        }
        return sb.toString();
    }

    public static final class Config {
        private final List<PinyinMapDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinMapDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
