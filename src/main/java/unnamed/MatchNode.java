package unnamed;

/**
 * A node of a tree that is linked to its parent node. A node is matched unless a subclass says
 * otherwise.
 */
public class MatchNode implements ParentNode {
    public final boolean active;
    public ParentLink parent;

    public MatchNode(boolean active) {
        this.active = active;
    }

    public ParentLink getParent() {
        return parent;
    }

    public final void setParent(ParentNode node) {
        parent = node == null ? null : new AncestorHolder(node);
    }

    public boolean isMatched() {
        return true;
    }

    public boolean isAlwaysValid() {
        return false;
    }
}
