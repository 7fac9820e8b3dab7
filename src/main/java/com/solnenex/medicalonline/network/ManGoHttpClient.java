/*
 * Sends signed HTTP requests over one shared AsyncHttpClient. For the DataCallback overloads, it
 * turns the server's JSON envelope into one of three callbacks. Each signed request takes the
 * device time plus MyApplication.getInstance().getLessTime() and signs the sorted parameters with
 * ApiUrls.SIGN_KEY and that time through encode. It then adds the signature as _token and the time
 * as _timestamp. Every success handler reads errCode first and clears the saved user info on 40001
 * before anything else. upLoadFile instead builds a multipart POST on its own thread with an
 * Apache client from getNewHttpClient and posts results to the Activity's UI thread.
 */
package com.solnenex.medicalonline.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.encrypt.Md5Util;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.yolanda.nohttp.rest.Request;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接客户端
 * 
 */
public class ManGoHttpClient {
	/**
	 * Static and shared by every request, so the timeout and User-Agent set in get, post and
	 * postFile stay on it and also apply to later orignalPost calls.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443); // 第1个参数为false时保留SSL证书验证；第2个参数设置http端口，第3个参数设置ssl端口
	
	/**
	 * @methods encode  计算参数签名
	 * @param params
	 * @param timestamp
	 * @return
	 */		
	public static String encode(RequestParams params,long timestamp){
    	ArrayList<String> list = new ArrayList<String>();
    	// Relies on the params' key=value&key=value text; whole pairs are sorted as strings, so
    	// the order follows the key first.
    	String[] array = params.toString().split("&");
    	for(int i=0;i<array.length;i++){
    		list.add(array[i]);
    	}
    	Collections.sort(list);
    	String sign = "";
    	for(int i=0;i<list.size();i++){
    		sign = sign+"&"+list.get(i);
    	}
    	// For params b=2&a=1 the sorted list is a=1, b=2, and sign becomes "&a=1&b=2".
    	// substring(1) drops the leading "&" to give a=1&b=2, and SIGN_KEY and the timestamp are
    	// appended before Md5Util.md5.
    	return Md5Util.md5(sign.substring(1)+ApiUrls.SIGN_KEY+timestamp);     	
	}
	
	public static void get(final String url, RequestParams params,final JsonHttpResponseHandler handler){				
		// One timestamp feeds both the signature and _timestamp, so the two always agree.
		long timestamp = System.currentTimeMillis()+MyApplication.getInstance().getLessTime();
		// encode runs before _token and _timestamp are put, so the signature covers only the
		// caller's parameters; anything put after this line is sent unsigned.
		params.put("_token", encode(params,timestamp));											
		params.put("_timestamp", timestamp);						
		AppLogger.i("zhao", url +"?"+params);
		client.setTimeout(30000);
		client.addHeader("User-Agent", "Mozilla/5.0Android");			
		client.get(url, params, new JsonHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLogger.json("zhao", "responseString");
				// The caller receives the failure arguments unchanged.
				handler.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				AppLogger.json("zhao", "请求错误");
				handler.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// fastjson reparses the org.json object only to read errCode as an int. 40001
				// clears the stored user info with null, but the response is still forwarded
				// afterwards.
				int errCode = com.alibaba.fastjson.JSON.parseObject(response.toString()).getIntValue("errCode");
				if(errCode==40001){
					MyApplication.getInstance().saveUserInfo(null);
					MyApplication.getInstance().saveAllUserInfo(null);
				}
				AppLogger.json("zhao", "" + response);
				// An exception thrown by the caller's onSuccess is caught and logged with the URL,
				// so it does not propagate back into the HTTP library's callback.
				try {
					handler.onSuccess(statusCode, headers, response);
				}catch (Exception e) {
					AppLogger.i("zhao", "onSuccess请求出异常:"+url);
				}
			}						
		});
	}

	/** 创建支持https的HttpClient对象 */
	public static HttpClient getNewHttpClient() {
		try {
			// Uses HTTP/1.1 with UTF-8 content. Registers http on port 80 with the plain socket
			// factory and https on 443 with the default SSL factory. A ThreadSafeClientConnManager
			// lets the client be used across threads. Any exception falls back to a default
			// DefaultHttpClient.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();// 连接管理器
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params,schReg);
			return new DefaultHttpClient(conMgr, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}
	
	/**
	 * @methods okHttpEncode  计算参数签名，含中文的参数值先做URL编码
	 * @param request
	 * @param timestamp
	 * @return
	 */		
	public static String okHttpEncode(Request<String> request,long timestamp){
		ArrayList<String> list = new ArrayList<String>();
    	String[] array = request.toString().split("&");
    	for(int i=0;i<array.length;i++){
			// Only pairs containing Chinese characters are rewritten. For example, name=张三 is
			// split at "=", its value is passed through ChineseUtil.toURLEncoded, and the pair is
			// rejoined as name=<encoded>; other pairs keep their text.
			if(ChineseUtil.isContainChinese(array[i])){
				String[]  keyValue= array[i].split("=");
				String value = ChineseUtil.toURLEncoded(keyValue[1]);
				array[i]=keyValue[0]+"="+value;
			}     		
    	}
    	
    	for(int i=0;i<array.length;i++){
    		list.add(array[i]);
    	} 
    	// Sorting happens after encoding, so the order compares the encoded text; the joining and
    	// hashing match encode.
    	Collections.sort(list);
    	String sign = "";
    	for(int i=0;i<list.size();i++){
    		sign = sign+"&"+list.get(i);
    	}
    	return Md5Util.md5(sign.substring(1)+ApiUrls.SIGN_KEY+timestamp);  	   	
	}
	
	/**
	 * @methods Post  原始的Post请求
	 * @param url
	 * @param params
	 * @param responseHandler
	 */		
	public static void orignalPost(String url,RequestParams params,AsyncHttpResponseHandler responseHandler){
		// Adds no _token or _timestamp and no wrapper handler, so there is no errCode check.
		// Timeout and User-Agent are whatever earlier calls left on the shared client.
		client.post(url, params, responseHandler);
	}
	
	/**
	 * @methods Post 
	 * @param url
	 * @param params
	 * @param handler
	 */		
	public static void post(final String url, RequestParams params,final JsonHttpResponseHandler handler){			
		// Same signing, errCode check and forwarding as the JsonHttpResponseHandler get, sent as
		// POST.
		long timestamp = System.currentTimeMillis()+MyApplication.getInstance().getLessTime();
		params.put("_token", encode(params,timestamp));											
		params.put("_timestamp", timestamp);											
		AppLogger.i("zhao", url+ "?" + params);
		client.setTimeout(30000);
		client.addHeader("User-Agent", "Mozilla/5.0Android");			
		client.post(url, params, new JsonHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLogger.json("zhao", "responseString");
				handler.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				AppLogger.json("zhao", "请求错误");
				handler.onFailure(statusCode, headers, throwable, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				int errCode = com.alibaba.fastjson.JSON.parseObject(response.toString()).getIntValue("errCode");
				if(errCode==40001){
					MyApplication.getInstance().saveUserInfo(null);
					MyApplication.getInstance().saveAllUserInfo(null);
				}
				AppLogger.json("zhao", "" + response);
				try {
					handler.onSuccess(statusCode, headers, response);
				}
				catch (Exception e) {
					AppLogger.i("zhao", "onSuccess请求出异常");
				}
			}						
		});
	}

	public static void get(final String url, RequestParams params, final DataCallback callback) {
		long timestamp = System.currentTimeMillis() + MyApplication.getInstance().getLessTime();
		params.put("_token", encode(params, timestamp));
		params.put("_timestamp", timestamp);
		AppLogger.i("zhao", url + "?" + params);
		client.setTimeout(30000);
		client.addHeader("User-Agent", "Mozilla/5.0Android");
		client.get(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// This failure passes the raw response text; the JSON failure below passes a fixed
				// message instead.
				callback.dataError(responseString);
				AppLogger.json("zhao", "responseString");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				callback.dataError("请求错误");
				AppLogger.json("zhao", "请求错误");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLogger.json("zhao", "" + response);
				int errCode = com.alibaba.fastjson.JSON.parseObject(response.toString()).getIntValue("errCode");
				if (errCode == 40001) {
					MyApplication.getInstance().saveUserInfo(null);
					MyApplication.getInstance().saveAllUserInfo(null);
				}
				try {
					// getString turns the numeric errCode into text, so 0 compares as "0". errCode
					// "0" with non-empty data goes to dataSucceed with the whole envelope, any
					// other errCode goes to dataSucceedFlag0 with msg, and "0" with empty data
					// calls nothing. Example: {"errCode":40001,"msg":"m","data":""} clears user
					// info above, then reaches dataSucceedFlag0("m").
					String error = response.getString("errCode");
					String data = response.getString("data");
					if (callback != null && error.equals("0") && data != null && !data.equals("")) {
						if (data.equals("[]")) {
							try {
								// In org.json, putting null removes the key, so
								// {"errCode":0,"data":[]} reaches dataSucceed as {"errCode":0}.
								response.put("data", null);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							callback.dataSucceed(response.toString());
						} else {
							callback.dataSucceed(response.toString());
						}
					} else {
						if (callback != null && !error.equals("0")) {
							callback.dataSucceedFlag0(response.getString("msg"));
						}
					}
				}
				catch (Exception e) {
					// getString throws JSONException when errCode, data or msg is missing, so such
					// an envelope ends here as dataError with the raw response text.
					e.printStackTrace();
					AppLogger.json("zhao", "onSuccess请求出异常:"+url);
					if(callback != null){
						callback.dataError("" + response);
					}
				}
			}
		});
	}
	
	public static void post(final String url, RequestParams params, final DataCallback callback) {
		// The outer try swallows any exception from signing or sending, and then no callback runs.
		try {
			long timestamp = System.currentTimeMillis() + MyApplication.getInstance().getLessTime();
			params.put("_token", encode(params, timestamp));
			params.put("_timestamp", timestamp);
			AppLogger.i("zhao", url + "?" + params);
			client.setTimeout(30000);
			client.addHeader("User-Agent", "Mozilla/5.0Android");
			client.post(url, params, new JsonHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					callback.dataError(responseString);
					AppLogger.json("zhao", "responseString");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					callback.dataError("请求错误");
					AppLogger.json("zhao", "请求错误");
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					int errCode = com.alibaba.fastjson.JSON.parseObject(response.toString()).getIntValue("errCode");
					if (errCode == 40001) {
						MyApplication.getInstance().saveUserInfo(null);
						MyApplication.getInstance().saveAllUserInfo(null);
					}
					AppLogger.json("zhao", "" + response);
					try {
						String error = response.getString("errCode");
						String data = response.getString("data");
						// Same routing as the DataCallback get, but without the "[]" rewrite, so
						// an empty array arrives at dataSucceed unchanged.
						if (callback != null && error.equals("0") && data != null && !data.equals("")) {
							callback.dataSucceed(response.toString());
						} else {
							if (callback != null && !error.equals("0")) {
								callback.dataSucceedFlag0(response.getString("msg"));
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						AppLogger.json("zhao", "onSuccess请求出异常：" + url);
						if(callback != null){
							callback.dataError("" + response);
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 *  上传文件回调
	 */
	public static void postFile(final String url, RequestParams params, String fileTitle, ArrayList<String> array, final DataCallback callback) {
		// Any exception while adding files or sending is swallowed here with no callback.
		try {
			long timestamp = System.currentTimeMillis() + MyApplication.getInstance().getLessTime();
			params.put("_token", encode(params, timestamp));
			params.put("_timestamp", timestamp);
			// Files are put after encode, so they are outside the signature. With fileTitle "img"
			// and two paths the parts are img[0] and img[1]; a null array sends no files.
			if (array != null) {
				for (int i = 0; i < array.size(); i++) {
					File file = new File(array.get(i));
					params.put(fileTitle + "[" + i + "]", file);
				}
			}
			AppLogger.i("zhao", url + "?" + params);
			client.setTimeout(30000);
			client.addHeader("User-Agent", "Mozilla/5.0Android");
			client.post(url, params, new JsonHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					callback.dataError(responseString);
					AppLogger.json("zhao", "responseString");
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					callback.dataError("请求错误");
					AppLogger.json("zhao", "请求错误");
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					int errCode = com.alibaba.fastjson.JSON.parseObject(response.toString()).getIntValue("errCode");
					if (errCode == 40001) {
						MyApplication.getInstance().saveUserInfo(null);
						MyApplication.getInstance().saveAllUserInfo(null);
					}
					AppLogger.json("zhao", "" + response);
					try {
						String error = response.getString("errCode");
						String data = response.getString("data");
						if (callback != null && error.equals("0") && data != null && !data.equals("")) {
							callback.dataSucceed(response.toString());
						} else {
							if (callback != null && !error.equals("0")) {
								callback.dataSucceedFlag0(response.getString("msg"));
							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						AppLogger.json("zhao", "onSuccess请求出异常："+url);
						if(callback != null){
							callback.dataError("" + response);
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	/**
	 * @methods post 上传文件
	 * @param arrayList
	 * @param callback
	 */
	@SuppressWarnings("deprecation")
	public static void upLoadFile(final Context context, final String url, final String key, final ArrayList<String> arrayList, final String userId, final String token, final DataCallback callback){
		// The work runs on a new thread. context must be an Activity, because the log line and
		// every callback are posted to its UI thread.
		new Thread(new Runnable() {

			@SuppressLint("ShowToast")
			@Override
			public void run() {
				HttpClient httpclient = ManGoHttpClient.getNewHttpClient();
				try {
					
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Only logs the path list as JSON; nothing is sent from this runnable.
							String postText = JSON.toJSON(arrayList).toString();
							AppLogger.i("zhao", url+ "?" + key + "=" + postText);
						}
					});
					
					HttpPost httppost = new HttpPost(url);
					httppost.addHeader("charset", HTTP.UTF_8);						
					MultipartEntity multipartEntity = new MultipartEntity();
					for(int i=0;i<arrayList.size();i++){
						// Every file goes under the same part name key, unlike the indexed names
						// in postFile.
						FileBody bin = new FileBody(new File(arrayList.get(i)));
						multipartEntity.addPart(key, bin);
					}									
					RequestParams param = new RequestParams();
					param.put("member_id", userId);
					param.put("token", token);
					// Unlike the other methods, this timestamp is the device clock without
					// getLessTime(), and the signature covers only member_id and token.
					long timestamp = System.currentTimeMillis();
					String sign = encode(param,timestamp);									
										
					multipartEntity.addPart("member_id", new StringBody(userId));
					multipartEntity.addPart("token", new StringBody(token));
					multipartEntity.addPart("_token", new StringBody(sign));
					multipartEntity.addPart("_timestamp", new StringBody(""+timestamp));
					httppost.setEntity(multipartEntity);
					HttpResponse response = httpclient.execute(httppost);								
					int responseCode = response.getStatusLine().getStatusCode();
					if (responseCode == HttpStatus.SC_REQUEST_TOO_LONG) {//服务器返回码为413时提示上传失败
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								AppLogger.json("zhao", "上传失败");
								callback.dataError("上传失败");
							}
						});						
						return;
					} else if (responseCode == HttpStatus.SC_OK) {
						// Lines are joined without separators and parsed with org.json. The text
						// from UrlUtil.getObjectData is then reparsed with fastjson and given to
						// dataSucceed on the UI thread.
						StringBuilder builder = new StringBuilder();
						BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						for (String s = bufferedReader.readLine(); s != null; s = bufferedReader.readLine()) {
							builder.append(s);
						}
						JSONObject serverResponse = new JSONObject(builder.toString());
						final com.alibaba.fastjson.JSONObject jsonObject  = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(serverResponse));						
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								AppLogger.json("zhao", jsonObject.toString());
								callback.dataSucceed(jsonObject.toString());
								
							}
						});												
						return;
					}
					// Reached only for status codes other than 413 and 200, which invoke no
					// callback.
					httpclient.getConnectionManager().shutdown();
				} catch (Exception e) {
					// Any exception above, such as a network error or an unparsable body, reports
					// dataError on the UI thread.
					e.printStackTrace();
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
						  AppLogger.json("zhao", "上传失败,异常");
						  callback.dataError("上传失败,异常");
						}
					});
				}				
			}
		}).start();
	}	
}
