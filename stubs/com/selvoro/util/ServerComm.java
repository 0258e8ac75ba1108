/*
 * Posts the parameters form-encoded to the set URL on a new thread, then hands the reply to the
 * listener on the main thread: image/ content as a decoded Bitmap, else a String. An IOException
 * is only logged, so no callback comes.
 */
package com.selvoro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the maker's server connection: posts the parameters to the server URL on a
 * background thread and hands a text or image answer to the listener on the main thread. A failed
 * request gives no answer.
 */
public class ServerComm {

	private static final String TAG = "ServerComm";
	private static final int TIMEOUT = 10000;

	private String serverUrl;
	private OnServerCommListener onServerCommListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ServerComm(Context context) {}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setServerCommListener(OnServerCommListener onServerCommListener) {
		this.onServerCommListener = onServerCommListener;
	}

	public void connect(final String params) {
		Log.d(TAG, serverUrl + " " + params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(params.getBytes("UTF-8"));
					out.close();
					String type = connection.getContentType();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
					in.close();
					connection.disconnect();
					answer(type != null && type.startsWith("image/"), body.toByteArray());
				} catch (IOException e) {
					Log.d(TAG, "no answer: " + e);
				}
			}
		}).start();
	}

	private void answer(final boolean image, final byte[] body) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onServerCommListener == null) return;
				if (image) onServerCommListener.onServerBitmapResponse(BitmapFactory.decodeByteArray(body, 0, body.length));
				else onServerCommListener.onServerAsciiResponse(new String(body));
			}
		});
	}

	public interface OnServerCommListener {
		void onServerAsciiResponse(String serverResponse);
		void onServerBitmapResponse(Bitmap serverResponse);
	}
}
