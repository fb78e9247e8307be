package unnamed;

/** The link that holds a node's parent. */
public final class AncestorHolder implements ParentLink {
    public final ParentNode node;

    public AncestorHolder(ParentNode node) {
        this.node = node;
    }
}
