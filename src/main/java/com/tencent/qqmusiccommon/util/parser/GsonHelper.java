/*
 * Wraps one shared Gson instance to convert between JSON text, byte arrays, Gson tree nodes and
 * Java objects, and to read typed fields from a JsonObject with a fallback value. The plain
 * methods let Gson's exceptions propagate, while the safe variants check for null or empty input,
 * catch the failure, log it through CycloneLog and return null. Field lookups go through
 * getElementOrDefault, which calls an extractor's matches before extract, so extract only sees
 * elements of the expected kind. getPrimitiveOrDefault adds a primitive check on top of it, and
 * getInt and getLong build on that.
 */
package com.tencent.qqmusiccommon.util.parser;

import android.text.TextUtils;

import com.app.cyclone.CycloneLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class GsonHelper {
   /**
    * Public and mutable, so replacing it changes the serialization settings that every method here
    * uses.
    */
   public static Gson gson = new Gson();

   public static <T> T fromBytes(byte[] bytes, Class<T> clazz) {
      // InputStreamReader without a charset decodes the bytes with the platform default charset,
      // not explicitly as UTF-8.
      return gson.fromJson(new InputStreamReader(new ByteArrayInputStream(bytes)), clazz);
   }

   public static <T> T fromJsonElement(JsonElement element, Class<T> clazz) throws RuntimeException {
      return gson.fromJson(element, clazz);
   }

   public static <T> T fromJsonString(String json, Class<T> clazz) throws RuntimeException {
      return gson.fromJson(json, clazz);
   }

   public static String bytesToString(byte[] bytes) {
      if(bytes == null) {
         return null;
      } else {
         String text = null;

         try {
            text = new String(bytes, "UTF-8");
         } catch (Throwable e) {
            CycloneLog.logger.e("GsonHelper", "[safeToString] ", e);
         }

         if(text != null) {
            return text;
         } else {
            // Requests a collection and retries with the platform default charset; if that also
            // throws, null is returned, so callers must handle null even for non-null input.
            System.gc();

            try {
               text = new String(bytes);
            } catch (Throwable e) {
               CycloneLog.logger.e("GsonHelper", "[safeToString] after gc ", e);
            }

            return text;
         }
      }
   }

   public static String toJsonString(Object object) {
      return gson.toJson(object);
   }

   public static String toJsonText(JsonElement element) {
      return gson.toJson(element);
   }

   public static JsonObject toJsonObject(String json) {
      // Throws if the text is not valid JSON or its root is not an object; for example "[1]"
      // parses but getAsJsonObject throws IllegalStateException.
      return (new JsonParser()).parse(json).getAsJsonObject();
   }

   public static JsonObject toJsonObjectFromObject(Object object) {
      // Serializes the object to a JSON string and parses it back to obtain a tree.
      return toJsonObject(toJsonString(object));
   }

   public static <T> T safeFromJsonElement(JsonElement element, Class<T> clazz) {
      if(element == null) {
         return null;
      } else {
         try {
            return fromJsonElement(element, clazz);
         } catch (Throwable e) {
            CycloneLog.logger.e("GsonHelper", "[safeFromJson] error by JsonElement :", e);
            return null;
         }
      }
   }

   public static <T> T safeFromString(String json, Class<T> clazz) {
      // Both null and "" return null without calling Gson.
      if(TextUtils.isEmpty(json)) {
         return null;
      } else {
         try {
            return fromJsonString(json, clazz);
         } catch (Throwable e) {
            CycloneLog.logger.e("GsonHelper", "[safeFromJson] error " + json + " thowable:", e);
            return null;
         }
      }
   }

   public static JsonObject safeToJsonObject(String json) {
      try {
         // Only Exception is caught, so an Error thrown while parsing still propagates; for "[1]"
         // the IllegalStateException from getAsJsonObject is caught and null is returned.
         return (new JsonParser()).parse(json).getAsJsonObject();
      } catch (Exception e) {
         CycloneLog.logger.e("GsonHelper", "[safeToJsonObj] from string fail:", e);
         return null;
      }
   }

   public static JsonObject safeToJsonObjectFromObject(Object object) {
      // toJsonString runs before safeToJsonObject's try block, so an exception during
      // serialization is not caught here.
      return safeToJsonObject(toJsonString(object));
   }

   public static JsonObject safeBytesToJsonObject(byte[] bytes) {
      try {
         // As in fromBytes, the reader decodes with the platform default charset.
         return (new JsonParser()).parse(new InputStreamReader(new ByteArrayInputStream(bytes))).getAsJsonObject();
      } catch (Exception e) {
         CycloneLog.logger.e("GsonHelper", "[safeToJsonObj] from byte[] fail:", e);
         return null;
      }
   }

   public static <T> JsonArray toJsonArray(List<T> list, TypeToken typeToken) {
      // The TypeToken supplies the full generic list type, so Gson serializes the elements by
      // their declared element type rather than by the raw List.
      return gson.toJsonTree(list, typeToken.getType()).getAsJsonArray();
   }

   public static <T> T safeFromBytes(byte[] bytes, Class<T> clazz) {
      if(bytes == null) {
         return null;
      } else {
         try {
            return fromBytes(bytes, clazz);
         } catch (Throwable e) {
            CycloneLog.logger.e("GsonHelper", "[safeFromJson] error by byte[] :", e);
            return null;
         }
      }
   }

   public static JsonArray intListToJson(List<Integer> list) {
      // The anonymous subclass captures List<Integer> as a generic type that can be read at
      // runtime.
      return toJsonArray(list, new TypeToken<List<Integer>>() {
      });
   }

   public static JsonElement longListToJson(List<Long> list) {
      return toJsonArray(list, new TypeToken<List<Long>>() {
      });
   }

   public static <T> T firstNonNull(T value, T fallback) {
      return value == null?fallback:value;
   }

   public static JsonObject getJsonObject(JsonObject object, String key, JsonObject defaultVal) {
      // A JSON null under the key arrives as JsonNull, which is not an object, so {"a":null}
      // yields defaultVal just as a missing key does.
      return getElementOrDefault(object, key, defaultVal, new JsonElementExtractor<JsonObject>() {
         @Override
         public boolean matches(JsonElement jElement) {
            return jElement.isJsonObject();
         }

         @Override
         public JsonObject extract(JsonElement jElement) {
            return jElement.getAsJsonObject();
         }
      });
   }

   public static int getInt(JsonObject object, String key, final int defaultVal) {
      // Only numeric primitives count: for {"n":"5"} the value is a string primitive, isNumber is
      // false, and defaultVal is returned. The boxed default is never null, so intValue cannot
      // fail on it.
      return getPrimitiveOrDefault(object, key, defaultVal, new JsonPrimitiveExtractor<Integer>() {
         @Override
         public boolean matches(JsonPrimitive element) {
            return element.isNumber();
         }

         @Override
         public Integer extract(JsonPrimitive element) {
            return element.getAsInt();
         }
      }).intValue();
   }

   public static long getLong(JsonObject object, String key, final long defaultVal) {
      // Uses the same numeric check as getInt, but reads the number with getAsLong.
      return getPrimitiveOrDefault(object, key, defaultVal, new JsonPrimitiveExtractor<Long>() {
         @Override
         public boolean matches(JsonPrimitive element) {
            return element.isNumber();
         }

         @Override
         public Long extract(JsonPrimitive element) {
            return element.getAsLong();
         }
      }).longValue();
   }

   public static <T> T getPrimitiveOrDefault(JsonObject object, String key, T defaultVal, JsonPrimitiveExtractor<T> extractor) {
      JsonPrimitive element;
      // The inner lookup passes null as its default, so an object, array or JsonNull under the key
      // gives null here and falls through to defaultVal.
      if (object != null && key != null && object.has(key)) {
         element = getElementOrDefault(object, key, null, new JsonElementExtractor<JsonPrimitive>() {
            @Override
            public boolean matches(JsonElement element) {
               return element.isJsonPrimitive();
            }

            @Override
            public JsonPrimitive extract(JsonElement element) {
               return element.getAsJsonPrimitive();
            }
         });
         if (element != null && extractor.matches(element)) {
            return extractor.extract(element);
         }
      }
      return defaultVal;
   }

   public static <T> T getElementOrDefault(JsonObject object, String key, T defaultVal, JsonElementExtractor<T> extractor) {
      JsonElement element;
      if (object != null && key != null && object.has(key)) {
         element = object.get(key);
         // matches decides which kinds are accepted; anything it rejects, including JsonNull,
         // returns defaultVal.
         if (element != null && extractor.matches(element)) {
            return extractor.extract(element);
         }
      }
      return defaultVal;
   }

   /**
    * matches must return true before extract is called. Both lookup helpers keep that order, so
    * extract implementations convert without checking.
    */
   private interface Extractor<T, K> {
      T extract(K k);

      boolean matches(K k);
   }

   private interface JsonElementExtractor<T> extends Extractor<T, JsonElement> {
   }

   /**
    * Narrows the input to JsonPrimitive so that a number check can run before extraction.
    */
   private interface JsonPrimitiveExtractor<T> extends Extractor<T, JsonPrimitive> {
   }
}
