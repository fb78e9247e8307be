package unnamed;

/** A descriptor that joins two others. */
public interface TypedDescriptor extends Descriptor {
    Descriptor getLeft();

    Descriptor getRight();
}
