package com.tencent.wns.service;

/**
 * Counterpart of WnsLogDecryptor; length gives how many bytes of data are used.
 */
public interface WnsLogProcessor
{
  /**
   * @param  data  encrypt raw data
   * @param  length  length of encrypt data  
   *
   */
  void encrypt(byte[] data, int length);
}
