/*
 * Keeps two QueueBuffers, one taking writes and one being read, and swaps their roles on each
 * drain so a reader can empty one buffer while writers keep adding to the other. Each QueueBuffer
 * pairs a concurrent queue with an atomic count. drain is synchronized on the queue object, the
 * swap on a separate lock object, and add2 takes no lock.
 */
package com.tencent.base.codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 采用双重队列实现读取者写入竞争场景下锁竞争的降低：
 * <p/>
 * 有时候我们会有读者和写者Sharing a queue, 写者在写入的同时，读者有时候可能要读取他，但是读取完之后为了完全的清空起见，
 * 有一个清空动作，这时候怎么办呢：
 * <p/>
 * - 读取者锁住队列，清空队列（主要是引用问题）并且读取内容，然后解锁
 * - 写入者锁住队列，写入数据到队列，然后解锁
 * <p/>
 * 对于以上现象，我们现在希望去除锁的概念
 * <p/>
 * - 我们使用两个队列：一个Q1专供写入， 一个Q2专供读取
 * - Q1尚未写满时候，读取者可以读取Q2里面的内容
 * - Q1写满之后：先swap Q1和Q2的引用（此时外面看没任何变化），然后读取者可以读取Q2
 * <p/>
 * 读取者：读取的时候就是swap两者引用
 * <p/>
 * <p/>
 * 注意到：
 * - 我们不管是写入数据还是读取都没锁，但是不等要求，queue buffer得同时只有一个写者，一个读者
 * - 可以看出swap前后对于ConcurrentLinkedQueue的线程安全只取决于ConcurrentLinkedQueue本身的线程安全
 */
public class DoubleBufferQueue<T> implements Iterable<T> {
    private volatile Object lock = new Object();

    private volatile QueueBuffer<T> bufferA = new QueueBuffer<T>();
    private volatile QueueBuffer<T> bufferB = new QueueBuffer<T>();
    private volatile QueueBuffer<T> writeBuffer = bufferA;
    private volatile QueueBuffer<T> readBuffer = bufferB;

    /**
     * 写入到当前写者的buffer，返回该buffer中的条目数
     *
     * @param item
     */
    public int add2(T item) {
        // The returned size counts items added to this buffer since it was last drained.
        writeBuffer.add(item);
        return writeBuffer.size();
    }

    public synchronized ArrayList<T> drain() {
        // After the swap readBuffer is the buffer that was taking writes, so drain returns what
        // was added before the swap while new adds go to the other buffer.
        swapBuffers();
        return readBuffer.drain();
    }

    protected void swapBuffers() {
        synchronized (lock) {
            if (writeBuffer == bufferA) {
                writeBuffer = bufferB;
                readBuffer = bufferA;
            } else {
                writeBuffer = bufferA;
                readBuffer = bufferB;
            }
        }
    }

    @Override
    public Iterator<T> iterator() {
        return readBuffer.iterator();
    }

    public static class QueueBuffer<T> implements Iterable<T> {

        private volatile ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<T>();
        private volatile AtomicInteger count = new AtomicInteger(0);

        @Override
        public Iterator<T> iterator() {
            return items.iterator();
        }

        public int size() {
            return count.get();
        }

        public boolean add(T item) {
            // The count is raised before the item is queued, so size() can briefly exceed the
            // number of queued items.
            count.addAndGet(1);
            return this.items.add(item);
        }

        public ArrayList<T> drain() {
            synchronized (this) {
                // The count is reset before polling, and polling until null empties the queue,
                // which can include items added while it runs.
                this.count.set(0);
                ArrayList<T> rst = new ArrayList<T>(this.items.size());
                T item;
                while ((item = this.items.poll()) != null) {
                    rst.add(item);
                }
                return rst;
            }
        }
    }
}
