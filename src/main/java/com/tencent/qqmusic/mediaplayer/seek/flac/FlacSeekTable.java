/*
 * Builds a millisecond-to-byte map for a FLAC stream by walking its metadata blocks once through a
 * BinaryStreamReader. load first accepts an optional ID3 tag followed by the fLaC marker. It then
 * offers each block header to the inner parsers. The SEEKTABLE parser fills parallel sample-number
 * and offset arrays and finds the first audio frame. The STREAMINFO parser supplies the sample
 * rate when the constructor received 0. getBytePosition depends on every field that a successful
 * load sets.
 */
package com.tencent.qqmusic.mediaplayer.seek.flac;

import com.tencent.qqmusic.mediaplayer.seek.BinaryReader;
import com.tencent.qqmusic.mediaplayer.seek.BinaryStreamReader;
import com.tencent.qqmusic.mediaplayer.seek.SeekTable;
import com.tencent.qqmusic.mediaplayer.seek.SeekTableException;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class FlacSeekTable implements SeekTable {
    private int sampleRate = 0;
    /**
     * Byte position where the first audio frame starts; seek-point offsets are added to it.
     */
    private long firstFrameOffset;
    /**
     * Parallel arrays with one entry per seek point. The binary search in getBytePosition expects
     * sampleNumbers to be in ascending order.
     */
    private long[] sampleNumbers;
    private long[] byteOffsets;

    public FlacSeekTable(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public void load(IDataSource src) throws IOException, SeekTableException {
        BinaryReader reader = new BinaryStreamReader(src);

        // 1) 检查flac文件标记，id3 或者 fLaC
        // 4 byte flac marker, 10 byte header, continuous byte data
        if (!checkFlacMarker(reader)) {
            // Not FLAC: no seek table can be built.
            throw new SeekTableException("not a FLAC source!");
        }

        // 2) 构建Block，尝试从中获取 SEEK-TABLE 和 FIRST-FRAME-OFFSET
        // 未指定采样率时，还需要解析 STREAMINFO 块。
        BlockParser steamInfoParser = new StreamInfoParser();
        BlockParser seektableParser = new SeekTableParser();
        // When the rate is already known, only SEEKTABLE must be found. The result is true only
        // when every listed parser has matched a block.
        boolean success = parseBlocks(reader, sampleRate == 0 ? new BlockParser[]{seektableParser, steamInfoParser} : new BlockParser[]{seektableParser});
        if (!success) {
            throw new SeekTableException("lack one or more critical BLOCK(s) to create seek table!");
        }
    }

    @Override
    public long getBytePosition(long milliseconds) {
        // Scales to samples and truncates: 1499 ms at 44100 Hz gives sample 66105.
        int sample = (int) (milliseconds * sampleRate / 1000);
        // Takes the last seek point at or before the sample, or index 0 when the sample comes
        // before them all. With no points, byteOffsets[0] throws ArrayIndexOutOfBoundsException.
        int index = findIndex(sampleNumbers, sample, true, true);
        return firstFrameOffset + byteOffsets[index];
    }

    /**
     * 检查文件是否是 FLAC 文件，FLAC 文件有两种类型：
     * <pre>
     *     1. 不带 ID3，即直接以 fLaC 为文件头前4个字节
     *     2. 带 ID3，即以 ID3 - [header(3), verInfo(2), flags(1), size(4)] 开头，紧接着是前面没有ID3的情况
     * </pre>
     *
     * @param reader 二进制流读取器
     * @return true: 是FLAC文件， false：不是 FLAC 文件
     * @throws IOException
     */
    private static boolean checkFlacMarker(BinaryReader reader) throws IOException {
        byte[] buf = new byte[4];
        reader.readBytes(buf, 0, buf.length); // 通过流读取的形式，源文件只会被加载 4 字节内容

        if (buf[0] == 'I'
                && buf[1] == 'D'
                && buf[2] == '3') {
            // The first 4-byte read already took one version byte, so skipping 2 passes the other
            // version byte and the flags byte. That leaves the 4-byte synchsafe size to read next.
            reader.skip(2L);
            int size = Id3Utils.decodeSynchsafe(reader.readInt());
            // The tag size counts only the bytes after the 10-byte header, which has already been
            // read, so this lands on the next marker.
            reader.skip(size);
            // 再次读
            reader.readBytes(buf, 0, buf.length);
        }

        return buf[0] == 'f'
                && buf[1] == 'L'
                && buf[2] == 'a'
                && buf[3] == 'C';
    }

    /**
     * 所有解析器都找到对应的 block 时才认为解析成功。
     */
    private static boolean parseBlocks(BinaryReader reader, BlockParser... parsers) throws IOException, SeekTableException {
        byte[] buf = new byte[1];
        byte[] tmp = new byte[3];

        HashSet<Integer> code = new HashSet<>();
        // Each pass starts at a block's type byte. A parser that returns true has read its whole
        // block. Hash codes go into a set, so a parser that matches twice still counts once.
        while (code.size() < parsers.length
                && reader.remaining() > 0L) {
            reader.readBytes(buf, 0, buf.length);

            int len;
            boolean success = false;
            for (BlockParser parser : parsers) {
                // 解析
                success = parser.parse(reader, buf[0] & 0xff);
                if (success) {
                    code.add(parser.hashCode());
                    break;
                }
            }

            if (!success) {
                // The top bit of the type byte marks the last metadata block. An unmatched last
                // block ends the search.
                if (((buf[0] & 0xff) >> 7) == 1) { // 最高位为 1 时停止查找
                    break;
                }
                // For an unmatched block, reads its 24-bit length and skips the body to reach the
                // next header.
                reader.readBytes(tmp, 0, tmp.length);
                len = ByteUtils.toInt(tmp);
                reader.skip(len);
            }
        }

        return (code.size() == parsers.length);
    }

    /**
     * Block 解析器。
     */
    private interface BlockParser {

        /**
         * 处理当前的块。如果当前块是匹配的类型，则解析它并返回 true。
         * 注意，此时读取的数据流位置是在 “type” 之后。
         */
        boolean parse(BinaryReader reader, int blockType) throws IOException, SeekTableException;
    }

    /**
     * STREAMINFO 块解析器。
     */
    class StreamInfoParser implements BlockParser {

        @Override
        public boolean parse(BinaryReader reader, int blockType) throws IOException, SeekTableException {
            // Type 0 is STREAMINFO. The 0x7f mask drops the last-block flag.
            if ((blockType & 0x7f) != 0) {
                return false;
            }

            // Skips the 3-byte length and 10 bytes of block-size and frame-size fields, which
            // lands on the 20-bit sample rate.
            reader.skip(13L);
            byte[] buf = new byte[3];
            reader.readBytes(buf, 0, buf.length);
            // Keeps the top 20 of these 24 bits: {0x0A, 0xC4, 0x42} gives 0xAC44, which is 44100.
            sampleRate = ((buf[0] & 0xff) << 12) | ((buf[1] & 0xff) << 4) | ((buf[2] & 0xff) >> 4);

            // 13 bytes of the 34-byte body are now read, so skipping 21 leaves the reader at the
            // next header.
            reader.skip(21L);
            return true;
        }
    }

    /**
     * FLAC 中的 SEEK_TABLE 解析器。
     */
    class SeekTableParser implements BlockParser {

        /**
         * 依次读取成对出现的 8 字节大端 sample number 和 offset。
         */
        @Override
        public boolean parse(BinaryReader reader, int blockType) throws IOException, SeekTableException {
            // Type 3 is SEEKTABLE.
            if ((blockType & 0x7f) != 3) {
                return false;
            }

            byte[] buf = new byte[3];
            reader.readBytes(buf, 0, buf.length);

            int len = ByteUtils.toInt(buf);
            // For example, a 54-byte block gives 3 points.
            int cnt = len / 18; // one record size 8 + 8 + 2 = 18
            sampleNumbers = new long[cnt];
            byteOffsets = new long[cnt];
            for (int i = 0; i < cnt; i++) {
                sampleNumbers[i] = reader.readLong();
                byteOffsets[i] = reader.readLong();
                reader.skip(2L); // don't need target samples
            }

            // find first-frame-offset
            if (!((blockType >> 7) == 1 ? readFrameSync(reader) : findFrameSync(reader))) {
                throw new SeekTableException("can't find audio frame!");
            } else {
                // Both paths stop just after the 2 sync bytes, so stepping back 2 gives the frame
                // start.
                firstFrameOffset = reader.getPosition() - 2L;
            }
            return true;
        }
    }

    /**
     * 从指定的流中查找第一个 frame。
     */
    private static boolean findFrameSync(BinaryReader reader) throws IOException {
        boolean success = false;
        // frame sync code: 11111111111110
        byte[] buf = new byte[1];
        byte[] tmp = new byte[3];
        int len, state = 0;
        // State 0 skips whole metadata blocks by their 24-bit lengths until one carries the
        // last-block flag. State 1 then reads 2 bytes, checks them once and stops.
        while (reader.remaining() > 0L) {
            if (state == 0) {
                reader.readBytes(buf, 0, buf.length);
                if (((buf[0] & 0xff) >> 7) == 1) {
                    state = 1;
                }
                reader.readBytes(tmp, 0, tmp.length);
                len = ByteUtils.toInt(tmp);
                reader.skip(len);
            } else {
                tmp = new byte[2];
                reader.readBytes(tmp, 0, tmp.length);
                // Sync means 0xFF followed by a byte whose top six bits are 111110 (62), such as
                // 0xF8 or 0xF9.
                if ((tmp[0] & 0xff) == 0xff
                        && ((tmp[1] & 0xff) >> 2) == 62) {
                    success = true;
                }
                break;
            }
        }
        return success;
    }

    private static boolean readFrameSync(BinaryReader reader) throws IOException {
        byte[] tmp = new byte[2];
        reader.readBytes(tmp, 0, tmp.length);
        return (tmp[0] & 0xff) == 0xff && ((tmp[1] & 0xff) >> 2) == 62;
    }

    private static int findIndex(long[] array, long targetValue, boolean searchBefore, boolean searchAfter) {
        int index = Arrays.binarySearch(array, targetValue);

        if (index < 0) {
            // 未命中时取前一个条目的下标
            index = -index - 2;
        } else if (!searchBefore) {
            // When searchBefore is false, an exact hit steps back one entry.
            index--;
        }

        // searchAfter clamps a -1 result, which means the target is before every entry, up to 0.
        return searchAfter ? Math.max(0, index) : index;
    }

}
