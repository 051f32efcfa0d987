/*
 * Checks the launch options, runs the option's location-init step, then starts DefaultParkingView
 * with an intent built from the keys, building id and car number. The overload that takes separate
 * arguments first builds a ParkingOption, so the port only reaches the location-init step and is
 * not put into the intent.
 */
package com.midaza.parking

import android.app.Activity
import android.text.TextUtils
import com.midaza.parking.view.impl.DefaultParkingView
import com.midaza.parking.view.impl.IntentFactory

class ParkingManager {

    fun launcher(activity: Activity, appKey: String, iflytekKey: String, buildingId: String, carNumber: String, port: Int) {
        launcher(activity, ParkingOption.Companion.Builder()
                .setAppKey(appKey)
                .setIflytekKey(iflytekKey)
                .setBuildingId(buildingId)
                .setCarNumber(carNumber)
                .setPort(port)
                .build(activity))
    }

    fun launcher(activity: Activity, parkingOption: ParkingOption) {
        // Empty values are rejected before location init runs; the checks run in this order and
        // throw on the first empty field.
        if (TextUtils.isEmpty(parkingOption.buildingId)) throw  IllegalArgumentException("Could not launcher. buildingId is null.")
        if (TextUtils.isEmpty(parkingOption.carNumber)) throw  IllegalArgumentException("Could not launcher. carNumber is null.")
        if (TextUtils.isEmpty(parkingOption.appKey)) throw  IllegalArgumentException("Could not launcher. appKey is null.")
        if (TextUtils.isEmpty(parkingOption.iflytekKey)) throw  IllegalArgumentException("Could not launcher. iflytekKey is null.")
        // Init runs before the activity starts, so an exception here stops the launch.
        parkingOption.locationInitFunction.invoke()
        val intent = IntentFactory.createIntent(parkingOption.appKey, parkingOption.iflytekKey,
                parkingOption.buildingId, parkingOption.carNumber)
        intent.setClass(activity, DefaultParkingView::class.java)
        activity.startActivity(intent)
    }
}
