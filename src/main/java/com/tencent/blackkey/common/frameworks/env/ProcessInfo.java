package com.tencent.blackkey.common.frameworks.env;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\t\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005¢\u0006\u0002\u0010\u0007J\b\u0010\u001a\u001a\u00020\u0005H\u0002J\b\u0010\u001b\u001a\u00020\u0005H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004¢\u0006\u0002\n\u0000R\u0011\u0010\b\u001a\u00020\t¢\u0006\b\n\u0000\u001a\u0004\b\b\u0010\nR\u0011\u0010\u000b\u001a\u00020\t¢\u0006\b\n\u0000\u001a\u0004\b\u000b\u0010\nR\u0011\u0010\f\u001a\u00020\t¢\u0006\b\n\u0000\u001a\u0004\b\f\u0010\nR\u001b\u0010\r\u001a\u00020\u00058FX\u0086\u0084\u0002¢\u0006\f\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u000e\u0010\u000fR\u001b\u0010\u0012\u001a\u00020\u00138FX\u0086\u0084\u0002¢\u0006\f\n\u0004\b\u0016\u0010\u0011\u001a\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0017\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0018j\b\u0012\u0004\u0012\u00020\u0005`\u0019X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u001c"}, d2 = {"Lcom/tencent/blackkey/common/frameworks/env/ProcessInfo;", "", "context", "Landroid/content/Context;", "processNameMain", "", "processNamePlayer", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V", "isAppProcess", "", "()Z", "isMainProcess", "isPlayerProcess", "processName", "getProcessName", "()Ljava/lang/String;", "processName$delegate", "Lkotlin/Lazy;", "processNameHash", "", "getProcessNameHash", "()I", "processNameHash$delegate", "processNames", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "get", "toString", "platform_release"})
public final class ProcessInfo {
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProcessInfo.class), "processName", "getProcessName()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProcessInfo.class), "processNameHash", "getProcessNameHash()I"))};
    private final Context context;
    private final boolean isAppProcess;
    private final boolean isMainProcess;
    private final boolean isPlayerProcess;
    private final Lazy processNameDelegate;
    private final Lazy processNameHashDelegate;
    private final ArrayList<String> processNames;

    /**
     * Resolves the current process name from ActivityManager, then from /proc/<pid>/cmdline,
     * and finally from the output of ps; returns an empty string if nothing matches.
     */
    private final String queryProcessName() {
        try {
            ActivityManager activityManager = (ActivityManager) this.context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String processName = null;
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
                if (!(runningApps == null || runningApps.isEmpty())) {
                    int pid = android.os.Process.myPid();
                    Iterable<ActivityManager.RunningAppProcessInfo> runningProcesses = runningApps;
                    Object match = null;
                    Iterator it = runningProcesses.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object element = it.next();
                        if (((ActivityManager.RunningAppProcessInfo) element).pid == pid) {
                            match = element;
                            break;
                        }
                    }
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) match;
                    if (info != null) {
                        processName = info.processName;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            String pidText = String.valueOf(android.os.Process.myPid());
            Process exec = Runtime.getRuntime().exec(new String[]{"cat", "/proc/" + pidText + "/cmdline"});
            Intrinsics.checkExpressionValueIsNotNull(exec, "Runtime.getRuntime().exec(cmdSeq)");
            Closeable closeable = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            Throwable th = null;
            String cmdlineMatch = null;
            try {
                BufferedReader cmdlineReader = (BufferedReader) closeable;
                Iterable<String> names = this.processNames;
                String cmdline = cmdlineReader.readLine();
                if (cmdline == null) {
                    cmdline = "";
                }
                Iterator nameIterator = names.iterator();
                while (true) {
                    if (!nameIterator.hasNext()) {
                        break;
                    }
                    String name = (String) nameIterator.next();
                    if (cmdline.trim().equals(name)) {
                        cmdlineMatch = name;
                        break;
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th6) {
                Throwable th7 = th6;
                CloseableKt.closeFinally(closeable, th7);
                throw th7;
            }
            CloseableKt.closeFinally(closeable, th);
            if (cmdlineMatch != null) {
                return cmdlineMatch;
            }
            Process p = Runtime.getRuntime().exec(new String[]{"sh", "-c", "ps | grep " + this.context.getApplicationContext().getPackageName()});
            Intrinsics.checkExpressionValueIsNotNull(p, "p");
            Closeable closeable2 = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Throwable th2 = null;
            try {
                BufferedReader psReader = (BufferedReader) closeable2;
                // Only ps lines whose pid column is our pid are checked against the known process names.
                Sequence<String> pidLines = SequencesKt.filter(TextStreamsKt.lineSequence(psReader), new PidLineFilter(pidText));
                Iterator<String> lineIterator = pidLines.iterator();
                while (true) {
                    if (!lineIterator.hasNext()) {
                        processName = null;
                        break;
                    }
                    String[] psColumns = lineIterator.next().trim().split("\\s+");
                    String psName = psColumns[psColumns.length - 1];
                    Iterator<String> nameIterator = this.processNames.iterator();
                    while (true) {
                        if (!nameIterator.hasNext()) {
                            processName = null;
                            break;
                        }
                        processName = nameIterator.next();
                        if (psName.equals(processName)) {
                            break;
                        }
                    }
                    if (processName != null) {
                        break;
                    }
                }
                if (processName == null) {
                    processName = "";
                }
            } catch (Throwable th3) {
                Throwable th4 = th3;
                CloseableKt.closeFinally(closeable2, th4);
                throw th4;
            }
            CloseableKt.closeFinally(closeable2, th2);
            return processName;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final int getProcessNameHash() {
        Lazy lazy = this.processNameHashDelegate;
        KProperty kProperty = delegatedProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    public ProcessInfo(Context context, String processNameMain, String processNamePlayer) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(processNameMain, "processNameMain");
        Intrinsics.checkParameterIsNotNull(processNamePlayer, "processNamePlayer");
        this.context = context;
        this.processNames = CollectionsKt.arrayListOf(processNameMain, processNamePlayer);
        this.processNameDelegate = LazyKt.lazy(new ProcessNameInitializer(this));
        this.processNameHashDelegate = LazyKt.lazy(new ProcessNameHashInitializer(this));
        boolean appProcess = true;
        this.isMainProcess = getProcessNameHash() == processNameMain.hashCode();
        this.isPlayerProcess = getProcessNameHash() == processNamePlayer.hashCode();
        if (!this.isMainProcess && !this.isPlayerProcess) {
            appProcess = false;
        }
        this.isAppProcess = appProcess;
    }

    public final String getProcessName() {
        Lazy lazy = this.processNameDelegate;
        KProperty kProperty = delegatedProperties[0];
        return (String) lazy.getValue();
    }

    public final boolean isMainProcess() {
        return this.isMainProcess;
    }

    public final boolean isPlayerProcess() {
        return this.isPlayerProcess;
    }

    public final boolean isAppProcess() {
        return this.isAppProcess;
    }

    @Override
    public String toString() {
        return "ProcessInfo: " + getProcessName();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class ProcessNameInitializer extends Lambda<String> implements Function0<String> {
        private final ProcessInfo processInfo;

        ProcessNameInitializer(ProcessInfo processInfo) {
            super(0);
            this.processInfo = processInfo;
        }

        @Override
        public final String invoke() {
            return this.processInfo.queryProcessName();
        }
    }

    private static final class ProcessNameHashInitializer extends Lambda<Integer> implements Function0<Integer> {
        private final ProcessInfo processInfo;

        ProcessNameHashInitializer(ProcessInfo processInfo) {
            super(0);
            this.processInfo = processInfo;
        }

        @Override
        public final Integer invoke() {
            return this.processInfo.getProcessName().hashCode();
        }
    }

    private static final class PidLineFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
        private final String pid;

        PidLineFilter(String pid) {
            super(1);
            this.pid = pid;
        }

        @Override
        public final Boolean invoke(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            String[] columns = it.trim().split("\\s+");
            return columns.length > 1 && columns[1].equals(this.pid);
        }
    }
}
