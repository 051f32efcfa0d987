/*
 * A parking navigation screen that shows an indoor map with a location marker and a car marker,
 * and passes user actions to a ParkingNavigator presenter while implementing the view callbacks
 * that presenter drives. onCreate inflates the layout, wires the views, map UI and listeners, then
 * creates the presenter. When the map finishes initialising it asks for storage permission, and
 * either answer leads to loadMap(). The end of each floor change places the car marker and asks
 * for location permission, and a grant starts BLE location. A shared AtomicBoolean loading flag
 * links showDataLoading, rendererLocation, finishLoading and a 5-second main-thread timeout.
 */
package com.midaza.parking.view.impl

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.midaza.gl.camera.CameraUpdateFactory
import com.midaza.gl.data.model.PlanarGraph
import com.midaza.gl.geometry.Coordinate
import com.midaza.gl.gestures.event.OnSingleTapListener
import com.midaza.gl.maps.marker.SimpleLocationMarker
import com.midaza.gl.model.FeatureCollection
import com.midaza.gl.navigation.entity.ActionState
import com.midaza.gl.navigation.exception.NavigateException
import com.midaza.gl.overlay.impl.SimpleImageMarker
import com.midaza.gl.view.MapView
import com.midaza.gl.view.event.OnFloorChangeListener
import com.midaza.gl.view.event.OnInitEvent
import com.midaza.gl.widget.ICompassView
import com.midaza.gl.widget.IZoomView
import com.midaza.gl.widget.impl.MapUIController
import com.midaza.parking.ParkingPresenterFactory
import com.midaza.parking.R
import com.midaza.parking.base.DialogHelper
import com.midaza.parking.base.LogUtil
import com.midaza.parking.base.dpToPx
import com.midaza.parking.navigation.ParkingNavigator
import com.midaza.parking.view.NavigationTipView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 停车导航层
 */
internal class DefaultParkingView : IntentFactory() {

    /**
     * 地图展示控件
     */
    private lateinit var mapView: MapView

    /**
     * 悬浮层父容器
     */
    private lateinit var overLayerLayout:ViewGroup


    /**
     * 导航提示面板
     */
    private lateinit var navigationTipView: NavigationTipView
    /**
     * 指南针
     */
    private lateinit var compassView: View
    /**
     * 地图缩放控件
     */
    private lateinit var zoomView: View

    /**
     * 重规划路线按钮
     */
    private lateinit var btnNavigation: TextView
    /**
     * 取消导航按钮
     */
    private lateinit var btnCancelNavigation: TextView
    /**
     * 导航设置面板，暂未使用
     */
    private lateinit var layoutNavigationController: ViewGroup

    /**
     * 代表定位的图标
     */
    private lateinit var locationMarker : SimpleLocationMarker
    /**
     * 代表车的图标
     */
    private lateinit var endMarker : SimpleImageMarker

    //  数据是否加载中
    private val loading = AtomicBoolean(false)

    /**
     * Carries only the 5-second loading timeout; finishLoading and onDestroy remove every pending
     * callback with a null token, which drops that timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until onCreate assigns it after all views and listeners are set up, so callbacks that
     * fire earlier do nothing.
     */
    private var presenter: ParkingNavigator? = null


    /**
     * Must run before initMapUi and initMapListeners, which use mapView, zoomView and
     * overLayerLayout assigned here.
     */
    private fun initViews() {
        layoutNavigationController = findViewById(R.id.parking_layoutNavigationController)
        navigationTipView = findViewById<View>(R.id.parking_navigationTipView) as NavigationTipView
        //返回按钮
        findViewById<View>(R.id.btnBack)?.setOnClickListener { onBackPressed() }

        mapView = findViewById(R.id.parking_mapView)
        btnCancelNavigation = findViewById(R.id.parking_btnCancelNavigation)
        btnNavigation = findViewById(R.id.parking_btnNavigation)
        overLayerLayout = findViewById(R.id.parking_overLayerLayout)


        // 创建车辆标记
        endMarker = SimpleImageMarker(this).apply {
            setImageResource(R.mipmap.parking_location)
        }
        // 定位标记
        locationMarker = SimpleLocationMarker(this)
        // Assigned here because initMapUi casts it to IZoomView.
        zoomView = findViewById(R.id.parking_zoomView)
        // 定位图标动画每一帧都刷新覆盖物
        locationMarker.setOnLocationMarkAnimListener(object : SimpleLocationMarker.OnLocationMarkAnimListener{
            override fun onAnimFrame(coordinate: Coordinate?) {
                // Redrawing overlays on every animation frame is what makes the marker visibly
                // move during animTo.
                mapView.refreshOverlay()
            }
        })

        //重规划路线按钮
        btnNavigation.setOnClickListener {
            presenter?.run {
                // The route starts from the location marker's current coordinate and floor.
                requestRoute(locationMarker.geoCoordinate, locationMarker.floorId)
            }
        }
        //取消导航按钮
        btnCancelNavigation.setOnClickListener {
            presenter?.cancelNavigation()
        }
    }

    private fun initMapUi(){
        compassView = findViewById(R.id.parking_compassView)


        // The casts require the layout's zoom and compass views to implement IZoomView and
        // ICompassView, otherwise this throws.
        val mapUIController = MapUIController().apply {
            setZoomView(zoomView as IZoomView)
            setCompassView(compassView as ICompassView)
            bindMapView(mapView)

        }
        mapView.setMapUIController(mapUIController)
    }
    private fun initMapListeners() {
        //地图覆盖物加载的容器
        mapView.setOverlayContainer(overLayerLayout)

        //楼层改变监听
        mapView.addOnFloorChangeListener(object : OnFloorChangeListener {
            //这个楼层id是目标楼层，也就是加载完成后是哪一层
            override fun onFloorChangedEnd(floorId: String?) {
                // floorId is the floor being switched to, so heading follow is tied to the floor
                // now shown.
                presenter?.followHeading(floorId)
                // getFloor() is the floor of the car's spot (from the spot search), where the car
                // marker goes. The !! throws if it is still null.
                if (presenter?.getPosition() != null) {
                    presenter?.getPosition()?.let {
                        //在这里显示车辆标记
                        val marker  = endMarker.coordinate(it)
                        //车辆图标目标楼层
                        marker.floorId(presenter?.getFloor()!!)
                        mapView.addOverlay(endMarker) as SimpleImageMarker
                    }
                } else {
                    //如果没有设置终点，则取消导航
                    cancelNavigationIfUnlocated()
                    //结束加载状态
                    finishLoading()
                }
                // 请求定位权限
                requestPermissionsWithRationale(arrayOf(ACCESS_COARSE_LOCATION), "允许蓝牙来使用蓝牙定位", 1)
            }

            override fun onFloorChangedBegin(floorId: String?) {

            }
        })

        // A tap is converted from screen pixels to a map coordinate and handed to the presenter as
        // the position that getPosition later returns, which places the car marker and enables the
        // navigation button.
        mapView.setOnSingleTapListener(object : OnSingleTapListener {
            override fun onSingleTap(view: MapView, screenX: Float, screenY: Float) {
                view.run {
                    //调用mapView.screenCoordinate2WorldCoordinate 获取坐标
                    val position = screenCoordinate2WorldCoordinate(screenX, screenY)

                    if (LogUtil.isDebug()) {
                        Log.d("setOnSingleTapListener", "$position")
                    }
                    presenter?.setPosition(position)
                }
            }
        })
    }

    //region MVP 的 View层的实现
    //以下是View层实现的接口

    override fun setRemainingDistance(distance: Double) {
        // The tip panel is shown before each update, so any distance update makes it visible again
        // after hide().
        navigationTipView.show()
        navigationTipView.setRemainingDistance(distance)
    }

    //渲染自己的定位
    override fun rendererLocation(x: Double, y: Double, floorId: String, animate: Boolean, rotation: Double) {
        // A floor change makes the marker jump with update(); on the same floor it slides to the
        // new point over 300 ms, e.g. moving from floor A to B jumps, and moving within B
        // animates.
        if (locationMarker.floorId != floorId){
            locationMarker.update(floorId, Coordinate(x,y))

        }else{
            locationMarker.animTo(Coordinate(x,y),300L)
        }

        // When animate is set, the camera moves to the location at zoom 3.0 with the given
        // rotation over 1000 ms.
        if (animate) {
            //目标动画过去的一个地方
            val tragetPosition = CameraUpdateFactory.newTargetZoom(Coordinate(x, y), 3.0, 0.0, rotation)
            //动画持续的时长
            val duration = 1 * 1000
            mapView.animateCamera(tragetPosition, duration, null)
        }
        //添加定位图标
        mapView.addOverlay(locationMarker)
        // Only the first fix while loading ends the loading state and requests a route from the
        // marker that was just updated; later fixes skip this because the flag is then false.
        if (isLoading()){
            //如果是加载中，则完成加载
            finishLoading()
            //显示导航路线
            presenter?.requestRoute(locationMarker.geoCoordinate, locationMarker.floorId)
        }
        // The button is only ever enabled here, once the presenter has a position.
        if (presenter?.getPosition() != null) {
            //启用导航按钮
            btnNavigation.isEnabled = true
        }
    }

    override fun setPlanarGraph(planarGraph: PlanarGraph) {
        mapView.drawPlanarGraph(planarGraph)
    }

    override fun setFeatureCollection(collection: FeatureCollection?) {
        // A null collection changes nothing; a non-null one replaces every navigation line and
        // swaps the navigate button for the cancel button.
        collection?.also {
            //清除所有导航线
            mapView.clearAllNavigationLineFeature()
            mapView.addNavigationLineFeature(collection)
            //隐藏导航按钮
            btnNavigation.visibility = View.GONE
            //显示取消导航按钮
            btnCancelNavigation.visibility = View.VISIBLE

        }
    }

    override fun clearRoute() {
        mapView.clearAllNavigationLineFeature()
        dismissLoading()
    }

    override fun setNavigationAction(actionState: ActionState, distance: Double) {
        navigationTipView.show()
        navigationTipView.setNavigationAction(actionState,distance)
    }

    /**
     * The exception is not inspected; any failure shows the same toast and ends navigation.
     */
    override fun onNavigateError(e: NavigateException?) {
        showToast("导航线请求失败，请重新开启导航")
        presenter?.cancelNavigation()
    }

    override fun setFloorName(name: String?) {
        navigationTipView.show()
        navigationTipView.setFloorName(name)
    }

    //所有授权成功的都会走到这里面（包括存储，也包括定位）
    override fun onPermissionGranted(permission: String, requestCode: Int) {
        if (LogUtil.isDebug()) {
            Log.d("Parking", "onPermissionsSuccess : code = $requestCode")
        }
        // Each grant reports one permission, so at most one branch runs.
        if (permission == ACCESS_COARSE_LOCATION) {
            presenter?.startBleLocation()
        }
        if (permission == WRITE_EXTERNAL_STORAGE) {
            // Storage grant and storage denial (onPermissionDenied) both end in loadMap().
            presenter?.loadMap()
        }
    }

    override fun onPermissionDenied(permission: String, requestCode: Int) {
        // Map loading goes ahead without storage access, so a denial does not block the screen.
        if (permission == WRITE_EXTERNAL_STORAGE){
            Toast.makeText(this, "拒绝sdCard读写权限，您可能无法使用本地缓存策略", Toast.LENGTH_LONG).show()
            presenter?.loadMap()
        }
        if (permission == ACCESS_COARSE_LOCATION){
            Toast.makeText(this, "拒绝定位权限，您可能无法定位", Toast.LENGTH_LONG).show()
        }
    }

    // 按设备方向和地图角度旋转定位图标
    override fun updateDeviceDegree(degree: Double) {
        if (LogUtil.isDebug()) {
            Log.e("updateDeviceDegree", "地图角度:" + mapView.rotate)
        }
        if (LogUtil.isDebug()) {
            Log.e("updateDeviceDegree", "degree:$degree")
        }
        // Adds map rotation to the device heading and wraps it into range, e.g. 350 + 30 = 380
        // becomes 20, and 10 + (-40) = -30 becomes 330; exactly 360 is left as is.
        var angle = (degree + mapView.rotate).toFloat()
        val ANGLE = 360
        if (angle > ANGLE) {
            angle -= ANGLE
        }
        if (angle < 0) {
            angle += ANGLE
        }
        if (LogUtil.isDebug()) {
            Log.e("updateDeviceDegree", "angle :$angle")
        }
        locationMarker.setRotation(angle)
    }

    override fun replanRoute(distance: Double) {
       // Replanning always starts from the location marker's current coordinate and floor.
       showToast("正在为您重新规划路线.")
        //更新导航路线
        presenter?.requestRoute(locationMarker.geoCoordinate, locationMarker.floorId)
    }

    override fun showFloorError(msg: String) {
       showToast(msg)
    }

    override fun hide() {
        navigationTipView.hide()
    }

    override fun show() {
       navigationTipView.show()
    }

    /**
     * Read straight from the map, so it reflects the floor currently displayed.
     */
    override fun getCurrentFloorId(): String = mapView.currentFloorId

    override fun showMapLoadError(floorId: String) {
        // Confirm reloads the planar graph of the floor that failed; both buttons close the
        // dialog.
        with(DialogHelper) {
            showDialog(message = "地图加载错误，是否重新加载 ?", positiveButtonText = "确认"
                    , positiveButtonDidClicked = {
                presenter?.run {
                    loadPlanarGraph(floorId)
                }
                it.dismiss()
            }, negativeButtonText = "取消"
                    , negativeButtonDidClicked = {
                it.dismiss()
            })
        }
    }

    /**
     * Undoes setFeatureCollection: lines cleared, navigate button shown, cancel button hidden, tip
     * panel hidden.
     */
    override fun resetNavigationViews() {
        //清除所有的导航线
        mapView.clearAllNavigationLineFeature()
        //显示导航按钮
        btnNavigation.visibility = View.VISIBLE
        // 隐藏取消导航按钮
        btnCancelNavigation.visibility = View.GONE
        // 隐藏提示面板
        navigationTipView.hide()
    }

    override fun onArrived() {
        showToast("您已到达目的地，导航结束")
        presenter?.cancelNavigation()
    }

    override fun showDataLoading() {
        //如果数据没有加载中，则开始加载
        if (loading.compareAndSet(false,true)){
            with(DialogHelper) {
                showLoading(message = "正在加载数据...", cancelable = false)
            }
            //避免数据长时间不返回
            handler.postDelayed({
                //持续显示5秒后关闭
                dismissLoading()
            }, 5000)
        }
    }

    fun cancelNavigationIfUnlocated() {
        // cancelNavigation() is called only when getPosition() returns null.
        presenter?.getPosition() ?: presenter?.cancelNavigation()
    }

    /**
     * Clears the flag first, keeps the dialog while the presenter is active, and cancels the
     * pending timeout.
     */
    fun finishLoading(){
        loading.set(false)
        if (!presenter!!.isActive()) {
            dismissLoading()
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun isLoading(): Boolean = loading.get()


    //endregion

    // region 生命周期函数
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews looks up any view.
        setContentView(R.layout.parking_activity_default_parking_view)
        initViews()
        initMapUi()
        initMapListeners()
        //创建主持人
        presenter = ParkingPresenterFactory.createPresenter(this)
        //初始化事件
        mapView.setInitEvent(object : OnInitEvent {
            override fun onInitializeCompleted() {
                // The logo's vertical position is the map height minus 70 dp converted to pixels,
                // which requires the map to be laid out.
                mapView.setLogoPosition(150f, mapView.height - this@DefaultParkingView.dpToPx(70f))
                //写文件
                requestPermissionsWithRationale(arrayOf(WRITE_EXTERNAL_STORAGE),"请允许读写数据",2)

            }
        })
    }

    override fun onDestroy() {
        // The presenter is destroyed before the map, and then any pending loading timeout is
        // removed so it cannot run after destruction.
        super.onDestroy()
        presenter?.destroy()
        mapView.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Each lifecycle event is passed first to the presenter and then to the map view.
        presenter?.lowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
        mapView.onResume()

    }
    //endregion
}
