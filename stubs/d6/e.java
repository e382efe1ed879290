// Stand-in: a media frame decoder under its obfuscated name: its settings fields and the executor it runs on.
package d6;

import android.util.Size;
import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;

public class e {
    public final FileDescriptor a;
    public final String b;
    public Size d;
    public Object f;
    public int g;
    public int i;
    public ExecutorService k;
    public Object l;

    public e(FileDescriptor descriptor, String path) {
        a = descriptor;
        b = path;
    }

    /** Marks the decoder as running. */
    public void run() {
        l = Thread.currentThread();
    }
}
