package com.vivo.push.model;

import java.util.Map;

/** Stand-in for the vivo push notification message (the SDK can't be had): its title and custom params. */
public class UPSNotificationMessage {
    private final String title;
    private final Map<String, String> params;

    public UPSNotificationMessage(String title, Map<String, String> params) {
        this.title = title;
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
