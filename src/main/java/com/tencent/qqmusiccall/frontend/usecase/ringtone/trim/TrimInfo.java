/*
 * Holds the parameters of an audio cut read from JSON through Gson: length, cutID, bizID, bizType
 * and startTime. The class has no setters or constructor arguments, so its fields receive values
 * through Gson's field deserialization. Equality, hashing and toString cover all five fields.
 * bizId has no getter, yet it still takes part in equals.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim;

import com.google.gson.annotations.SerializedName;

public final class TrimInfo
{
  @SerializedName("length")
  private long length;
  @SerializedName("cutID")
  private long cutId;
  @SerializedName("bizID")
  private long bizId;
  @SerializedName("bizType")
  private int bizType;
  @SerializedName("startTime")
  private long startTime;
  
  public final long getCutId()
  {
    return cutId;
  }
  
  public final int getBizType()
  {
    return bizType;
  }
  
  public final long getStartTime()
  {
    return startTime;
  }
  
  public final long getLength()
  {
    return length;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this != o)
    {
      if ((o instanceof TrimInfo))
      {
        TrimInfo other = (TrimInfo)o;
        // Two instances are equal only when all five fields match.
        if ((cutId == other.cutId) && (bizId == other.bizId) && (bizType == other.bizType) && (startTime == other.startTime) && (length == other.length)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Each long is folded to an int by XOR-ing its high half into its low half, then combined with
    // the factor 31 in field order.
    int result = (((int)(cutId ^ cutId >>> 32) * 31 + (int)(bizId ^ bizId >>> 32)) * 31 + bizType) * 31;
    return (result + (int)(startTime ^ startTime >>> 32)) * 31 + (int)(length >>> 32 ^ length);
  }
  
  @Override
  public String toString()
  {
    return "TrimInfo(cutID=" + cutId + ", bizID=" + bizId + ", bizType=" + bizType + ", startTime=" + startTime + ", length=" + length + ")";
  }
}
