package com.tencent.wns.service;

/**
 * Counterpart of WnsLogProcessor; length gives how many bytes of data are used.
 */
public abstract interface WnsLogDecryptor
{

  /**
   * @param  data  encrypt raw data
   * @param  length  length of encrypt data  
   *
   */
  abstract void decrypt(byte[] data, int length);
}
