// Stand-in for Hippy's HippyArray (com.tencent.mtt.hippy.common), the engine's JS array on the native side.
package com.tencent.mtt.hippy.common;

import java.util.ArrayList;
import java.util.List;

public class HippyArray {
    private final List<Object> data = new ArrayList<>();

    public void pushString(String value) { data.add(value); }
    public void pushInt(int value) { data.add(value); }
    public void pushLong(long value) { data.add(value); }
    public void pushDouble(double value) { data.add(value); }
    public void pushBoolean(boolean value) { data.add(value); }
    public void pushMap(HippyMap value) { data.add(value); }
    public void pushArray(HippyArray value) { data.add(value); }
    public void pushNull() { data.add(null); }
    public void pushObject(Object value) { data.add(value); }

    public Object get(int index) { return data.get(index); }
    public int size() { return data.size(); }

    @Override
    public String toString() { return data.toString(); }
}
