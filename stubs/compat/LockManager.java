// Stand-in for the media library's wake and Wi-Fi lock managers, which hold the lock, and for its
// event dispatch of renderer stats to their target.
package compat;

import engine.RendererStats;

import java.util.function.Consumer;

public class LockManager {
    public final Object lock;

    public LockManager(Object lock) {
        this.lock = lock;
    }

    public static void dispatch(Consumer<RendererStats> eventTarget, RendererStats stats) {
        eventTarget.accept(stats);
    }
}
