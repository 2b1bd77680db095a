// Stand-in for the Play review library's result receiver (here under its obfuscated name):
// completes the source's task when the review screen sends its result.
package m4;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class c extends ResultReceiver {
    private final p4.j_2 source;

    public c(Handler handler, p4.j_2 source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
