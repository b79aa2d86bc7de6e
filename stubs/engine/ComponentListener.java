// Stand-in for the player engine's listener of its renderers, owned by the player.
package engine;

public class ComponentListener {
    public final PlayerCore owner;

    public ComponentListener(PlayerCore owner) {
        this.owner = owner;
    }
}
