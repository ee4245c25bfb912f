package com.tencent.blackkey.frontend.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePalette {
    public static int[] extractColors(float f, Bitmap... bitmapArr) {
        int i0 = 0;
        List<int[]> arrayList = new ArrayList<>(bitmapArr.length);
        int i = 0;
        for (Bitmap bitmap : bitmapArr) {
            int[] pixels = scaleToPixels(bitmap);
            if (!(pixels == null || pixels.length == 0)) {
                arrayList.add(pixels);
                i += pixels.length;
            }
        }
        int[] iArr = new int[i];
        Iterator<int[]> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            int[] iArr2 = it2.next();
            System.arraycopy(iArr2, 0, iArr, i0, iArr2.length);
            i0 += iArr2.length;
        }
        int[] colorPair = computeColorPair(iArr);
        if (colorPair == null || colorPair.length < 2) {
            return new int[2];
        }
        float[] outHSV = new float[3];
        Color.colorToHSV(colorPair[0], outHSV);
        // Caps the brightness of the first colour only; f is compared against HSV value, which
        // runs from 0 to 1.
        if (outHSV[2] > f) {
            outHSV[2] = f;
        }
        return new int[]{Color.HSVToColor(outHSV), colorPair[1]};
    }

    public static int extractPrimaryColor(float f, Bitmap... bitmapArr) {
        return extractColors(f, bitmapArr)[0];
    }

    private static float[][] toHsvArray(int[] iArr) {
        float[][] hsv = new float[iArr.length][];
        for (int i = 0; i < iArr.length; i++) {
            hsv[i] = new float[3];
            Color.colorToHSV(iArr[i], hsv[i]);
        }
        return hsv;
    }

    private static int[] scaleToPixels(Bitmap bitmap) {
        // Each bitmap adds 16 unfiltered pixels, so every image weighs the same.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 4, 4, false);
        int[] iArr = new int[16];
        createScaledBitmap.getPixels(iArr, 0, 4, 0, 0, 4, 4);
        return iArr;
    }

    private static List<float[]> groupByHue(float[][] fArr) {
        int[] iArr = new int[8];
        SparseArray<List<float[]>> sparseArray = new SparseArray<>();
        for (int i = 0; i < fArr.length; i++) {
            int i2 = 1;
            while (i2 <= 7) {
                // Hue splits into seven bins of 360/7, about 51.4 degrees each, numbered 1 to 7;
                // slot 0 of the counts is never used. A hue of 100 lands in bin 2.
                if (fArr[i][0] < ((((float) i2) / 7.0f) * 360.0f)) {
                    iArr[i2] = iArr[i2] + 1;
                    List<float[]> list = sparseArray.get(i2);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(fArr[i]);
                    sparseArray.put(i2, list);
                    break;
                } else {
                    i2++;
                }
            }
        }
        int i3 = 0;
        int i4 = -1;
        // Strict comparison keeps the lowest-numbered bin on ties. With no input, i4 stays -1 and
        // an empty list comes back.
        for (int i5 = 1; i5 <= 7; i5++) {
            if (iArr[i5] > i3) {
                i3 = iArr[i5];
                i4 = i5;
            }
        }
        List<float[]> list2 = sparseArray.get(i4);
        if (list2 == null) {
            return new ArrayList();
        }
        return list2;
    }

    private static float[] selectDominant(List<float[]> list) {
        float[] selected = null;
        // The chosen HSV array is changed in place. An empty list throws at get(0), which happens
        // when no bitmap is passed.
        if (list.size() > 4) {
            float min = Float.MAX_VALUE;
            for (int i = 0; i < list.size(); i++) {
                float f = list.get(i)[2];
                if (f < min) {
                    min = f;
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

    private static int[] computeColorPair(int[] iArr) {
        float[] dominant = selectDominant(groupByHue(toHsvArray(iArr)));
        // Nearly white colours get saturation raised to 0.15 so they keep some tint.
        if ((((double) dominant[1]) < 0.15d && ((double) dominant[2]) > 0.9d) || (((double) dominant[1]) < 0.1d && ((double) dominant[2]) > 0.85d)) {
            dominant[1] = 0.15f;
        }
        float[] fArr = new float[3];
        if (((double) dominant[2]) <= 0.15d) {
            fArr[0] = dominant[0];
            fArr[1] = dominant[1];
            fArr[2] = dominant[2] + 0.7f;
        } else {
            fArr[0] = dominant[0];
            fArr[1] = dominant[1];
            // Value moves by 0.5 in whichever direction stays within 0..1 to make a contrasting
            // second colour: 0.6 gives 0.1 and 0.3 gives 0.8. Values at or below 0.15 get 0.7
            // added instead.
            if (((double) dominant[2]) + 0.5d >= 1.0d) {
                fArr[2] = dominant[2] - 0.5f;
            } else {
                fArr[2] = dominant[2] + 0.5f;
            }
        }
        if (fArr[1] > 0.5f) {
            fArr[1] = fArr[1] - 0.1f;
        }
        return new int[]{Color.HSVToColor(dominant), Color.HSVToColor(fArr)};
    }
}
