package unnamed;

/** The expected type of a property constant that AnnotationLoader reads. */
public interface DescriptorContainer {
}
