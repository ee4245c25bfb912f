package com.tencent.qqmusic.mediaplayer.seek;

import java.io.IOException;

/**
 * 二进制读取器。核心需求功能：
 * <ol>
 *     <li>顺序访问二进制数据</li>
 *     <li>读取byte, int, long</li>
 *     <li>获取余量</li>
 * </ol>
 */
public interface BinaryReader {

    /**
     * 读取一个 int 值。
     */
    int readInt() throws IOException;

    /**
     * 读取一个 long 值。
     */
    long readLong() throws IOException;

    /**
     * 读取一个 int 数组。
     */
    int[] readIntArray(int length) throws IOException;

    /**
     * 读取一个 long 数组。
     */
    long[] readLongArray(int length) throws IOException;

    /**
     * 读取一个 int 类型的矩阵，按行依次填充各列。
     */
    void readIntColumns(int length, int[]... cols) throws IOException;

    /**
     * 读取一个byte数组。
     */
    void readBytes(byte[] buffer, int offset, int length) throws IOException;

    /**
     * 获取流中读取的位置。
     */
    long getPosition();

    /**
     * 获取流中剩余没有读取的字节数量。
     */
    long remaining() throws IOException;

    /**
     * 跳过指定字节，返回跳过的字节数量。
     */
    long skip(long byteCount) throws IOException;
}
