package com.midaza.positionsdk.positioning.local.algorithm;

import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.local.bean.PointDatas;

import java.util.List;

/**
 * 算法基类接口
 */
public interface IAlgorithm {

    /**
     * 设置所有基站信息
     */
    void setAllBeacons(PointDatas insertBeaconList);


    /**
     * 计算
     */
    PositonData calc(List<Beacon> beaconList);
}
