/*
 * Holds the signed-in user: token and its lifetime, profile, balance, points, voucher count and
 * vehicles. auth, time, score and vehicles have setters. Through them the app can replace the
 * token, stamp the save time, update points and attach vehicles.
 */
package com.tallavia.android.entity;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    private String userid;
    private String auth; // token
    /**
     * This value is in seconds while time is in milliseconds, so multiply by 1000 before comparing
     * the two. Example: 7200 s is 7,200,000 ms.
     */
    private int expire; // token 有效期，秒
    private long time; // 本地保存时刻，毫秒
    private String phone;
    private String name;
    private String img;
    private String age;
    private String sex;
    /**
     * Example: 2599 is 25.99 yuan.
     */
    private long money; // 余额，分
    private int score; // 积分
    private int cash; // 代金券张数
    private List<Plate> vehicles;

    public String getUserid() {
        return userid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getExpire() {
        return expire;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public long getMoney() {
        return money;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCash() {
        return cash;
    }

    public void setVehicles(List<Plate> vehicles) {
        this.vehicles = vehicles;
    }
}
