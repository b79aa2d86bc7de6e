// Stand-in for the media library's owner of a wake or Wi-Fi lock manager.
package mediautil;

import compat.LockManager;

public class LockOwner {
    public final LockManager lockManager;

    public LockOwner(LockManager lockManager) {
        this.lockManager = lockManager;
    }
}
