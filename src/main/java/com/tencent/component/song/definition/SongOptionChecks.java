/*
 * Reads an int option as bit flags: each isOption method tests one bit through hasMask, which
 * first requires bit 0 to be set, so for an even option every check here returns false.
 * isAnyOptionGroup combines six of these single-bit checks into two groups of three and is true if
 * either group matches.
 */
package com.tencent.component.song.definition;

public class SongOptionChecks {
    public static boolean isOption2(int option) {
        return hasMask(option, 2);
    }

    public static boolean isOption4(int option) {
        return hasMask(option, 4);
    }

    public static boolean isOption8(int option) {
        return hasMask(option, 8);
    }

    public static boolean isOption16(int option) {
        return hasMask(option, 16);
    }

    public static boolean isOption32(int option) {
        return hasMask(option, 32);
    }

    public static boolean isOption64(int option) {
        return hasMask(option, 64);
    }

    public static boolean isOption1048576(int option) {
        return hasMask(option, 1048576);
    }

    public static boolean isOption2097152(int option) {
        return hasMask(option, 2097152);
    }

    public static boolean isOption4194304(int option) {
        return hasMask(option, 4194304);
    }

    /**
     * Example: 33 (32 + 1) is true through the second group, while 32 alone is false because bit 0
     * is clear.
     */
    public static boolean isAnyOptionGroup(int option) {
        boolean optionGroup1 = isOption2097152(option)
                || isOption1048576(option)
                || isOption4194304(option);

        boolean optionGroup2 = isOption32(option)
                || isOption16(option)
                || isOption64(option);

        return optionGroup1 || optionGroup2;
    }

    public static boolean isOption16384(int option) {
        return hasMask(option, 16384);
    }

    public static boolean isOption2Or4(int option) {
        return isOption2(option) || isOption4(option) || isOption4(option);
    }

    // an option only counts when bit 0 is set as well
    private static boolean hasMask(int option, int mask) {
        // Example: option 3 with mask 2 passes this test and gives 3 & 2 = 2, so true; option 2
        // stops here and returns false.
        boolean validFormat = (option & 1) > 0;
        if (!validFormat) return false;
        return (option & mask) > 0;
    }
}
