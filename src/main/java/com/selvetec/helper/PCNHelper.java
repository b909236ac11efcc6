package com.selvetec.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PCNHelper {

	/**
	 * Application context from the most recent launch call, used for toasts and the
	 * installed-package lookup.
	 */
	private static Context mContext;
	/**
	 * Written from the verification thread. It stays false until a response with Success 1
	 * arrives, and a later response with any other Success value sets it back to false.
	 */
	private static boolean isKeyCorrect;
	/**
	 * Filled together with logo from a successful verification and sent URI-encoded in
	 * authorization and payment URIs.
	 */
	private static String storename;
	private static String logo;
	/**pcn授权回调接口*/
	private static GetAuthorizationInfoListener mGetInfoListener;
	/**pcn支付回调接口*/
	private static GetPCNPayInfoListener mPCNPayInfoListener;

	/**
	 * 初始化,秘钥由PCN生成的第三方应用的key
	 * @param secretkey
	 */
	public static void init(final String secretkey){
		verificationKey(secretkey);
	}
	
	/**
	 * 验证key是否正确
	 * @param secretkey
	 */
	private static void verificationKey(final String secretkey){
		// The request runs on a new thread so init returns at once. Callers get no signal when it
		// finishes, so launch calls made before then see isKeyCorrect as false.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String requestAuthUrl = "http://api.example/AppService.asmx/ThirdPartyVerify?secretkey="+secretkey;
				HttpURLConnection conn = null;
				BufferedReader reader = null;
				try {
					URL url = new URL(requestAuthUrl);
					conn = (HttpURLConnection) url.openConnection();
					conn.setReadTimeout(5000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
					// Any status other than 200 leaves the stored key state unchanged.
					if (conn.getResponseCode() == 200) {
						StringBuffer sb = new StringBuffer();
						String line;
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
						String temp = sb.toString();
						// Keeps the text from the first "{" to the first "}" inclusive. For
						// example, <string>{"Success":1,"Storename":"A","Logo":"b"}</string>
						// becomes just the JSON object.
						temp = temp.substring(temp.indexOf("{"), temp.indexOf("}")+1);
						try {
							JSONObject jsonObject = new JSONObject(temp);
							int Success = jsonObject.getInt("Success");
							jsonObject.getString("Message");
							if (Success == 1) {
								isKeyCorrect = true;
								storename = jsonObject.getString("Storename");
								logo = jsonObject.getString("Logo");
							}else {
								isKeyCorrect = false;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} catch (ProtocolException e) {
					e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					if (reader!=null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
			}
		}).start();
	}

	/**
	 * 调用pcn，发起第三方授权
	 * @param context
	 * @param getInfoListener
	 */
	public static void toAuthorization(Context context,GetAuthorizationInfoListener getInfoListener,String host){
		// Only the application context is kept in the static field, while the intent is started
		// with the caller's own context.
		mContext = context.getApplicationContext();
		mGetInfoListener = getInfoListener;
		if (isKeyCorrect) {
			if (isApplicationAvilible(mContext, "com.scce.pcn")) {
				Intent intent = new Intent();      
				// The host becomes the URI authority, and actionType 5000 marks an authorization
				// request, the value getAuthorizationInfo treats as success.
				intent.setData(Uri.parse("pcn://"+host+"?actionType=5000" +
										"&storeName="+Uri.encode(storename) +
										"&logo="+Uri.encode(logo)));
				context.startActivity(intent);
			}else {
				Toast.makeText(mContext, "未安装Pcn客户端", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(mContext, "PCN的key不正确", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void toPCNChat(Context context,String nodeId){
		mContext = context.getApplicationContext();
		if (isKeyCorrect) {
			if (isApplicationAvilible(mContext, "com.scce.pcn")) {
				Intent intent = new Intent();      
				// actionType 7000 opens a chat for the given node. No listener is stored, so this
				// call has no result callback.
				intent.setData(Uri.parse("pcn://chat?actionType=7000" +
										"&nodeid="+nodeId));
				context.startActivity(intent);
			}else {
				Toast.makeText(mContext, "未安装Pcn客户端", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(mContext, "PCN的key不正确", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void getAuthorizationInfo(Uri uri){
		if (uri != null) {
			// A missing or non-numeric actionType makes parseInt throw NumberFormatException. Any
			// value other than 5000 is handled as a failure, which also requires a numeric
			// returnCode.
			int actionType = Integer.parseInt(uri.getQueryParameter("actionType"));
			if (actionType == 5000) {
				String nodeName = uri.getQueryParameter("nodeName");
				String nodeId = uri.getQueryParameter("nodeId");
				String nodeCode = uri.getQueryParameter("nodeCode");
				if (mGetInfoListener!=null) {
					mGetInfoListener.success(nodeName,nodeId,nodeCode);
				}
			}else {
				int returnCode = Integer.parseInt(uri.getQueryParameter("returnCode"));
				String returnMessage = uri.getQueryParameter("returnMessage");
				if (mGetInfoListener!=null) {
					mGetInfoListener.fail(returnCode,returnMessage);
				}
			}
		}
	}
	
	/**
	 * 调用pcn支付
	 * @param context 上下文
	 * @param pcnPayInfoListener 支付结果回调接口
	 * @param secretKey 第三方密钥
	 * @param host
	 * @param amount 订单总金额
	 * @param Orderno 订单号
	 * @param subject 订单的标题说明
	 * @param body 订单的内容说明
	 * @param noticeurl 商家的通知URL
	 */
	public static void toPCNPay(Context context,GetPCNPayInfoListener pcnPayInfoListener,String secretKey,String host ,String amount,String Orderno,String subject,String body,String noticeurl){
		mContext = context.getApplicationContext();
		mPCNPayInfoListener = pcnPayInfoListener;
		if (isKeyCorrect) {
			if (isApplicationAvilible(mContext, "com.scce.pcn")) {
				Intent intent = new Intent();      
				// actionType 6000 marks a payment, matching the success value in
				// getPcnPayReturnInfo. Only storename and logo are URI-encoded; the other values
				// are inserted as given.
				intent.setData(Uri.parse("pcn://"+host+"?actionType=6000" +
										"&secretkey="+secretKey +
										"&amount="+amount +
										"&orderno="+Orderno +
										"&subject="+subject +
										"&body="+body +
										"&noticeurl="+noticeurl +
										"&storeName="+Uri.encode(storename) +
										"&logo="+Uri.encode(logo)
										));
				context.startActivity(intent);
			}else {
				Toast.makeText(mContext, "未安装Pcn客户端", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(mContext, "PCN的key不正确", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void getPcnPayReturnInfo(Uri uri){
		if (uri != null) {
			int actionType = Integer.parseInt(uri.getQueryParameter("actionType"));
			// For example, actionType=6000&Orderno=A1&OrderPcn=B2 calls
			// getPayInfoSuccess("A1","B2"). Parameter names are case-sensitive, so the reply uses
			// Orderno while the request sent orderno.
			if (actionType == 6000) {
				String orderNo = uri.getQueryParameter("Orderno");
				String orderPcn = uri.getQueryParameter("OrderPcn");
				if (mPCNPayInfoListener!=null) {
					mPCNPayInfoListener.getPayInfoSuccess(orderNo, orderPcn);
				}
			}else {
				int returnCode = Integer.parseInt(uri.getQueryParameter("returnCode"));
				String returnMessage = uri.getQueryParameter("returnMessage");
				if (mPCNPayInfoListener!=null) {
					mPCNPayInfoListener.getPayInfoFail(returnCode,returnMessage);
				}
			}
		}
	}
	
	/**
	 * 判断是否安装了应用
	 * @param context
	 * @param packagename
	 * @return
	 */
	private static boolean isApplicationAvilible(Context context,String packagename) {
		PackageManager packageManager = context.getPackageManager();
		// Scans every installed package for an exact name match. A null list counts as not
		// installed.
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packageName = packageInfos.get(i).packageName;
				if (packagename.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}
}
