/*
 * Base class for extractors that pull values for a list of key paths out of a byte buffer and that
 * can be passed in a Parcel. setKeys stores each key as path*index. parse holds lock while it
 * installs the buffer, clears old values, runs the subclass hook onDataReady and drops the buffer
 * again. getValue then reads the first value gathered for a key's index. writeToParcel and
 * readFromParcel share one field order: data, pathKeys, slot count, then one list per slot.
 */
package com.tencent.qqmusiccommon.util.parser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Vector;

public abstract class Reader implements Parcelable
{

    public Reader()
    {
        lock = new Object();
    }

    /**
     * Each key gets "*" and its position in pathKeys appended, and that number is the index for
     * getValue; e.g. {"a","b.c"} becomes "a*0" and "b.c*1", and a later call adding "d" gives
     * "d*2". A key containing "*" discards all keys set so far and the rest of the array.
     */
    public void setKeys(String keys[])
    {
        if (keys == null)
        {
            return;
        }
        synchronized (lock)
        {
            int i = 0;
            do
            {
                if (i >= keys.length)
                {
                    break;
                }
                String key = keys[i];
                if (key.contains("*"))
                {
                    // key中含有通配符时清空已设置的key
                    pathKeys = null;
                    break;
                }
                if (pathKeys == null)
                {
                    pathKeys = new Vector<String>();
                }
                int size = pathKeys.size();
                pathKeys.add((new StringBuilder()).append(keys[i]).append("*").append(size).toString());
                i++;
            } while (true);
        }
    }

    public void parse(byte[] buffer)
    {
        synchronized (lock)
        {
            // With no keys set, nothing is parsed and the previous values remain.
            if (pathKeys != null)
            {
                data = buffer;
                values = null;
                onDataReady();
                // data is non-null only while onDataReady runs, unless readFromParcel has set it.
                data = null;
            }
        }
    }

    protected void onDataReady()
    {
    }

    public String getValue(int index)
    {
        Vector<String> vector = getValues(index);
        if (vector != null)
        {
            // Only the first collected value is returned; null when the index is out of range, the
            // slot was never filled, or no keys are set.
            return (String)vector.elementAt(0);
        } else
        {
            return null;
        }
    }

    private Vector<String> getValues(int index)
    {
        if (pathKeys != null && values != null && index >= 0 && index < values.length && values[index] != null)
        {
            return values[index];
        } else
        {
            return null;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeByteArray(data);
        parcel.writeList(pathKeys);
        parcel.writeInt(values == null ? 0 : values.length);
        Vector<String>[] vector = values;
        for (int j = 0; vector != null && j < vector.length; j++)
        {
            parcel.writeList(vector[j]);
        }
    }

    public void readFromParcel(Parcel parcel)
    {
        data = parcel.createByteArray();
        if (pathKeys != null)
        {
            pathKeys.clear();
            pathKeys.addAll(parcel.readArrayList(String.class.getClassLoader()));
        } else
        {
            pathKeys = new Vector<String>();
            pathKeys.addAll(parcel.readArrayList(String.class.getClassLoader()));
        }
        int count = parcel.readInt();
        values = (Vector<String>[])new Vector[count];
        for (int i = 0; i < count; i++)
        {
            values[i] = new Vector<String>();
            values[i].addAll(parcel.readArrayList(String.class.getClassLoader()));
        }

    }

    protected Vector<String> pathKeys;
    /**
     * One list per path key index, filled by the subclass parser.
     */
    protected Vector<String> values[];
    protected byte data[];
    protected final Object lock;
}
