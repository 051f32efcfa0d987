// Stand-in for DWebView of DSBridge (wendu.dsbridge, not on Maven Central): a WebView whose pages
// call Java objects by "namespace.method". Each object added under a namespace answers the calls
// to its public methods marked @JavascriptInterface that take one argument (the call's text, as a
// String or Object parameter) or none. A page calls them through the one JavaScript interface
// "_dsbridge": _dsbridge.call("namespace.method", arg) returns the method's result as text ("" for
// none).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> objects = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Answers calls "namespace.method" with the object's methods; "" is the default namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    final class Bridge {
        @JavascriptInterface
        public String call(String method, String arg) {
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            if (target == null) {
                return "";
            }
            try {
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                        continue;
                    }
                    Object result;
                    Class<?>[] params = m.getParameterTypes();
                    if (params.length == 1 && params[0].isAssignableFrom(String.class)) {
                        result = m.invoke(target, arg);
                    } else if (params.length == 0) {
                        result = m.invoke(target);
                    } else {
                        continue;
                    }
                    return result == null ? "" : String.valueOf(result);
                }
            } catch (ReflectiveOperationException e) {
                return "";
            }
            return "";
        }
    }
}
