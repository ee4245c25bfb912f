/*
 * Bit flags for memory permissions and mapping kind, combinable with bitwise OR.
 */
package com.tencent.base.dalvik;

public class MemoryMap {

    interface Perm {
        int None = 0;
        int Read = 0x1;
        int Write = 0x2;
        int Execute = 0x4;
        int Private = 0x10000000;
        int Shared = 0x20000000;
    }
}
