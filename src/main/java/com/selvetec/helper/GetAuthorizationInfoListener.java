/*
 * Reports PCN authorization: node name, id and code, or a failure code and message.
 */
package com.selvetec.helper;

/**pcn授权结果回调*/
public interface GetAuthorizationInfoListener {

	void success(String nodeName, String nodeId, String nodeCode);

	void fail(int returnCode, String returnMessage);
}
