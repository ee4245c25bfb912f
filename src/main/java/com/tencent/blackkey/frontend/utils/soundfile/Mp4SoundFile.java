/*
 * Reads an MP4/AAC file just far enough to get one 8-bit gain value per audio sample, for drawing
 * a waveform. setFile drives the process: it checks the file size and header, then walks the atom
 * tree with parseAtoms. That walk records sample sizes, the timescale, stsd audio info and the
 * mdat location. setFile then reads the mdat payload sample by sample in readFrameGains and
 * readSample, which fill frameGains. All of these steps share a hand-maintained absolute byte
 * offset, position, because the InputStreams they use do not expose one.
 */
package com.tencent.blackkey.frontend.utils.soundfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * MP4 file reader for the CheapSoundFile interface.
 */
public class Mp4SoundFile extends CheapSoundFile {
    /**
     * The factory advertises "aac" and "m4a", so CheapSoundFile's extension tables map both to
     * this class.
     */
    public static CheapSoundFile.Factory createFactory() {
        return new CheapSoundFile.Factory() {
            public CheapSoundFile create() {
                return new Mp4SoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[] { "aac", "m4a" };
            }
        };
    }
    /**
     * setFile requires every atom type listed here to have been seen, or it throws.
     */
    public static final int [] MP4_ATOMS = {
            0x64696E66,  // dinf
            0x68646C72,  // hdlr
            0x6D646864,  // mdhd
            0x6D646961,  // mdia
            0x6D696E66,  // minf
            0x6D6F6F76,  // moov
            0x6D766864,  // mvhd
            0x736D6864,  // smhd
            0x7374626C,  // stbl
            0x73747364,  // stsd
            0x7374737A,  // stsz
            0x73747473,  // stts
            0x746B6864,  // tkhd
            0x7472616B,  // trak
    };

    /**
     * For these atom types the whole payload is kept in Atom.data. Every other type is skipped or
     * parsed on the fly.
     */
    public static final int [] DATA_ATOMS = {
            0x64696E66,  // dinf
            0x68646C72,  // hdlr
            0x6D646864,  // mdhd
            0x6D766864,  // mvhd
            0x736D6864,  // smhd
            0x746B6864,  // tkhd
            0x73747364,  // stsd
    };

    /**
     * Turns a four-byte big-endian type code into its characters, high byte first. It is used only
     * for the missing-atom message.
     */
    public String typeToString(int t) {
        String s = "";
        s += (char)((t >> 24) & 0xFF);
        s += (char)((t >> 16) & 0xFF);
        s += (char)((t >> 8) & 0xFF);
        s += (char)(t & 0xFF);

        return s;
    }

    /**
     * start is the absolute offset of the atom's 8-byte header. len is the total length including
     * that header, clamped to the enclosing space. data is non-null only for DATA_ATOMS types.
     */
    class Atom {
        public int start;
        public int len;
        public byte [] data;
    }

    /**
     * Keyed by atom type, so a later atom of the same type, such as a second trak, overwrites the
     * earlier entry.
     */
    private HashMap<Integer,Atom> atoms;

    // from parsing 'stts'
    private int timescale;

    // from parsing 'stsz'
    private int sampleCount;
    /**
     * These arrays are indexed by sample number and sized to sampleCount when stsz is parsed.
     * Gains of unread samples stay 0.
     */
    private int sampleSizes[];
    private int sampleOffsets[];
    private int frameGains[];
    private int minGain, maxGain;

    // from parsing 'mdat'
    private int mdatOffset;
    private int mdatLength;

    /**
     * Absolute file offset of the next unread byte. Every read or skip must advance it by the same
     * amount, or later bounds checks go wrong.
     */
    private int position;

    private int fileLength;

    // channels and sample rate from parsing 'stsd'
    private int channels;
    private int sampleRate;
    private int reserved;

    @Override
    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * Resets all parse state first, so the same instance can be reused for another file. Gains
     * start with minGain 255 and maxGain 0, so the first sample always replaces both.
     */
    @Override
    public void setFile(File inputFile) throws FileNotFoundException, IOException {
        super.setFile(inputFile);
        channels = 0;
        sampleRate = 0;
        reserved = 0;
        timescale = 0;
        sampleCount = 0;
        minGain = 255;
        maxGain = 0;
        position = 0;
        mdatOffset = -1;
        mdatLength = -1;
        atoms = new HashMap<Integer, Atom>();

        // Files under 128 bytes are rejected before any reading.
        fileLength = (int)mInputFile.length();
        if (fileLength < 128) {
            throw new IOException("File too small to parse");
        }

        FileInputStream in = new FileInputStream(mInputFile);
        byte [] header = new byte[8];
        try {
            in.read(header, 0, 8);
        } finally {
            in.close();
        }
        // The first byte and bytes 4–7 must match fixed values, or the file is rejected as an
        // unknown format.
        if (header[0] != (byte)0x00 ||
                header[4] != (byte)0x66 ||
                header[5] != (byte)0x74 ||
                header[6] != (byte)0x79 ||
                header[7] != (byte)0x70) {
            throw new IOException("Unknown file format");
        }

        in = new FileInputStream(mInputFile);
        try {
            parseAtoms(in, fileLength);
        } finally {
            in.close();
        }
        // The atom walk is done on a separate stream. The gains are read only if an mdat with a
        // positive offset and length was found.
        if (mdatOffset <= 0 || mdatLength <= 0) {
            throw new IOException("Didn't find mdat");
        }

        // A fresh stream is skipped straight to the mdat payload, and position is resynced to
        // match.
        FileInputStream mdatIn = new FileInputStream(mInputFile);
        try {
            mdatIn.skip(mdatOffset);
            position = mdatOffset;

            readFrameGains(mdatIn, mdatLength);
        } finally {
            mdatIn.close();
        }

        // The required-atom check runs only after gains are read. It logs every missing type, then
        // fails once.
        boolean failed = false;
        for (int atom : MP4_ATOMS) {
            if (!atoms.containsKey(atom)) {
                System.out.println("Missing atom: " + typeToString(atom));
                failed = true;
            }
        }
        if (failed) {
            throw new IOException("Could not parse MP4 file");
        }
    }

    /**
     * Walks sibling atoms within length bytes and recurses into container types. Passing atomLen,
     * header included, to the recursion works out: children fill atomLen − 8 bytes, so the inner
     * loop stops when 8 remain. For example, a moov of 100 bytes with 92 bytes of children ends
     * with length 8 and skipLen 0.
     */
    private void parseAtoms(InputStream in, int length) throws IOException {
        while (length > 8) {
            int pos = position;
            byte [] header = new byte[8];
            in.read(header, 0, 8);
            // The first four header bytes are the big-endian total atom length. The next four are
            // the type code.
            int atomLen = ((((int) header[0] & 0xff) << 24) |
                    (((int)header[1] & 0xff) << 16) |
                    (((int)header[2] & 0xff) << 8) |
                    (((int)header[3] & 0xff) << 0));
            // A length past the remaining space is clamped rather than rejected. A length under 8
            // cannot cover its own header, so it fails.
            if (atomLen > length) {
                atomLen = length;
            }
            if (atomLen < 8) {
                throw new IOException("Invalid atom length " + atomLen);
            }
            int atom = ((((int) header[4] & 0xff) << 24) |
                    (((int)header[5] & 0xff) << 16) |
                    (((int)header[6] & 0xff) << 8) |
                    (((int)header[7] & 0xff) << 0));

            Atom atomObj = new Atom();
            atomObj.start = position;
            atomObj.len = atomLen;
            atoms.put(atom, atomObj);

            // The header is consumed here. Each branch below then advances position for whatever
            // payload it reads.
            position += 8;

            // Parent atoms we descend into
            if (atom == 0x6D6F6F76 || // moov
                    atom == 0x7472616B || // trak
                    atom == 0x6D646961 || // mdia
                    atom == 0x6D696E66 || // minf
                    atom == 0x7374626C) { // stbl
                parseAtoms(in, atomLen);
            } else if (atom == 0x7374737A) { // stsz
                readSampleSizes(in, atomLen - 8);
            } else if (atom == 0x73747473) { // stts
                readTimescale(in, atomLen - 8);
            } else if (atom == 0x6D646174) { // mdat
                // mdat is not read during the walk. Its payload offset and length are only
                // recorded, and the payload is skipped by skipLen below.
                mdatOffset = position;
                mdatLength = atomLen - 8;
            } else {
                for (int i : DATA_ATOMS) {
                    if (atom == i) {
                        byte[] data = new byte[atomLen - 8];
                        in.read(data, 0, atomLen - 8);
                        position += atomLen - 8;
                        atoms.get(atom).data = data;
                    }
                }
            }

            // stsd is in DATA_ATOMS, so its payload is already stored when readAudioInfo runs.
            if (atom == 0x73747364) { // stsd
                readAudioInfo();
            }

            length -= atomLen;

            // skipLen is whatever the branch above left unread in this atom. A negative value
            // means a parser read past the atom's end.
            int skipLen = atomLen - (position - pos);
            if (skipLen < 0) {
                throw new IOException("Went over by " + (-skipLen) + " bytes");
            }
            in.skip(skipLen);
            position += skipLen;
        }
    }

    /**
     * Reads the first 16 payload bytes and keeps the big-endian int at offset 12 as timescale.
     * parseAtoms skips the rest.
     */
    void readTimescale(InputStream in, int length) throws IOException {
        byte [] data = new byte[16];
        in.read(data, 0, 16);
        position += 16;
        timescale = (((int)data[12] & 0xff) << 24) |
                (((int)data[13] & 0xff) << 16) |
                (((int)data[14] & 0xff) << 8) |
                (((int)data[15] & 0xff) << 0);
    }

    /**
     * Reads the 12-byte header, takes the big-endian count at offset 8, and then reads one
     * big-endian 4-byte size per sample.
     */
    void readSampleSizes(InputStream in, int length) throws IOException {
        byte [] header = new byte[12];
        in.read(header, 0, 12);
        position += 12;
        sampleCount = (((int)header[8] & 0xff) << 24) |
                (((int)header[9] & 0xff) << 16) |
                (((int)header[10] & 0xff) << 8) |
                (((int)header[11] & 0xff) << 0);
        // The check is done in long to avoid overflow. The sizes must fit in the payload after the
        // header. For example, length 52 allows at most 10 samples.
        if (sampleCount < 0 || (long) sampleCount * 4 > (long) length - 12) {
            throw new IOException("Invalid sample count " + sampleCount);
        }
        sampleOffsets = new int[sampleCount];
        sampleSizes = new int[sampleCount];
        frameGains = new int[sampleCount];

        byte[] data = new byte[sampleCount * 4];
        in.read(data, 0, sampleCount * 4);
        position += sampleCount * 4;
        for (int i = 0; i < sampleCount; i++) {
            sampleSizes[i] = (((int)data[i * 4 + 0] & 0xff) << 24) |
                    (((int)data[i * 4 + 1] & 0xff) << 16) |
                    (((int)data[i * 4 + 2] & 0xff) << 8) |
                    (((int)data[i * 4 + 3] & 0xff) << 0);
        }
    }

    /**
     * Takes two big-endian 16-bit fields from the stored stsd payload: offset 32 as channels and
     * offset 40 as sampleRate. The payload must be at least 42 bytes long.
     */
    void readAudioInfo() {
        byte [] data = atoms.get(0x73747364).data; // stsd
        channels = (((int)data[32] & 0xff) << 8) | (((int)data[33] & 0xff));
        sampleRate = (((int)data[40] & 0xff) << 8) | (((int)data[41] & 0xff));
        return;
    }

    /**
     * Samples are assumed to lie back to back from the start of mdat, so each offset is simply the
     * current position.
     */
    void readFrameGains(InputStream in, int length) throws IOException {
        int start = position;
        for (int i = 0; i < sampleCount; i++) {
            sampleOffsets[i] = position;
            // A sample that would pass length − 8 bytes into mdat gets gain 0 and is not read, so
            // position does not advance for it.
            if (sampleOffsets[i] - start + sampleSizes[i] > length - 8) {
                frameGains[i] = 0;
            } else {
                readSample(in, i);
            }
            if (frameGains[i] < minGain) {
                minGain = frameGains[i];
            }
            if (frameGains[i] > maxGain) {
                maxGain = frameGains[i];
            }

            // Progress is position / fileLength. A false reply stops the loop, and the remaining
            // samples keep gain 0 and take no part in minGain or maxGain.
            if (mProgressListener != null) {
                boolean keepGoing = mProgressListener.reportProgress((double)position * 1.0 / (double)
                        fileLength);
                if (!keepGoing) {
                    break;
                }
            }
        }
    }

    /**
     * Every path must leave position at the start of the next sample. The final skip of
     * sampleSizes[i] minus the bytes read ensures this.
     */
    void readSample(InputStream in, int i) throws IOException {
        if (sampleSizes[i] < 4) {
            frameGains[i] = 0;
            in.skip(sampleSizes[i]);
            position += sampleSizes[i];
            return;
        }

        int start = position;
        byte [] scratch = new byte[4];
        in.read(scratch, 0, 4);
        position += 4;

        // Extract an 8-bit gain value from the start of the sample
        switch ((scratch[0] & 0xe0) >> 5) {
            // The top three bits of the first byte select the layout. In case 0 the gain is byte
            // 0's low bit followed by byte 1's top seven bits. For example, 0x01 and 0x80 give 128
            // + 64 = 192.
            case 0:
                int cks = (((int)scratch[0] & 1) << 7) | ((int)scratch[1] & 0xfe) >> 1;
                frameGains[i] = cks;
                break;
            case 1:
                // Layer 2 is chosen when bits 5–6 of byte 1 equal 2. Each layer sets the bit
                // offset, stdSize, where the gain byte starts.
                int layer =  ((((int)scratch[1] & 0x60) >> 5) == 2) ? 2 : 1;
                int size;
                int config = -1;
                int dataType;
                int stdSize;

                if (layer == 2) {
                    size = (int)scratch[1] & 0xf;
                    config = ((int)scratch[2] & 0xfe) >> 1;
                    dataType = ((int)scratch[2] & 1) << 1 | (((int)scratch[3] & 0x80) >> 7);
                    stdSize = 25;
                } else {
                    size = (((int)scratch[1] & 0xf) << 2) | (((int)scratch[2] & 0xc0) >> 6);
                    dataType = ((int)scratch[2] & 0x18) >> 3;
                    stdSize = 21;
                }

                // The extra width is size × (flags + 1), where flags counts zero bits among
                // config's low 7 bits. For layer 1, config stays −1, so flags is 0 and the width
                // added is size.
                if (dataType == 1) {
                    int flags = 0;
                    for (int j = 0; j < 7; j++) {
                        if (((1 << j) & config) == 0) {
                            flags += 1;
                        }
                    }
                    stdSize += size * (flags + 1);
                }

                // This buffer covers bits up to stdSize + 7. For example, stdSize 25 needs bytes
                // 0–4, so the length is 32 / 8 + 1 = 5.
                byte[] data = new byte[(stdSize + 7) / 8 + 1];
                data[0] = scratch[0];
                data[1] = scratch[1];
                data[2] = scratch[2];
                data[3] = scratch[3];
                in.read(data, 4, data.length - 4);
                position += data.length - 4;

                // Assembles the 8 bits starting at bit stdSize, most significant bit first, where
                // bit 0 is the top bit of data[0].
                cks = 0;
                for (int j = 0; j < 8; j++) {
                    int bitPos = j + stdSize;
                    int byteNum = bitPos / 8;
                    int bitNum = 7 - (bitPos % 8);
                    cks += ((int)((int)data[byteNum] & (1 << bitNum)) >> bitNum) << (7 - j);
                }
                frameGains[i] = cks;
                break;
            // For any other layout, the previous sample's gain is repeated, or 0 is used for the
            // first sample.
            default:
                if (i > 0) {
                    frameGains[i] = frameGains[i-1];
                } else {
                    frameGains[i] = 0;
                }
        }

        // Skips the rest of the sample after the bytes already read.
        int skipLen = sampleSizes[i] - (position - start);
        in.skip(skipLen);
        position += skipLen;

        return;
    }
}
