/*
 * Downloads a server file into a local File when run. Only on HTTP 200 does it open the body and
 * compare Content-Length with the local size; a file of equal size is kept, and otherwise it is
 * overwritten in 4 KB chunks. Failures are printed and swallowed, so the caller gets no result,
 * and the finally block closes both streams and disconnects.
 */
package com.android.zalvania.thread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.zalvania.live.config.Constants;

public class DownThread implements Runnable {

	private File mFile;
	private String mUrlString;

	public DownThread(File file, String urlString) {
		this.mFile = file;
		this.mUrlString = urlString;
	}

	@Override
	public void run() {
		HttpURLConnection urlConn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = null;
			try {
				// mUrlString is appended directly to Constants.HOSTNAME, so "a/b.zip" becomes
				// HOSTNAME + "a/b.zip".
				url = new URL(Constants.HOSTNAME + mUrlString);

				urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setConnectTimeout(6000);
				// Asking for identity encoding keeps Content-Length equal to the bytes written,
				// which is the figure the size check below compares against.
				urlConn.setRequestProperty("Accept-Encoding", "identity");
				urlConn.connect();

			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// 开始下载文件,首先获取远程文件的长度
				try {
					is = new BufferedInputStream(urlConn.getInputStream());

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}
				// This is -1 when the server sends no length; a file length is never -1, so in
				// that case the download always runs.
				int lengthOfFile = urlConn.getContentLength();
				System.out.println("远程文件大小：>>>>>" + lengthOfFile
						+ ",本地文件大小：>>>>>" + mFile.length());

				// 本地文件已存在且大小一致时跳过下载
				if (!mFile.exists() || mFile.length() != lengthOfFile) {

					fos = new FileOutputStream(mFile);

					int read = 0;
					byte[] buffer = new byte[1024 * 4];
					while ((read = is.read(buffer)) != -1) {
						fos.write(buffer, 0, read);
					}

					fos.flush();

					if (is != null) {
						is.close(); // 关闭输入流
					}

					if (fos != null) {
						fos.close();
						fos = null;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed on every path: a skipped download, a failed read or write, or an early return.
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
	}
}
