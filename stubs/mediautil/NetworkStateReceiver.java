// Stand-in for the media library's connectivity receiver: each broadcast runs the network type
// check on its owner's executor.
package mediautil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import radio.player.TaskRunnable;

public class NetworkStateReceiver extends BroadcastReceiver {
    public final Object owner;

    /** The kind tells which of the library's receivers this is; 0 is the network type receiver. */
    public NetworkStateReceiver(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((NetworkTypeTracker) owner).executor.execute(new TaskRunnable(this, 6, context));
    }
}
