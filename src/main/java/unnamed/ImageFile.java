package unnamed;

/** An image file. */
public interface ImageFile {
}
