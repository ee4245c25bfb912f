package com.e.a.manager;

import com.app.cyclone.CycloneLog;
import com.lordaren.cyclone.builder.config.FrozenConfig;
import com.tencent.qqmusic.module.common.util.ObjectUtils;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

@Metadata(mv = {1, 1, 13}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\t\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\"\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u001c2\u00020\u0001:\u0001\u001cB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0013\u001a\u00020\fJ\u000e\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017J\u0018\u0010\u0018\u001a\u00020\u00152\u0006\u0010\u0019\u001a\u00020\f2\b\b\u0002\u0010\u001a\u001a\u00020\fJ\u0010\u0010\u001b\u001a\u00020\u00152\u0006\u0010\u0013\u001a\u00020\fH\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00060\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Lcom/lordaren/cyclone/manager/FrozenRequestManager;", "", "config", "Lcom/lordaren/cyclone/builder/config/FrozenConfig;", "(Lcom/lordaren/cyclone/builder/config/FrozenConfig;)V", "currentCount", "", "currentMaxTime", "failCount", "frozenStartTime", "", "isFrozen", "", "passive", "passiveCode", "", "timeMax", "timeMin", "timeStep", "frozen", "parseToFrozen", "", "response", "Lcom/tencent/qqmusicplayerprocess/network/CommonResponse;", "setFrozen", "succeed", "now", "updateFrozen", "Companion", "lib_release"})
public final class FrozenRequestManager {
    public static final Companion Companion = new Companion(null);
    private volatile int currentCount;
    private volatile int currentMaxTime;
    private final int failCount;
    private volatile long frozenStartTime;
    private volatile boolean isFrozen;
    private final boolean passive;
    private final Set<Integer> passiveCode;
    private final int timeMax;
    private final int timeMin;
    private final int timeStep;

    public FrozenRequestManager(FrozenConfig frozenConfig) {
        Intrinsics.checkParameterIsNotNull(frozenConfig, "config");
        this.timeMax = frozenConfig.getTimeMax() * 1000;
        this.timeMin = frozenConfig.getTimeMin() * 1000;
        this.timeStep = frozenConfig.getTimeStep() * 1000;
        this.failCount = frozenConfig.getFailCount();
        this.passive = frozenConfig.getPassive();
        this.passiveCode = frozenConfig.getPassiveCode();
        this.currentMaxTime = this.timeMin;
        StringBuilder stringBuilder = new StringBuilder();
        for (Number code : this.passiveCode) {
            stringBuilder.append(code.intValue()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        CycloneLog.instance.i("FrozenRequestManager", "[init] max:" + this.timeMax + " min:" + this.timeMin + " step:" + this.timeStep + " count:" + this.failCount + " passive:" + this.passive + " codes:[" + stringBuilder + "]");
    }

    public final boolean frozen() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean withinTime = false;
        if (currentTimeMillis - this.frozenStartTime <= this.currentMaxTime) {
            withinTime = true;
        }
        boolean result = withinTime;
        if (result) {
            return true;
        }
        if (this.isFrozen) {
            updateFrozen(false);
            // the frozen window grows by one step each time it expires, up to timeMax
            int previousMaxTime = this.currentMaxTime;
            currentMaxTime = Math.min(previousMaxTime + this.timeStep, this.timeMax);
            CycloneLog.instance.i("FrozenRequestManager", "[frozen] increase max " + previousMaxTime + " to " + currentMaxTime);
        }
        return result;
    }

    public static void setFrozen$default(FrozenRequestManager frozenRequestManager, boolean succeed, boolean now, int mask, Object marker) {
        if ((mask & 2) != 0) {
            now = false;
        }
        frozenRequestManager.setFrozen(succeed, now);
    }

    public final synchronized void setFrozen(boolean succeed, boolean now) {
        boolean shouldFreeze = true;
        if (this.failCount <= 0) {
            return;
        }
        if (succeed) {
            this.currentCount = 0;
        } else if (now) {
            this.currentCount = Math.max(this.failCount + 1, this.currentCount + 1);
        } else {
            this.currentCount++;
        }
        if (this.currentCount < this.failCount) {
            shouldFreeze = false;
        }
        updateFrozen(shouldFreeze);
        if (shouldFreeze) {
            return;
        }
        this.currentMaxTime = this.timeMin;
    }

    private final void updateFrozen(boolean frozen) {
        if (frozen != this.isFrozen) {
            long startTime;
            if (frozen) {
                CycloneLog.instance.i("FrozenRequestManager", "[updateFrozen] true");
                startTime = System.currentTimeMillis();
            } else {
                CycloneLog.instance.i("FrozenRequestManager", "[updateFrozen] false");
                startTime = 0L;
            }
            this.frozenStartTime = startTime;
            this.isFrozen = frozen;
        }
    }

    public final void parseToFrozen(CommonResponse commonResponse) {
        Intrinsics.checkParameterIsNotNull(commonResponse, "response");
        if (this.passive && this.passiveCode.contains(commonResponse.getRetCode())) {
            setFrozen(false, true);
        } else if (commonResponse.errorCode == 1100016) {
            setFrozen$default(this, false, false, 2, null);
        } else {
            setFrozen$default(this, true, false, 2, null);
        }
    }

    @Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/lordaren/cyclone/manager/FrozenRequestManager$Companion;", "", "()V", "TAG", "", "lib_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
