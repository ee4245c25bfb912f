/*
 * One unit of reporting work; NetworkReportDispatcher's thread calls report on it.
 */
package com.tencent.blackkey.backend.frameworks.network.report;

public interface ReportTask
{
  void report();
}
