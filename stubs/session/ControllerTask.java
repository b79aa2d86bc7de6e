// Stand-in for the media session library's task on a controller.
package session;

public interface ControllerTask {
    void execute(ControllerImpl controller);
}
