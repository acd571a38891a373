/*
 * Sends HTTP requests with the Apache HttpClient and returns the response body as a string.
 * getClient hands out one shared instance, created lazily under the class lock. requestPost sends
 * the parameters as a JSON object to HostName plus the action path. requestGet appends name=value
 * pairs to a full URL built by ParserParams. Both create a fresh client with 10-second connect and
 * read timeouts and shut it down afterwards. The result is the UTF-8 body on 200, the status code
 * as a string otherwise, and null on failure.
 */
package com.android.zalvania.thread;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.zalvania.live.config.Constants;

public class HttpRestClient {

    /**
     * Every POST goes to Constants.HOSTNAME + "api/" + actionUrl; for example, actionUrl
     * "user/info" gives HOSTNAME + "api/user/info".
     */
    public static final String HostName = Constants.HOSTNAME + "api/";
    public static final String APPKEY = "123456";
    public static final String APPSECRET = "123456";
    public static HttpRestClient client;
    private boolean enableToken = true;

    private HttpRestClient() {

    }

    /**
     * Synchronized so that two threads cannot both see null and build separate instances.
     */
    public synchronized static HttpRestClient getClient() {
        if (client == null) {
            client = new HttpRestClient();
        }
        return client;
    }

    /**
     * 以 JSON 形式 POST 请求参数到服务器。
     *
     * @return 成功时返回响应内容,非 200 时返回状态码,出错时返回 null
     */
    public String requestPost(String actionUrl, HashMap<String, Object> param) {
        HttpClient httpClient = null;
        try {

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);


            // A new client is created per call, and the finally block shuts its connection manager
            // down, so nothing is pooled between requests.
            httpClient = new DefaultHttpClient(httpParams);
            // 设置要使用的POST/GET方式。
            HttpPost httppost = new HttpPost(HostName + actionUrl);
            httppost.addHeader("Content-Type", "application/json");
            httppost.addHeader("Accept", "application/json");
            System.out.println(HostName + actionUrl);
            Set<String> set = param.keySet();
            Iterator<String> iter = set.iterator();
            JSONObject jsonObject = new JSONObject();

            while (iter.hasNext()) {
                String key = iter.next();
                // Every value is sent as a string: 5 becomes "5" and null becomes "null".
                String value = param.get(key) + "";
                System.out.println(key + ":" + value);
                jsonObject.put(key, value);

            }
            //组织发送数据
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentType("application/json");
            httppost.setEntity(se);

            // 发送POST请求。
            HttpResponse response = httpClient.execute(httppost);

            // 如果服务器成功地返回响应。
            if ((response != null)
                    && (response.getStatusLine().getStatusCode() == 200)) {
                // 获取服务器响应字符串。
                byte[] byteArray = null;

                try {
                    byteArray = EntityUtils.toByteArray(response.getEntity());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // If reading the body failed, byteArray is null, so the decode throws, the empty
                // catch swallows it, and the method falls through to return null.
                try {
                    return new String(byteArray, "UTF-8");
                } catch (Exception e) {
                }
            } else {
                // A 404 yields "404"; HttpAsyncTask treats such strings as failures because they
                // do not start with '{'.
                return response.getStatusLine().getStatusCode() + "";

            }

        } catch (Exception e) {
            e.printStackTrace();
           return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    public String ParserParams(String host, List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(host);
        for (int i = 0; i < params.size(); i++) {
            String name = params.get(i).getName();
            String value = params.get(i).getValue();
            String p = String.format("&%s=%s", name, value);
            sb.append(p);

        }
        return sb.toString();
    }

    public String requestGet(String actionUrl, List<NameValuePair> params) {
        HttpClient httpClient = null;
        try {

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            httpClient = new DefaultHttpClient(httpParams);
            // 设置要使用的POST/GET方式。
            HttpGet httpGet = new HttpGet(ParserParams(actionUrl, params));
            HttpResponse response = httpClient.execute(httpGet);
            if ((response != null)
                    && (response.getStatusLine().getStatusCode() == 200)) {
                // 获取服务器响应字符串。
                byte[] byteArray = null;

                try {
                    byteArray = EntityUtils.toByteArray(response.getEntity());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                try {
                    return new String(byteArray, "UTF-8");
                } catch (Exception e) {
                }
            } else {
                return response.getStatusLine().getStatusCode() + "";

            }

        } catch (Exception e) {
            // Failures are printed and fall through to the final return null.
            e.printStackTrace();
            
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }
}
