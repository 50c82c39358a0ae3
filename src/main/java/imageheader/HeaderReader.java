package imageheader;

/** Reads an image header's bytes, big-endian, from wherever they are held. */
public interface HeaderReader {
    int readUnsignedShort() throws EndOfStreamException;

    short readUnsignedByte() throws EndOfStreamException;

    long skip(long byteCount);

    int read(int byteCount, byte[] buffer);
}
