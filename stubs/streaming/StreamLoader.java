// Stand-in for the streaming library's loader and its current load.
package streaming;

import loading.LoadHandle;

public class StreamLoader {
    public final LoadHandle loadHandle;

    public StreamLoader(LoadHandle loadHandle) {
        this.loadHandle = loadHandle;
    }
}
