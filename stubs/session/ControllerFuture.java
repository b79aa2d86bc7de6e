// Stand-in for the media session library's future of a connecting controller.
package session;

import concurrent.ObservableFuture;

public class ControllerFuture extends ObservableFuture {
}
