package com.zalvania.demo.lot;

/**
 * 扩展的地图程序
 */
public class LotMapExtendsActivity extends LotMapActivity {

}
