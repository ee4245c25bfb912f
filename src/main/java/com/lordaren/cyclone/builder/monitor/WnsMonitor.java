/*
 * Declares start, a binder hand-off of an IInterface, and a list of integer failure statistics.
 */
package com.lordaren.cyclone.builder.monitor;

import android.os.IInterface;

import java.util.ArrayList;

public interface WnsMonitor {
    void binder(IInterface iInterface);

    void failStatics(ArrayList<Integer> arrayList);

    void start();
}
