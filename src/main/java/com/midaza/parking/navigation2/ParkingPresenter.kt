/*
 * Runs indoor parking navigation for a view: it picks a map floor, finds the parked car, plans a
 * route to it and feeds position and heading into the navigate manager. loadMap first searches for
 * a POI that matches the car number. A hit stores the car's coordinate and floor and loads that
 * floor's planar graph; a miss, a failed request or a missing centroid falls back to the
 * building's default floor. requestRoute needs that stored position, so it works only after a
 * successful search. Route results come back through the request listener, which starts
 * navigation. BLE positions then go through the navigate manager while navigating, and updates
 * either snap onto the route or count toward a replan.
 */
package com.midaza.parking.navigation2

import android.app.Activity
import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.midaza.gl.MapEngine
import com.midaza.gl.data.CallBack
import com.midaza.gl.data.IDataSource
import com.midaza.gl.data.model.FloorDataModel
import com.midaza.gl.data.model.PlanarGraph
import com.midaza.gl.model.Feature
import com.midaza.gl.navigation.INavigateManager
import com.midaza.gl.navigation.NavigateFactory
import com.midaza.gl.navigation.entity.ActionState
import com.midaza.gl.navigation.entity.NaviInfo
import com.midaza.gl.navigation.entity.NodeInfo
import com.midaza.gl.navigation.exception.NavigateException
import com.midaza.gl.navigation.listener.OnNavigateRequestListener
import com.midaza.gl.navigation.listener.OnNavigateUpdateListener
import com.midaza.parking.base.LogUtil
import com.midaza.parking.ble.BleLocationManager
import com.midaza.parking.navigation.ParkingNavigator
import com.midaza.parking.sensor.OrientationSensor
import com.midaza.parking.speech.SpeechManager
import com.midaza.parking.view.ParkingView
import com.midaza.positionsdk.positioning.Position
import com.vividsolutions.jts.geom.Coordinate
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every UI effect goes through parkingView. The init block casts parkingView.getContext() to
 * Activity for the orientation sensor, so the view must supply an Activity context.
 */
class ParkingPresenter internal constructor(val parkingView: ParkingView) : ParkingNavigator {

    /**
     * Centroid of the car's POI, set only by searchParkingPoi; it is the route destination and
     * stays null until a search succeeds.
     */
    private var parkingCoordinate: Coordinate? = null
    /**
     * Floor of the car's POI, stored together with parkingCoordinate; getPosition returns null
     * while this is null or empty.
     */
    private var floorId: String? = null
    /**
     * Latest azimuth accepted by the throttled orientation callback; it is sent as the heading
     * with every BLE position while navigating.
     */
    private var heading: Double = 0.toDouble()
    /**
     * Counts off-route navigation updates; both route request callbacks reset it to 0.
     */
    private var deviationCount = 0
    /**
     * An update whose getDistance is below this value counts as on the route; at 10 or more it
     * takes the off-route branch.
     */
    private val adsorbDistance = 10.0
    /**
     * True from the route request in requestRoute until the request succeeds or fails; isActive
     * reads it.
     */
    private val routing = AtomicBoolean(false)
    private val dataSource: IDataSource = MapEngine.createDataSource()
    private val navigateManager: INavigateManager = NavigateFactory.createNavigateManager(parkingView.getAppKey())
    /**
     * Lets startBleLocation schedule the BLE start only once per presenter; nothing sets it back
     * to false.
     */
    private val bleStarted = AtomicBoolean(false)
    /**
     * Runs the delayed BLE start on the main thread; destroy removes any start still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Highest route segment index whose tip has been spoken; -1 means none yet, and requestRoute
     * resets it for every route.
     */
    private var adsorbIndex = -1
    private var orientationSensor: OrientationSensor? = null

    /**
     * Sets up speech, the orientation sensor and both navigate manager listeners once, before any
     * route can be requested.
     */
    init {
        SpeechManager.getInstance().initUtility(parkingView.getContext(), parkingView.getIflytekKey())
        //初始化方向传感器
        orientationSensor = OrientationSensor(parkingView.getContext() as Activity)
        //设置导航请求回调监听器
        navigateManager.setNavigateRequestListener(object : OnNavigateRequestListener {
            // On a failed request, clears the in-flight flag, the old route and the deviation
            // count, then passes the exception to the view.
            override fun onRequestFailed(e: NavigateException?) {
                routing.compareAndSet(true, false)
                parkingView.clearRoute()
                deviationCount = 0
                parkingView.onNavigateError(e)
            }

            override fun onRequestSucceed() {
                routing.compareAndSet(true, false)
                // 清理上一次的路径
                parkingView.clearRoute()
                deviationCount = 0
                // 开始导航
                navigateManager.start(false, 5.0, 2000L)
                // 设置当前楼层视图的路线规划
                parkingView.setFeatureCollection(navigateManager.getRouteByFloorId(parkingView.getCurrentFloorId()))
            }
        })
        //导航更新监听器
        navigateManager.addNavigateUpdateListener(object : OnNavigateUpdateListener {
            override fun onNavigateUpdate(naviInfo: NaviInfo) {
                //如果为终点则提示到达目的地
                if ((naviInfo.getNextAction() == ActionState.ACTION_ARRIVE && naviInfo.getRemainLength() <= 5.0) || naviInfo.getTotalRemainLength() <= 5) {
                    parkingView.onArrived()
                    //语音提示
                    SpeechManager.getInstance().speak(parkingView.getContext(), "您已到达目的地，导航结束", null)
                    // Returning here skips both branches below, so deviationCount is not changed
                    // by arrival updates.
                    return
                }
                // The negated angle of the snapped segment rotates the location icon in both the
                // on-route and the off-route rendering.
                val angle = -naviInfo.adsorbPart.getAngle().toDouble()
                //当前导航吸附到路线时进行UI更新
                if (naviInfo.getDistance() < adsorbDistance) {
                    //重复播报过滤
                    if (adsorbIndex < naviInfo.adsorbPart.getIndex()) {
                        //语音提示
                        SpeechManager.getInstance().speak(parkingView.getContext(), naviInfo.getNaviTip(), null)
                        // Storing the index means each segment's tip is spoken once. For example,
                        // once segment 3 has spoken, later updates on segment 3 stay silent and
                        // segment 4 speaks. An update on a lower index than one already spoken is
                        // silent too.
                        adsorbIndex = naviInfo.adsorbPart.getIndex()
                    }
                    //渲染吸附点
                    parkingView.rendererLocation(naviInfo.getOnLineX(), naviInfo.getOnLineY(), naviInfo.getFloorId(), true, angle)
                    parkingView.setNavigationAction(naviInfo.getNextAction(), naviInfo.getRemainLength())
                    // 设置剩余路线长度
                    parkingView.setRemainingDistance(naviInfo.getTotalRemainLength())
                    parkingView.setFloorName(parkingView.getCarNumber())
                } else {
                    // Every off-route update shows this toast and draws the raw point. For
                    // example, updates off, on, off, off reach a count of 3 on the fourth update,
                    // and replanRoute gets that update's distance.
                    parkingView.showToast("您距离导航线过远，已经偏移了  ：" + naviInfo.getDistance() + " 米")
                    //渲染原始点
                    parkingView.rendererLocation(naviInfo.getOriginalX(), naviInfo.getOriginalY(), naviInfo.getFloorId(), true, angle)
                    // Only a route result resets this, so on-route updates in between do not clear
                    // it; from the third off-route update on, every one calls replanRoute.
                    deviationCount++
                    if (deviationCount >= 3) parkingView.replanRoute(naviInfo.getDistance())
                }
            }

            override fun onPauseNavi() {}

            override fun onResumeNavi() {}

            override fun onMockPosition(nodeInfo: NodeInfo) {}
        })

    }

    /**
     * Time of the last applied orientation event; -1 means none yet, and the first event only
     * records the time.
     */
    private var lastUpdateTime: Long = -1

    /**
     * Restarts the orientation sensor; stopSensor is the matching call.
     */
    override fun resume() {
        startSensor()
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onSuccess() {}

    override fun onError() {}

    /**
     * Cancels data requests, destroys navigation, drops a pending BLE start and releases BLE
     * location and speech. bleStarted stays true, so startBleLocation does nothing on this
     * instance afterwards.
     */
    override fun destroy() {
        dataSource.cancelAll()
        navigateManager.destroy()
        handler.removeCallbacksAndMessages(null)
        BleLocationManager.release()
        SpeechManager.getInstance().release()
    }

    override fun setPosition(coordinate: com.midaza.gl.geometry.Coordinate) {
    }

    /**
     * Converts the stored JTS coordinate into the map engine's Coordinate type; it is null until a
     * POI search has stored both the coordinate and a non-empty floor id.
     */
    override fun getPosition(): com.midaza.gl.geometry.Coordinate? {
        return if (parkingCoordinate != null && !TextUtils.isEmpty(floorId)) {
            com.midaza.gl.geometry.Coordinate(parkingCoordinate!!.x, parkingCoordinate!!.y)
        } else {
            null
        }
    }

    /**
     * Each call installs a new callback object that throttles azimuth updates to the view.
     */
    override fun followHeading(floorId: String?) {
        orientationSensor?.setCallback(object : OrientationSensor.OrientationCallback {
            override fun onOrientationChanged(event: SensorEvent?, azimuth: Double) {
                if (lastUpdateTime == -1L) {
                    lastUpdateTime = System.currentTimeMillis()
                    return
                }
                //自定义节流阀
                if (System.currentTimeMillis() - lastUpdateTime > 100) {
                    // 更新当前方向 地图旋转角度
                    heading = azimuth
                    //按方向旋转定位图标
                    parkingView.updateDeviceDegree(heading)
                    lastUpdateTime = System.currentTimeMillis()
                }
            }
        })
    }

    override fun getFloor(): String? = floorId

    /**
     * Stops and clears navigation and resets the navigation views; the next requestRoute resets
     * adsorbIndex.
     */
    override fun cancelNavigation() {
        //停止导航
        navigateManager.stop()
        navigateManager.clear()
        parkingView.resetNavigationViews()
    }

    override fun startBleLocation() {
        if (LogUtil.isEnabled()) {
            Log.d(TAG, "startBleLocation")
        }
        // compareAndSet lets only the first call schedule the start; later calls do nothing, even
        // after a failed BLE start.
        if (bleStarted.compareAndSet(false, true)) {
            // The start runs 1000 ms later on the main looper, unless destroy removes it first.
            handler.postDelayed({
                BleLocationManager.start(
                        {
                            parkingView.showToast("蓝牙定位开启成功")

                            BleLocationManager.setCallbacks(
                                    { position: Position ->
                                        if (LogUtil.isEnabled()) {
                                            Log.d(TAG, "BleLocationManager location success : $position")
                                        }
                                        //定位点的楼层id
                                        //测试开关
                                        val mLocalFloorId = if (LogUtil.isEnabled()) parkingView.getCurrentFloorId() else position.floorId

                                        // While navigating, the position goes to the navigate
                                        // manager, which reports back through onNavigateUpdate;
                                        // otherwise the raw point is drawn directly.
                                        if (navigateManager.isNavigating()) {
                                            navigateManager.updatePosition(mLocalFloorId, position.x, position.y, heading)
                                        } else {
                                            parkingView.rendererLocation(position.x, position.y, mLocalFloorId)
                                        }
                                    },
                                    {
                                        if (LogUtil.isEnabled()) {
                                            Log.d(TAG, "BleLocationManager location error")
                                        }
                                    })
                        },
                        { parkingView.showToast("蓝牙定位开启失败") })
            }, 1000)
        }
    }

    override fun stopSensor() {
        orientationSensor?.stop()
    }

    override fun startSensor() {
        orientationSensor?.start()
    }

    /**
     * Requests the floor's planar graph and hands it to the view; on failure the view shows a map
     * load error for this floor id.
     */
    override fun loadPlanarGraph(floorId: String) {
        dataSource.requestPlanarGraph(floorId, object : CallBack<PlanarGraph> {
            override fun onResponse(result: PlanarGraph?) {
                if (LogUtil.isEnabled()) {
                    Log.d(TAG, "requestPlanarGraph onResponse !")
                }
                parkingView.setPlanarGraph(result!!)
            }

            override fun onFailure(e: Exception?) {
                parkingView.showMapLoadError(floorId)
                if (LogUtil.isEnabled()) {
                    Log.e(TAG, "requestPlanarGraph onFailure " + floorId + "!")
                }
            }
        })
    }


    /**
     * Plans a route from the given location and floor to the car's stored position and floor. It
     * throws when no car position is known, so a POI search in loadMap must have succeeded first.
     */
    override fun requestRoute(locationCoordinate: com.midaza.gl.geometry.Coordinate, floorId: String) {
        if (getPosition() == null) {
            throw RuntimeException("parkingLocation is null.")
        }
        // Resets the spoken-tip index so that the new route's first segment tip is spoken.
        adsorbIndex = -1
        // Set before the request so isActive reports true until one of the request callbacks
        // clears it.
        routing.compareAndSet(false, true)
        parkingView.showLoading("", "正在规划路线", false)
        navigateManager.requestRoute((locationCoordinate).x, (locationCoordinate).y, floorId,
                parkingCoordinate!!.x,
                parkingCoordinate!!.y, getFloor()!!)
    }

    /**
     * An empty car number goes straight to the building's default floor; otherwise the POI search
     * runs and falls back to the default floor. Either path loads the chosen floor's planar graph,
     * and default-floor errors go to showFloorError.
     */
    override fun loadMap() {
        parkingView.showDataLoading()
        if (TextUtils.isEmpty(parkingView.getCarNumber())) {
            if (LogUtil.isEnabled()) {
                Log.d(TAG, "getCarNumber is null . loadMapDefault")
            }
            loadDefaultFloor({ loadPlanarGraph(it) }, { parkingView.showFloorError(it) })
        } else {
            searchParkingPoi(
                    { loadPlanarGraph(it) },
                    { loadDefaultFloor({ loadPlanarGraph(it) }, { parkingView.showFloorError(it) }) })
        }

    }

    /**
     * Searches the building's POIs by car number and uses only the first result; retry runs for a
     * null or empty list, a failed request, or a missing centroid.
     */
    private fun searchParkingPoi(
            onFloorSelected: (String) -> Unit,
            retry: () -> Unit) {
        if (LogUtil.isEnabled()) {
            Log.d(TAG, "searchFloorId building:" + parkingView.getBuildingId() + " key :" + parkingView.getCarNumber())
        }
        dataSource.searchPoi(parkingView.getBuildingId(), parkingView.getCarNumber(), object : CallBack<List<Feature>> {
            override fun onResponse(result: List<Feature>?) {
                val data = result
                if (data != null && data.isNotEmpty()) {
                    val feature = data[0]
                    var coordinate: Coordinate? = null
                    try {
                        // A missing geometry or centroid leaves the coordinate null, and the
                        // default floor is loaded instead of storing this floor id.
                        coordinate = data[0].geometry!!.centroid.coordinate
                    } catch (e: Exception) {
                        if (LogUtil.isEnabled()) {
                            Log.e(TAG, "searchPoi centroid failed! $e")
                        }
                    }
                    if (coordinate == null) {
                        retry()
                        return
                    }

                    // Position and floor are stored before onFloorSelected, so getPosition and
                    // requestRoute can use them once the graph loads.
                    parkingCoordinate = coordinate
                    floorId = feature.floorId
                    onFloorSelected(feature.floorId)
                    if (LogUtil.isEnabled()) {
                        Log.d(TAG, "searchPoi onResponse! ${data[0].floorId} ${data[0].id} ${parkingCoordinate} ")
                    }
                } else {
                    retry()
                    if (LogUtil.isEnabled()) {
                        Log.e(TAG, "searchPoi onResponse! data is null!")
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                if (LogUtil.isEnabled()) {
                    Log.e(TAG, "searchPoi onFailure! $e")
                }
                retry()
            }
        })
    }

    /**
     * An empty building id reports an error without a request; otherwise the building's floors are
     * requested and DefaultFloorCallback picks one.
     */
    private fun loadDefaultFloor(
            onFloorSelected: (String) -> Unit,
            onError: (String) -> Unit) {
        if (TextUtils.isEmpty(parkingView.getBuildingId())) {
            onError("building为空")
            return
        }
        dataSource.requestFloorWithBuilding(parkingView.getBuildingId()!!, DefaultFloorCallback(
                onError, onFloorSelected))
    }

    /**
     * Picks a default floor from a building's floor list and reports either its id or an error
     * message.
     */
    private class DefaultFloorCallback internal constructor(private val onError: (String) -> Unit,
                                                            private val onFloorSelected: (String) -> Unit) : CallBack<List<FloorDataModel>> {

        override fun onResponse(result: List<FloorDataModel>?) {
            onFloorsLoaded(result)
        }

        /**
         * Starts with the first floor and switches to the first one flagged isDefaultFloor. For
         * example, A, B(default), C(default) give B, and A and C with no flag give A. A null or
         * empty list, or an empty chosen id, gives the error.
         */
        internal fun onFloorsLoaded(floors: List<FloorDataModel>?) {
            var defaultFloorId = ""
            if (floors != null && floors.isNotEmpty()) {
                defaultFloorId = floors[0].floorId
                for (floorDataModel in floors) {
                    if (floorDataModel.isDefaultFloor) {
                        defaultFloorId = floorDataModel.floorId
                        break
                    }
                }
            }
            if (TextUtils.isEmpty(defaultFloorId)) {
                onError("获取楼层数据失败,请检查buildingId")
                if (LogUtil.isEnabled()) {
                    Log.e(TAG, "loadDefaultFloorId no default floorId")
                }
            } else {
                if (LogUtil.isEnabled()) {
                    Log.d(TAG, "loadDefaultFloorId default floorId is $defaultFloorId")
                }
                onFloorSelected(defaultFloorId)
            }
        }

        override fun onFailure(e: Exception?) {
            if (LogUtil.isEnabled()) {
                Log.e(TAG, "loadDefaultFloorId onFailure $e")
            }
            // An UnknownHostException is reported as no network; any other failure is reported as
            // a server floor-data error.
            onError(if (e is UnknownHostException) "当前无网络" else "服务器楼层数据错误")
        }
    }

    /**
     * True only while a route request is in flight, not for the whole time navigation runs.
     */
    override fun isActive(): Boolean = routing.get()

    companion object {
        private const val TAG = "Parking"
    }

}
