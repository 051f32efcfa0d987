/*
 * Subclass of the JPush common service that adds no behaviour of its own.
 */
package com.tallavia.android.receiver;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
