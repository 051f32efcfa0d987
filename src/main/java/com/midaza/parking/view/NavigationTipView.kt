package com.midaza.parking.view

import com.midaza.gl.navigation.entity.ActionState

/**
 * Tip panel; show makes it visible again after hide.
 */
interface NavigationTipView {

    fun setRemainingDistance(distance: Double)

    /**
     * distance is the metres ahead to this action, shown with one decimal.
     */
    fun setNavigationAction(actionState: ActionState, distance: Double)

    fun setFloorName(floorName: String?)

    fun hide()

    fun show()
}
