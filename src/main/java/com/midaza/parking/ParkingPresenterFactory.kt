/*
 * Creates the ParkingNavigator for a view, backed by a ParkingPresenter.
 */
package com.midaza.parking

import com.midaza.parking.navigation.ParkingNavigator
import com.midaza.parking.navigation2.ParkingPresenter
import com.midaza.parking.view.ParkingView

object ParkingPresenterFactory {

    fun createPresenter(parkingView: ParkingView): ParkingNavigator {
        return ParkingPresenter(parkingView)
    }
}
