/*
 * Source of single bytes, returned one at a time by readByte.
 */
package unnamed;

public interface ByteReader2 {

    public byte readByte();
    
}
