/*
 * Decides how far an online audio stream may be downloaded ahead of playback during a configured
 * peak-hour window, and temporarily lifts that cap when playback stalls. init loads remote config
 * over the defaults set by resetConfig, evaluates peak time and quality once, and restores a
 * persisted suppression level. processDownloadLimit caps the first request and onTick grows the
 * cap as data arrives; both step through the ascending slicePoints list via the shared sliceIndex.
 * pauseLimit, on pause or network error, suppresses the cap and raises a persisted level;
 * LimitReopenHandler later either re-enables it or raises the level again with a longer delay.
 */
package com.tencent.blackkey.backend.frameworks.playback.source.stream;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.frameworks.network.manager.NetworkManager;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.config.NoParser;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.json.GsonHelper;
import com.tencent.component.song.SongQualityUtil;
import com.tencent.qqmusic.mediaplayer.seek.SeekTable;
import com.tencent.qqmusic.module.common.connect.RequestMsg;
import com.tencent.qqmusic.qzdownloader.QzDownloader;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LimitStrategy {
    private static final String LIMIT_TAG = "OnlinePlayer.Limit";
    private static final String KEY_ONLINE_PLAYER_LIMIT_LEVEL = "KEY_ONLINE_PLAYER_LIMIT_LEVEL";
    private static final String KEY_ONLINE_PLAYER_LIMIT_LEVEL_UPDATE_TIME = "KEY_ONLINE_PLAYER_LIMIT_LEVEL_UPDATE_TIME";
    private static final String DEFAULT_PEAK_START_TIME = "2200";
    private static final String DEFAULT_PEAK_END_TIME = "2300";
    private static final String PATTERN = "HHmm";
    /**
     * Bit mask over network type codes read by needLimitAccordingToCondition; 3 sets bits 1 and 2,
     * so only codes 1030 and 1023 are limited unless the free-flow branch applies.
     */
    private static final int DEFAULT_LIMIT_CONDITION = 3;
    private static final int MSG_REOPEN = 0;
    private static final String DEFAULT_SLICE = "20,40,80,160,320";
    /**
     * Three underscore-separated seconds, indexed 0, 1 and 2 by getNextSliceAheadTime; each is
     * multiplied by 1000 when parsed.
     */
    private static final String DEFAULT_NEXT_SLICE_AHEAD_TIME = "19_19_19";
    private static final double DEFAULT_SPEED_RATIO = 1.2f;
    private static final double DEFAULT_BITRATE_CALC_RATIO = 1.3f;
    /**
     * Base of the reopen back-off in milliseconds; config supplies it in seconds and init
     * multiplies it by 1000.
     */
    private static final int DEFAULT_REOPEN_DELAY_BASE_MS = 20000;
    private static final double DEFAULT_REOPEN_DELAY_FRACTION = 1.618f;
    private static final int DEFAULT_REOPEN_MAX_LEVEL = 4;
    /**
     * Fixed byte offset added to every formula-based size estimate in calculateSize.
     */
    private static final int DEFAULT_SIZE_BASE_BYTES = 1024 * 100;

    private final Context context;
    private final QzDownloader downloader;
    private final SharedPreferences preferences;

    private LimitReopenHandler reopenHandler;


    /**
     * Both flags must be in the right state for isLimitActive to be true: enabled and not
     * suppressed.
     */
    private boolean limitEnabled;
    private boolean limitSuppressed;

    /**
     * Set by pauseLimit and cleared by setSeekTable or enableLimit; the reopen handler reads it to
     * choose between re-enabling and backing off further.
     */
    private boolean buffering;
    private int limitCondition;

    private String peakStartTime;
    private String peakEndTime;

    /**
     * Ascending, strictly increasing points produced by parseSlicePoints; each is scaled by 1000
     * unless it is already above 2147483.
     */
    private ArrayList<Integer> slicePoints;
    private ArrayList<Integer> nextSliceAheadTimes;

    private int reopenDelayBaseMs;
    private double reopenDelayFraction;
    private int reopenMaxLevel;
    private double bitrateCalcRatio;
    private double speedRatio;

    private int sizeBaseBytes;

    /**
     * Largest cap handed out so far; onTick only reports a new cap when it exceeds this, or when
     * the cap switches to -1 (no limit).
     */
    private long limitDownloadSize;
    private SeekTable seekTable;

    private boolean seekPending;
    /**
     * Lower bound for the slice scan in calculateDownloadLimit; it only moves forward until
     * resetConfig sets it back to 0.
     */
    private int sliceIndex;

    private boolean isInPeak;
    private boolean highQuality;
    private int bitRate;

    /**
     * Shared by every instance and reconfigured to the local zone on each init; it is used both to
     * validate the window and to format the current time.
     */
    private static final SimpleDateFormat hourMinuteFormat;

    static {
        hourMinuteFormat = new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    /**
     * The handler is bound to the main looper, so delayed reopen callbacks always run there
     * regardless of the constructing thread.
     */
    public LimitStrategy(Context context, QzDownloader downloader) {
        this.context = context;
        this.preferences = context.getSharedPreferences("LimitStrategy", Context.MODE_PRIVATE);
        this.downloader = downloader;
        reopenHandler = new LimitReopenHandler(this);
    }

    /**
     * Resets the persisted level to 0 but leaves the stored update time untouched; with level 0,
     * initLimitState enables the limit regardless of that time.
     */
    private void enableLimit() {
        AppLogger.i(LIMIT_TAG, "[enableLimit] set local level to: 0");
        preferences.edit().putInt(KEY_ONLINE_PLAYER_LIMIT_LEVEL, 0).apply();
        AppLogger.i(LIMIT_TAG, "[enableLimit] setting limit enabled to true");
        limitEnabled = true;
        limitSuppressed = false;
        buffering = false;
    }

    /**
     * Returns true only when the current HHmm lies strictly between start and end, so the exact
     * start and end minutes count as off-peak.
     */
    private static boolean isInPeakTime(final String start, final String end) {
        if ((start == null) || (start.length() == 0) || (end == null) || (end.length() == 0)) {
            return false;
        }

        // Zero padding makes "900" become "0900", so the later string comparison orders times the
        // same way as the clock does.
        String peakStart = start;
        String peakEnd = end;
        while (peakStart.length() < 4) {
            peakStart = '0' + peakStart;
        }
        while (peakEnd.length() < 4) {
            peakEnd = '0' + peakEnd;
        }

        boolean result = false;
        try {
            // A window whose start is after its end, such as 2300-0100, yields false here and is
            // never treated as peak; an unparsable value also leaves result false.
            result = !hourMinuteFormat.parse(peakStart).after(hourMinuteFormat.parse(peakEnd));
        } catch (final ParseException e) {
            // ignore
        }

        if (!result) {
            return false;
        }

        boolean peakTime = false;
        // Both sides are four-digit HHmm strings, so lexicographic compareTo gives chronological
        // order; at 22:30 "2230" lies between "2200" and "2300".
        final String currentTime = hourMinuteFormat.format(new Date());
        if ((currentTime.compareTo(peakStart) > 0) && (currentTime.compareTo(peakEnd) < 0)) {
            peakTime = true;
        }

        AppLogger.d(LIMIT_TAG, String.format("%s in peak time [%s-%s] : %b", currentTime, peakStart, peakEnd, peakTime));
        return peakTime;
    }

    /**
     * Parses a comma list into strictly increasing values, dropping blanks, non-numbers and any
     * value not above the last accepted one; "20,10,40" gives 20000 and 40000. Null input gives an
     * empty list.
     */
    public static ArrayList<Integer> parseSlicePoints(final String line) {
        final ArrayList<Integer> resultInt = new ArrayList<>();
        if (null != line) {
            final String[] slices = line.split(",");
            int current, last = 0;
            for (String slice : slices) {
                if ((slice == null) || (slice.length() <= 0)) {
                    continue;
                }
                try {
                    current = Integer.parseInt(slice.trim());
                } catch (final Exception e) {
                    continue;
                }
                // last starts at 0, so zero and negative entries are always dropped.
                if (current <= last) {
                    continue;
                }
                last = current;
                try {
                    // Values up to 2147483 are multiplied by 1000, which stays within int range;
                    // larger values are stored unscaled to avoid overflow.
                    if (Integer.MAX_VALUE == current) {
                        resultInt.add(Integer.MAX_VALUE);
                    } else if (current > 2147483) { // 2147483 = Integer.Max_Value / 1000
                        resultInt.add(current);
                    } else {
                        resultInt.add(current * 1000);
                    }
                } catch (final Exception e) {
                    // ignore
                }
            }
        }
        return resultInt;
    }

    /**
     * Must run before the limit methods are used: it sets bitRate, rebuilds all settings from
     * defaults, applies valid config values, then derives isInPeak, highQuality and the
     * suppression state. A config read failure leaves jsonObject null, so the defaults apply.
     */
    public void init(int bitRateCode) {
        JsonObject jsonObject = null;
        try {
            final ConfigManager configManager = ModularContextKt.manager(context).getManager(ConfigManager.class);
            jsonObject = ((JsonElement) configManager.getOrRegister(JsonElement.class, "OnlinePlayerLimitStrategy", new NoParser())).getAsJsonObject();
        } catch (Throwable t) {
            AppLogger.e(LIMIT_TAG, "[init] WTF!! failed to get config string from RemoteConfig!", t);
        }

        // Taken before resetConfig because that method does not touch bitRate, while it does reset
        // highQuality, which is recomputed below from this value.
        bitRate = SongQualityUtil.getBitrateFromCode(bitRateCode);
        resetConfig();

        // hourMinuteFormat uses the local time zone
        hourMinuteFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        // Any exception while reading fields keeps whatever values were already assigned, so a
        // partial config can be applied before the catch logs.
        if (jsonObject == null) {
            AppLogger.i(LIMIT_TAG, "[init] config is null. using default config.");
        } else {
            try {
                String peakStartTime = GsonHelper.getString(jsonObject, "busystartime61", DEFAULT_PEAK_START_TIME);
                String peakEndTime = GsonHelper.getString(jsonObject, "busyendtime61", DEFAULT_PEAK_END_TIME);
                String slice = GsonHelper.getString(jsonObject, "slice61", "20, 40, 80, 160, 320");
                String nextSliceAheadTime = GsonHelper.getString(jsonObject, "next_slice_ahead61", DEFAULT_NEXT_SLICE_AHEAD_TIME);
                int netOpen = GsonHelper.getInt(jsonObject, "netopen61", DEFAULT_LIMIT_CONDITION);
                double speedRatio = GsonHelper.getDouble(jsonObject, "speed_ratio", 1.2);
                int reopenDelayBase = GsonHelper.getInt(jsonObject, "reopendelaybase", DEFAULT_REOPEN_DELAY_BASE_MS / 1000);
                double reopenDelayFraction = GsonHelper.getDouble(jsonObject, "reopendelayfraction", 1.618);
                int reopenMaxLevel = GsonHelper.getInt(jsonObject, "reopenmaxlevel", DEFAULT_REOPEN_MAX_LEVEL);
                double bitrateCalcRatio = GsonHelper.getDouble(jsonObject, "bitrate_calc_ratio", 1.3);

                ArrayList<Integer> parsedSlicePoints = parseSlicePoints(slice);

                limitEnabled = true;
                // A negative netopen61 keeps the default mask; zero is accepted and disables every
                // network case.
                if (netOpen >= 0) {
                    limitCondition = netOpen;
                }

                this.peakStartTime = peakStartTime;
                this.peakEndTime = peakEndTime;
                if (!TextUtils.isEmpty(nextSliceAheadTime)) {
                    String[] keys = nextSliceAheadTime.split("_");
                    // Only as many keys as list slots are read, so extra keys are ignored; a zero,
                    // negative or unparsable entry keeps that slot's default of 19000.
                    for (int i = 0; (i < keys.length) && (i <= nextSliceAheadTimes.size() - 1); i++) {
                        try {
                            int time = Integer.parseInt(keys[i]) * 1000;
                            if (time <= 0) {
                                AppLogger.e(LIMIT_TAG, "negative next slice ahead time: " + keys[i], new Object[0]);
                                continue;
                            }
                            nextSliceAheadTimes.set(i, time);
                        } catch (Throwable t) {
                            AppLogger.e(LIMIT_TAG, "failed to parse next slice ahead time: " + keys[i]);
                        }
                    }
                }

                this.slicePoints = parsedSlicePoints;

                if (speedRatio > 0.0) {
                    this.speedRatio = speedRatio;
                }
                // Not range checked, unlike the neighbouring values; a negative base makes
                // calculateReopenDelay fall back to its defaultDelayMs argument.
                this.reopenDelayBaseMs = reopenDelayBase * 1000;
                if (reopenDelayFraction > 0.0) {
                    this.reopenDelayFraction = reopenDelayFraction;
                }
                if (reopenMaxLevel > 0) {
                    this.reopenMaxLevel = reopenMaxLevel;
                }
                // Must exceed 1.0, so the size estimate always overshoots the plain
                // bitrate-times-duration figure.
                if (bitrateCalcRatio > 1.0) {
                    this.bitrateCalcRatio = bitrateCalcRatio;
                }
            } catch (final Throwable t) {
                AppLogger.i(LIMIT_TAG, "[updateConfig] failed to parse json. using default config. json is : " + jsonObject, t);
            }
        }
        // Peak state and quality are captured once here and are not re-evaluated later, so
        // crossing the window boundary mid-playback does not change them until the next init.
        try {
            isInPeak = isInPeakTime(peakStartTime, peakEndTime);
            highQuality = isHighQuality(bitRate);
        } catch (Exception e) {
            AppLogger.e(LIMIT_TAG, "[init] failed to set limit settings.");
            isInPeak = false;
            highQuality = false;
        }
        logLimitSettings();
        // Runs last because getCurrentLimitLevel clamps with reopenMaxLevel and
        // calculateReopenDelay uses reopenDelayBaseMs, both possibly taken from config above.
        initLimitState();
    }

    /**
     * Restores suppression across restarts from the persisted level and its timestamp: level 0
     * enables the limit; otherwise the limit stays off until updateTime plus the level's back-off
     * has passed.
     */
    private void initLimitState() {
        try {
            long levelUpdateTime = getLevelUpdateTime();
            int currentLimitLevel = getCurrentLimitLevel();
            long reopenDelay = calculateReopenDelay(currentLimitLevel, reopenMaxLevel, reopenDelayBaseMs);
            AppLogger.i(LIMIT_TAG, String.format("[initLimitState] levelUpdateTime: %d, level: %d, reopenDelay: %d",
                    levelUpdateTime, currentLimitLevel, reopenDelay));
            if (currentLimitLevel == 0) {
                AppLogger.i(LIMIT_TAG, "[initLimitState] level is 0, enable limit.");
                limitEnabled = true;
                limitSuppressed = false;
                buffering = false;
            } else {
                // Example with defaults at level 1: delay is 20000 × 1.618 ≈ 32360 ms, so if the
                // level was stored 10 s ago the limit stays suppressed.
                if (System.currentTimeMillis() >= levelUpdateTime + reopenDelay) {
                    AppLogger.i(LIMIT_TAG, "[initLimitState] re-enable limit now");
                    enableLimit();
                } else {
                    AppLogger.i(LIMIT_TAG, "[initLimitState] still in limit suppressing time. disable limit.");
                    limitSuppressed = true;
                    limitEnabled = false;
                }
            }
        } catch (Exception e) {
            AppLogger.e(LIMIT_TAG, "[initLimitState] failed.", e);
        }
    }

    public void onNetError() {
        AppLogger.w(LIMIT_TAG, "[onNetError] ");
        pauseLimit();
    }

    public void onPause() {
        pauseLimit();
    }

    /**
     * Only acts in a peak window at normal quality; it lifts the cap, marks buffering and raises
     * the level, which also persists it and schedules the reopen.
     */
    private void pauseLimit() {
        AppLogger.i(LIMIT_TAG, "[pauseLimit] enter");
        try {
            // Checks peak and quality, not limitEnabled, so repeated pauses while already
            // suppressed keep raising the level up to reopenMaxLevel.
            if (isPeakLimitApplicable()) {
                AppLogger.i(LIMIT_TAG, "[pauseLimit] disable limit now. limit will be re-enabled later.");
                limitEnabled = false;
                limitSuppressed = true;
                buffering = true;
                increaseCurrentLimitLevel();
            } else {
                AppLogger.i(LIMIT_TAG, "[pauseLimit] limit is not enabled. do nothing.");
            }
        } catch (Exception e) {
            AppLogger.e(LIMIT_TAG, "[pauseLimit] failed.", e);
        }
    }

    public void setSeekTable(final SeekTable seekTable) {
        // 如果在缓冲状态，在能seek即认为不缓冲了
        buffering = false;
        // calculateSize prefers this table's byte positions over the bitrate formula once it is
        // set.
        this.seekTable = seekTable;
    }

    /**
     * Restores every tunable to its default and clears per-stream state (slice position, seek
     * table, current cap); limitEnabled, limitSuppressed and bitRate are left as they are.
     */
    public void resetConfig() {
        sliceIndex = 0;
        seekTable = null;
        limitDownloadSize = 0L;
        seekPending = false;
        peakStartTime = DEFAULT_PEAK_START_TIME;
        peakEndTime = DEFAULT_PEAK_END_TIME;
        highQuality = false;
        speedRatio = DEFAULT_SPEED_RATIO;
        // A fresh mutable list is required because init overwrites its entries in place with set.
        nextSliceAheadTimes = new ArrayList<>(Arrays.asList(
                19000,
                19000,
                19000));
        slicePoints = parseSlicePoints(DEFAULT_SLICE);
        limitCondition = DEFAULT_LIMIT_CONDITION;
        reopenDelayBaseMs = DEFAULT_REOPEN_DELAY_BASE_MS;
        reopenDelayFraction = DEFAULT_REOPEN_DELAY_FRACTION;
        reopenMaxLevel = DEFAULT_REOPEN_MAX_LEVEL;
        bitrateCalcRatio = DEFAULT_BITRATE_CALC_RATIO;
        sizeBaseBytes = DEFAULT_SIZE_BASE_BYTES;
    }

    private void logLimitSettings() {
        try {
            AppLogger.i(LIMIT_TAG, "limit settings:\n"
                    + "CHEAT_ENABLE_PEAK_LIMIT_ALWAYS:false\n"
                    + "CHEAT_PEAK_LIMIT_USE_HARD_CODED_CONFIG:false\n"
                    + "CHEAT_PEAK_DISABLE_SECOND_BUFFER_PROTECTION:false\n"
                    + "mLimitDownloadLengthEnabled:" + limitEnabled + "\n"
                    + "mLimitCondition:" + limitCondition + "\n"
                    + "mPeakStartTime:" + peakStartTime + "\n"
                    + "mPeakEndTime:" + peakEndTime + "\n"
                    + "mIsInPeakNow:" + isInPeak + "\n"
                    + "mIsHighQuality:" + highQuality + "\n"
                    + "mSpeedRatio:" + speedRatio + "\n"
                    + "mBitrateCalcRatio:" + bitrateCalcRatio + "\n"
                    + "mNextSliceAheadTime:" + TextUtils.join("_", nextSliceAheadTimes) + "\n"
                    + "mSlicePoints:" + TextUtils.join(",", slicePoints) + "\n"
                    + "reopenDelayBaseMs:" + reopenDelayBaseMs + "\n"
                    + "reopenDelayFraction:" + reopenDelayFraction + "\n"
                    + "reopenMaxLevel:" + reopenMaxLevel + "\n");
        } catch (Exception e) {
            AppLogger.e(LIMIT_TAG, "[logLimitSettings] failed to log.", e);
        }
    }

    /**
     * Sets the first request's size cap in msg when the limit is active, not seeking, and
     * needLimit holds. The isSeeking return means calculateDownloadLimit is always called with
     * false here.
     */
    public void processDownloadLimit(final RequestMsg msg, long downloadSize, long lastTotalSize, boolean isSeeking) {
        if (!isLimitActive()) {
            AppLogger.i(LIMIT_TAG, "[processDownloadLimit] can't limit. skip.");
            return;
        }
        if (isSeeking) {
            AppLogger.i(LIMIT_TAG, "[processDownloadLimit] seeked. skip.");
            return;
        }

        if (needLimit()) {
            // 已下载长度
            final long totalSize = downloadSize;
            // A result of -1 only occurs when slicePoints is empty, so every other branch can
            // index slicePoints safely.
            final long calcDownloadSize = calculateDownloadLimit(lastTotalSize, bitRate, Integer.MAX_VALUE, isSeeking);
            if (calcDownloadSize == -1) {
                msg.downloadSize = downloadSize;
            } else if (msg.startTime > 0) {
                // For a request starting at a byte offset, the wanted end is rounded up to a whole
                // slice; the span from startTime is at least 10240 bytes, and the chosen slice's
                // full estimated size becomes the cap.
                final long sliceSize = Math.max(Math.max(totalSize, calcDownloadSize) - 1 - msg.startTime, 10 * 1024);
                final int sliceIndex = findSliceIndex(msg.startTime + sliceSize, bitRate);
                final Integer rangeDownLoadLimitSlice = slicePoints.get(sliceIndex);
                msg.downloadSize = calculateSize(rangeDownLoadLimitSlice, bitRate);
                AppLogger.i(LIMIT_TAG, "[processDownloadLimit] adjust download size: " + msg.downloadSize + ", from slice : " + rangeDownLoadLimitSlice);
            } else {
                msg.downloadSize = Math.max(totalSize, calcDownloadSize);
            }
            // Records the cap for onTick and moves sliceIndex to the slice covering it, so the
            // next growth step starts from there.
            limitDownloadSize = msg.downloadSize;
            sliceIndex = findSliceIndex(msg.downloadSize, bitRate);
            msg.background = true;
            AppLogger.i(LIMIT_TAG, "[processDownloadLimit] need to limit downloadSize: " + msg.downloadSize + " byte, bit rate: " + bitRate);
        } else if (limitFromServer()) {
            AppLogger.i(LIMIT_TAG, "[processDownloadLimit] limitFromServer formTag is deprecated");
        }
    }

    /**
     * Returns null when the cap is unchanged, -1 to remove it, or a new larger cap in bytes.
     * Nothing is computed until downloadedSeconds reaches preloadTimeSec.
     */
    public Long onTick(long downloadedBytes, int bitrateInKbps, boolean isSeeking, long downloadedSeconds, long preloadTimeSec) {
        try {
            if (downloadedSeconds >= preloadTimeSec) {
                if (isLimitActive() && needLimit()) {
                    final long calcDownloadSize = calculateDownloadLimit(downloadedBytes, bitrateInKbps, Integer.MAX_VALUE, isSeeking);
                    // -1 is reported only once; when limitDownloadSize already holds -1 the call
                    // falls through without a change.
                    if ((calcDownloadSize == -1) && (limitDownloadSize != calcDownloadSize)) {
                        limitDownloadSize = calcDownloadSize;
                        AppLogger.i(LIMIT_TAG, "[onTick] disable size limit.");
                        return -1L;
                    }
                    // The cap only grows; a smaller computed value never shrinks an earlier one.
                    if (limitDownloadSize < calcDownloadSize) {
                        limitDownloadSize = calcDownloadSize;
                        AppLogger.i(LIMIT_TAG, "[onTick] limit download size to " + calcDownloadSize);
                        return calcDownloadSize;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(LIMIT_TAG, "[onTick] failed.", e);
        }
        return null;
    }

    /**
     * The argument is a slice point as stored in slicePoints, or a point less the ahead time. A
     * positive byte position from the seek table wins; otherwise the bitrate formula is used.
     */
    private long calculateSize(final int second, int bitrateInKbps) {
        try {
            if (seekTable != null) {
                final long two10 = seekTable.getBytePosition(second);
                if (two10 > 0) {
                    return two10;
                }
            }
        } catch (final Throwable t) {
            AppLogger.e(LIMIT_TAG, "[calculateSize] failed to seek via seekTable!", t);
        }

        // With slice point 20000, 128 kbps and ratio 1.3: 20000 × 128 × 0.1664 = 425984, plus
        // 102400 gives about 528384 bytes.
        return (long) (second * bitrateInKbps * (bitrateCalcRatio * 1024 / 8000)) + sizeBaseBytes;
    }

    /**
     * Returns the first slice whose estimated size reaches totalSize, else the last index; on an
     * empty list that is -1.
     */
    private int findSliceIndex(final long totalSize, int bitrateInKbps) {
        for (int i = 0; i < slicePoints.size(); ++i) {
            if (calculateSize(slicePoints.get(i), bitrateInKbps) >= totalSize) {
                return i;
            }
        }

        // default returns the last index
        return slicePoints.size() - 1;
    }

    /**
     * Picks the ahead-time slot from the current network type code: 1030 uses slot 0, 1023 slot 1,
     * and every other code slot 2.
     */
    private int getNextSliceAheadTime() {
        int netType = NetworkUtil.getNetWorkType();
        int type = 2;
        switch (netType) {
            case 1030:
                type = 0;
                break;
            case 1023:
                type = 1;
                break;
            default:
                break;
        }

        return nextSliceAheadTimes.get(type);
    }

    /**
     * Returns Integer.MAX_VALUE while seeking or when no remaining slice qualifies, -1 when there
     * are no slice points, else the estimated size of the chosen slice, bounded by fallback unless
     * fallback is 0.
     */
    private long calculateDownloadLimit(final long downloadedBytes, int bitrateInKbps, long fallback, boolean isSeeking) {
        if (isSeeking) {
            return Integer.MAX_VALUE;
        }
        if ((slicePoints == null) || (slicePoints.size() == 0)) {
            return -1;
        }

        // A zero bitrate would make every estimate equal to sizeBaseBytes, so 96 kbps is used in
        // its place.
        if (bitrateInKbps == 0) {
            bitrateInKbps = 96;
        }

        int calculatedSlice = 0;
        int calculatedSlicePoint = 0;
        boolean needIncrementSliceByIndex = false;
        long calculatedDownloadSize = Integer.MAX_VALUE;

        int nextBufferISecond = getNextSliceAheadTime();

        // Scans forward from the stored sliceIndex and picks the first slice point whose estimated
        // size, less the ahead time, is above downloadedBytes. sliceIndex then moves to that point, so later calls
        // never pick an earlier slice. If no point qualifies, the size stays Integer.MAX_VALUE.
        for (int i = sliceIndex; i < slicePoints.size(); i++) {
            calculatedSlice = i;
            calculatedSlicePoint = slicePoints.get(calculatedSlice);
            // A slice is picked once the download is still short of the point minus the ahead
            // time. With defaults, 20000 − 19000 = 1000 gives a threshold of about 123699 bytes at
            // 128 kbps; below it, slice 0 is chosen, capping at about 528384.
            if (downloadedBytes < calculateSize(calculatedSlicePoint - nextBufferISecond, bitrateInKbps)) {
                needIncrementSliceByIndex = true;
                break;
            }
        }

        if (needIncrementSliceByIndex) {
            calculatedDownloadSize = calculateSize(calculatedSlicePoint, bitrateInKbps);
            sliceIndex = calculatedSlice;
        }

        // Both callers pass Integer.MAX_VALUE, so this branch is not reached from them.
        if (fallback == 0) {
            return calculatedDownloadSize;
        }

        return Math.min(calculatedDownloadSize, fallback);
    }

    /**
     * Needs a peak window, normal quality and a network whose bit is set in limitCondition.
     */
    public boolean needLimit() {
        return isPeakLimitApplicable() && needLimitAccordingToCondition();
    }

    public boolean isLimitActive() {
        return limitEnabled && !limitSuppressed;
    }

    private boolean limitFromServer() {
        return isInPeak && needLimitAccordingToCondition();
    }

    private boolean isPeakLimitApplicable() {
        return isInPeak && !highQuality;
    }

    /**
     * Maps the current network type code to one bit of limitCondition; unlisted codes never limit.
     * For free-flow users on any code other than 1030, only bit 0x40 decides.
     */
    private boolean needLimitAccordingToCondition() {
        boolean limit = false;
        int networkType = NetworkUtil.getNetWorkType();
        if (networkType != 1030 && NetworkManager.INSTANCE.getFreeFlowManager().isFreeFlowUser()) {
            limit = (limitCondition & 0x40) != 0;
            AppLogger.i(LIMIT_TAG, "[needLimitAccordingToCondition] FreeFlow user, needLimit is set to " + limit);
            return limit;
        }
        switch (networkType) {
            case 1030:
                if ((limitCondition & 1) != 0) {
                    limit = true;
                }
                break;
            case 1023:
                if ((limitCondition & 2) != 0) {
                    limit = true;
                }
                break;
            case 1022:
                if ((limitCondition & 4) != 0) {
                    limit = true;
                }
                break;
            case 1021:
                if ((limitCondition & 8) != 0) {
                    limit = true;
                }
                break;
            case 1020:
                if ((limitCondition & 0x10) != 0) {
                    limit = true;
                }
                break;
            case 1010:
                if ((limitCondition & 0x20) != 0) {
                    limit = true;
                }
                break;
            default:
                break;
        }
        return limit;
    }

    /**
     * Quality is high when the bitrate is above that of quality code 5, and high quality is exempt
     * from the peak limit.
     */
    private boolean isHighQuality(final int defineCode) {
        boolean isHigh = defineCode > SongQualityUtil.getBitrateFromCode(5);
        AppLogger.i(LIMIT_TAG, "[isHighQuality] bitRate = " + defineCode + ", isHighQuality = " + isHigh);
        return isHigh;
    }

    /**
     * Back-off of reopenDelayBaseMs × reopenDelayFraction^level with level clamped to 0..maxLevel;
     * defaultDelayMs is used only when the product is negative. With defaults, level 2 gives about
     * 52358 ms and level 4 about 137071 ms.
     */
    private long calculateReopenDelay(int level, int maxLevel, long defaultDelayMs) {
        if (level < 0) {
            level = 0;
        }
        if (level > maxLevel) {
            level = maxLevel;
        }
        double ratio = reopenDelayBaseMs * Math.pow(reopenDelayFraction, level);
        if (ratio < 0.0) {
            return defaultDelayMs;
        }
        return Math.round(ratio);
    }

    /**
     * The stored level is clamped into 0..reopenMaxLevel, so a lower config maximum also caps a
     * level persisted under a higher one.
     */
    private int getCurrentLimitLevel() {
        int level = preferences.getInt(KEY_ONLINE_PLAYER_LIMIT_LEVEL, 0);
        if (level < 0) {
            level = 0;
        }
        if (level > reopenMaxLevel) {
            level = reopenMaxLevel;
        }
        return level;
    }

    /**
     * Persists the level with the current time, which initLimitState later uses, then schedules
     * the reopen after the back-off for that level.
     */
    private void setCurrentLimitLevel(int level) {
        if (level < 0) {
            AppLogger.e(LIMIT_TAG, "[setCurrentLimitLevel] level can't be negative!");
            return;
        }
        AppLogger.i(LIMIT_TAG, "[setCurrentLimitLevel] level is set to " + level);
        preferences.edit().putInt(KEY_ONLINE_PLAYER_LIMIT_LEVEL, level)
                .putLong(KEY_ONLINE_PLAYER_LIMIT_LEVEL_UPDATE_TIME, System.currentTimeMillis()).apply();
        long delay = calculateReopenDelay(level, reopenMaxLevel, reopenDelayBaseMs);
        reopenHandler.scheduleReopen(delay);
        AppLogger.i(LIMIT_TAG, "[setCurrentLimitLevel] limit will be re-enableed in " + delay + "ms");
    }

    /**
     * Defaults to now, so a missing timestamp counts as a fresh suppression lasting the full
     * delay.
     */
    private long getLevelUpdateTime() {
        return preferences.getLong(KEY_ONLINE_PLAYER_LIMIT_LEVEL_UPDATE_TIME, System.currentTimeMillis());
    }

    /**
     * At the maximum the level is rewritten unchanged, which still refreshes the timestamp and
     * restarts the longest delay.
     */
    private void increaseCurrentLimitLevel() {
        int level = getCurrentLimitLevel();
        if (level + 1 > reopenMaxLevel) {
            AppLogger.i(LIMIT_TAG, "[increaseCurrentLimitLevel] reaching max limit level: " + reopenMaxLevel);
            setCurrentLimitLevel(level);
        } else {
            setCurrentLimitLevel(level + 1);
        }
    }

    /**
     * Holds the strategy weakly so a pending delayed message does not keep it alive; a collected
     * strategy makes the message a no-op.
     */
    private static class LimitReopenHandler extends Handler {
        private WeakReference<LimitStrategy> strategyRef;

        public LimitReopenHandler(LimitStrategy strategy) {
            super(Looper.getMainLooper());
            strategyRef = new WeakReference<>(strategy);
        }

        public void scheduleReopen(long delay) {
            AppLogger.i(LIMIT_TAG, "[updateReopenTime] reopen delay is set to: " + delay);
            // Removing earlier messages keeps at most one pending reopen, so the latest back-off
            // replaces any shorter one.
            removeMessages(MSG_REOPEN);
            Message msg = obtainMessage(MSG_REOPEN);
            msg.obj = delay;
            sendMessageDelayed(msg, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REOPEN) {
                LimitStrategy strategy = strategyRef.get();
                if (strategy == null) {
                    AppLogger.e(LIMIT_TAG, "[handleMessage] strategy is null.");
                    return;
                }
                // Still buffering means no seek table arrived since the pause, so the level rises
                // and a longer reopen is scheduled instead of re-enabling the cap.
                if (strategy.buffering) {
                    AppLogger.i(LIMIT_TAG, "[LimitReopenHandler.handleMessage] still buffering. increase limit");
                    strategy.increaseCurrentLimitLevel();
                } else {
                    AppLogger.i(LIMIT_TAG, "[LimitReopenHandler.handleMessage] open limit");
                    strategy.enableLimit();
                }
            }
        }
    }
}
