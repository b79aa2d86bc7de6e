// Stand-in for the media session library's description of a session task.
package session;

public class SessionTaskInfo {
}
