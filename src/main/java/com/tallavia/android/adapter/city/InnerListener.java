/*
 * Callbacks for dismissing with a picked city and position, or locating.
 */
package com.tallavia.android.adapter.city;

import com.tallavia.android.model.City;

public interface InnerListener {
    void dismiss(int position, City city);
    void locate();
}
