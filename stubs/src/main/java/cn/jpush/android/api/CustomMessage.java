// Stand-in for JPush's custom (in-app) message (cn.jpush.android.api.CustomMessage). The app only
// logs it; nothing delivers one.
package cn.jpush.android.api;

public class CustomMessage {
}
