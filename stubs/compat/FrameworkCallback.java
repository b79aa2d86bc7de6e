// Stand-in for the compat library's callback registered with the framework MediaController.
package compat;

import android.media.session.MediaController;

public class FrameworkCallback extends MediaController.Callback {
}
