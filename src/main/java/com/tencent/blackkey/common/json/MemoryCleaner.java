/*
 * Frees memory by emptying Android's drawable caches through reflection. clearSystemDrawable first
 * clears the cache held on the context's Resources, then the static preloaded cache on
 * ResourcesImpl, or on Resources when that class cannot be loaded. clearObject checks the runtime
 * type of whatever object was found and hands it to the LongSparseArray or ArrayMap clearer. Both
 * cache steps catch and log their own failures, so a missing field in one does not stop the other.
 * The reflection helpers search the class and then each superclass for the requested name.
 */
package com.tencent.blackkey.common.json;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import com.tencent.blackkey.log.AppLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryCleaner {
    /**
     * The per-instance cache is cleared before the static preloaded one, and the two succeed or
     * fail independently.
     */
    public static void clearSystemDrawable(Context context) {
        AppLogger.i("MemoryUtil", "clearSystemDrawable ");
        clearDrawableCache(context);
        clearPreDrawableCache();
        AppLogger.i("MemoryUtil", "clearSystemDrawable end");
    }

    private static void clearDrawableCache(Context context) {
        AppLogger.i("MemoryUtil", "clearDrawableCache ");
        try {
            // getFieldValue yields null when the field is missing or unreadable, and clearObject
            // ignores null, so this line then does nothing.
            clearObject(getFieldValue(context.getResources(), "mDrawableCache"));
        } catch (Throwable e) {
            AppLogger.e("MemoryUtil", e);
        }
        AppLogger.i("MemoryUtil", "clearDrawableCache end");
    }

    private static void clearPreDrawableCache() {
        AppLogger.i("MemoryUtil", "clearPreDrawableCache ");
        try {
            Class clazz = loadResourcesImpl();
            Field field = clazz.getDeclaredField("sPreloadedDrawables");
            field.setAccessible(true);
            // The class object is passed as the instance; Field.get ignores that argument for a
            // static field.
            clearObject(field.get(clazz));
        } catch (Throwable e) {
            AppLogger.e("MemoryUtil", e);
        }
        AppLogger.i("MemoryUtil", "clearPreDrawableCache end");
    }

    private static void clearObject(Object obj) {
        if (obj != null) {
            AppLogger.d("MemoryUtil", "clear obj.class = " + obj.getClass().getName());
            // Only a single LongSparseArray, an array of them, or an ArrayMap is cleared; any
            // other type is logged and left untouched.
            if (obj instanceof LongSparseArray) {
                clearLongSparseArray((LongSparseArray) obj);
            } else if (obj instanceof LongSparseArray[]) {
                for (LongSparseArray longSparseArray : (LongSparseArray[]) obj) {
                    // Null slots in the array reach clearLongSparseArray, which only logs them.
                    clearLongSparseArray(longSparseArray);
                }
            } else if (obj instanceof ArrayMap) {
                clearArrayMap((ArrayMap) obj);
            }
        }
    }

    private static void clearArrayMap(ArrayMap arrayMap) {
        AppLogger.i("MemoryUtil", "clearArrayMap arrayMap != null?" + (arrayMap != null));
        if (arrayMap != null) {
            try {
                arrayMap.clear();
                AppLogger.i("MemoryUtil", "clearArrayMap over,gc and return ");
                // Runs only if clear did not throw; an exception skips straight to the log.
                System.gc();
            } catch (Throwable e) {
                AppLogger.e("MemoryUtil", e);
            }
        }
    }

    private static void clearLongSparseArray(LongSparseArray longSparseArray) {
        AppLogger.i("MemoryUtil", "clearLongSparseArray longSparseArray != null?" + (longSparseArray != null));
        if (longSparseArray != null) {
            try {
                AppLogger.i("MemoryUtil", "clearDrawableCache longSparseArray.size = " + longSparseArray.size());
                longSparseArray.clear();
                // After clearing, a method named gc on the array's class or a superclass is
                // invoked with no arguments if one exists; otherwise only System.gc runs.
                Method method = findMethod(longSparseArray.getClass(), "gc");
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(longSparseArray, (Object[]) null);
                    AppLogger.i("MemoryUtil", "clearDrawableCache invoke gc");
                }
                AppLogger.i("MemoryUtil", "clearLongSparseArray over,gc and return");
                System.gc();
            } catch (Throwable e) {
                AppLogger.e("MemoryUtil", e);
            }
        }
    }

    // Searches the class hierarchy, most derived class first, for the named field.
    private static Field findField(Object instance, String name) {
        Field field = null;
        Class clazz;
        try {
            clazz = instance.getClass();
            // getDeclaredField sees only fields declared on that exact class, so a miss is
            // swallowed and the search moves to the superclass, ending at the first match or once
            // Object has been checked.
            while (field == null) {
                try {
                    field = clazz.getDeclaredField(name);
                } catch (Throwable ignored) {
                }
                clazz = clazz.getSuperclass();
                if (clazz == null) {
                    break;
                }
            }
            if (!(field == null || field.isAccessible())) {
                field.setAccessible(true);
            }
        } catch (Throwable e) {
        }
        return field;
    }

    /**
     * Returns the first declared method with the given name, whatever its parameters, searching
     * the most derived class first; null if none is found or reflection fails.
     */
    private static Method findMethod(Class<?> clazz, String methodName) {
        if (clazz != null) {
            try {
                do {
                    Method[] methods = clazz.getDeclaredMethods();
                    if (methods != null) {
                        for (Method method : methods) {
                            if (method != null && method.getName().equals(methodName)) {
                                method.setAccessible(true);
                                return method;
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                } while (clazz != null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    private static Object getFieldValue(Object instance, String name) {
        Object obj = null;
        try {
            Field field = findField(instance, name);
            if (field != null) {
                field.setAccessible(true);
                obj = field.get(instance);
            }
        } catch (Throwable th) {
        }
        return obj;
    }

    /**
     * Falls back to Resources when ResourcesImpl is absent, so the preloaded field is looked up
     * there instead.
     */
    private static Class<?> loadResourcesImpl() {
        try {
            return Class.forName("android.content.res.ResourcesImpl");
        } catch (Throwable th) {
            return Resources.class;
        }
    }
}
