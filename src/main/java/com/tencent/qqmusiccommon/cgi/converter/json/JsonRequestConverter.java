package com.tencent.qqmusiccommon.cgi.converter.json;

import com.tencent.qqmusiccommon.cgi.converter.base.MRequestConverter;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.a.ModuleRequestJson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.Map;

@Metadata(mv={1, 1, 13}, d1={"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0012\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\t0\bH\u0016\u00a8\u0006\n"}, d2={"Lcom/tencent/qqmusiccommon/cgi/converter/json/JsonRequestConverter;", "Lcom/tencent/qqmusiccommon/cgi/converter/base/MRequestConverter;", "()V", "pack", "", "moduleRequestArgs", "Lcom/tencent/qqmusiccommon/cgi/request/ModuleRequestArgs;", "commonParams", "", "", "lib_release"})
public final class JsonRequestConverter implements MRequestConverter {
  @Override
  public byte[] pack(ModuleRequestArgs moduleRequestArgs, Map<String, String> commonParams) {
    Intrinsics.checkParameterIsNotNull(moduleRequestArgs, "moduleRequestArgs");
    Intrinsics.checkParameterIsNotNull(commonParams, "commonParams");
    byte[] bytes = ModuleRequestJson.toJson(moduleRequestArgs, commonParams).getBytes();
    Intrinsics.checkExpressionValueIsNotNull(bytes, "JsonRequestPacker.pack(m\u2026equestArgs, commonParams)");
    return bytes;
  }
}
