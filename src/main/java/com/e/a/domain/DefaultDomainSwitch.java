package com.e.a.domain;

import com.lordaren.cyclone.domain.DomainSwitchItem;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.HashMap;

@Metadata(mv = {1, 1, 13}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\r\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\t\u001a\u001e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u000b0\nj\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u000b`\fH\u0007J<\u0010\r\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u0011\u001a\u00020\u00042\u0006\u0010\u0012\u001a\u00020\u00042\n\b\u0002\u0010\u0013\u001a\u0004\u0018\u00010\u0004H\u0003J\u0010\u0010\u0014\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0004H\u0007J\u0018\u0010\u0016\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0017\u001a\u00020\u0004H\u0007J\f\u0010\u0018\u001a\u00020\u000b*\u00020\u000bH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/lordaren/cyclone/domain/DefaultDomainSwitch;", "", "()V", "QM_DOMAIN_CON_TEST", "", "QM_DOMAIN_DEBUG", "QM_DOMAIN_SH", "QM_DOMAIN_SZ", "QM_DOMAIN_TEST", "get", "Ljava/util/HashMap;", "Lcom/lordaren/cyclone/domain/DomainSwitchItem;", "Lkotlin/collections/HashMap;", "init", "o", "d", "t", "sz", "sh", "conTest", "qmStrategy", "domain", "qmV6Strategy", "domain4", "generateConTest", "lib_release"})
public final class DefaultDomainSwitch {
    public static final DefaultDomainSwitch INSTANCE = new DefaultDomainSwitch();

    private DefaultDomainSwitch() {
    }

    public static final HashMap<String, DomainSwitchItem> get() {
        return MapsKt.hashMapOf(TuplesKt.to("c.api.example", generateConTest(qmStrategy("c.api.example"))), TuplesKt.to("u.api.example", generateConTest(qmStrategy("u.api.example"))), TuplesKt.to("c6.api.example", generateConTest(qmV6Strategy("c6.api.example", "c.api.example"))), TuplesKt.to("u6.api.example", generateConTest(qmV6Strategy("u6.api.example", "u.api.example"))));
    }

    public static final DomainSwitchItem qmStrategy(String domain) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        int dotIndex = StringsKt.indexOf(domain, '.', 0, false);
        String head = domain.substring(0, dotIndex);
        Intrinsics.checkExpressionValueIsNotNull(head, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String tail = domain.substring(dotIndex + 1, domain.length());
        Intrinsics.checkExpressionValueIsNotNull(tail, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Object[] args = new Object[]{head, tail};
        String dHost = String.format("%sd.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(dHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head, tail};
        String tHost = String.format("%st.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(tHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head, tail};
        String szHost = String.format("sz%s.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(szHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head, tail};
        String shHost = String.format("sh%s.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(shHost, "java.lang.String.format(this, *args)");
        return create(domain, dHost, tHost, szHost, shHost, null);
    }

    public static final DomainSwitchItem qmV6Strategy(String domain, String domain4) {
        Intrinsics.checkParameterIsNotNull(domain, "domain");
        Intrinsics.checkParameterIsNotNull(domain4, "domain4");
        int dotIndex = StringsKt.indexOf(domain, '.', 0, false);
        String head = domain.substring(0, dotIndex);
        Intrinsics.checkExpressionValueIsNotNull(head, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String tail = domain.substring(dotIndex + 1, domain.length());
        Intrinsics.checkExpressionValueIsNotNull(tail, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        dotIndex = StringsKt.indexOf(domain4, '.', 0, false);
        String head4 = domain4.substring(0, dotIndex);
        Intrinsics.checkExpressionValueIsNotNull(head4, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String tail4 = domain4.substring(dotIndex + 1, domain4.length());
        Intrinsics.checkExpressionValueIsNotNull(tail4, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Object[] args = new Object[]{head4, tail4};
        String dHost = String.format("%sd.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(dHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head4, tail4};
        String tHost = String.format("%st.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(tHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head, tail};
        String szHost = String.format("sz%s.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(szHost, "java.lang.String.format(this, *args)");
        args = new Object[]{head, tail};
        String shHost = String.format("sh%s.%s", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(shHost, "java.lang.String.format(this, *args)");
        return create(domain, dHost, tHost, szHost, shHost, null);
    }

    public static final DomainSwitchItem generateConTest(DomainSwitchItem domainSwitchItem) {
        Intrinsics.checkParameterIsNotNull(domainSwitchItem, "receiver$0");
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{domainSwitchItem.origin};
        String format = String.format("https://%s/connectiontest", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        domainSwitchItem.conTest = format;
        return domainSwitchItem;
    }

    private static final DomainSwitchItem create(String origin, String debug, String test, String sz, String sh, String conTest) {
        return new DomainSwitchItem(origin, debug, test, MapsKt.mapOf(TuplesKt.to("sz", sz), TuplesKt.to("sh", sh)), conTest);
    }
}
