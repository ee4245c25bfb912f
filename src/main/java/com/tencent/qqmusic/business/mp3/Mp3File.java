/*
 * Opens an MP3 file, reads its ID3v2 tag size and builds a FrameIndex from itself so that cut can
 * write a trimmed copy. The constructor runs this setup only when the file exists, so for a
 * missing path tag and frameIndex stay null and length stays 0. cut keeps the source's leading
 * tag, copies the audio bytes between two positions that frameIndex maps to byte offsets, and then
 * appends the file's last 128 bytes.
 */
package com.tencent.qqmusic.business.mp3;

import com.tencent.blackkey.log.AppLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3File {
    private FrameIndex frameIndex;
    private Id3Tag tag;

    private File file;
    private long length; // mp3总数据长度

    public Mp3File(String filePath) throws Mp3Exception {
        file = new File(filePath);
        if (file.exists()) {
            length = file.length();
            initialize();
        }
    }

    private void initialize() throws Mp3Exception {
        if (tag == null) {
            tag = new Id3Tag(file);
        }
        try {
            tag.initialize();
            // Built only after the tag is read; an IOException from either step is only logged,
            // which leaves frameIndex null.
            frameIndex = new FrameIndex(this);
        } catch (IOException e) {
            AppLogger.e("MP3File", "[initialize] failed!", e);
        }
    }

    /**
     * @return the path
     */
    public String getPath() {
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    public int getTagLength() {
        int tagLength = 0;
        if (tag != null) {
            tagLength = tag.getTagSize();
            if (tagLength != 0) {
                // The stored size leaves out the ten-byte ID3v2 header, so a tag size of 1000
                // means 1010 bytes to copy, and 0 means there is no tag.
                tagLength += 10;
            }
        }
        return tagLength;
    }

    /**
     * @return the length
     */
    public long getLength() {
        return length;
    }

    public void cut(final long start, final long end, final String dstFile)
            throws IOException {
        final File oldMP3 = file;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(new File(oldMP3.getPath())), 8 * 1024);
            File newMP3 = new File(dstFile);
            // Any existing destination file is replaced.
            newMP3.delete();
            newMP3.createNewFile();
            outputStream = new BufferedOutputStream(new FileOutputStream(newMP3), 8 * 1024);

            // copy tag
            int tagLength = getTagLength();
            if (tagLength > 0) {
                byte[] tagBytes = new byte[tagLength];
                int readByte = inputStream.read(tagBytes);
                if (readByte != tagBytes.length) {
                    AppLogger.w("MP3File", "[cut] read tag error: " + readByte);
                }
                outputStream.write(tagBytes);
            }
            // The tag bytes are already consumed, so the skip that follows is relative: a start
            // offset of 5000 with a 1010-byte tag skips 3990 bytes.
            final long startOffect = frameIndex.getByteOffset(start);
            final long endOffect = frameIndex.getByteOffset(end);

            //跳到切歌的起点处
            IoUtilsKt.skip(inputStream, startOffect - tagLength);
            //copy MP3 data
            final int bytesBufferSize = 1024;
            byte[] bytes = new byte[bytesBufferSize];
            int count = 0;
            while (count < endOffect - startOffect) {
                int readCount = inputStream.read(bytes, 0,
                        (int) Math.min(bytesBufferSize, endOffect - startOffect - count));
                // A short source ends the copy early, since count would never grow on -1.
                if (readCount == -1) {
                    break;
                }
                outputStream.write(bytes, 0, readCount);
                count += readCount;
            }

            //copy id1 tag
            int id1TagLength = 128;
            final byte[] id1Tag = new byte[id1TagLength];
            // After a full copy the stream sits at endOffect, so this skip lands on the last 128
            // bytes: with a length of 5,000,000 and an endOffect of 4,000,000 it skips 999,872.
            IoUtilsKt.skip(inputStream, (length - endOffect - 128));
            int readId1Byte = inputStream.read(id1Tag);
            if (readId1Byte != id1Tag.length) {
                AppLogger.w("MP3File", "[cut] read id1 error: " + readId1Byte);
            }
            outputStream.write(id1Tag);
            outputStream.flush();
        } finally {
            IoUtilsKt.safeClose(inputStream);
            IoUtilsKt.safeClose(outputStream);
        }

    }

}
