package com.tn.omg.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.utils.JsonRequestBody;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 类说明：网络业务封装类
 */
public class HttpHelper {
    /**
     * The single shared instance, set by init() and read through getHelper().
     */
    private static HttpHelper helper;
    /**
     * Every body built from a String in this class carries this type, and RequestBody.create takes
     * its UTF-8 charset from it when encoding.
     */
    private static String contentType = "application/json; charset=utf-8";
	
	private OkHttpClient okHttpClient;
	
	/**
	 * Runs once, through init(). The DNS resolver is built from AppContext.getApplication(), so
	 * init() has to be called after the application object is available. This one client serves
	 * every request below, so its timeouts and DNS apply to all of them.
	 */
	private HttpHelper() {
		OkHttpClient.Builder ClientBuilder = new OkHttpClient.Builder();
		ClientBuilder.dns(OkHttpDns.getInstance(AppContext.getApplication()));

        // 120000 ms is two minutes each for connect, read and write, so a stalled request can wait
        // that long in each phase before the handler's failure path runs. httpConnectTimeOut is
        // declared further down, but it is a final constant, so its value is already set here.
        ClientBuilder.connectTimeout(httpConnectTimeOut, TimeUnit.MILLISECONDS);
        ClientBuilder.readTimeout(httpConnectTimeOut, TimeUnit.MILLISECONDS);
        ClientBuilder.writeTimeout(httpConnectTimeOut, TimeUnit.MILLISECONDS);
        okHttpClient = ClientBuilder.build();
	}

    /**
     * 初始化帮助类
     */
    public static void init() {
        // Double-checked, so only the first call builds the client. Once helper is set, later
        // calls return without taking the lock.
        if (helper == null) {
            synchronized (HttpHelper.class) {
                if (helper == null) {
                    helper = new HttpHelper();
                }
            }
        }
    }
    
    /**
     * 获取实例
     * @return helper
     */
    public static HttpHelper getHelper() {
    	// Fails fast with a RuntimeException when init() has not run, rather than handing back
    	// null.
    	if (helper == null) {
            throw new RuntimeException("init helper");
    	}
        return helper;
    }
    
    /**
     * 获取客户端
     * @return okHttpClient
     */
    public OkHttpClient getClient(){
    	return okHttpClient;
    }

    /**
     * Read once, when the single instance is built. The HTTPS, appUser, Order, Grab, Shop, UFull
     * and Mall bases are instead read from Urls on every call.
     */
    private String DOMAIN = Urls.HEAD_URL;
    private final int httpConnectTimeOut = 120000;
    
    /**
     * POST请求（有Header）
     * @param url 地址
     * @param header 头文件
     * @param body 请求体
     * @param responseHandler 请求结果返回
     * @return void
     */
	public void post(String url, HashMap<String, String> header, RequestBody body, ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		// Headers.of rejects a null map, null names or values, and characters not allowed in
		// headers. It throws on the caller's thread before anything is enqueued.
		Headers headers = Headers.of(header);
		// Request.Builder.url throws IllegalArgumentException unless DOMAIN + url forms an http or
		// https URL. A bad path therefore fails here, on the caller's thread, and the handler is
		// never called.
		Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
				.post(body)
				.build();
		Call call = okHttpClient.newCall(request);
		// Asynchronous: returns at once, and OkHttp calls the handler on one of its own worker
		// threads, not the main thread.
		call.enqueue(responseHandler);
	}

    /**
     * POST请求（有Header），加入RequestUrlParams参数
     * @param url 地址
     * @param header 头文件
     * @param params 请求地址参数
     * @param body 请求体
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void post(String url, HashMap<String, String> header, RequestBody body,RequestUrlParams params,
                     ObjectHttpResponseHandler responseHandler) {
        // This overload takes the body before params, while the Object-body overloads take params
        // before the body. Query pairs are added only when params is non-null and non-empty. url
        // is reassigned, so both the logged and the requested address include the query.
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

	/**
	 * POST请求（无Header）
	 * @param url 地址
	 * @param body 请求体
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void post(String url, RequestBody body, ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		Request request = new Request.Builder().url(DOMAIN + url)
				.post(body)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

    /**
     * POST请求（无Header），加入RequestUrlParams参数
     * @param url 地址
     * @param params 请求地址参数
     * @param body 请求体
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void post(String url, RequestBody body,RequestUrlParams params, ObjectHttpResponseHandler responseHandler) {
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        Request request = new Request.Builder().url(DOMAIN + url)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

	/**
	 * POST请求（有Header）
	 * @param url 地址
	 * @param header 头文件
	 * @param requestBody 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void post(String url, HashMap<String, String> header, Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(DOMAIN + url);
        // Serialized once and logged in full before sending. The same string becomes the body.
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（有Header ）,加入RequestUrlParams参数
     * @param url 地址
     * @param header 头文件
     * @param params 请求地址参数
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void post(String url,HashMap<String, String> header,RequestUrlParams params,Object requestBody, ObjectHttpResponseHandler responseHandler) {
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（无Header），加入RequestUrlParams参数
     * @param url 地址
     * @param params 请求地址参数
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void post(String url, RequestUrlParams params, Object requestBody, ObjectHttpResponseHandler responseHandler) {
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Request request = new Request.Builder().url(DOMAIN + url)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

	/**
	 * POST请求（无Header）
	 * @param url 地址
	 * @param requestBody 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void post(String url, Object requestBody, ObjectHttpResponseHandler responseHandler) {
		// Overload resolution picks the most specific parameter type. A RequestBody argument goes
		// to post(String, RequestBody, ...) and is sent as it is. A RequestUrlParams argument goes
		// to post(String, RequestUrlParams, ...) and becomes a query string with an empty body.
		// Only other objects reach this method and get serialized to JSON.
		L.d(DOMAIN + url);
		String json = JsonUtil.toJson(requestBody);
		L.d(json);
		RequestBody body = RequestBody.create(
				MediaType.parse(contentType),
				json);
		Request request = new Request.Builder().url(DOMAIN + url)
				.post(body)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

    /**
     * POST请求(RequestUrlParams参数,无Header)
     * @param url 地址
     * @param params 参数
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void post(String url, RequestUrlParams params, ObjectHttpResponseHandler responseHandler) {
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        // An empty string gives a zero-length body that still carries the JSON content type.
        // Everything this call sends travels in the query string.
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                "");
        Request request = new Request.Builder().url(DOMAIN + url)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

	/**
	 * PUT请求（有Header）
	 * @param url 地址
	 * @param header 头文件
	 * @param requestBody body 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void put(String url, HashMap<String, String> header, RequestBody requestBody, ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		Headers headers = Headers.of(header);
		Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
				.put(requestBody)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

	/**
	 * PUT请求（无Header）
	 * @param url 地址
	 * @param requestBody body 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void put(String url, RequestBody requestBody, ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		Request request = new Request.Builder().url(DOMAIN + url)
				.put(requestBody)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

	/**
	 * PUT请求(Object参数,有Header)
	 * @param url 地址
	 * @param header 头文件
	 * @param requestBody 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void put(String url, HashMap<String, String> header,
					Object requestBody, ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		String json = JsonUtil.toJson(requestBody);
		L.d(json);
		RequestBody body = RequestBody.create(
				MediaType.parse(contentType),
				json);
		Headers headers = Headers.of(header);
		Request request = new Request.Builder().url(DOMAIN + url)
				.headers(headers).put(body).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

	/**
	 * PUT请求(无请求内容,有Header)
	 * @param url 地址
	 * @param header 头文件
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void put(String url, HashMap<String, String> header,
					ObjectHttpResponseHandler responseHandler) {
		L.d(DOMAIN + url);
		// The body is the two characters "{}", an empty JSON object, unlike the zero-length body
		// of post(String, RequestUrlParams, ...).
		RequestBody body = RequestBody.create(
				MediaType.parse(contentType),
				"{}");
		Headers headers = Headers.of(header);
		Request request = new Request.Builder().url(DOMAIN + url)
				.headers(headers).put(body).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}

	/**
	 * PUT请求(Object参数)
	 * @param url 地址
	 * @param requestBody 请求内容
	 * @param responseHandler 请求结果返回
	 * @return void
	 */
	public void put(String url, Object requestBody,
					ObjectHttpResponseHandler responseHandler) {
		// A HashMap argument resolves to put(String, HashMap, handler) instead, which treats it as
		// headers and sends "{}". A RequestBody resolves to put(String, RequestBody, handler) and
		// is sent unchanged. Only other objects are serialized here.
		L.d(DOMAIN + url);
		String json = JsonUtil.toJson(requestBody);
		L.d(json);
		RequestBody body = RequestBody.create(
				MediaType.parse(contentType),
				json);
		Request request = new Request.Builder().url(DOMAIN + url)
				.put(body).build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(responseHandler);
	}
	
	/**
	 * 判断网络状态
	 * @param context Context
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context gives false without any lookup. getActiveNetworkInfo needs the
		// ACCESS_NETWORK_STATE permission.
		if (context != null) {  
	    	ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        // With no active network this is null and the method returns false. Otherwise the
	        // result is that network's isAvailable().
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
	        if (mNetworkInfo != null) {  
	        	return mNetworkInfo.isAvailable();
	        	
	        }  
		}
		return false;
		
	}
	
	/**
	 * Get 请求（带Header）
	 * @param url 地址
	 * @param header 头文件
	 * @param response 请求结果返回
	 * @return void
	 */
	public void get(String url, HashMap<String, String> header, ObjectHttpResponseHandler response){
		L.d(DOMAIN + url);
		Headers headers = Headers.of(header);
		Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
				.build();		
		Call call = okHttpClient.newCall(request);
		call.enqueue(response);
	}

    /**
     * Get 请求（带Header）
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void get(String url, HashMap<String, String> header, Callback response){
        L.d(DOMAIN + url);
        Headers headers = Headers.of(header);
        // Accepts any OkHttp Callback, so the caller reads the raw Response itself.
        Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
     * Get 请求（带Header）
     * @param url 地址
     * @param header 头文件
     * @param params 请求地址参数
     * @param response 请求结果返回
     * @return void
     */
    public void get(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(DOMAIN + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
	 * Get 请求（无Header）
	 * @param url 地址
	 * @param response 请求结果返回
	 * @return void
	 */
	public void get(String url, ObjectHttpResponseHandler response) {
		L.d(DOMAIN + url);
		Request request = new Request.Builder().url(DOMAIN + url).build();		
		Call call = okHttpClient.newCall(request);
		call.enqueue(response);
	}

    /**
     * Get 请求（无Header）
     * @param url 地址
     * @param params 请求地址参数
     * @param response 请求结果返回
     * @return void
     */
    public void get(String url, RequestUrlParams params, ObjectHttpResponseHandler response) {
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(DOMAIN + url);
        Request request = new Request.Builder().url(DOMAIN + url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
     * 生成请求地址
     * @param sb 请求地址
     * @param params 请求地址参数
     * @return 请求地址
     */
    private String getUrl(StringBuffer sb, RequestUrlParams params) {
        // Appends "?key=value&" for each entry, then drops the last character. For example,
        // "order/list" with page=1 and size=20 becomes "order/list?page=1&size=20", with pairs in
        // the key set's iteration order. Names are appended as given, values are percent-encoded
        // as UTF-8, and a null value is written as the text "null". A "?" is always added, so the
        // path passed in should carry no query of its own.
        sb.append("?");
        Set<String> keySet = params.getUrlParams().keySet();
        for(String key : keySet){
            sb.append(key + "=");
            sb.append(Uri.encode(String.valueOf(params.getUrlParams().get(key))));
            sb.append("&");
        }
        // Removes the trailing "&". If the map was empty, the lone "?" is removed instead and the
        // path comes back unchanged.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * POST请求（有Header） 连接 https
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsPost(String url, HashMap<String, String> header,
                          Object requestBody, ObjectHttpResponseHandler responseHandler) {
        // The base is Urls.HEAD_URL_HTTPS rather than DOMAIN. The client, timeouts and content
        // type are the same as for the other calls.
        L.d(Urls.HEAD_URL_HTTPS + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_HTTPS + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）连接 https
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_HTTPS + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_HTTPS + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * Get 请求（带Header）连接 https 加入参数
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsGet(String url, HashMap<String, String> header,RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_HTTPS + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_HTTPS + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * PUT请求(Object参数,有Header)
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsPut(String url, HashMap<String, String> header,
                          Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_HTTPS + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_HTTPS + url)
                .headers(headers).put(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }


    /**
     * POST请求（有Header）appUser
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsAppUserPost(String url, HashMap<String, String> header,
                         Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_APPUSER + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_APPUSER + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }
    public void httpsAppUserPost(String url, HashMap<String, String> header,
                         Object requestBody, ObjectHttpResponseNoInterceptorHandler responseHandler) {
        // Sends the same request as the overload above; only the handler type differs. The
        // compiler picks between them from the handler's declared type.
        L.d(Urls.HEAD_URL_APPUSER + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_APPUSER + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）appUser
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsAppUserGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_APPUSER + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_APPUSER + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
     * Get 请求（带Header）appUser 加入参数
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsAppUserGet(String url, HashMap<String, String> header,RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_APPUSER + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_APPUSER + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * PUT请求(Object参数,有Header)appUser
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsAppUserPut(String url, HashMap<String, String> header,
                         Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_APPUSER + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_APPUSER + url)
                .headers(headers).put(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }
	
    /**
     * POST请求（有Header）Order
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsOrderPost(String url, HashMap<String, String> header,
                                 Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_ORDER + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_ORDER + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）Order
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsOrderGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_ORDER + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_ORDER + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    public void httpsOrderGet(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_ORDER + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_ORDER + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * Sends the same request as the overload above; only the handler type differs, chosen by the
     * handler's declared type.
     */
    public void httpsOrderGet(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseNoInterceptorHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_ORDER + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_ORDER + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * PUT请求(Object参数,有Header)Order
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsOrderPut(String url, HashMap<String, String> header,
                                Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_ORDER + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_ORDER + url)
                .headers(headers).put(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（有Header）Grab
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsGrabPost(String url, HashMap<String, String> header,
                               Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_GRAB + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_GRAB + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）Grab
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsGrabGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_GRAB + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_GRAB + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    public void httpsGrabGet(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_GRAB + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_GRAB + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * PUT请求(Object参数,有Header)Grab
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsGrabPut(String url, HashMap<String, String> header,
                               Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_GRAB + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_GRAB + url)
                .headers(headers).put(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（有Header）AppShop
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsAppShopPost(String url, HashMap<String, String> header,
                              Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_SHOP + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_SHOP + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）AppShop
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsAppShopGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_SHOP + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_SHOP + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    public void httpsAppShopGet(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_SHOP + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_SHOP + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * PUT请求(Object参数,有Header)AppShop
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsAppShopPut(String url, HashMap<String, String> header,
                              Object requestBody, ObjectHttpResponseHandler responseHandler) {
        L.d(Urls.HEAD_URL_SHOP + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = RequestBody.create(
                MediaType.parse(contentType),
                json);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_SHOP + url)
                .headers(headers).put(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header）AppUFull
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsAppUFullGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_UFULL + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_UFULL + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    public void httpsAppUFullGet(String url, HashMap<String, String> header, RequestUrlParams params, ObjectHttpResponseHandler response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_UFULL + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_UFULL + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
     * Get 请求（带Header）-Mall商城
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsMallAppShopGet(String url, HashMap<String, String> header, Callback response){
        L.d(Urls.HEAD_URL_Mall + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_Mall + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
    /**
     * Get 请求（带Header）-Mall商城 ，加入params 地址参数
     * @param url 地址
     * @param header 头文件
     * @param response 请求结果返回
     * @return void
     */
    public void httpsMallAppShopGet(String url, HashMap<String, String> header, RequestUrlParams params, Callback response){
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(Urls.HEAD_URL_Mall + url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(Urls.HEAD_URL_Mall + url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }

    /**
     * POST请求（有Header）-Mall商城
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsMallAppShopPost(String url, HashMap<String, String> header,
                              Map<String, Object> requestBody, ObjectHttpResponseHandler responseHandler) {
        Headers headers = Headers.of(header);
        L.d(Urls.HEAD_URL_Mall + url);
        // This string is only logged. The body actually sent is built separately by
        // JsonRequestBody.createJsonBody from the same map.
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body = JsonRequestBody.createJsonBody(requestBody);

        Request request = new Request.Builder().url(Urls.HEAD_URL_Mall + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（有Header）Object 对象 -Mall商城
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsMallAppShopPostObject(String url, HashMap<String, String> header,
                                 Object requestBody, ObjectHttpResponseHandler responseHandler) {
        Headers headers = Headers.of(header);
        L.d(Urls.HEAD_URL_Mall + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body =RequestBody.create(
                MediaType.parse(contentType),
                json);

        Request request = new Request.Builder().url(Urls.HEAD_URL_Mall + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * POST请求（有Header）Object 对象 -Mall商城
     * @param url 地址
     * @param header 头文件
     * @param requestBody 请求内容
     * @param responseHandler 请求结果返回
     * @return void
     */
    public void httpsMallAppShopPostObject1(String url, HashMap<String, String> header,
                                           Object requestBody, ObjectMallHttpResponseHandler responseHandler) {
        // Same as httpsMallAppShopPostObject apart from the handler type.
        Headers headers = Headers.of(header);
        L.d(Urls.HEAD_URL_Mall + url);
        String json = JsonUtil.toJson(requestBody);
        L.d(json);
        RequestBody body =RequestBody.create(
                MediaType.parse(contentType),
                json);

        Request request = new Request.Builder().url(Urls.HEAD_URL_Mall + url)
                .headers(headers).post(body).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(responseHandler);
    }

    /**
     * Get 请求（带Header），使用完整地址
     */
    public void httpsAmapGet(String url, HashMap<String, String> header,RequestUrlParams params, ObjectHttpResponseHandler response){
        // Takes a complete URL. No base is prefixed, so url must already start with the scheme and
        // host.
        if (params != null && params.isNotEmpty()) {
            url = getUrl(new StringBuffer(url), params);
        }
        L.d(url);
        Headers headers = Headers.of(header);
        Request request = new Request.Builder().url(url).headers(headers)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(response);
    }
}
