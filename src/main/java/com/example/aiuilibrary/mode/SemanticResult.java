/*
 * Carries one semantic answer in public fields that are written directly, with type holding one of
 * the codes listed below. getLocation is the only accessor. toString lists every field, and prints
 * the location as latitude,longitude or as null.
 */
package com.example.aiuilibrary.mode;

/**
 * 语义结果：AIUIListenerImp 由 nlp 结果生成，交给 AIUILCallbackListener。
 * type 0 兜底, 1 地点搜索, 2 列表选择, 3 预约时间, 4 否定, 5 导航, 6 绑定车辆, 7 账户余额, 8 发票。
 */
public class SemanticResult {
    public String tvText;   //识别的文字，显示用
    public String text;     //播报的文字
    public String normValue;
    public String time;     //yyyy-MM-dd HH:mm:ss
    public boolean isPoen;  //结束本轮交互
    public int type;
    public int number;      //列表中的第几个
    public Location location;

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "SemanticResult{tvText='" + tvText + "', text='" + text + "', normValue='" + normValue
                + "', time='" + time + "', isPoen=" + isPoen + ", type=" + type + ", number=" + number
                + ", location=" + location + "}";
    }

    public static class Location {
        public String latitude;
        public String longitude;

        public Location(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            // E.g. Location("31.2", "121.4") prints 31.2,121.4; both parts stay strings and are
            // never parsed.
            return latitude + "," + longitude;
        }
    }
}
