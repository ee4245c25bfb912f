/*
 * Checked exception that CgiResponse.validate throws to make CgiRequestCallback report an error.
 */
package com.tencent.qqmusicplayerprocess.network;

public class InvalidResponseException extends Exception {

}
