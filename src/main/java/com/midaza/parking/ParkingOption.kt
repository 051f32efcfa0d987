/*
 * Holds the keys, building id and car number needed to launch parking, and creates them through a
 * nested builder. The builder also keeps a port, a threshold and a server key that are not stored
 * on the option. These values are used only inside a location-init closure, which starts the map
 * engine and BLE locating when it is invoked.
 */
package com.midaza.parking

import android.content.Context
import com.midaza.gl.MapEngine
import com.midaza.parking.ble.BleLocationManager

/**
 * The default init is not used by build, which always passes its own closure.
 */
class ParkingOption private constructor(val locationInitFunction: () -> Unit = EmptyLocationInit,
                                        val appKey : String,
                                        val iflytekKey : String,
                                        val buildingId : String,
                                        val carNumber : String) {
    companion object {
        /**
         * Each of appKey, iflytekKey, buildingId and carNumber must be set before build, or its
         * non-null assertion throws; empty strings pass here. The init closure reads appKey, port
         * and threshold from this builder when it is invoked, not when the option is built.
         */
        class Builder {
            /**
             * These are the defaults used by the init closure; only the port has a setter.
             */
            private var port = 40000
            private var threshold = 0.48
            private var appKey:String? = null
            private var iflytekKey:String?=null
            private var serverKey:String?=null
            private var buildingId:String?=null
            private var carNumber:String? = null
            fun setAppKey(appKey:String?):Builder{
                this.appKey = appKey
                return this
            }

            fun setIflytekKey(iflytekKey: String?):Builder{
                this.iflytekKey = iflytekKey
                return this
            }

            fun setBuildingId(buildingId:String?):Builder{
                this.buildingId = buildingId
                return this
            }

            fun setCarNumber(carNumber:String?):Builder{
                this.carNumber = carNumber
                return this
            }

            fun setPort(port:Int):Builder{
                this.port = port
                return this
            }

            // The map engine and BLE locating are only started when the option is launched
            fun build(context: Context) = ParkingOption(appKey = appKey!!,iflytekKey = iflytekKey!!,buildingId = buildingId!!,carNumber =  carNumber!!,locationInitFunction = {
                MapEngine.start(context, appKey)
                BleLocationManager.init(context.applicationContext, serverKey, port, threshold)
            })
        }
    }
}
