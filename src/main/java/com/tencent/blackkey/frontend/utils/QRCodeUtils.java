package com.tencent.blackkey.frontend.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.Metadata;

import java.util.Hashtable;
import java.util.Map;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002JX\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\b2\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\f\u001a\u0004\u0018\u00010\u00062\b\b\u0003\u0010\r\u001a\u00020\b2\b\b\u0003\u0010\u000e\u001a\u00020\bH\u0007\u00a8\u0006\u000f"},
        d2 = {"Lcom/tencent/blackkey/frontend/utils/QRCodeUtils;",
                "", "()V", "createQRCodeBitmap", "Landroid/graphics/Bitmap;", "content", "", "width", "", "height",
                "characterSet", "errorCorrection", "margin", "dotColor", "backgroundColor", "platform_release"}
)
public final class QRCodeUtils {
   public static final QRCodeUtils INSTANCE;

   public static Bitmap createQRCodeBitmap$default(QRCodeUtils utils, String content, int width, int height, String characterSet, String errorCorrection, String margin, int dotColor, int backgroundColor, int mask, Object marker) throws WriterException {
      if ((mask & 8) != 0) {
         characterSet = "UTF-8";
      }

      if ((mask & 16) != 0) {
         errorCorrection = "H";
      }

      if ((mask & 32) != 0) {
         margin = "0";
      }

      if ((mask & 64) != 0) {
         dotColor = -16777216;
      }

      if ((mask & 128) != 0) {
         backgroundColor = -1;
      }

      return utils.createQRCodeBitmap(content, width, height, characterSet, errorCorrection, margin, dotColor, backgroundColor);
   }

   public final Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet, String errorCorrection, String margin, int dotColor, int backgroundColor) throws WriterException {
      if (TextUtils.isEmpty((CharSequence)content)) {
         throw new IllegalArgumentException("content should not be empty");
      } else if (width > 0 && height > 0) {
         Map hints = (Map)(new Hashtable());
         if (!TextUtils.isEmpty((CharSequence)characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
         }

         if (!TextUtils.isEmpty((CharSequence)errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
         }

         if (!TextUtils.isEmpty((CharSequence)margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
         }

         QRCodeWriter writer = new QRCodeWriter();
         BitMatrix result = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
         int[] pixels = new int[width * height];

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               if (result.get(x, y)) {
                  pixels[y * width + x] = dotColor;
               } else {
                  pixels[y * width + x] = backgroundColor;
               }
            }
         }

         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
         bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
         return bitmap;
      } else {
         throw new IllegalArgumentException("both width and height should be greater than zero");
      }
   }

   private QRCodeUtils() {
   }

   static {
      QRCodeUtils instance = new QRCodeUtils();
      INSTANCE = instance;
   }
}
