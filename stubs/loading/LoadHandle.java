// Stand-in for the media library's running load and the callback it reports to.
package loading;

public class LoadHandle {
    public final Object callback;

    public LoadHandle(Object callback) {
        this.callback = callback;
    }
}
