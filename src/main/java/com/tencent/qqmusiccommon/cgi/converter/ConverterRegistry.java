package com.tencent.qqmusiccommon.cgi.converter;

import com.tencent.qqmusiccommon.cgi.converter.base.MRConverter;
import com.tencent.qqmusiccommon.cgi.converter.json.JsonItemConverter;
import com.tencent.qqmusiccommon.cgi.converter.json.JsonRequestConverter;
import com.tencent.qqmusiccommon.cgi.converter.json.JsonRequestItemParcelable;
import com.tencent.qqmusiccommon.cgi.converter.json.JsonResponseConverter;
import com.tencent.qqmusiccommon.cgi.converter.json.JsonResponseItemParcelable;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/tencent/qqmusiccommon/cgi/converter/DefaultMRConverter;", "", "()V", "json", "Lcom/tencent/qqmusiccommon/cgi/converter/base/MRConverter;", "lib_release"})
public final class ConverterRegistry {
    public static final ConverterRegistry instance = new ConverterRegistry();
    public static final MRConverter json = new MRConverter("json", new JsonRequestConverter(), new JsonRequestItemParcelable(), new JsonResponseConverter(), new JsonResponseItemParcelable(), new JsonItemConverter());

    private ConverterRegistry() {
    }
}
