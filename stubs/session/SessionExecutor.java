// Stand-in for the media session library's executor of session tasks.
package session;

public class SessionExecutor {
}
