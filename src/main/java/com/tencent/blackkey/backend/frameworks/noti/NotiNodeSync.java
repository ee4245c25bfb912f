package com.tencent.blackkey.backend.frameworks.noti;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Keeps the statuses of the leaf nodes across runs: a node starts with its saved status (or its
 * initial one) and every later change is written back to the storage, one file per node id.
 */
public final class NotiNodeSync {
    private static final String TAG = "NotiNodeSync";
    private final NotiNodePool pool;
    private final StorageDir storage;
    private final Map<NodeId, INotiStatus<?>> initialStatus;

    public NotiNodeSync(NotiNodePool pool, StorageDir storage, Map<NodeId, INotiStatus<?>> initialStatus) {
        this.pool = pool;
        this.storage = storage;
        this.initialStatus = initialStatus;
    }

    public Disposable sync(NodeId id, Scheduler scheduler) {
        INotiNode node = pool.getNode(id);
        if (!(node instanceof INotiLeafNode)) {
            return Disposables.empty();
        }
        File file = storage.resolveFile(id.getId());
        NotiStatusEvent saved = read(file);
        if (saved != null) {
            node.setStatus(saved.getStatus(), saved.getTimestamp(), false);
        } else if (initialStatus.containsKey(id)) {
            node.setStatus(initialStatus.get(id), System.currentTimeMillis(), false);
        }
        return (scheduler != null ? node.getStatus().observeOn(scheduler) : node.getStatus())
                .subscribe(event -> write(file, event), e -> AppLogger.INSTANCE.e(TAG, e, "[sync] " + id));
    }

    private NotiStatusEvent read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            INotiStatus<?> status = (INotiStatus<?>) in.readObject();
            return new NotiStatusEvent(null, status, in.readLong());
        } catch (Exception e) {
            AppLogger.INSTANCE.e(TAG, e, "[read] " + file);
            return null;
        }
    }

    private void write(File file, NotiStatusEvent event) {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(event.getStatus());
            out.writeLong(event.getTimestamp());
        } catch (Exception e) {
            AppLogger.INSTANCE.e(TAG, e, "[write] " + file);
        }
    }
}
