package com.tallavia.android.activity.main;

import com.zalvania.demo.lot.LotMapExtendsActivity;

/**
 * 室内寻车地图（停车场地图），即 LotMapExtendsActivity；由 OpenUtils 带 ParkingBundle 打开
 */
public class ZhiShiMapAty extends LotMapExtendsActivity {

}
