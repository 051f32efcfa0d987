// Stand-in for JPush's notification message (cn.jpush.android.api.NotificationMessage): the
// fields the app's receiver reads. Nothing delivers one by itself; a test may build one and hand
// it to the receiver.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON object of the extras sent with the push. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
