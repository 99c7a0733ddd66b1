// Stand-in for the IM SDK's manager: a client of the IM server at http://im.app.example/im/<op>
// (JSON in, {"code":0,"desc":..} out). Calls run in order on one background thread, callbacks on
// the main thread; once a message listener is added, new messages are polled every 300 ms.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TIMManager {

	private static final String SERVER = "http://im.app.example/im/";
	private static final int TIMEOUT_MS = 10000;
	private static final long POLL_INTERVAL_MS = 300;
	/** No answer, or an answer that is not the protocol's. */
	static final int ERR_NETWORK = -1;
	static final int ERR_NOT_LOGGED_IN = -2;

	private static final TIMManager instance = new TIMManager();

	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "TIMWorker");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();
	private final Map<String, TIMConversation> conversations = new HashMap<String, TIMConversation>();
	private TIMConnListener connListener;
	private TIMRefreshListener refreshListener;
	private String identifier;
	private String userSig;
	private Thread poller;
	private String pollUser;
	private long lastSeq;
	private boolean connected = true;

	/** A further client with its own login, e.g. a second member's; the app uses getInstance(). */
	public TIMManager() {
	}

	public static TIMManager getInstance() {
		return instance;
	}

	/**
	 * In this stub these three setters ignore their arguments, while the SDK's versions turn log
	 * printing on or off, set the log level, and setEnv picks the server environment.
	 */
	public void setLogPrintEanble(boolean enable) {
	}

	public void setLogLevel(TIMLogLevel level) {
	}

	public void setEnv(int env) {
	}

	/**
	 * Does nothing in this stub, whereas the SDK's init sets the SDK up and has to run before
	 * login.
	 */
	public void init(Context context, int sdkAppId, String accountType) {
	}

	public synchronized void setRefreshLiistener(TIMRefreshListener listener) {
		refreshListener = listener;
	}

	public synchronized void setConnectionListener(TIMConnListener listener) {
		connListener = listener;
	}

	/** The identifier logged in in this process, or null. */
	public synchronized String getLoginUser() {
		return identifier;
	}

	public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
		TIMConversation conversation = conversations.get(peer);
		if (conversation == null) {
			conversation = new TIMConversation(this, type, peer);
			conversations.put(peer, conversation);
		}
		return conversation;
	}

	public synchronized void addMessageListener(TIMMessageListener listener) {
		listeners.add(listener);
		if (poller == null) {
			poller = new Thread(new Runnable() {
				@Override
				public void run() {
					poll();
				}
			}, "TIMPoller");
			poller.setDaemon(true);
			poller.start();
		}
	}

	public void removeMessageListener(TIMMessageListener listener) {
		listeners.remove(listener);
	}

	public void login(int sdkAppId, final TIMUser user, final String sig, final TIMCallBack callBack) {
		call("login", json("sdkAppId", sdkAppId, "identifier", user.getIdentifier(), "userSig", sig), new Reply() {
			@Override
			void ok(JSONObject res) {
				TIMConnListener conn;
				TIMRefreshListener refresh;
				synchronized (TIMManager.this) {
					identifier = user.getIdentifier();
					userSig = sig;
					connected = true;
					conn = connListener;
					refresh = refreshListener;
				}
				callBack.onSuccess();
				if (conn != null) {
					conn.onConnected();
				}
				if (refresh != null) {
					refresh.onRefresh();
				}
			}

			@Override
			void error(int code, String desc) {
				callBack.onError(code, desc);
			}
		});
	}

	/** A call as the logged-in user: identifier and userSig are added to body. */
	void request(String op, JSONObject body, Reply reply) {
		String id;
		String sig;
		synchronized (this) {
			id = identifier;
			sig = userSig;
		}
		if (id == null) {
			onMain(reply, null, ERR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		try {
			body.put("identifier", id);
			body.put("userSig", sig);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		call(op, body, reply);
	}

	private void call(final String op, final JSONObject body, final Reply reply) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject res = post(op, body);
					onMain(reply, res, res.optInt("code", ERR_NETWORK), res.optString("desc"));
				} catch (IOException e) {
					onMain(reply, null, ERR_NETWORK, e.toString());
				} catch (JSONException e) {
					onMain(reply, null, ERR_NETWORK, e.toString());
				}
			}
		});
	}

	private static void onMain(final Reply reply, final JSONObject res, final int code, final String desc) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (code != 0) {
					reply.error(code, desc);
					return;
				}
				try {
					reply.ok(res);
				} catch (JSONException e) {
					reply.error(ERR_NETWORK, e.toString());
				}
			}
		});
	}

	private static JSONObject post(String op, JSONObject body) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + op).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}

	/** Asks for the messages after the last one polled and hands them to the listeners, oldest first. */
	private void poll() {
		while (true) {
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
			String id;
			String sig;
			long afterSeq;
			synchronized (this) {
				if (identifier == null) {
					continue;
				}
				if (!identifier.equals(pollUser)) {
					pollUser = identifier;
					lastSeq = 0;
				}
				id = identifier;
				sig = userSig;
				afterSeq = lastSeq;
			}
			final List<TIMMessage> msgs = new ArrayList<TIMMessage>();
			long maxSeq = afterSeq;
			try {
				JSONObject res = post("poll", json("identifier", id, "userSig", sig, "afterSeq", afterSeq));
				int code = res.optInt("code", ERR_NETWORK);
				if (code != 0) {
					setConnected(false, code, res.optString("desc"));
					continue;
				}
				JSONArray list = res.getJSONArray("msgs");
				for (int i = 0; i < list.length(); i++) {
					TIMMessage msg = message(list.getJSONObject(i));
					msgs.add(msg);
					maxSeq = Math.max(maxSeq, msg.seq);
				}
			} catch (IOException e) {
				setConnected(false, ERR_NETWORK, e.toString());
				continue;
			} catch (JSONException e) {
				setConnected(false, ERR_NETWORK, e.toString());
				continue;
			}
			setConnected(true, 0, null);
			synchronized (this) {
				if (!id.equals(identifier) || msgs.isEmpty()) {
					continue;
				}
				lastSeq = maxSeq;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					for (TIMMessageListener listener : listeners) {
						if (listener.onNewMessages(msgs)) {
							break;
						}
					}
				}
			});
		}
	}

	private void setConnected(final boolean up, final int code, final String desc) {
		final TIMConnListener listener;
		synchronized (this) {
			if (connected == up) {
				return;
			}
			connected = up;
			listener = connListener;
		}
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (up) {
					listener.onConnected();
				} else {
					listener.onDisconnected(code, desc);
				}
			}
		});
	}

	/** A message as the IM server sends it: {seq, groupId, sender, text, time}. */
	TIMMessage message(JSONObject json) throws JSONException {
		TIMMessage msg = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText(json.getString("text"));
		msg.addElement(elem);
		msg.seq = json.getLong("seq");
		msg.sender = json.getString("sender");
		msg.time = json.getLong("time");
		msg.status = TIMMessageStatus.SendSucc;
		msg.conversation = getConversation(TIMConversationType.Group, json.getString("groupId"));
		return msg;
	}

	static JSONObject json(Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	static Reply reply(final TIMCallBack callBack) {
		return new Reply() {
			@Override
			void ok(JSONObject res) {
				callBack.onSuccess();
			}

			@Override
			void error(int code, String desc) {
				callBack.onError(code, desc);
			}
		};
	}

	/** The answer to a call, on the main thread. */
	abstract static class Reply {
		abstract void ok(JSONObject res) throws JSONException;

		abstract void error(int code, String desc);
	}
}
