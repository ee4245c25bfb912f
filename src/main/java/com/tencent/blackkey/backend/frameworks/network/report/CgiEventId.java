package com.tencent.blackkey.backend.frameworks.network.report;

import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.common.json.BooleanPickKt;

import kotlin.collections.MapsKt;
import kotlin.Metadata;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\b0\u0018\u00002\u00020\u0001:\u0002\u0014\u0015B#\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0014\u0010\u0006\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\"\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR \u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0010X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000eR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u0082\u0001\u0001\u0016\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId;", "Lcom/tencent/blackkey/backend/frameworks/statistics/ITracker$Event;", "id", "", "critical", "", "afterUid", "(Ljava/lang/String;ZZ)V", "getAfterUid", "()Z", "getCritical", "data", "", "getData", "()Ljava/util/Map;", "extra", "", "getExtra", "getId", "()Ljava/lang/String;", "CgiReport", "ProfilingReport", "Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId$ProfilingReport;", "tracker_release"})
public abstract class CgiEventId
  implements ITracker.Event
{
  private Map<String, String> data;
  private final String id;
  private final boolean critical;
  private final boolean afterUid;
  private final Map<String, String> extra;
  
  private CgiEventId(String id, boolean critical, boolean afterUid)
  {
    this.id = id;
    this.critical = critical;
    this.afterUid = afterUid;
    this.extra = new LinkedHashMap<>();
  }
  
  @Override
  public boolean getCritical()
  {
    return this.critical;
  }
  
  @Override
  public boolean getAfterUid()
  {
    return this.afterUid;
  }
  
  @Override
  public String getId()
  {
    return this.id;
  }
  
  @Override
  public Map<String, String> getData()
  {
    return this.data;
  }
  
  @Override
  public Map<String, String> getExtra()
  {
    return this.extra;
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\t\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\b\u0003\n\u0002\u0010$\n\0\u0018\u00002\u00020\u0001BY\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u000b\u0012\u0006\u0010\f\u001a\u00020\t\u0012\u0006\u0010\r\u001a\u00020\t\u0012\u0006\u0010\u000e\u001a\u00020\u000f\u00a2\u0006\u0002\u0010\u0010J$\u0010\u0015\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u00162\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u000bH\u0002R \u0010\u0011\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0012X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014\u00a8\u0006\u0017", d2 = {"Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId$CgiReport;", "Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId$ProfilingReport;", "id", "", "isWns", "", "area", "serverIp", "requestCost", "", "retryInfo", "", "totalCost", "length", "errorCode", "", "(Ljava/lang/String;ZLjava/lang/String;Ljava/lang/String;JLjava/util/List;JJI)V", "extra", "", "getExtra", "()Ljava/util/Map;", "concatRetryInfo", "", "tracker_release"})
  public static final class CgiReport
    extends CgiEventId.ProfilingReport
  {
    private final Map<String, String> extra;
    
    public CgiReport(String id, boolean isWns, String area, String serverIp, long requestCost, List<String> retryInfo, long totalCost, long length, int errorCode)
    {
      super("cgi", totalCost, length, errorCode);
      this.extra = MapsKt.toMutableMap(MapsKt.plus(MapsKt.mapOf(TuplesKt.to("commandid", id), TuplesKt.to("serverip", serverIp != null ? serverIp : ""), TuplesKt.to("wns", BooleanPickKt.pick(Boolean.valueOf(isWns), "1", "0")), TuplesKt.to("successcost", String.valueOf(requestCost)), TuplesKt.to("area", area != null ? area : "")), concatRetryInfo(retryInfo)));
    }
    
    @Override
    public Map<String, String> getExtra()
    {
      return this.extra;
    }
    
    // Keeps at most the first two retry entries as retry1 and retry2.
    private final Map<String, String> concatRetryInfo(List<String> retryInfo)
    {
      Map<String, String> map = new LinkedHashMap<>();
      if (retryInfo == null) {
        return map;
      }
      if (!retryInfo.isEmpty())
      {
        int i = 0;
        while ((i < retryInfo.size()) && (i < 2))
        {
          map.put("retry" + (i + 1), retryInfo.get(i));
          i++;
        }
      }
      return map;
    }
  }
  
  @Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tR \u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u000bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u000e", d2 = {"Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId$ProfilingReport;", "Lcom/tencent/blackkey/backend/frameworks/network/report/CgiEventId;", "id", "", "cost", "", "length", "errorCode", "", "(Ljava/lang/String;JJI)V", "data", "", "getData", "()Ljava/util/Map;", "tracker_release"})
  public static class ProfilingReport
    extends CgiEventId
  {
    private final Map<String, String> data;
    
    public ProfilingReport(String id, long cost, long length, int errorCode)
    {
      super(id, false, false);
      this.data = MapsKt.mapOf(TuplesKt.to("tmcost", String.valueOf(cost)), TuplesKt.to("rspsize", String.valueOf(length)), TuplesKt.to("resultcode", String.valueOf(errorCode)));
    }
    
    @Override
    public Map<String, String> getData()
    {
      return this.data;
    }
  }
}
