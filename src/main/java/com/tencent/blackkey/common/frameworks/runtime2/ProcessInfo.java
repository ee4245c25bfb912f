/*
 * Finds out once which Android process the code runs in, then records whether it is the main
 * process, the player process or either. The constructor reads the name hash, which forces the
 * lazy name lookup, so building the object already runs the lookup. The lookup first searches
 * ActivityManager's running processes for the current pid. If that finds no name, it reads the
 * process command line, and then ps output, accepting only a line that equals one of the two
 * configured names. Any exception from these steps leaves the lookup, and so the constructor,
 * unchanged.
 */
package com.tencent.blackkey.common.frameworks.runtime2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessInfo {
    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isPlayerProcess() {
        return playerProcess;
    }

    private final boolean mainProcess;
    private final boolean playerProcess;
    private final boolean mainOrPlayerProcess;

    public boolean isMainOrPlayerProcess() {
        return mainOrPlayerProcess;
    }

    /**
     * Property references for the two lazy properties; the getters fetch them but use only the
     * Lazy objects.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ProcessInfo.class), "processName", "getProcessName()Ljava/lang/String;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ProcessInfo.class), "processNameHash", "getProcessNameHash()I"))};

    /**
     * Holds the main name, then the player name; the cmdline and ps fallbacks check them in this
     * order and can return only one of them.
     */
    private final ArrayList<String> processNames;
    @NotNull
    private final Context context;


    @NotNull
    @Override
    public String toString() {
        return "ProcessInfo: " + getProcessName();
    }


    /**
     * Kotlin's default lazy is synchronized, so the name is computed once even if several threads
     * ask first.
     */
    private final Lazy processNameLazy = LazyKt.lazy(new ProcessInfo.ProcessNameSupplier());

    @NotNull
    public final String getProcessName() {
        Lazy lazy = this.processNameLazy;
        KProperty property = $$delegatedProperties[0];
        return (String)lazy.getValue();
    }

    /**
     * Resolves the current process name through ActivityManager, falling back to
     * the process command line and then to the output of ps.
     */
    private final String queryProcessName() {
        try {
            // The cast result may be null, and then the ActivityManager step is skipped and
            // processName stays null.
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
            String processName = (String)null;
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> infoList = activityManager.getRunningAppProcesses();
                if (infoList != null) {
                    if (!infoList.isEmpty()) {
                        int myPid = android.os.Process.myPid();
                        Iterator<ActivityManager.RunningAppProcessInfo> infoIterator = infoList.iterator();
                        ActivityManager.RunningAppProcessInfo info;

                        // Stops at the first entry whose pid is our pid; info is set to null when
                        // the list runs out without a match.
                        do {
                            if (!infoIterator.hasNext()) {
                                info = null;
                                break;
                            }

                            info = infoIterator.next();
                        } while(info.pid != myPid);

                        if (info != null) {
                            processName = info.processName;
                        } else {
                            processName = null;
                        }
                    }
                }
            }

            // A null or empty name from ActivityManager sends the lookup on to the fallbacks
            // below.
            if (!TextUtils.isEmpty((CharSequence)processName)) {
                if (processName == null) {
                    Intrinsics.throwNpe();
                }

                return processName;
            } else {
                // pidString is also used by the ps line filter further down.
                String pidString = "" + String.valueOf(android.os.Process.myPid());

                // The cmdline file ends its arguments with NUL characters, and String.trim removes
                // every char up to U+0020, so the comparison below sees just the name.
                String[] cmdSeq = new String[]{"cat", "/proc/" + pidString + "/cmdline"};
                Process process = Runtime.getRuntime().exec(cmdSeq);
                Intrinsics.checkExpressionValueIsNotNull(process, "Runtime.getRuntime().exec(cmdSeq)");

                Closeable reader = (Closeable)(new BufferedReader((Reader)(new InputStreamReader(process.getInputStream()))));

                Throwable failure = (Throwable)null;

                // Breaking out of this labeled block means no configured name matched the cmdline,
                // and the lookup goes on to ps.
                readCmdline: {
                    try {
                        // Only the first line is read. Names are tried in list order; the line must
                        // equal the name, so "app:player" is not taken for "app".
                        String line = ((BufferedReader) reader).readLine();
                        Iterator nameIterator = ((Iterable)this.processNames).iterator();

                        String candidate;
                        do {
                            if (!nameIterator.hasNext()) {
                                Unit unit = Unit.INSTANCE;
                                break readCmdline;
                            }

                            candidate = (String)nameIterator.next();
                            Intrinsics.checkExpressionValueIsNotNull(line, "line");
                        } while(!line.trim().equals(candidate));

                        return candidate;
                    } catch (Throwable e) {
                        failure = e;
                        throw e;
                    } finally {
                        // Closes the reader; if the block threw, a failure while closing is
                        // attached to that exception as suppressed instead of replacing it.
                        CloseableKt.closeFinally(reader, failure);
                    }
                }

                // Last try: list processes through the shell, filtered by package name, and keep
                // only lines whose pid column is our pid.
                String[] psCommand = new String[]{"sh", "-c", "ps | grep " + context.getApplicationContext().getPackageName()};
                // The process name may still be found here even when the cmdline read was empty or
                // unmatched.
                process = Runtime.getRuntime().exec(psCommand);
                Intrinsics.checkExpressionValueIsNotNull(process, "p");

                reader = (Closeable)(new BufferedReader((Reader)(new InputStreamReader(process.getInputStream()))));

                failure = (Throwable)null;

                try {
                    // Splits a ps line on whitespace and keeps it only when the second column, the
                    // pid, equals ours; a line like "u0_a1 4567 ... app:player" passes for pid
                    // 4567.
                    final class PidLineFilter extends Lambda implements Function1<String, Boolean> {
                        PidLineFilter() {
                            super(1);
                        }

                        public Boolean invoke(@NotNull String it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            String[] columns = it.trim().split("\\s+");
                            return columns.length > 1 && columns[1].equals(pidString);
                        }
                    }

                    Iterator lineIterator = SequencesKt.filter(TextStreamsKt.lineSequence((BufferedReader)reader), new PidLineFilter()).iterator();

                    while (lineIterator.hasNext()) {
                        String[] psColumns = ((String)lineIterator.next()).trim().split("\\s+");
                        // The last column is taken as the process name and must equal one of the
                        // configured names exactly.
                        String line = psColumns[psColumns.length - 1];
                        Iterator nameIterator = ((Iterable)this.processNames).iterator();

                        while (nameIterator.hasNext()) {
                            String candidate = (String)nameIterator.next();
                            if (line.equals(candidate)) {
                                return candidate;
                            }
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(reader, failure);
                }

                // Reached only when no step produced a name.
                return "";
            }
        } catch (Throwable thrown) {
            // Passes any Throwable on unchanged, checked ones included, so an IOException from
            // exec reaches the caller of getProcessName as it is.
            throw rethrow(thrown);
        }
    }

    /**
     * Computed after the name, from its String.hashCode, and kept for all later calls.
     */
    private final Lazy processNameHashLazy = LazyKt.lazy(new ProcessInfo.ProcessNameHashSupplier());

    public final int getProcessNameHash() {
        Lazy lazy = this.processNameHashLazy;
        KProperty property = $$delegatedProperties[1];
        return ((Number)lazy.getValue()).intValue();
    }

    /**
     * The caller supplies the two names to match against.
     */
    public ProcessInfo(@NotNull Context context, @NotNull String processNameMain, @NotNull String processNamePlayer) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(processNameMain, "processNameMain");
        Intrinsics.checkParameterIsNotNull(processNamePlayer, "processNamePlayer");
        this.context = context;
        this.processNames = CollectionsKt.arrayListOf(new String[]{processNameMain, processNamePlayer});
        // Compares String hash codes, not the strings; the first getProcessNameHash call here
        // triggers the whole process-name lookup.
        this.mainProcess = getProcessNameHash() == processNameMain.hashCode();
        this.playerProcess = getProcessNameHash() == processNamePlayer.hashCode();
        // True when either comparison above matched.
        this.mainOrPlayerProcess = this.mainProcess || this.playerProcess;

    }

    /**
     * Bridge that lets the inner supplier class reach the private lookup method.
     */
    public static final String access$queryProcessName(ProcessInfo processInfo) {
        return processInfo.queryProcessName();
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Supplier for the name Lazy; runs queryProcessName on the enclosing instance.
     */
    final class ProcessNameSupplier extends Lambda implements Function0<String> {
        ProcessNameSupplier() {
            super(0);
        }

        public String invoke() {
            return this.readProcessName();
        }

        public final String readProcessName() {
            return ProcessInfo.access$queryProcessName(ProcessInfo.this);
        }
    }

    /**
     * Supplier for the hash Lazy; reading getProcessName here makes the name resolve first if it
     * has not already.
     */
    final class ProcessNameHashSupplier extends Lambda implements Function0<Integer> {

        ProcessNameHashSupplier() {
            super(0);
        }

        public Integer invoke() {
            return this.computeHash();
        }

        public final int computeHash() {
            return ProcessInfo.this.getProcessName().hashCode();
        }
    }

}
