/*
 * Holds a city's name, pinyin and zip code, or a hot city's cityName. The three match fields have
 * only setters and are filled in from outside. getFieldIndexBy gives the indexable list its key.
 */
package com.tallavia.android.model;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市：assets/city.json(name、pinyin、zip)与热门城市接口(cityName)。
 * name、pinyin、matchSzm、matchPin 按字段名参与 SearchUtils 的搜索。
 */
public class City implements IndexableEntity {

    private String name;
    private String pinyin;
    private String zip; // 城市编码
    private String cityName; // 热门城市名
    private String matchSzm; // 首字母
    private String matchPin; // 各字拼音首字母
    private String namePinYin; // 全拼

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getZip() {
        return zip;
    }

    public String getCityName() {
        return cityName;
    }

    public void setMatchSzm(String matchSzm) {
        this.matchSzm = matchSzm;
    }

    public void setMatchPin(String matchPin) {
        this.matchPin = matchPin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    @Override
    public String getFieldIndexBy() {
        // Indexes by name. An entry whose name was never set, such as one with only cityName,
        // returns null.
        return name;
    }
}
