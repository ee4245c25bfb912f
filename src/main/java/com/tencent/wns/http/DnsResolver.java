package com.tencent.wns.http;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Hostname lookup behind an interface, so the resolution strategy can be swapped without changing
 * callers.
 */
public interface DnsResolver
{
	/**
	 * Lookup a hostname
	 * 
	 * @param hostname name to lookup
	 * @return a list of InetAddress object corresponding to the IP addresses of
	 *         the domain
	 * @throws UnknownHostException
	 */
	public InetAddress[] resolve(String hostname) throws UnknownHostException;
}
