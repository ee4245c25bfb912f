package com.tencent.qqmusic.mediaplayer.seek;

import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;

import java.io.IOException;

/**
 * 跳变表抽象。
 */
public interface SeekTable {

    /**
     * 从数据源中拉取数据，从而初始化跳变表。
     *
     * @param src  数据源
     * @throws IOException
     * @throws SeekTableException
     */
    void load(IDataSource src) throws IOException, SeekTableException;

    /**
     * 根据时间节点获取真实数据的文件偏移位置。
     *
     * @param milliSeconds 时间定位
     * @return 数据源偏移
     */
    long getBytePosition(long milliSeconds);
}
