package com.elnotec.cache;

import com.tencent.qqmusic.module.common.prefs.Prefs;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

@Metadata(mv = {1, 1, 13}, d1 = {"\u00000\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\0*\u0004\b\0\u0010\u00012\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0003\u0012\u0004\u0012\u0002H\u00010\u0002B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00028\0¢\u0006\u0002\u0010\u0007J#\u0010\u000f\u001a\u0002H\u0001\"\u0004\b\u0001\u0010\u00012\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u0002H\u0001H\u0002¢\u0006\u0002\u0010\u0010J$\u0010\u0011\u001a\u00028\u00002\b\u0010\u0012\u001a\u0004\u0018\u00010\u00032\n\u0010\u0013\u001a\u0006\u0012\u0002\b\u00030\u0014H\u0096\u0002¢\u0006\u0002\u0010\u0015J#\u0010\u0016\u001a\u00020\u0017\"\u0004\b\u0001\u0010\u00182\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u0002H\u0018H\u0002¢\u0006\u0002\u0010\u0007J,\u0010\u001a\u001a\u00020\u00172\b\u0010\u0012\u001a\u0004\u0018\u00010\u00032\n\u0010\u0013\u001a\u0006\u0012\u0002\b\u00030\u00142\u0006\u0010\u0019\u001a\u00028\0H\u0096\u0002¢\u0006\u0002\u0010\u001bR\u0010\u0010\u0006\u001a\u00028\0X\u0082\u0004¢\u0006\u0004\n\u0002\u0010\bR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004¢\u0006\u0002\n\0R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f¨\u0006\u001c"}, d2 = {"Lcom/lordaren/cyclone/cache/CycloneSPDelegate;", "T", "Lkotlin/properties/ReadWriteProperty;", "", "name", "", "default", "(Ljava/lang/String;Ljava/lang/Object;)V", "Ljava/lang/Object;", "prefs", "Lcom/tencent/qqmusic/module/common/sp/SimpleSp;", "getPrefs", "()Lcom/tencent/qqmusic/module/common/sp/SimpleSp;", "prefs$delegate", "Lkotlin/Lazy;", "findPreference", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", "getValue", "thisRef", "property", "Lkotlin/reflect/KProperty;", "(Ljava/lang/Object;Lkotlin/reflect/KProperty;)Ljava/lang/Object;", "putPreference", "", "U", "value", "setValue", "(Ljava/lang/Object;Lkotlin/reflect/KProperty;Ljava/lang/Object;)V", "lib_release"})
public final class CycloneSPDelegate<T> implements ReadWriteProperty<Object, T>{

    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CycloneSPDelegate.class), "prefs", "getPrefs()Lcom/tencent/qqmusic/module/common/sp/SimpleSp;"))};

    private final String name;
    private final T defaultValue;
    private final Lazy prefsLazy;

    @Override
    public T getValue(
            Object thisRef,
            KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        return findPreference(name, defaultValue);
    }

    @Override
    public void setValue(
            Object thisRef,
            KProperty<?> property,
            T value) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        putPreference(name, value);
    }

    public CycloneSPDelegate(
            String name,
            T t) {

        super();
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.defaultValue = t;
        this.prefsLazy = LazyKt.lazy((Function0) CycloneSPDelegate.PrefsInitializer.INSTANCE);
    }

    private final <T> T findPreference(String name, T t) {

        try {
            Prefs prefs = this.getPrefs();
            Object res;
            if (t instanceof Long) {
                res = prefs.getLong(name, (Long) t);
            }
            else if (t instanceof String) {
                res = prefs.getString(name, (String) t);
            }
            else if (t instanceof Integer) {
                res = prefs.getInt(name, (Integer) t);
            }
            else if (t instanceof Boolean) {
                res = prefs.getBoolean(name, (Boolean) t);
            }
            else {
                throw new IllegalArgumentException("This type can not be saved into Preferences");
            }

            Intrinsics.checkExpressionValueIsNotNull(res, "when (default) {\n       …o Preferences\")\n        }");
            return (T) res;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private final <U> void putPreference(String name, U u) {

        try {
            Prefs prefs = this.getPrefs();
            if (u instanceof Long) {
                prefs.setLong(name, (Long) u);
            }
            else if (u instanceof String) {
                prefs.setString(name, (String) u);
            }
            else if (u instanceof Integer) {
                prefs.setInt(name, (Integer) u);
            }
            else {
                if (!(u instanceof Boolean)) {
                    throw new IllegalArgumentException("This type can not be saved into Preferences");
                }

                prefs.setBoolean(name, (Boolean) u);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    private final Prefs getPrefs() {
        Lazy lazy = this.prefsLazy;
        KProperty prop = delegatedProperties[0];
        return (Prefs)lazy.getValue();
    }

    @Metadata(mv = {1, 1, 13}, d1 = {"\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\u0004\b\0\u0010\u0002H\n¢\u0006\u0002\b\u0003"}, d2 = {"<anonymous>", "Lcom/tencent/qqmusic/module/common/sp/SimpleSp;", "T", "invoke"})
    static final class PrefsInitializer extends Lambda implements Function0 {

        public static final CycloneSPDelegate.PrefsInitializer INSTANCE;

        @Override
        public Object invoke() {
            return this.loadPrefs();
        }

        public final Prefs loadPrefs() {
            return CycloneSP.INSTANCE.getSp();
        }

        static {
            CycloneSPDelegate.PrefsInitializer initializer = new CycloneSPDelegate.PrefsInitializer();
            INSTANCE = initializer;
        }

        PrefsInitializer() {
            super(0);
        }
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
        throw (T)thrown;
    }
}
