package unnamed;

/** The link from a node to its parent. */
public interface ParentLink {
}
