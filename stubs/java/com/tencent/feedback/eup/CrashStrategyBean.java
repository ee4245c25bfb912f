// Stand-in for the crash report SDK's strategy bean (com.tencent.feedback.eup), which no registry serves: it holds the
// settings the app's crash handler config gives (merging, storage, upload limits), with the setters it calls.
package com.tencent.feedback.eup;

public class CrashStrategyBean {
    private boolean merged;
    private boolean storeCrashSdcard;
    private int crashSdcardMaxSize;
    private int maxStoredNum;
    private int maxUploadNumGprs;
    private int maxUploadNumWifi;
    private int maxLogRow;

    public void setMerged(boolean merged) { this.merged = merged; }

    public void setStoreCrashSdcard(boolean store) { this.storeCrashSdcard = store; }

    public void setCrashSdcardMaxSize(int size) { this.crashSdcardMaxSize = size; }

    public void setMaxStoredNum(int num) { this.maxStoredNum = num; }

    public void setMaxUploadNumGprs(int num) { this.maxUploadNumGprs = num; }

    public void setMaxUploadNumWifi(int num) { this.maxUploadNumWifi = num; }

    public void setMaxLogRow(int rows) { this.maxLogRow = rows; }
}
