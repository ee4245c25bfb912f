/*
 * Extracts one module's result from a batched response and converts it to a typed object. The
 * module item is found by the request key, so setRequestKey must be called before handleResponse.
 * A missing item, missing data, or data that cannot be converted to the data class reports
 * 1200001. A nonzero module code is reported as is. Only a present item with code 0 and data that
 * converts successfully reaches onSuccess.
 */
package com.tencent.qqmusiccommon.cgi.response.listener;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.util.parser.GenericTypeResolver;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;

public abstract class TypedRespListener<T>{

    private final Class<T> dataClass;
    private String requestKey;
    protected abstract void onSuccess(T t);
    protected abstract void onError(int code);

    public TypedRespListener(Class<T> dataClass){
        this.dataClass = dataClass;
    }
    public TypedRespListener(){
        // With no class passed in, the data class is taken from type argument index 0 of this
        // instance through GenericTypeResolver.
        this.dataClass = (Class<T>) GenericTypeResolver.getGenericClass(this, 0);
    }

    public void setRequestKey(String key){
        this.requestKey = key;
    }
    protected final void handleResponse(ModuleResponse resp) {
        ModuleResponse.ModuleItem moduleItem = resp.getModules().get(this.requestKey);
        if (moduleItem == null) {
            onError(1200001);
            return;
        }

        if (moduleItem.code != 0) {
            onError(moduleItem.code);
            return;
        }

        JsonObject data = moduleItem.data;
        if (data == null) {
            onError(1200001);
            return;
        }

        T result = GsonHelper.safeFromJsonElement(data, dataClass);
        if (result == null) {
            onError(1200001);
            return;
        }

        onSuccess(result);
    }

}
