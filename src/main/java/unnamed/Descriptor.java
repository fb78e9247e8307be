package unnamed;

/** An item's descriptor, known by its id. */
public interface Descriptor {
    int getId();
}
