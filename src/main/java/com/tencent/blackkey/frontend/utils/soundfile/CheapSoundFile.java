package com.tencent.blackkey.frontend.utils.soundfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for sound files that compute a simplified representation
 * of an audio file, just sufficient to draw a waveform.
 */
public class CheapSoundFile {
    protected File mInputFile;
    protected ProgressListener mProgressListener = null;
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * The Factory interface manufactures CheapSoundFile objects
     * and lists the file extensions that this subclass supports.
     */
    public interface Factory {
        CheapSoundFile create();
        String[] getSupportedExtensions();
    }
    static CheapSoundFile.Factory[] FACTORIES = new CheapSoundFile.Factory[] {
            Mp4SoundFile.createFactory(),
    };

    static ArrayList<String> SUPPORTED_EXTENSIONS;
    static {
        SUPPORTED_EXTENSIONS = new ArrayList<String>();
        for (CheapSoundFile.Factory factory : FACTORIES) {
            for (String extension : factory.getSupportedExtensions()) {
                SUPPORTED_EXTENSIONS.add(extension);
            }
        }
    }

    static HashMap<String, CheapSoundFile.Factory> FACTORY_BY_EXTENSION;
    static {
        FACTORY_BY_EXTENSION = new HashMap<String, CheapSoundFile.Factory>();
        for (CheapSoundFile.Factory factory : FACTORIES) {
            for (String extension : factory.getSupportedExtensions()) {
                FACTORY_BY_EXTENSION.put(extension, factory);
            }
        }
    }

    /**
     * The ProgressListener interface defines a callback that is
     * occasionally called while the file is loading.
     */
    public interface ProgressListener {
        /**
         * Called periodically with the fraction of the file loaded.
         * Return true to continue loading the file, false to stop.
         */
        boolean reportProgress(double fractionComplete);
    }


    protected CheapSoundFile() {
    }

    public void ReadFile(File inputFile) throws FileNotFoundException {
        mInputFile = inputFile;
    }

    public void setFile(File file) throws FileNotFoundException, IOException {
        mInputFile = file;
    }

    /**
     * Set a progress listener that's called periodically
     * while the file is loading.
     */
    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * Returns the gain of each frame, or null if not available.
     */
    public int[] getFrameGains() {
        return null;
    }
}
