/*
 * Builds network access statistics records and submits them through the native WNS layer. A caller
 * takes a pre-filled ReportRecord from newReport on the shared singleton, adds the fields specific
 * to its request, and passes it to report or reportData. reportData reads the fields it forwards
 * back as URL-encoded strings, turns the numeric ones into numbers and hands them to
 * WnsNative.safeReportData. An optional InfoDelegate, set through setDelegate, supplies the uid
 * stamped into new records and is told the command and result code of each record submitted. flush
 * asks the native side to push out what it has buffered.
 */
package com.tencent.wns.access;

import com.tencent.base.data.DataConverter;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.log.Logger;
import com.tencent.wns.service.WnsNative;

public class AccessCollector {

    /**
     * Callback for the host: getUid fills WID and TOUIN in newReport, and checkAutoReport receives
     * the URL-encoded command id and parsed result code of every record passed to reportData.
     */
    public interface InfoDelegate {
        String getUid();

        void checkAutoReport(String commandId, long retCode);
    }

    /**
     * Encoded once here, so the stored value is already URL-encoded before getValue encodes it
     * again on read.
     */
    private static final String SDK_VERSION = ReportRecord.encodeValue("2.0");

    /**
     * Read on every newReport and reportData call; while it is null, records carry no uid and the
     * auto-report check is skipped.
     */
    private InfoDelegate m_delegate = null;

    public void setDelegate(InfoDelegate delegate) {
        m_delegate = delegate;
    }

    private static volatile AccessCollector acCollector;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static AccessCollector getInstance() {
        if (acCollector == null) {
            synchronized (AccessCollector.class) {
                if (acCollector == null) {
                    acCollector = new AccessCollector();
                }
            }
        }
        return acCollector;
    }

    /**
     * Fills only the connection and environment fields; COMMAND_ID, RESULT_CODE, sizes, timing and
     * server fields are left for the caller to put before submitting.
     */
    public ReportRecord newReport() {

        ReportRecord record = ReportRecord.obtain();

        String apnName;
        // On Wi-Fi the fixed name "wifi" replaces the APN name, so mobile and Wi-Fi reports can be
        // told apart.
        if (NetworkUtil.isWifi()) {
            apnName = "wifi";
        } else {
            apnName = NetworkUtil.getApnName();
        }
        record.put(ReportRecord.APN, apnName);
        // Start time in whole seconds, e.g. 1700000000123 ms is stored as 1700000000.
        record.put(ReportRecord.STIME, System.currentTimeMillis() / 1000);
        record.put(ReportRecord.TCP_TYPE, "0");
        record.put(ReportRecord.ODETAILS, "");
        record.put(ReportRecord.RUN_MODE, 0);
        record.put(ReportRecord.CI_USER, "");

        if (m_delegate != null) {
            record.put(ReportRecord.WID, m_delegate.getUid());
            record.put(ReportRecord.TOUIN, m_delegate.getUid());
        } else {
            Logger.w("AccessCollector", "no information collector delegate set, no uid report");
        }

        record.put(ReportRecord.SDKVERSION, SDK_VERSION);

        return record;
    }

    /**
     * Same as reportData with sendNow false, so the native layer may queue the record instead of
     * sending it at once.
     */
    public void report(ReportRecord record) {
        reportData(record, false);
    }

    public void reportData(ReportRecord record, boolean sendNow) {
        if (record == null) {
            return;
        }

        // check auto report
        if (null != m_delegate) {
            // If RESULT_CODE was never put, getValue returns "" and Long.parseLong throws; the
            // catch logs it and submission still goes on.
            try {
                String cmd = record.getValue(ReportRecord.COMMAND_ID);
                long retCode = Long.parseLong(record.getValue(ReportRecord.RESULT_CODE));
                m_delegate.checkAutoReport(cmd, retCode);
            } catch (Exception e) {
                Logger.e("AccessCollector", "exception while check auto report log");
            }
        }

        // construct the parameters.
        String commandID = record.getValue(ReportRecord.COMMAND_ID);
        String tempStr = record.getValue(ReportRecord.RESULT_CODE);
        int resultCode = 0;
        // getValue returns "" for an unset key, so the parse is skipped and the default 0 is sent;
        // the same guard repeats for each numeric field below.
        if (!tempStr.equals("")) {
            resultCode = DataConverter.parseInt(tempStr, 0);
        }
        tempStr = record.getValue(ReportRecord.TOUIN);
        long touin = 0;
        if (!tempStr.equals("")) {
            touin = DataConverter.parseLong(tempStr, 0L);
        }
        tempStr = record.getValue(ReportRecord.TMCOST);
        int tmcost = 0;
        if (!tempStr.equals("")) {
            tmcost = DataConverter.parseInt(tempStr, 0);
        }
        tempStr = record.getValue(ReportRecord.REQSIZE);
        int reqsize = 0;
        if (!tempStr.equals("")) {
            reqsize = DataConverter.parseInt(tempStr, 0);
        }
        tempStr = record.getValue(ReportRecord.RSPSIZE);
        int rspsize = 0;
        if (!tempStr.equals("")) {
            rspsize = DataConverter.parseInt(tempStr, 0);
        }

        String sdkVersion = record.getValue(ReportRecord.SDKVERSION);
        String seq = record.getValue(ReportRecord.SEQ);
        String serverIP = record.getValue(ReportRecord.SERVERIP);
        tempStr = record.getValue(ReportRecord.PORT);
        short port = 0;
        if (!tempStr.equals("")) {
            port = DataConverter.parseShort(tempStr, (short) 0);
        }
        String detail = record.getValue(ReportRecord.DETAIL);
        tempStr = record.getValue(ReportRecord.TCP_TYPE);
        int tcpType = 0;
        if (!tempStr.equals("")) {
            tcpType = DataConverter.parseInt(tempStr, 0);
        }
        String odetails = record.getValue(ReportRecord.ODETAILS);
        String biz = record.getValue(ReportRecord.BIZ);
        // String fields travel URL-encoded, exactly as getValue returned them; unset ones are sent
        // as "".
        WnsNative.safeReportData(sendNow, commandID, resultCode, touin, tmcost, reqsize, rspsize, sdkVersion, seq,
                serverIP, port, detail, tcpType, odetails, biz);
    }

    public void flush() {
        WnsNative.nativeFlushReportData();
    }
}
