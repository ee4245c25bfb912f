/*
 * Chooses and prunes log files laid out as one directory per day, named by a yyyy-MM-dd date, each
 * holding files named by a numeric index plus the suffix, such as 1.log and 2.log.
 * getCurrentLogFile resolves today's directory, creating it if needed, then picks its
 * highest-indexed file. It rolls to the next index when that file is larger than maxFileSize, and
 * deletes the lowest-indexed files beyond maxFileCount. deleteExpiredFiles separately removes
 * whole day directories whose parsed date is older than maxAge.
 */
package com.tencent.base.debug;

import com.tencent.base.AppConfig;
import com.tencent.base.util.DateFormatUtil;
import com.tencent.base.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class FileTracer2 {

    /**
     * Accepts only directories whose name parses as a date after the epoch; a parse failure gives
     * -1 and is rejected.
     */
    private static FileFilter dirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {

            if (!pathname.isDirectory()) {
                return false;
            }

            long date = parseDateMillis(pathname);

            return date > 0;
        }
    };

    /**
     * Reads a day directory name back into epoch millis using the same pattern that getDateFile
     * writes; any exception yields -1.
     */
    public static long parseDateMillis(File pathname) {
        try {
            Date date = DateFormatUtil.getDateFormat("yyyy-MM-dd").parse(pathname.getName());

            return date.getTime();
        }catch (Exception e) {
            return -1;
        }
    }

    private String name = "Tracer.File";

    private int maxFileSize = Integer.MAX_VALUE;

    private int maxFileCount = Integer.MAX_VALUE;

    private int maxBufferSize = 8192;

    private long deleteInterval = 10000;

    private File dir;

    private int priority = 10;

    private String suffix = ".log";

    private long maxAge = Long.MAX_VALUE;

    public FileTracer2(
            File dir,
            int maxFileCount,
            int maxFileSize,
            int maxBufferSize,
            String name,
            long deleteInterval,
            int priority,
            String suffix,
            long maxAge) {
        setDir(dir);
        setMaxFileCount(maxFileCount);
        setMaxFileSize(maxFileSize);
        setMaxBufferSize(maxBufferSize);
        setName(name);
        setDeleteInterval(deleteInterval);
        setPriority(priority);
        setSuffix(suffix);
        setMaxAge(maxAge);
    }

    public File getCurrentLogFile() {
        long time = System.currentTimeMillis();

        return resolveLogFile(time);
    }

    private File resolveLogFile(long time) {
        File dateDir = getDateDir(time);
        return pickLogFile(dateDir);
    }

    /**
     * Returns the dated path whether or not ensureDirectory managed to create it.
     */
    public File getDateDir(long time) {
        File dateFile = getDateFile(time);
        ensureDirectory(dateFile);
        return dateFile;
    }

    private File getDateFile(long time) {
        return new File(getDir(), DateFormatUtil.getDateFormat("yyyy-MM-dd").format(time));
    }

    /**
     * Returns whether the path exists afterwards. A plain file occupying the path is deleted
     * first. If mkdirs still fails, the parent chain is ensured recursively and mkdirs is retried
     * once.
     */
    private boolean ensureDirectory(File dateFile) {
        boolean exists = dateFile.exists();
        try {
            if (exists && !dateFile.isDirectory()) {
                dateFile.delete();
                exists = dateFile.exists();
            }

            if (!exists) {
                if (!dateFile.mkdirs()) {
                    if (ensureDirectory(dateFile.getParentFile())) {
                        dateFile.mkdirs();
                    }
                }

                exists = dateFile.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Only files with the suffix and a numeric prefix are considered, sorted by index; the last
     * one is reused unless it is larger than maxFileSize. Example: files 1..5, maxFileCount 3 and
     * 5.log oversize gives deleteCount 5-3+1 = 3, so 1, 2 and 3 are deleted and 6.log is returned,
     * not yet created. A negative deleteCount deletes nothing.
     */
    private File pickLogFile(File dateFile) {
        File[] files = listLogFiles(dateFile);

        // An empty or unlistable day directory starts at index 1.
        if (files == null || files.length == 0) {
            return new File(dateFile, "1" + getSuffix());
        }

        sortFiles(files);

        File lastFile = files[files.length - 1];
        int deleteCount = files.length - getMaxFileCount();
        int lastLength = (int) lastFile.length();
        if (lastLength > getMaxFileSize()) {
            //last file too large, start a new one
            int lastIdx = parseFileIndex(lastFile);
            lastFile = new File(dateFile, (lastIdx + 1) + getSuffix());

            deleteCount++;//delete oldest file to make room for new one
        }

        for (int i=0; i<deleteCount;++i) {
            files[i].delete();
        }
        return lastFile;
    }

    public File[] listLogFiles(File dir) {
        return dir.listFiles(logFileFilter);
    }

    /**
     * Subtracts each day directory's parsed date from now and compares the result with maxAge.
     * Example: with a maxAge of seven days, a directory dated ten days back is removed whole
     * through FileUtil.deleteFile.
     */
    public void deleteExpiredFiles() {

        if (getDir() == null) {
            return;
        }

        File[] listFiles = getDir().listFiles(dirFilter);
        if (listFiles == null) {
            return;
        }

        for (File listFile : listFiles) {

            long millis = parseDateMillis(listFile);

            if (System.currentTimeMillis() - millis > getMaxAge()) {
                FileUtil.deleteFile(listFile);
            }
        }

    }

    /**
     * A file counts as a log file only if it ends with the suffix and has a parseable number
     * before its first dot.
     */
    private final FileFilter logFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            if (!name.endsWith(getSuffix()))
                return false;

            int idx = parseFileIndex(pathname);
            return idx != -1;
        }
    };

    /**
     * Orders files numerically by index, so 10.log sorts after 9.log, where name order would put
     * it first.
     */
    private final Comparator<? super File> fileComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByIndex((File)lhs, (File)rhs);
        }

        public int compareByIndex(File lhs, File rhs) {
            return parseFileIndex(lhs) - parseFileIndex(rhs);
        }
    };

    public File[] sortFiles(File[] files) {
        Arrays.sort(files, fileComparator);
        return files;
    }

    /**
     * Parses the text before the first dot. 12.log gives 12 and a.log gives -1. A name with no dot
     * makes substring throw, which also gives -1.
     */
    public static int parseFileIndex(File file) {
        try {
            String fileName = file.getName();
            String idxString = fileName.substring(0, fileName.indexOf('.'));
            return Integer.parseInt(idxString);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxFileCount() {

        // While AppConfig.isDebug() is true the count limit is lifted, so deleteCount in
        // pickLogFile stays negative and no file is deleted.
        return AppConfig.isDebug() ? Integer.MAX_VALUE : maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getMaxBufferSize() {
        return maxBufferSize;
    }

    public void setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public long getDeleteInterval() {
        return deleteInterval;
    }

    public void setDeleteInterval(long deleteInterval) {
        this.deleteInterval = deleteInterval;
    }

    public File getDir() {
        return dir;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
