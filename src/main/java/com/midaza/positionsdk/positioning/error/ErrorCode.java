/*
 * Holds the integer status codes the positioning SDK reports: 0 for success and five-digit values
 * from 10000 upward for each kind of failure, covering Bluetooth state, permission, scanning,
 * network, Bluetooth data, server and parameter problems.
 */
package com.midaza.positionsdk.positioning.error;

/**
 * Constants only; no constant takes the value 10009, so the codes jump from 10008 to 10010.
 */
public class ErrorCode {

    /**
     * 请求成功
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    /**
     * 蓝牙未开启
     */
    public static final int ERROR_CODE_BLE_NOT_OPEN = 10000;
    /**
     * 蓝牙不支持
     */
    public static final int ERROR_CODE_BLE_NOT_SUPPORTED = 10001;
    /**
     * 蓝牙状态不匹配
     */
    public static final int ERROR_CODE_BLE_STATE_ERROR = 10002;
    /**
     * 拒接权限
     */
    public static final int ERROR_CODE_PERMISSION_DENIED = 10003;
    /**
     * 启动蓝牙扫描错误
     */
    public static final int ERROR_CODE_SCAN_START_ERROR = 10004;
    /**
     * 网络出错
     */
    public static final int ERROR_CODE_NETWORK = 10005;
    /**
     * 蓝牙数据格式不正确
     */
    public static final int ERROR_CODE_BLE_DATA_INVALID = 10006;
    /**
     * 蓝牙数据解析出错
     */
    public static final int ERROR_CODE_BLE_DATA_PARSE = 10007;
    /**
     * 数据出错
     */
    public static final int ERROR_CODE_DATA_INVALID = 10008;
    /**
     * 服务请求异常
     */
    public static final int ERROR_CODE_SERVER = 10010;
    /**
     * 参数错误
     */
    public static final int ERROR_CODE_PARAM = 10011;
}
