// Stand-in for JPush's tag/alias operation result (cn.jpush.android.api.JPushMessage). Handed to
// the receiver's result callbacks; with no push server nothing produces one.
package cn.jpush.android.api;

public class JPushMessage {
}
