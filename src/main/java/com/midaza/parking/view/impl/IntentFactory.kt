/*
 * Carries four string extras into the parking screen and back out again: createIntent writes them
 * under the shared keys, and onCreate reads them into fields that the ParkingView getters return.
 * Subclasses must call super.onCreate before relying on the getters. The returned Intent names no
 * target class, so callers must set one before starting it.
 */
package com.midaza.parking.view.impl

import android.content.Intent
import android.os.Bundle
import com.midaza.parking.base.PermissionActivity
import com.midaza.parking.view.ParkingView

abstract class IntentFactory : PermissionActivity(), ParkingView {

    companion object {

        /**
         * These keys are used both to write the extras in createIntent and to read them in
         * onCreate, so the two always match.
         */
        private var buildingIdExtraName: String = "key_building_id"
        private var carNumberExtraName: String = "key_car_number"
        private var appKeyExtraName: String = "key_app_key"
        private var iflytekKeyExtraName: String = "key_iflytek_key"

        fun createIntent(appKey: String, iflytekKey: String, buildingId: String, carNumber: String): Intent {
            return Intent()
                    .putExtra(appKeyExtraName, appKey)
                    .putExtra(iflytekKeyExtraName, iflytekKey)
                    .putExtra(buildingIdExtraName, buildingId)
                    .putExtra(carNumberExtraName, carNumber)
        }
    }

    /**
     * Each field stays null until onCreate runs, and also stays null when the Intent lacks that
     * extra.
     */
    private var buildingId: String? = null
    private var carNumber: String? = null
    private var appKey: String? = null
    private var iflytekKey: String? = null

    override fun getAppKey(): String? = appKey

    override fun getIflytekKey(): String? = iflytekKey

    override fun getBuildingId(): String? = buildingId

    override fun getCarNumber(): String? = carNumber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildingId = intent?.getStringExtra(buildingIdExtraName)
        carNumber = intent?.getStringExtra(carNumberExtraName)
        appKey = intent?.getStringExtra(appKeyExtraName)
        iflytekKey = intent?.getStringExtra(iflytekKeyExtraName)
    }
}
