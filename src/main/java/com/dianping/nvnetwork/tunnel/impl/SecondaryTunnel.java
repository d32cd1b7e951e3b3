/*
 * Runs one tunnel connection over a socket. open() writes a type 1 registration packet,
 * onConnected() starts a reader thread that handles incoming packets by type and passes results to
 * the manager, and send() writes requests as type 102 packets. onHandshake() starts a ping thread
 * that sends type 0 heartbeats, or closes the tunnel when a ping stays unanswered past the
 * manager's connect timeout. setHandler and bind must run first, because the other methods read
 * manager and socket. Writes from the ping and request threads go through one synchronized
 * writePacket, and close() reports a final error code to the manager.
 */
package com.dianping.nvnetwork.tunnel.impl;

import android.os.Message;
import android.util.Log;

import com.dianping.networklog.NetworkLog;
import com.dianping.nvnetwork.NetworkEnv;
import com.dianping.nvnetwork.tunnel.Request2;
import com.dianping.nvnetwork.tunnel.Response2;
import com.dianping.nvnetwork.tunnel.TunnelConnection;
import com.dianping.nvnetwork.tunnel.TunnelManager;
import com.dianping.nvnetwork.tunnel.TunnelWhiteBlackList;
import com.dianping.nvnetwork.tunnel.protocol.ProtocolHandler;
import com.dianping.nvnetwork.tunnel.protocol.ProtocolHandler.Packet;
import com.dianping.nvnetwork.util.HttpsUtils;
import com.dianping.nvnetwork.util.NetworkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondaryTunnel implements TunnelConnection {
	private TunnelManager manager;
	private Exception lastException;
	/**
	 * A value of -1 means no error has been recorded; close() turns it into -152 before reporting,
	 * so the manager always gets a code.
	 */
	private int errorCode = -1;

	private Socket socket;
	private InputStream inputStream;
	private OutputStream outputStream;
	/**
	 * Ping and pong times come from the manager's clock, and pingDelay holds the last measured
	 * round trip.
	 */
	private long pingSendTime;
	private long pongTime;
	private long pingDelay;
	private String remark = "";

	private boolean isDebug() {
		return manager.isDebug();
	}

	@Override
	public void bind(Socket socket) {
		// A null argument keeps the socket already held, and the streams are then fetched again
		// from that socket.
		if (socket != null)
			this.socket = socket;
		try {
			if (this.socket != null) {
				inputStream = this.socket.getInputStream();
				outputStream = this.socket.getOutputStream();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setHandler(TunnelManager manager) {
		if (manager != null)
			this.manager = manager;
	}

	private boolean started = false;

	@Override
	public void onConnected() {

		// The started flag means the reader thread is launched at most once, and only after both
		// socket and manager are set.
		if (started || socket == null || manager == null)
			return;
		started = true;
		new Thread("tunnel_in") {
			private ProtocolHandler protocolHandler = new ProtocolHandler() {
				@Override
				public boolean isDebug() {
					return SecondaryTunnel.this.isDebug();
				}

				@Override
				public void log(String msg) {
					SecondaryTunnel.this.log(msg);
				}
			};

			@Override
			public void run() {
				try {
					if (inputStream == null)
						inputStream = socket.getInputStream();
					// The loop ends on a null or EOF packet or on any exception; in every case the
					// finally block closes the tunnel.
					while (socket.isConnected()) {
						Packet packet = null;
						try {
							packet = protocolHandler.read(inputStream);
							if (null == packet) {
								return;
							}
							if (packet.isEof()) {
								return;
							}
						} catch (Exception e) {
							throw e;
						}
						// Example: a ping sent at 1000 and answered at 1250 gives a pingDelay of
						// 250.
						if (packet.type == 0) { // ping reply
							pongTime = nowMillis();
							pingDelay = pongTime - pingSendTime;
							if (isDebug()) {
								log("ping in " + pingDelay + "");
							}
						} else if (packet.type == 2) { // tunnel registered
							JSONObject json = new JSONObject(packet.payload
									.toString());
							// A positive integer field means the server accepted the tunnel; the
							// two host arrays become the white and black list handed to the
							// manager.
							if (json.optInt("") > 0) {
								JSONArray whiteHostArray = json
										.optJSONArray("");
								JSONArray blackHostArray = json
										.optJSONArray("");
								TunnelWhiteBlackList wl = new TunnelWhiteBlackList(
										whiteHostArray, blackHostArray);
								if (isDebug())
									log("tunnel reged, wl=" + whiteHostArray
											+ "" + blackHostArray);
								manager.setListener(SecondaryTunnel.this, wl);
							} else {
								errorCode = -168;
								throw new Exception(
										"tunnel does not support tunnel");
							}
						} else if (packet.type == 3) {
							errorCode = -160;
							throw new Exception("tunnel server register fail");
						} else if (packet.type == 6) {
							errorCode = -167;
							throw new Exception(
									"tunnel server has been full");
						} else if (packet.type == 83) { // address list
							// Each array element supplies a host and a port; an empty array gives
							// the manager an empty address list.
							JSONArray array = new JSONArray(
									packet.payload.toString());
							int count = array.length();
							SocketAddress[] addresses = new SocketAddress[count];
							for (int i = 0; i < count; i++) {
								JSONObject json = array.getJSONObject(i);
								addresses[i] = new InetSocketAddress(json
										.getString(""),
										json.getInt(""));
							}
							manager.onAddressesResolved(SecondaryTunnel.this,
									addresses);
						} else if (packet.type == 103) { // response
							// The response metadata comes from the JSON payload, and the raw bytes
							// come from the packet body.
							JSONObject json = new JSONObject(packet.payload
									.toString());
							Response2 response = new Response2();
							response.id = json.getString("");
							response.statusCode = json.getInt("");
							response.headers = json.optJSONObject("");
							response.rawData = packet.body.toByteArray();
							manager.handleResponse(response);
						} else {
							if (isDebug())
								log("unsupported tunnel type " + packet);
						}
					}
				} catch (Exception e) {
					String stackTraceString = Log.getStackTraceString(e);
					if (isDebug())
						log("recv error :" + stackTraceString);
					NetworkLog.log("recv error :" + stackTraceString);
					lastException = e;
					// An IOException forces -156. Any other exception keeps a code set earlier,
					// such as -168 from a refused registration.
					if (e instanceof IOException) {
						errorCode = -156;
					}
				} finally {
					SecondaryTunnel.this.close();
				}
			}
		}.start();

	}

	private long nowMillis() {
		return manager.nowMillis();
	}

	private volatile boolean closed = false;

	@Override
	public void close() {
		// Repeated calls return at once, because close is reached from the reader's finally block,
		// from the ping thread and from callers.
		if (closed)
			return;
		closed = true;
		if (pingThread != null)
			pingThread.interrupt();
		try {
			socket.close();
		} catch (Exception e) {

		}
		try {
			if (inputStream != null)
				inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (outputStream != null)
				outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (errorCode == -1) {
			errorCode = -152;
		}
		manager.onTunnelClosed(this, errorCode);
	}

	@Override
	public long getIdleTime() {
		return pingSendTime;
	}

	@Override
	public int getState() {
		// No ping yet gives Integer.MAX_VALUE. If a ping is outstanding, the wait so far counts: a
		// last delay of 200 and a ping sent 5000 ms ago gives 5000. Otherwise the last round trip
		// is used, capped to int.
		if (pingSendTime == 0)
			return Integer.MAX_VALUE;
		long delta = pongTime - pingSendTime;
		long value;
		if (delta < 0) {
			long _idle = nowMillis() - pingSendTime;
			value = Math.min(Integer.MAX_VALUE, Math.max(pingDelay, _idle));
		} else {
			value = Math.min(Integer.MAX_VALUE, delta);
		}
		return (int) value;
	}

	@Override
	public Socket getSocket() {
		return socket;
	}

	@Override
	public String toString() {
		SocketAddress address = socket.getRemoteSocketAddress();
		if (address == null) {
			return socket.toString();
		} else {
			return address.toString();
		}
	}

	@Override
	public void open() throws Exception {
		// Builds the registration JSON by hand from the tunnel key, the server host (only when
		// non-null) and the protocol version, then writes it as a type 1 packet.
		StringBuilder buf = new StringBuilder();
		buf.append("");
		buf.append(manager.getTunnelKey());
		buf.append("\",");
		String serverHost = manager.getServerHost();
		if (serverHost != null) {
			buf.append("");
			buf.append(serverHost);
			buf.append("\",");
		}
		buf.append("").append("").append(
				manager.getProtocolVersion());
		buf.append("\"}"); // end json
		if (outputStream == null) {
			outputStream = socket.getOutputStream();
		}
		writePacket(outputStream, 1, buf.toString());
	}

	private void writePacket(OutputStream stream, int type, String payload)
			throws IOException {
		writePacket(stream, type, payload, null, 0, 0);
	}

	/**
	 * Synchronizing on this keeps packets written from different threads from interleaving on the
	 * stream.
	 */
	private synchronized void writePacket(OutputStream stream, int type,
			String payload, byte[] body, int offset, int length)
			throws IOException {
		protocolHandler.write(stream, type, payload, body, offset, length);
	}

	private void log(String msg) {
		manager.log(this + " " + msg);
	}

	/**
	 * This handler is used for writes; the reader thread owns a separate instance.
	 */
	private ProtocolHandler protocolHandler = new ProtocolHandler() {

		@Override
		public boolean isDebug() {
			return SecondaryTunnel.this.isDebug();
		}

		@Override
		public void log(String msg) {
			SecondaryTunnel.this.log(msg);
		}
	};

	private Thread pingThread = null;

	@Override
	public void onHandshake() {
		// Only the first call creates the thread, so repeated handshakes do not start extra ping
		// loops.
		if (pingThread == null) {
			pingThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// An interrupt from close() is only printed; the loop then sees closed and
					// exits.
					while (!closed) {
						try {
							Thread.sleep(30000); // 发送心跳频率
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Example: with a 10000 ms timeout, a ping sent 12000 ms earlier and still
						// unanswered closes the tunnel. If the last ping was answered, a new ping
						// is sent instead.
						if (pingSendTime > pongTime) {
							// 无法返回ping消息，控制ping超时
							if (manager.getConnectTimeout() > 0
									&& nowMillis() - pingSendTime > manager
											.getConnectTimeout()) { // tunnel的地址

								String servername = "";
								try {
									InetAddress address = socket
											.getInetAddress();
									servername = address.getHostAddress();
								} catch (Exception e) {

								}
								NetworkLogger.log("ping timeout");
								NetworkEnv.monitor().pv3(0, "ping_timeout", 0, 1,
										-158, 0, 0, 0, servername);
								close();
							}
						} else {
							try {
								NetworkLogger.log("start ping.");
								heartbeat();
							} catch (Exception e) {
								e.printStackTrace();
								close();
							}
						}

					}
				}
			});
			pingThread.start();
		}
	}

	@Override
	public void heartbeat() throws Exception {
		// The send time is stored before writing, so an incoming pong is never earlier than the
		// ping it answers.
		pingSendTime = nowMillis();
		if (outputStream == null) {
			outputStream = socket.getOutputStream();
		}
		writePacket(outputStream, 0, null);
	}

	@Override
	public void flush() throws Exception {
		// Builds the same registration text as open() but sends it as a type 80 packet.
		StringBuilder buf = new StringBuilder();
		buf.append("");
		buf.append(manager.getTunnelKey());
		buf.append("\",");
		String serverHost = manager.getServerHost();
		if (serverHost != null) {
			buf.append("");
			buf.append(serverHost);
			buf.append("\",");
		}
		buf.append("").append("").append(
				manager.getProtocolVersion());
		buf.append("\"}"); // end json
		if (outputStream == null) {
			outputStream = socket.getOutputStream();
		}
		writePacket(outputStream, 80, buf.toString());
	}

	/**
	 * These message and object sends do nothing in this tunnel.
	 */
	@Override
	public void sendMessage(Message message) {

	}

	@Override
	public void sendObject(Object object) {

	}

	@Override
	public Object getSession() {
		return null;
	}

	@Override
	public long getLastActiveTime() {
		return pongTime;
	}

	@Override
	public void send(Request2 req) throws Exception {
		// A blocked URL never reaches the socket; the manager gets a response with status -146 and
		// the request's id.
		if (HttpsUtils.isBlocked(req.url)) {
			Response2 resp = new Response2();
			resp.id = req.id;
			resp.statusCode = -146;
			manager.handleResponse(resp);
			return;
		}
		JSONObject json = new JSONObject();
		json.put("", req.method);
		json.put("", req.url);
		json.put("", req.headers == null ? new JSONObject()
				: req.headers);
		json.put("", req.id);
		// The request's own retry count takes precedence over the manager default; if both are
		// zero or less, no retry field is written.
		if (req.retryCount > 0) {
			json.put("", req.retryCount);
		} else if (manager.getRetryCount() > 0) {
			json.put("", manager.getRetryCount());
		}
		if (outputStream == null) {
			outputStream = socket.getOutputStream();
		}
		// A null body is sent with length 0.
		writePacket(outputStream, 102, json.toString(), req.body,
				0, req.body == null ? 0 : req.body.length);
	}
}
