// Stand-in for the billing library's log helpers (here under their obfuscated names).
package n2;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    // The response code of a store answer.
    public static int a(String tag, Bundle bundle) {
        return bundle.getInt("RESPONSE_CODE");
    }

    // The debug message of a store answer.
    public static String d(String tag, Bundle bundle) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
