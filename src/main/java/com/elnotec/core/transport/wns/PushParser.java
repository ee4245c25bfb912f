package com.elnotec.core.transport.wns;

import android.content.Intent;

import com.tencent.wns.data.PushData;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0007\u00a8\u0006\b", d2 = {"Lcom/lordaren/cyclone/adapter/kwns/PushParser;", "", "()V", "onWnsPushReceive", "", "", "intent", "Landroid/content/Intent;", "kwnsadapter_release"})
public final class PushParser {
    public static final PushParser instance = new PushParser();
    
    private PushParser() {
        super();
    }
    
    public static final List<String> onWnsPushReceive(Intent intent) {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (intent.getIntExtra("push.type", 0) == 1) {
                PushData[] pushes = PushData.fromIntent(intent);
                if (pushes.length != 0) {
                    for (PushData data : pushes) {
                        list.add(new String(data.getData(), kotlin.text.Charsets.UTF_8));
                    }
                }
            }
        } catch (Throwable e) {
        }
        return list;
    }
}
