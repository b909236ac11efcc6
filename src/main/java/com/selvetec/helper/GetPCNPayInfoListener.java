/*
 * Reports PCN payment: order number and order PCN value, or a failure code and message.
 */
package com.selvetec.helper;

/**pcn支付结果回调*/
public interface GetPCNPayInfoListener {

	void getPayInfoSuccess(String orderNo, String orderPcn);

	void getPayInfoFail(int returnCode, String returnMessage);
}
