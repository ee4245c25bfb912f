/*
 * Contract for a byte-array codec: compress and decompress each take a whole array and return one.
 */
package com.tencent.wns.util.compress;

public interface ICompression {
    byte[] compress(byte[] src);
    byte[] decompress(byte[] src);
}
