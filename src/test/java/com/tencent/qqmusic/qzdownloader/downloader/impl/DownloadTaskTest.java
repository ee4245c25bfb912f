package com.tencent.qqmusic.qzdownloader.downloader.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadError;
import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.downloader.handler.TaskHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void aTaskWhosePrepareThrowsEndsFailedAndTellsItsHandlers() {
        final RuntimeException thrown = new RuntimeException("prepare failed");
        DownloadTask task = new DownloadTask(RuntimeEnvironment.application, "http://example.com/a.mp3", "a", false) {
            @Override
            protected void prepare() {
                throw thrown;
            }

            @Override
            public void onExecute(PriorityTaskExecutor.CancelToken cancelToken, DownloadResult result) {
            }
        };
        RecordingHandler resultHandler = new RecordingHandler();
        RecordingHandler errorHandler = new RecordingHandler();
        task.setComponents(null, null, null, null, null, resultHandler, errorHandler, null, null);

        DownloadResult result = task.execute(PriorityTaskExecutor.NULL_TOKEN);

        assertTrue(result.getStatus().isFailed());
        assertSame(thrown, result.getStatus().exception);
        assertEquals(1, errorHandler.handled.size());
        assertSame(result, errorHandler.handled.get(0));
        assertEquals(1, resultHandler.dispatched.size());
    }

    private static final class RecordingHandler implements TaskHandler {
        final List<DownloadResult> handled = new ArrayList<>();
        final List<Options> dispatched = new ArrayList<>();

        @Override
        public Options createResult(DownloadResult result, DownloadError error) {
            return new Options();
        }

        @Override
        public void handle(DownloadResult result, DownloadError error) {
            handled.add(result);
        }

        @Override
        public void setValidator(Options options) {
        }

        @Override
        public void dispatch(Options options) {
            dispatched.add(options);
        }
    }
}
