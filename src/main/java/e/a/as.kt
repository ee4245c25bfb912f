/*
 * Turns an iterator into a lazy sequence of windows. checkWindowSizeStep rejects non-positive
 * arguments. windowedIterator yields windows of size elements whose starts are step elements
 * apart. It uses a plain list when windows don't overlap and a ring buffer when they do.
 */
package e.a

import e.k.j

internal fun checkWindowSizeStep(size: Int, step: Int) {
    if (!(size > 0 && step > 0)) {
        // If size and step are equal, they are the same number, so the message names it once.
        val message = if (size != step)
            "Both size $size and step $step must be greater than zero."
        else
            "size $size must be greater than zero."
        throw IllegalArgumentException(message)
    }
}

@PublishedApi
internal fun <T> windowedIterator(
    iterator: Iterator<T>,
    size: Int,
    step: Int,
    partialWindows: Boolean,
    reuseBuffer: Boolean
): Iterator<List<T>> {
    if (!iterator.hasNext()) return EmptyIterator
    return iterator<List<T>> {
        val bufferInitialCapacity = j.dm(size, 1024)
        // gap is how many elements are dropped after each full window; size 3 and step 5 over
        // 1..10 yield [1,2,3], skip 4 and 5, yield [6,7,8], then skip 9 and 10.
        val gap = step - size
        if (gap >= 0) {
            var buffer = ArrayList<T>(bufferInitialCapacity)
            var skip = 0
            while (iterator.hasNext()) {
                val e = iterator.next()
                if (skip > 0) {
                    skip--
                    continue
                }
                buffer.add(e)
                if (buffer.size == size) {
                    yield(buffer)
                    // A reused buffer is cleared right after it is yielded, so callers must
                    // consume each window before advancing.
                    if (reuseBuffer) buffer.clear() else buffer = ArrayList(size)
                    skip = gap
                }
            }
            // A trailing window shorter than size is yielded only when partialWindows is set.
            if (buffer.isNotEmpty() && (partialWindows || buffer.size == size)) {
                yield(buffer)
            }
        } else {
            var buffer2 = RingBuffer<T>(bufferInitialCapacity)
            while (iterator.hasNext()) {
                val e = iterator.next()
                buffer2.add(e)
                if (buffer2.isFull()) {
                    val bufferSize = buffer2.size
                    if (bufferSize < size) {
                        buffer2 = buffer2.expanded(size)
                    } else {
                        val w = if (reuseBuffer) buffer2 else ArrayList<T>(buffer2)
                        yield(w)
                        buffer2.removeFirst(step)
                    }
                }
            }
            // Without partialWindows, elements left over after the last full window are dropped.
            if (partialWindows) {
                while (buffer2.size > step) {
                    val w = if (reuseBuffer) buffer2 else ArrayList<T>(buffer2)
                    yield(w)
                    buffer2.removeFirst(step)
                }
                if (!buffer2.isEmpty()) {
                    yield(buffer2)
                }
            }
        }
    }
}
