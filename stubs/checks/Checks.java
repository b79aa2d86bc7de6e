// Stand-in for the media library's state checks.
package checks;

public class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
