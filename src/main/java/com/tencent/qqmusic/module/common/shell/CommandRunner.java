/*
 * Runs a command on a worker thread and returns its standard output joined into one string, or
 * null if nothing was collected in time. execTimed starts a CommandTask and waits up to the total
 * timeout. The task execs the process, drains its output and error streams on two StreamReader
 * threads, waits for exit, then gives the output reader up to one more second. If the caller's
 * wait runs out, the task is interrupted and its process destroyed.
 */
package com.tencent.qqmusic.module.common.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 执行命令并获取返回值
 */
public class CommandRunner extends Thread {

    public static class CommandTask extends Thread {
        private Integer exitCode = 0;
        private String output = null;
        private String command = null;
        private long timeoutMs = 1000;

        public CommandTask(String cmd, long timeoutMs) {
            setCommand(cmd);
            setTimeout(timeoutMs);
        }

        @Override
        public void run() {
            Process p = null;
            try {
                // exec splits the string on whitespace and runs no shell, so pipes and quotes are
                // not interpreted.
                p = Runtime.getRuntime().exec(getCommand());
                // The output and error streams are read while the process runs, so neither pipe
                // can fill up and block it.
                StreamReader reader = new StreamReader(p.getInputStream());
                reader.start();
                // The error stream's text is never kept; this reader only drains it.
                new StreamReader(p.getErrorStream()).start();
                int ret = p.waitFor();

                try {
                    // If the reader is still running after a second, it is interrupted and
                    // whatever it has set so far, possibly null, becomes the result.
                    reader.join(1000);
                } catch (InterruptedException e) {
                }
                if (reader.isAlive()) {
                    reader.interrupt();
                }

                String result = reader.getOutput();

                setExitCode(ret);
                setOutput(result);
            } catch (IOException e) {
                // Exit codes mark how the task failed: MAX_VALUE when the process could not be
                // started or read, MIN_VALUE when waitFor was interrupted, for example by
                // execTimed's timeout.
                setExitCode(Integer.MAX_VALUE);
            } catch (InterruptedException e) {
                setExitCode(Integer.MIN_VALUE);
            } finally {
                if (p != null) {
                    p.destroy();
                }
            }
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setExitCode(Integer exitCode) {
            this.exitCode = exitCode;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setTimeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }

    public static class StreamReader extends Thread {
        private InputStream stream = null;
        private String output;

        public StreamReader(InputStream stream) {
            setStream(stream);
        }

        @Override
        public void run() {
            StringBuilder builder = new StringBuilder();

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(this.stream));
                String line = null;
                // readLine strips line terminators and nothing is added back, so output "a\nb"
                // comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();

                setOutput(builder.toString());
            } catch (Exception e) {
                // Any read error yields null rather than the lines collected so far.
                setOutput(null);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        public void setStream(InputStream stream) {
            this.stream = stream;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }
    }

    /**
     * 执行shell命令，获取其输出的结果，最多等待 timeoutMs 毫秒
     */
    public static String exec2(String cmd, long timeoutMs) {
        return execTimed(cmd, timeoutMs, 1000);
    }

    /**
     * 执行shell命令，获取其输出的结果，最多等待 totalTimeout 毫秒
     */
    public static String execTimed(String cmd, long totalTimeout, long timeoutInterval) {
        CommandTask task = new CommandTask(cmd, timeoutInterval);
        task.start();
        try {
            // join returns after totalTimeout even if the task is still running. getOutput is then
            // null unless the task finished in time.
            task.join(totalTimeout);
        } catch (InterruptedException e) {
        }
        if (task.isAlive()) {
            task.interrupt();
        }

        return task.getOutput();
    }

}
