package com.tencent.qqmusic.module.common.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandRunnerTest {

    @Test
    public void anOutputLongerThanThePipeIsReadWhole() {
        // "1" to "30000" come to about 170 KB, more than the pipe holds while nothing reads it.
        String output = CommandRunner.exec2("seq 1 30000", 5000);
        assertNotNull(output);
        assertTrue(output.startsWith("123"));
        assertTrue(output.endsWith("2999930000"));
    }
}
