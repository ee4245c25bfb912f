package com.tencent.blackkey.backend.usecases.statistics.events;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.backend.frameworks.statistics.exposure.SceneExposureDurationTracker;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\b\b\u0016\u0018\u00002\u00020\u0001:\u0004\u0014\u0015\u0016\u0017B!\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0014\u0010\u0006\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\"\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR \u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0010X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000eR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0018"}, d2 = {"Lcom/tencent/blackkey/backend/usecases/statistics/events/EventId;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "id", "", "critical", "", "afterUid", "(Ljava/lang/String;ZZ)V", "getAfterUid", "()Z", "getCritical", "data", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "getId", "()Ljava/lang/String;", "ClickEvent", "ImageLoadReport", "ProfilingReport", "SceneExposure", "platform_release"})
public class EventId
  implements ITracker.Event
{
  private Map<String, String> data;
  private final String id;
  private final boolean critical;
  private final boolean afterUid;
  
  public EventId(String id, boolean critical, boolean afterUid)
  {
    this.id = id;this.critical = critical;this.afterUid = afterUid; 
    
    extra = ((Map)new LinkedHashMap());
  }
  
  // Default-argument form: bits 2 and 4 of the mask reset critical and afterUid to false.
  public EventId(String id, boolean critical, boolean afterUid, int mask, DefaultConstructorMarker marker)
  {
    this(id, (mask & 2) != 0 ? false : critical, (mask & 4) != 0 ? false : afterUid);
  }
  
  @Override
  public boolean getCritical() { return critical; }
  @Override
  public boolean getAfterUid() { return afterUid; }
  @Override
  public String getId() { return id; }
  @Override
  public Map<String, String> getData() { return data; } private final Map<String, String> extra;
  @Override
  public Map<String, String> getExtra() { return extra; }
  
  @Metadata(mv={1, 1, 16}, d1={"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\b&\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007"}, d2={"Lcom/tencent/blackkey/backend/usecases/statistics/events/EventId$ClickEvent;", "Lcom/tencent/blackkey/backend/usecases/statistics/events/EventId;", "id", "", "critical", "", "(Ljava/lang/String;Z)V", "platform_release"})
  public static abstract class ClickEvent
    extends EventId
  {
    public ClickEvent(String id, boolean critical) {
      super(id, critical, false, 4, null);
    }
    
    public ClickEvent(String id, boolean critical, int mask, DefaultConstructorMarker marker) {
      this(id, (mask & 2) != 0 ? false : critical);
    }
  }
  
  @Metadata(mv={1, 1, 16}, d1={"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R \u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\t0\bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f"}, d2={"Lcom/tencent/blackkey/backend/usecases/statistics/events/EventId$SceneExposure;", "Lcom/tencent/blackkey/backend/usecases/statistics/events/EventId;", "id", "Lcom/tencent/blackkey/backend/frameworks/statistics/exposure/SceneExposureDurationTracker$ID;", "durationMs", "", "(Lcom/tencent/blackkey/backend/frameworks/statistics/exposure/SceneExposureDurationTracker$ID;J)V", "data", "", "", "getData", "()Ljava/util/Map;", "platform_release"})
  public static final class SceneExposure
    extends EventId
  {
    private final Map<String, String> data;
    
    public SceneExposure(SceneExposureDurationTracker.SceneTrackId id, long durationMs) { super("SceneExposure", false, false, 6, null);
      
      data = MapsKt.mapOf(TuplesKt.to("id", String.valueOf(id.getMediaPathNodeId())), TuplesKt.to("contentId", String.valueOf(id.getId())), TuplesKt.to("contentType", String.valueOf(id.getType())), TuplesKt.to("durationMs", String.valueOf(durationMs)));
    }
    @Override
    public Map<String, String> getData() { return data; }
  }
}
