/*
 * Reads a binary header from a ByteSource at fixed byte offsets, in the chosen byte order. The
 * values go into fields inherited from ByteReader. The getters then build section, record and
 * index readers, each sharing the same source and this header reader.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeaderReader extends ByteReader {
  public final ByteSource source;

  public FileHeaderReader(boolean bigEndian, ByteSource source) throws IOException {
    this.bigEndian = bigEndian;
    this.source = source;
    // One 4-byte buffer, ordered once, is reused for every half and word read below, so all of
    // those reads follow bigEndian.
    ByteBuffer buffer = ByteBuffer.allocate(4);
    ByteOrder order;
    if (bigEndian) {
      order = ByteOrder.BIG_ENDIAN;
    } else {
      order = ByteOrder.LITTLE_ENDIAN;
    }

    buffer.order(order);
    this.entryOffset = source.readHalf(buffer, 16L);
    this.programHeaderOffset = source.readWord(buffer, 28L);
    this.sectionHeaderOffset = source.readWord(buffer, 32L);
    this.programHeaderEntrySize = source.readHalf(buffer, 42L);
    this.programHeaderCount = source.readHalf(buffer, 44L);
    this.sectionHeaderEntrySize = source.readHalf(buffer, 46L);
    this.sectionHeaderCount = source.readHalf(buffer, 48L);
    this.sectionNameIndex = source.readHalf(buffer, 50L);
  }

  /**
   * The offset and index are passed on unchanged; no bounds are checked here.
   */
  @Override
  public DataSectionReader getDataSection(long offset, int index) throws IOException {
    ChunkDataReader reader = new ChunkDataReader(this.source, this, offset, index);
    return reader;
  }

  @Override
  public AdTimingRecord getRecord(long index) throws IOException {
    TableDataReader reader = new TableDataReader(this.source, this, index);
    return reader;
  }

  @Override
  public IndexDataSection getIndexSection(int index) throws IOException {
    IndexDataReader reader = new IndexDataReader(this.source, this, index);
    return reader;
  }
}
