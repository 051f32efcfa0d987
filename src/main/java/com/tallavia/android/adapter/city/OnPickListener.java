/*
 * Callbacks for a location request or a city picked at a position.
 */
package com.tallavia.android.adapter.city;

import com.tallavia.android.model.City;

public interface OnPickListener {
    void onLocate();

    void onPick(int position, City data);
}
