package unnamed;

/** A part of a Java declaration tree, as DeclarationScope sees one. */
public interface Element {
}
