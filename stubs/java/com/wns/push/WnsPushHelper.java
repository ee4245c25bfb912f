package com.wns.push;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WNS push helper (the WNS push channel can't be had): its parser reads the
 * messages a WNS push intent carries, as a string list extra "push.messages" (null if none).
 */
public final class WnsPushHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final Parser parser = new Parser();

        private Companion() {
        }
    }

    public static final class Parser {
        public List<String> parseMessages(Intent intent) {
            ArrayList<String> messages = intent.getStringArrayListExtra("push.messages");
            return messages;
        }
    }
}
