/*
 * Derives a pair of colours from one or more bitmaps. Each bitmap is shrunk to 4x4 pixels, the
 * pixels are pooled, and their HSV forms are sorted by hue into seven bands. The fullest band
 * yields a dominant colour, and a contrast colour is built from it by shifting its brightness.
 * extractColors returns [dominant, contrast] with the dominant's brightness capped, and
 * extractPrimaryColor returns only the first of that pair.
 */
package com.tencent.blackkey.frontend.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePalette {
    public static int[] extractColors(float maxBrightness, Bitmap... bitmaps) {
        int offset = 0;
        // Pixels from all bitmaps are joined in argument order, 16 per bitmap, so three bitmaps
        // give a 48-entry array.
        List<int[]> pixelArrays = new ArrayList<>(bitmaps.length);
        int totalPixels = 0;
        for (Bitmap bitmap : bitmaps) {
            int[] pixels = scaleToPixels(bitmap);
            if (!(pixels == null || pixels.length == 0)) {
                pixelArrays.add(pixels);
                totalPixels += pixels.length;
            }
        }
        int[] allPixels = new int[totalPixels];
        Iterator<int[]> iterator = pixelArrays.iterator();
        while (iterator.hasNext()) {
            int[] pixels = iterator.next();
            System.arraycopy(pixels, 0, allPixels, offset, pixels.length);
            offset += pixels.length;
        }
        int[] colorPair = computeColorPair(allPixels);
        if (colorPair == null || colorPair.length < 2) {
            // A missing or short pair falls back to two zero colour ints, which are transparent
            // black.
            return new int[2];
        }
        float[] outHSV = new float[3];
        Color.colorToHSV(colorPair[0], outHSV);
        // Caps the brightness of the first colour only; maxBrightness is compared against HSV
        // value, which runs from 0 to 1.
        if (outHSV[2] > maxBrightness) {
            outHSV[2] = maxBrightness;
        }
        return new int[]{Color.HSVToColor(outHSV), colorPair[1]};
    }

    public static int extractPrimaryColor(float maxBrightness, Bitmap... bitmaps) {
        return extractColors(maxBrightness, bitmaps)[0];
    }

    private static float[][] toHsvArray(int[] colors) {
        float[][] hsv = new float[colors.length][];
        for (int i = 0; i < colors.length; i++) {
            hsv[i] = new float[3];
            Color.colorToHSV(colors[i], hsv[i]);
        }
        return hsv;
    }

    private static int[] scaleToPixels(Bitmap bitmap) {
        // Scaling without filtering samples pixels rather than averaging them, and the 4 passed as
        // stride matches the row width, so the 16-entry array fills row by row.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 4, 4, false);
        int[] pixels = new int[16];
        scaled.getPixels(pixels, 0, 4, 0, 0, 4, 4);
        return pixels;
    }

    private static List<float[]> groupByHue(float[][] hsvColors) {
        int[] binCounts = new int[8];
        SparseArray<List<float[]>> bins = new SparseArray<>();
        for (int i = 0; i < hsvColors.length; i++) {
            int bin = 1;
            while (bin <= 7) {
                // Bin b takes hues below b/7 of 360 degrees. For example, hue 100 fails 51.4 and
                // passes 102.9, so it lands in bin 2. Hues run below 360, so bin 7 takes the rest,
                // and bin 0 is never used.
                if (hsvColors[i][0] < ((((float) bin) / 7.0f) * 360.0f)) {
                    binCounts[bin] = binCounts[bin] + 1;
                    List<float[]> list = bins.get(bin);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(hsvColors[i]);
                    bins.put(bin, list);
                    break;
                } else {
                    bin++;
                }
            }
        }
        int maxCount = 0;
        int fullestBin = -1;
        // Strict comparison keeps the lowest-numbered bin on ties. With no input, fullestBin stays
        // -1 and an empty list comes back.
        for (int bin = 1; bin <= 7; bin++) {
            if (binCounts[bin] > maxCount) {
                maxCount = binCounts[bin];
                fullestBin = bin;
            }
        }
        List<float[]> fullest = bins.get(fullestBin);
        if (fullest == null) {
            return new ArrayList();
        }
        return fullest;
    }

    private static float[] selectDominant(List<float[]> list) {
        float[] selected = null;
        // Edits the chosen HSV array in place. With more than four entries it picks the darkest
        // one, the first on ties, then lowers its value by 0.1 if the value is above 0.15, or
        // otherwise lowers its saturation by 0.1 if the saturation is above 0.5. With four or
        // fewer entries it takes the first and sets its value to 0.15.
        if (list.size() > 4) {
            float min = Float.MAX_VALUE;
            for (int i = 0; i < list.size(); i++) {
                float value = list.get(i)[2];
                if (value < min) {
                    min = value;
                    selected = list.get(i);
                }
            }
            if (selected[2] > 0.15d) {
                selected[2] = selected[2] - 0.1f;
            } else if (selected[1] > 0.5d) {
                selected[1] = selected[1] - 0.1f;
            }
        } else {
            selected = list.get(0);
            selected[2] = 0.15f;
        }
        return selected;
    }

    private static int[] computeColorPair(int[] colors) {
        float[] dominant = selectDominant(groupByHue(toHsvArray(colors)));
        // Near-white colours get their saturation raised to 0.15. For example, saturation 0.05
        // with value 0.88 matches the second test.
        if ((((double) dominant[1]) < 0.15d && ((double) dominant[2]) > 0.9d) || (((double) dominant[1]) < 0.1d && ((double) dominant[2]) > 0.85d)) {
            dominant[1] = 0.15f;
        }
        float[] contrast = new float[3];
        // The contrast colour keeps the hue and saturation. Its value gains 0.7 when the dominant
        // is dark; otherwise it drops by 0.5 when adding 0.5 would reach 1, and gains 0.5 when it
        // would not. For example, value 0.6 gives 0.1, and value 0.3 gives 0.8.
        if (((double) dominant[2]) <= 0.15d) {
            contrast[0] = dominant[0];
            contrast[1] = dominant[1];
            contrast[2] = dominant[2] + 0.7f;
        } else {
            contrast[0] = dominant[0];
            contrast[1] = dominant[1];
            if (((double) dominant[2]) + 0.5d >= 1.0d) {
                contrast[2] = dominant[2] - 0.5f;
            } else {
                contrast[2] = dominant[2] + 0.5f;
            }
        }
        if (contrast[1] > 0.5f) {
            contrast[1] = contrast[1] - 0.1f;
        }
        return new int[]{Color.HSVToColor(dominant), Color.HSVToColor(contrast)};
    }
}
