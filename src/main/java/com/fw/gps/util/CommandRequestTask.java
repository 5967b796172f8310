/*
 * Sends one form-encoded HTTP POST to a web-service method and delivers the reply text on the main
 * thread. request can show a progress dialog, runs post on a new thread, then posts back to the
 * main looper to dismiss the dialog and either toast a network error or call the listener with the
 * method, the caller's id and the reply. The base URL is the one given to the constructor or, when
 * none was given, is built from AppSession's server and serverPath at send time. The listener
 * field is read only when the reply arrives.
 */
package com.fw.gps.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fw.lhyk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts its values to the server's web service method named in the constructor, on a background
 * thread, and hands the reply text to the listener on the main thread. On a network failure it
 * shows waring_internet_error and does not call the listener.
 */
public class CommandRequestTask {

	/**
	 * id is the number the caller passed to the constructor, handed back so that one listener can
	 * tell several requests apart.
	 */
	public interface CommandResultListener {
		void onCommandResult(String method, int id, String result);
	}

	private final Context context;
	private final String url;
	private final int id;
	private final String method;
	private final String progressText;
	private final boolean cancelable;
	private CommandResultListener listener;
	private ProgressDialog progressDialog;

	public CommandRequestTask(Context context, int id, String progressText, String method) {
		// Shows the given text instead of the loading string while the request runs; the dialog
		// cannot be cancelled.
		this(context, null, id, progressText, method, false);
	}

	public CommandRequestTask(Context context, int id, boolean showProgress, String method) {
		this(context, id, showProgress, method, false);
	}

	public CommandRequestTask(Context context, int id, boolean showProgress, String method, boolean cancelable) {
		this(context, null, id, showProgress ? context.getString(R.string.loading) : null, method, cancelable);
	}

	public CommandRequestTask(Context context, String url, int id, boolean showProgress, String method) {
		this(context, url, id, showProgress ? context.getString(R.string.loading) : null, method, false);
	}

	private CommandRequestTask(Context context, String url, int id, String progressText, String method, boolean cancelable) {
		this.context = context;
		this.url = url;
		this.id = id;
		this.progressText = progressText;
		this.method = method;
		this.cancelable = cancelable;
	}

	public void setResultListener(CommandResultListener listener) {
		this.listener = listener;
	}

	public void request(final Map<String, Object> values) {
		// The handler is bound to the main looper, so the dialog and the listener run on the UI
		// thread whichever thread calls request.
		final Handler handler = new Handler(Looper.getMainLooper());
		if (progressText != null) {
			// Posted before the worker thread starts, so on the main looper it always runs before
			// the reply runnable, and the dismiss step finds it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressDialog = ProgressDialog.show(context, null, progressText, true, cancelable);
				}
			});
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				try {
					result = post(values);
				} catch (IOException e) {
					e.printStackTrace();
					// Only IOException is caught; null marks the failure for the main-thread step.
					result = null;
				}
				final String reply = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The isShowing check covers a dialog the user already cancelled when
						// cancelable is true.
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A failed request never reaches the listener, so the caller gets no
						// callback for it.
						if (reply == null) {
							Toast.makeText(context, R.string.waring_internet_error, 3000).show();
						} else if (listener != null) {
							listener.onCommandResult(method, id, reply);
						}
					}
				});
			}
		}).start();
	}

	private String post(Map<String, Object> values) throws IOException {
		StringBuilder body = new StringBuilder();
		// Each key and value is URL-encoded as UTF-8, and a null value becomes the text "null"
		// through String.valueOf. Example: DeviceID 5 and Language en_US give
		// "DeviceID=5&Language=en_US", in the map's iteration order.
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		String service = url;
		if (service == null) {
			AppSession session = AppSession.getInstance(context);
			service = "http://" + session.getServer() + session.getServerPath();
		}
		// The method name is joined to the base with "/", so a base that already ends in "/" gives
		// a double slash.
		HttpURLConnection connection = (HttpURLConnection) new URL(service + "/" + method).openConnection();
		// Allows 15 s to connect and 30 s per read; a timeout raises an IOException, which request
		// turns into the network-error toast.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// getInputStream throws an IOException for an HTTP error status, so such replies also end
		// as the network-error toast.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at end of stream, and the loop stops on any count not above 0.
		for (int n; (n = in.read(buffer)) > 0; ) {
			reply.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		// The whole body is decoded only after it is read, so a multibyte UTF-8 character split
		// across two buffers stays intact.
		return reply.toString("UTF-8");
	}
}
