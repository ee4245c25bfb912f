package com.tencent.qqmusiccommon.util.parser;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonReaderTest {

    @Test
    public void readsQuotedValueWithCommaAndEscapes() {
        JsonReader reader = new JsonReader();
        reader.setKeys(new String[]{"msg", "code"});
        reader.parse("{\"msg\": \"a,b\\n\", \"code\": 0}".getBytes(StandardCharsets.UTF_8));

        assertEquals("a,b\n", reader.getValue(0));
        assertEquals("0", reader.getValue(1));
    }
}
