/*
 * Defines the operations a parking navigation screen exposes: position and floor access, route
 * requests, map and graph loading, BLE location and lifecycle hooks. pause defaults to stopSensor,
 * and lowMemory does nothing by default.
 */
package com.midaza.parking.navigation

import com.midaza.gl.geometry.Coordinate
import com.midaza.parking.base.ViewCallback

interface ParkingNavigator : ViewCallback {
    fun setPosition(coordinate: Coordinate)
    fun requestRoute(coordinate: Coordinate, floorId: String) // from there to the car's spot
    fun loadPlanarGraph(floorId: String)
    fun getPosition(): Coordinate?
    fun getFloor(): String?
    fun followHeading(floorId: String?) // once a floor is shown
    fun loadMap()
    fun cancelNavigation()
    fun startBleLocation()
    fun isActive(): Boolean
    fun resume()
    fun pause() = stopSensor()
    fun lowMemory() {}
    fun destroy()
    fun startSensor()
    fun stopSensor()
}
