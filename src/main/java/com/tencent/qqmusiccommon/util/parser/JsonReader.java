/*
 * Extracts values from JSON bytes for a preset list of key paths without building a tree.
 * Reader.parse stores the data and calls onDataReady, which resets the cursor and sizes values to
 * one slot per path key. parseKeys then walks the object keys returned by nextKey, recurses for
 * dotted paths, collects leaf values with parseValues and skips everything else with skipValue.
 * These methods share the single byte cursor position, so each one leaves it where the next should
 * continue. Collected strings are unescaped and unquoted by unescapeValue, which also maps true
 * and false to 1 and 0.
 */
package com.tencent.qqmusiccommon.util.parser;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.cyclone.CycloneLog;
import com.tencent.qqmusiccommon.util.ByteReplacer;

import java.util.Vector;

/**
 * 按预设的key路径从json数据中提取值的简易解析器。
 */
public class JsonReader extends Reader
{

    public static final Parcelable.Creator<JsonReader> CREATOR = new Parcelable.Creator()
    {

        public JsonReader createFromParcel(Parcel parcel)
        {
            return new JsonReader(parcel);
        }

        public JsonReader[] newArray(int size)
        {
            return new JsonReader[size];
        }
    };

    /**
     * Pairs by index with escapeReplace. Each search string is a backslash followed by the
     * escape character as written in the JSON text.
     */
    private static final String escapeSearch[] = { "\\/", "\\\\", "\\b", "\\t", "\\n", "\\f", "\\r", "\\\"" };
    private static final String escapeReplace[] = { "/", "\\", "\b", "\t", "\n", "\f", "\r", "\"" };
    /**
     * Byte cursor into data, shared by all parsing methods; reset to 0 at the start of each parse.
     */
    private int position;

    public JsonReader()
    {
        position = 0;
    }

    public JsonReader(Parcel parcel)
    {
        position = 0;

        // Base-class fields are read before position, matching the order in which writeToParcel
        // writes them.
        super.readFromParcel(parcel);
        position = parcel.readInt();
    }

    @Override
    protected void onDataReady()
    {
        parseAll(false);
    }

    protected void parseAll(boolean fromRoot)
    {
        // Any exception during parsing is logged and ends the parse, keeping the values already
        // collected.
        try
        {
            position = 0;
            if (data == null)
            {
                return;
            }
            values = null;
            // One result slot per path key, indexed by the number setKeys appended after '*';
            // slots stay null for keys never found.
            values = (Vector<String>[])new Vector[pathKeys.size()];
            parseKeys(pathKeys, fromRoot);
        }
        catch (Exception e)
        {
            CycloneLog.instance.e("json parse error:", e);
        }
    }

    /**
     * Reads the keys of the current object one by one and matches them against pathkeysource,
     * whose entries are relative paths such as "name*0". For key data, an entry starting with
     * "data*" is a leaf whose suffix is the values index. An entry starting with "data." has that
     * prefix stripped and is queued for a recursive call on the nested value. E.g. key "data.name"
     * is stored as "data.name*0": at the top level, key data queues "name*0"; one level down, key
     * name matches "name*" and its value goes to values[0].
     */
    private void parseKeys(Vector<String> pathkeysource, boolean fromRoot)
    {
        Vector<String> pathkeysliblist = new Vector<String>();
        Vector<Vector<String>> pathkeyslilbistlist = new Vector<Vector<String>>();
        for (String keyvalue = nextKey(fromRoot); keyvalue != null; keyvalue = nextKey(fromRoot))
        {
            String pathkey = (new StringBuilder()).append(keyvalue).append(".").toString();
            String pathkeyarrary = (new StringBuilder()).append(keyvalue).append("*").toString();
            int index = -1;
            pathkeysliblist.removeAllElements();
            pathkeyslilbistlist.removeAllElements();
            int m = 0;
            do
            {
                // The scan over entries stops at the first leaf match, so later entries are not
                // examined for this key.
                if (m >= pathkeysource.size())
                {
                    break;
                }
                String pathkeyitem = (String)pathkeysource.elementAt(m);
                if (pathkeyitem.startsWith(pathkeyarrary))
                {
                    index = Integer.parseInt(pathkeyitem.substring(pathkeyarrary.length()));
                    break;
                }
                if (pathkeyitem.startsWith(pathkey))
                {
                    int i = 0;
                    do
                    {
                        // All entries for one key share keyvalue, so this loop creates only the
                        // first sublist and appends to it afterwards; one recursive call covers
                        // every nested path under the key.
                        if (i >= pathkeysliblist.size() + 1)
                        {
                            break;
                        }
                        if (i >= pathkeysliblist.size())
                        {
                            pathkeysliblist.addElement(keyvalue);
                            Vector<String> vector1 = new Vector<String>();
                            vector1.addElement(pathkeyitem.substring(pathkey.length()));
                            pathkeyslilbistlist.addElement(vector1);
                            break;
                        }
                        if (((String)pathkeysliblist.elementAt(i)).equals(keyvalue))
                        {
                            ((Vector<String>)pathkeyslilbistlist.elementAt(i)).addElement(pathkeyitem.substring(pathkey.length()));
                            break;
                        }
                        i++;
                    } while (true);
                }
                m++;
            } while (true);
            // A nested path wins over a leaf match for the same key; when neither applies, the
            // value is skipped so that the cursor reaches the next key.
            if (pathkeyslilbistlist.size() > 0)
            {
                for (int j = 0; j < pathkeyslilbistlist.size(); j++)
                {
                    parseKeys((Vector<String>)pathkeyslilbistlist.elementAt(j), false);
                }

            }
            else if (index >= 0)
            {
                // The slot accumulates, so a key met more than once adds all its values to the
                // same list.
                if (values[index] == null)
                {
                    values[index] = new Vector<String>();
                }
                parseValues(values[index]);
            }
            else
            {
                skipValue();
            }
        }

    }

    /**
     * Moves the cursor to the next key of the current object and returns it, or returns null after
     * consuming a closing '}' or when the data runs out. With fromRoot it instead stops on the
     * first '{' and returns "#" without moving past it.
     */
    private String nextKey(boolean fromRoot)
    {
        if (fromRoot)
        {
            while (position < data.length - 1)
            {
                if (data[position] == 123)
                {
                    return "#";
                }
                position++;
            }
        }
        else
        {
            while (position < data.length - 4)
            {
                if (data[position] == 125)
                {
                    position++;
                    return null;
                }
                if (data[position] == 34)
                {
                    position++;
                    int k = position;
                    do
                    {
                        // 结束引号、空格和冒号不计入key的长度
                        int m = 2;
                        if (position >= data.length - 2)
                        {
                            break;
                        }
                        position++;
                        // At the closing quote, spaces are skipped and counted in m, and a
                        // following ':' ends the key; e.g. "id" : 5 gives m=3 and length (position
                        // − k) − m = 5 − 3 = 2. Without a ':' the quoted text is not returned; k
                        // moves forward and scanning continues.
                        if (data[position] == 34)
                        {
                            for (position++; position < data.length && data[position] == 32; position++)
                            {
                                m++;
                            }

                            if (position < data.length)
                            {
                                if (data[position] == 58)
                                {
                                    position++;
                                    return new String(data, k, (position - k) - m);
                                }
                                k = position;
                            }
                        }
                    } while (true);
                }
                else
                {
                    position++;
                }
            }
        }
        return null;
    }

    /**
     * Collects the value at the cursor: skipValue finds its end, the slice is copied, and leading
     * bytes up to 32 (spaces and control bytes) are skipped. An array is split on its top-level
     * commas, with each element unescaped separately. Any other value, including an object, is
     * stored as one unescaped string; e.g. [1, "a"] yields "1" and "a".
     */
    private void parseValues(Vector<String> values)
    {
        int value = position;
        int i = skipValue();
        // skipValue returns -1 when no ',' or '}' follows the value before the data ends; nothing
        // is added then.
        if (i >= value)
        {
            byte temp[] = new byte[i - value];
            System.arraycopy(data, value, temp, 0, temp.length);
            int k = 0;
            do
            {
                if (k >= temp.length || temp[k] > 32)
                {
                    if (temp[k] == 91)
                    {
                        int arrayDepth = 0;
                        int objectDepth = 0;
                        k++;
                        int l = k;
                        do
                        {
                            if (k >= temp.length)
                            {
                                break;
                            }
                            // Only a comma or ']' at depth zero ends an element, so [[1,2],3]
                            // gives "[1,2]" and "3".
                            if (arrayDepth <= 0 && objectDepth <= 0 && (temp[k] == 93 || temp[k] == 44))
                            {
                                values.add(unescapeValue(temp, l, k));
                                if (temp[k] == 44)
                                {
                                    k++;
                                    l = k;
                                } else
                                {
                                    break;
                                }
                            } else
                            {
                                if (temp[k] == 91)
                                {
                                    arrayDepth++;
                                } else
                                if (temp[k] == 93)
                                {
                                    arrayDepth--;
                                } else
                                if (temp[k] == 123)
                                {
                                    objectDepth++;
                                } else
                                if (temp[k] == 125)
                                {
                                    objectDepth--;
                                }
                                k++;
                            }
                        } while (true);
                        break;
                    }
                    String si = unescapeValue(temp, k, temp.length);
                    values.add(si);
                    break;
                }
                k++;
            } while (true);
        }
    }

    /**
     * Escapes are replaced first, then the text is trimmed and one surrounding pair of double
     * quotes is removed. Unquoted true and false become "1" and "0", while a quoted "true" stays
     * "true".
     */
    private String unescapeValue(byte[] src, int start, int end)
    {
        byte[] temp = new byte[end - start];
        System.arraycopy(src, start, temp, 0, temp.length);
        // Replacement runs left to right and never rescans its output, so the JSON text backslash,
        // backslash, n becomes one backslash followed by n, not a newline.
        temp = ByteReplacer.replaceStrings(temp, escapeSearch, escapeReplace);
        String value;
        String vl;
        if (temp != null)
        {
            value = new String(temp);
        }
        else
        {
            value = null;
        }
        vl = value;
        if (vl != null)
        {
            vl = vl.trim();
            if (vl.length() > 1 && vl.startsWith("\"") && vl.endsWith("\""))
            {
                vl = vl.substring(1, vl.length() - 1);
            }
            else
            {
                if (vl.equals("true"))
                {
                    vl = "1";
                    return vl;
                }
                if (vl.equals("false"))
                {
                    vl = "0";
                    return vl;
                }
            }
        }
        return vl;
    }

    /**
     * Moves the cursor past one value and returns the index of the ',' or '}' after it, leaving
     * the cursor on that byte, or returns -1 at the end of data. Arrays and objects are skipped by
     * counting only their own bracket type down to zero. A leading double quote sets quoted, so
     * commas and closing braces inside the string do not end the value; quoted clears once the
     * cursor lands on the next quote.
     */
    private int skipValue()
    {
        boolean quoted = false;
        while (position < data.length && data[position] <= 32)
        {
            position++;
        }
        if (position < data.length && data[position] == 34)
        {
            quoted = true;
        }
        while (position < data.length)
        {
            if (data[position] == 91)
            {
                position++;
                int k = 1;
                while (position < data.length && k > 0)
                {
                    if (data[position] == 91)
                    {
                        k++;
                    } else
                    if (data[position] == 93)
                    {
                        k--;
                    }
                    position++;
                }
            } else
            if (data[position] == 123)
            {
                position++;
                int k = 1;
                while (position < data.length && k > 0)
                {
                    if (data[position] == 123)
                    {
                        k++;
                    } else
                    if (data[position] == 125)
                    {
                        k--;
                    }
                    position++;
                }
            } else
            {
                // The delimiter is not consumed, so nextKey can still see a closing '}' and end
                // the object.
                if (!quoted && (data[position] == 44 || data[position] == 125))
                {
                    return position;
                }
                position++;
            }
            if (position < data.length && data[position] == 34)
            {
                quoted = false;
            }
        }
        return -1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(position);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
