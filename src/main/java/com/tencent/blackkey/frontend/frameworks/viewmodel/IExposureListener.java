package com.tencent.blackkey.frontend.frameworks.viewmodel;

/** A cell that keeps whether it is in view (ExposureAwareAdapterComponent sets it). */
public interface IExposureListener {
    void setExposed(boolean exposed);
}
