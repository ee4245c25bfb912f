package com.vivo.push;

/** Stand-in for the vivo push SDK's result listener (the SDK can't be had). */
public interface IPushActionListener {
    void onStateChanged(int resultCode);
}
