package com.tencent.qqmusic.business.mp3;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mp3FileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // MPEG 1 layer III, 128 kbit/s, 44.1 kHz: 417-byte frames of 1152 samples (about 26 ms each).
    private File mp3OfFrames(int count) throws Exception {
        File file = folder.newFile("ring.mp3");
        FileOutputStream out = new FileOutputStream(file);
        for (int i = 0; i < count; i++) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            out.write(frame);
        }
        out.write(new byte[128]);
        out.close();
        return file;
    }

    @Test
    public void cutKeepsTheFramesOfTheRange() throws Exception {
        File source = mp3OfFrames(100);
        File cut = new File(folder.getRoot(), "cut.mp3");
        new Mp3File(source.getPath()).cut(1000, 2000, cut.getPath());
        // The cut runs from the frame at 1000 ms to the frame at 2000 ms, 38 frames apart: the
        // 38 frames between are copied, then the last 128 bytes (ID3v1).
        int frames = (76 - 38) * 417;
        assertEquals(frames + 128, cut.length());
        byte[] head = new byte[2];
        java.io.FileInputStream in = new java.io.FileInputStream(cut);
        in.read(head);
        in.close();
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xFB, head[1]);
    }
}
