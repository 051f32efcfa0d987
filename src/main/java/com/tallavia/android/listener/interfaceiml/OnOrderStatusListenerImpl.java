/*
 * Because the class is abstract, a subclass must still implement onSuccess and onFailure, while
 * calls to codeEqual are ignored unless it overrides them.
 */
package com.tallavia.android.listener.interfaceiml;

import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;

/**
 * codeEqual 为空实现的订单状态回调
 */
public abstract class OnOrderStatusListenerImpl implements OnOrderStatusListener {

    @Override
    public void codeEqual(OrderStatus entity) {
    }
}
