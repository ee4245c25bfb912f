package com.tencent.blackkey.frontend.utils.soundfile;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class DecodeSoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachStripIsTheRmsOfItsOwnSamples() throws Exception {
        // 1.25 s of 8 kHz 16-bit mono PCM at a steady 32000; 10 ms strips hold 80 samples each.
        int samples = 10000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) 32000);
        }
        File file = folder.newFile("steady.wav");
        Files.write(file.toPath(), wav.array());

        DecodeSoundFile sound = new DecodeSoundFile(10f);
        sound.ReadFile(file);

        int[] gains = sound.getFrameGains();
        assertEquals(samples / 80, gains.length);
        for (int gain : gains) {
            // 32000 / 32768 * 255 = 249.02
            assertEquals(249, gain);
        }
    }
}
