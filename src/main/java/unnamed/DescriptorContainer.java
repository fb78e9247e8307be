package unnamed;

/** The expected type of a property constant that AnnotationLoader reads; an adapter item with its descriptor (DiffCallback). */
public interface DescriptorContainer {
    Descriptor getDescriptor();
}
