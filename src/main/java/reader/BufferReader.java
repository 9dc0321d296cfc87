/*
 * Reads 16-bit values from a window of a ByteBuffer that starts at offset, returning 0 for indexes
 * at or past length.
 */
package reader;

import androidx.appcompat.app.z_2;

import java.nio.ByteBuffer;

public class BufferReader {
    public int position;

    public ByteBuffer buffer;

    public int offset;

    public int length;

    public BufferReader() {
        if (z_2.e == null) {
            z_2.e = new z_2();
        }
    }

    public final int readShortAt(int index) {
        int i = 0;
        // index counts bytes, not shorts: index 4 reads the bytes at offset+4 and offset+5 in the
        // buffer's byte order.
        if (index < this.length) i = this.buffer.getShort(this.offset + index);
        return i;
    }
}
