/*
 * Plain data holder: a public, mutable list of integer samples.
 */
package com.tencent.blackkey.backend.frameworks.streaming.speedtest.model;

import java.util.List;

public class SpeedSamples {
    public List<Integer> samples;
}
