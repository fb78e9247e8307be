package unnamed;

/** Something that writes data of type T. */
public interface EncodeSource<T> {
}
