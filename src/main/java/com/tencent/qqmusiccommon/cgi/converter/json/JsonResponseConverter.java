package com.tencent.qqmusiccommon.cgi.converter.json;

import com.tencent.qqmusiccommon.cgi.converter.base.MRConverter;
import com.tencent.qqmusiccommon.cgi.converter.base.MResponseConverter;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusiccommon.cgi.response.ModuleRespParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv={1, 1, 13}, d1={"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2={"Lcom/tencent/qqmusiccommon/cgi/converter/json/JsonResponseConverter;", "Lcom/tencent/qqmusiccommon/cgi/converter/base/MResponseConverter;", "()V", "parse", "Lcom/tencent/qqmusiccommon/cgi/response/ModuleResp;", "byteData", "", "converter", "Lcom/tencent/qqmusiccommon/cgi/converter/base/MRConverter;", "lib_release"})
public final class JsonResponseConverter implements MResponseConverter {
  @Override
  public ModuleResponse parse(byte[] byteData, MRConverter converter) {
    Intrinsics.checkParameterIsNotNull(byteData, "byteData");
    Intrinsics.checkParameterIsNotNull(converter, "converter");
    return ModuleRespParser.parse(byteData);
  }
}
