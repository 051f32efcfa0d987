// Stand-in for JPush's keep-alive service (cn.jpush.android.service.JCommonService). The real one
// hosts the SDK's connection to the push server; here it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
