// Stand-in for the media library's network type observer: it keeps the last network type reported.
package mediautil;

import java.util.concurrent.Executor;

public class NetworkTypeTracker {
    public final Executor executor;
    public int networkType;

    public NetworkTypeTracker(Executor executor) {
        this.executor = executor;
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
