/*
 * Encoder adds no members; it is EncodeSource under another name.
 */
package unnamed;

public interface Encoder<T> extends EncodeSource<T> { }
