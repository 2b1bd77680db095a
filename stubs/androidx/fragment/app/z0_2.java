// Stand-in for the listener that the review flow's end is handed to (here under its obfuscated
// name): it logs that the flow ended.
package androidx.fragment.app;

import android.util.Log;

public final class z0_2 implements p4.a_2 {
    @Override
    public void b(p4.l_2<?> task) {
        Log.d("ReviewFlow", "Review flow ended");
    }
}
