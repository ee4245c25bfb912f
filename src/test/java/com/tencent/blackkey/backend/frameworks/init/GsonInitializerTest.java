package com.tencent.blackkey.backend.frameworks.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.common.json.GsonHelper;

import org.junit.Test;

import java.util.List;

public class GsonInitializerTest {
    static final class Reply {
        boolean vip;
        List<String> songs;
    }

    @Test
    public void theServersOneAndNullListReadAsTrueAndEmpty() {
        GsonInitializer.INSTANCE.invoke();
        Reply reply = GsonHelper.gson().fromJson("{\"vip\":1,\"songs\":null}", Reply.class);
        assertTrue(reply.vip);
        assertTrue(reply.songs.isEmpty());
        assertEquals("{\"vip\":0,\"songs\":[]}", GsonHelper.gson().toJson(new Reply()));
    }
}
