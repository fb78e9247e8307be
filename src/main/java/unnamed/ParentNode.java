package unnamed;

/** A node that others can hang under. */
public interface ParentNode {
}
