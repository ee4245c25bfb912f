/*
 * A ByteArrayOutputStream whose buffers come from a ByteArrayPool, with a minimum of 256 bytes,
 * and go back to it on growth and close.
 */
package com.tencent.qqmusicplayerprocess.network.diag;

import com.tencent.qqmusicplayerprocess.network.io.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledOutputStream extends ByteArrayOutputStream {

  private final ByteArrayPool pool;

  public PooledOutputStream(ByteArrayPool bbPool, int size) {
    super();
    pool = bbPool;
    buf = pool.take(Math.max(size, 256));
  }

  @Override
  public void close() throws IOException {
    pool.give(buf);
    buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    pool.give(buf);
  }

  /**
   * Grows to twice the needed size: 300 bytes held plus 100 new takes 800, then copies count bytes
   * and returns the old buffer.
   */
  private void expand(int extraBytes) {
    if (count + extraBytes <= buf.length) {
      return;
    }
    byte[] newbuf = pool.take((count + extraBytes) * 2);
    System.arraycopy(buf, 0, newbuf, 0, count);
    pool.give(buf);
    buf = newbuf;
  }

  /**
   * expand runs first, so the parent's write never has to allocate a buffer of its own.
   */
  @Override
  public synchronized void write(byte[] b, int off, int len) {
    expand(len);
    super.write(b, off, len);
  }

  @Override
  public synchronized void write(int b) {
    expand(1);
    super.write(b);
  }
}
