package com.tencent.qqmusiccommon.cgi.converter.json;

import com.google.gson.JsonElement;
import com.tencent.qqmusiccommon.cgi.converter.base.AnyItemConverter;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

/**
 * Reads a JSON answer item into the Gson model the caller asks for; null when it does not fit.
 */
public final class JsonItemConverter implements AnyItemConverter {
    @Override
    public <R> R parse(Object data, Class<R> classOfR) {
        return data instanceof JsonElement ? GsonHelper.safeFromJsonElement((JsonElement) data, classOfR) : null;
    }
}
