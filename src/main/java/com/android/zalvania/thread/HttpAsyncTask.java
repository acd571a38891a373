/*
 * Runs one JSON POST through HttpRestClient on an AsyncTask and reports the outcome to an
 * HttpCallBack. The four-argument constructor stores the target path, the parameters and the
 * callback, and creates the WorkTask; execute starts it. A progress dialog is shown before the
 * request unless isToast is false. In the background the response is parsed into a Result.
 * Afterwards the dialog is cancelled and onSuccess or onError is posted through the Activity.
 * setAlert and setToast take effect only if called before execute.
 */
package com.android.zalvania.thread;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.selvivel.daolan.view.UIProgressDialog;

import org.json.JSONObject;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class HttpAsyncTask {

	private Activity context;
	private HttpCallBack httpCallBack;
	private WorkTask workTask;
	private UIProgressDialog progressDialog;
	private String alert;
	private boolean isToast = true;

	/**
	 * Last code parsed from a response, written on the background thread.
	 */
	private int code = 0;

	private String method;

	private NutMap params;

	public HttpAsyncTask() {
		super();
	}

	public HttpAsyncTask(Activity context, String methodName,final NutMap params,
			HttpCallBack httpCallBack) {
		this.context = context;
		this.params = params;
		this.method = methodName;
		this.httpCallBack = httpCallBack;
		workTask = new WorkTask();
	}

	/**
	 * Only the four-argument constructor creates workTask, and an AsyncTask runs once, so each
	 * request needs a new instance.
	 */
	public void execute() {
		workTask.execute();
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	/**
	 * Receives results: onSuccess gets the parsed data, and onError gets the server code and desc,
	 * or -1 for local failures.
	 */
	public static interface HttpCallBack {

		public void onSuccess(NutMap data);

		public void onError(int code, String desc);

	}

	public HttpCallBack getHttpCallBack() {
		return httpCallBack;
	}

	public void setHttpCallBack(HttpCallBack httpCallBack) {
		this.httpCallBack = httpCallBack;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public String getUrl() {
		return method;
	}

	public void setUrl(String method) {
		this.method = method;
	}

	class WorkTask extends AsyncTask<NutMap, String, Result> {

		@Override
		protected Result doInBackground(NutMap... arg0) {

			String title = "";
			String resu = null;
			JSONObject object;
			Result result = null;
			try {
				String data = HttpRestClient.getClient().requestPost(method,
						params);
				System.out.println(">>>>>>>>>>>>>data:" + data);

				// Anything not starting with '{' leaves result null and ends in onError(-1,
				// "service failed"). That includes null and a status string such as "500" from
				// requestPost.
				if (data != null && data.startsWith("{")) {
					object = new JSONObject(data);
					if (!object.isNull("data")) {
						resu = object.getString("data");
					}
					// 数组结果包装成对象,便于转换为 NutMap
					if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
						// For example, data [1,2] becomes {'data':[1,2]}, so the parsed map holds
						// the list under the key data.
						resu = "{'data':" + resu + "}";
					}
					// A missing desc or code throws JSONException, which is caught below, so such
					// replies also yield null.
					title = object.getString("desc");
					code = object.getInt("code");
					
					result = new Result(OperationState.matchCode(code), Lang.map(resu),
							title, code);
				} 
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			if (isToast) {
				progressDialog = new UIProgressDialog(context,
						(alert != null) ? alert : "正在加载中...");
				progressDialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final Result result) {
			if (isToast && progressDialog != null) {
				progressDialog.cancel();
			}
			if (result == null) {
				if (httpCallBack != null) {
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							httpCallBack.onError(-1, "service failed");
						}
					});
				}

			} else {
				// Exceptions raised while reading the Result are reported as onError(-1, "service
				// error").
				try {
					System.out.println(method + " result:" + result.toString());
					if (result.isSuccess()) {
						final NutMap data = result.getData();

						if (httpCallBack != null) {
							context.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									httpCallBack.onSuccess(data);
								}
							});
						}

					} else {
						if (httpCallBack != null) {
							context.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									httpCallBack.onError(result.getCode(),
											result.getDesc());
								}
							});
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					if (httpCallBack != null) {
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								httpCallBack.onError(-1, "service error");
							}
						});
					}
				}
				super.onPostExecute(result);
			}
		}
	}

	public boolean isToast() {
		return isToast;
	}

	public void setToast(boolean isToast) {
		this.isToast = isToast;
	}

	public String getAlert() {
		return alert;
	}
}
