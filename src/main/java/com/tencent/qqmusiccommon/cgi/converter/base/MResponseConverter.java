package com.tencent.qqmusiccommon.cgi.converter.base;

import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import kotlin.Metadata;
import com.tencent.qqmusiccommon.cgi.converter.base.MRConverter;

@Metadata(mv={1, 1, 13}, d1={"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2={"Lcom/tencent/qqmusiccommon/cgi/converter/base/MResponseConverter;", "", "parse", "Lcom/tencent/qqmusiccommon/cgi/response/ModuleResp;", "byteData", "", "converter", "Lcom/tencent/qqmusiccommon/cgi/converter/base/MRConverter;", "lib_release"})
public abstract interface MResponseConverter {
  public abstract ModuleResponse parse(byte[] byteData, MRConverter converter);
}
