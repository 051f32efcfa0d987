package com.midaza.parking.view.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midaza.gl.navigation.entity.ActionState
import com.midaza.parking.R
import com.midaza.parking.view.NavigationTipView

/**
 * Inflates its own layout into itself and keeps the five child views it needs. Navigation updates
 * then fill those views as text and an icon. Distances are shown with one decimal place. hide and
 * show only switch visibility, so the view keeps the last values it was given.
 */
class NavigationTipViewImpl @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), NavigationTipView {

    private val actionImage: ImageView
    private val tipText: TextView
    private val actionText: TextView
    private val carNumberText: TextView
    private val distanceText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.parking_view_navigation_tip, this)
        actionImage = findViewById(R.id.parking_imageNavigationAction)
        tipText = findViewById(R.id.parking_tvNavigationTip)
        actionText = findViewById(R.id.parking_tvNavigationAction)
        carNumberText = findViewById(R.id.parking_tvNavigationCarNumber)
        distanceText = findViewById(R.id.parking_tvNavigationDistance)
    }

    override fun setRemainingDistance(distance: Double) {
        // Formats with the default locale and rounds, so 12.345 becomes "12.3"; in some locales
        // the separator is a comma.
        val s = String.format("%.1f", distance)
        distanceText.text = "剩余$s" + "米";
    }

    override fun setNavigationAction(actionState: ActionState, distance: Double) {
        // Only the six turn states listed here have their own icons; every other ActionState uses
        // parking_zhixing.
        val imageResId = when(actionState) {
            ActionState.ACTION_FRONT_LEFT->R.mipmap.parking_zuoqian
            ActionState.ACTION_FRONT_RIGHT->R.mipmap.parking_youqian
            ActionState.ACTION_TURN_RIGHT->R.mipmap.parking_youguai
            ActionState.ACTION_TURN_LEFT->R.mipmap.parking_zuoguai
            ActionState.ACTION_BACK_LEFT->R.mipmap.parking_zuohou
            ActionState.ACTION_BACK_RIGHT->R.mipmap.parking_youhou
            else-> R.mipmap.parking_zhixing
        }
        actionImage.setImageResource(imageResId)
        // The label is the enum's toString, not a localized string.
        actionText.text = actionState.toString()
        val s = String.format("%.1f", distance)
        tipText.text = "前方$s" + "米";
    }

    override fun setFloorName(floorName: String?) {
        // A null name leaves the previous text in place; any other name is shown after the fixed
        // "B1层" prefix.
        if (floorName != null) {
            carNumberText.text = "B1层 $floorName"
        }
    }

    override fun hide() {
        // GONE removes the panel from layout, so the views around it can take its space.
        visibility = GONE
    }

    override fun show() {
        visibility = VISIBLE
    }
}
