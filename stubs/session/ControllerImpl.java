// Stand-in for the media session library's controller implementation.
package session;

public class ControllerImpl {
    public boolean released;
}
