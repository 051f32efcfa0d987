package com.midaza.parking.view

import com.midaza.gl.data.model.PlanarGraph
import com.midaza.gl.model.FeatureCollection
import com.midaza.gl.navigation.exception.NavigateException
import com.midaza.parking.base.DialogView

/**
 * The key and car-number getters return null when the launching Intent did not carry that extra.
 */
interface ParkingView : DialogView, NavigationTipView {

    fun getCurrentFloorId(): String

    /**
     * 初始化地图视图
     * @param planarGraph 图纸
     */
    fun setPlanarGraph(planarGraph: PlanarGraph)

    /**
     * Accepts null, so implementations must cope with a missing collection.
     */
    fun setFeatureCollection(fc: FeatureCollection?)

    /**
     * 清除路线: a route request has ended, so its lines and its loading go
     */
    fun clearRoute()

    /**
     * The defaults let callers pass only position and floor: no animation, angle -1.0.
     */
    fun rendererLocation(x: Double, y: Double, floorId: String, animate: Boolean = false, angle: Double = -1.0)


    /**
     * 偏离路线时重新规划路线
     * @param distance 偏离路线的距离
     */
    fun replanRoute(distance: Double)

    /**
     * 按设备方向和地图角度旋转定位图标
     * @param degree 设备方向
     */
    fun updateDeviceDegree(degree: Double)

    /**
     * 地图加载错误，询问是否重新加载
     * @param floorId 加载失败的楼层
     */
    fun showMapLoadError(floorId: String)

    /**
     * 楼层数据获取失败的提示
     * @param msg 提示
     */
    fun showFloorError(msg: String)

    /**
     * 导航结束后的界面：清除导航线，显示导航按钮，隐藏取消导航按钮和提示面板
     */
    fun resetNavigationViews()

    /**
     * 到达目的地，导航结束
     */
    fun onArrived()

    fun showDataLoading()

    /**获取appKey*/
    fun getAppKey(): String?

    /**获取讯飞key*/
    fun getIflytekKey(): String?


    /**获取buildingId*/
    fun getBuildingId(): String?

    /**获取车牌号*/
    fun getCarNumber(): String?


    fun onNavigateError(exception: NavigateException?)
}
