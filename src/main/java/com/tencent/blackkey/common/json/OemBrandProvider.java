package com.tencent.blackkey.common.json;

import android.os.Build;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lcom/tencent/blackkey/common/utils/OemUtil$Oems;", "invoke"})
final class OemBrandProvider extends Lambda implements Function0<OemUtil.Oems> {
    public static final OemBrandProvider INSTANCE = new OemBrandProvider();

    public final OemUtil.Oems findBrand() {
        for (OemUtil.Oems oems : OemUtil.Oems.values()) {
            if (StringsKt.equals(oems.getBrandName(), Build.BRAND, true)) {
                return oems;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    OemBrandProvider() {
        super(0);
    }

    @Override
    public OemUtil.Oems invoke() {
        return findBrand();
    }
}
