/*
 * Wraps an Apache Thrift transport with an HTTP/1.0-style text handshake. The client side sends a
 * request line and "name:value" headers that describe its device, the target service and
 * connection options. The server side parses and validates those headers, then answers with a
 * status line and its own headers. open() runs ensureOpen(), which opens the delegate, performs
 * this side's half of the handshake until it succeeds once (tracked by opened), and on the client
 * then reads the response. After that, reads go straight to the delegate, while writes collect in
 * a fixed buffer that flush() pushes out; the server's status line goes out lazily on the first
 * write or flush. If the client names an associated transport, both sides build a second transport
 * from a registered channel factory, and it is opened and closed along with this one.
 */
package app.transport;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.exception.ConnectionException;
import app.core.TransportRegistry;
import app.device.Description;
import app.device.Device2;
import app.device.EncryptionType;
import app.device.RouteInfo;
import app.device.ServerService;
import app.glide.ThriftConnection;
import logging.Logger2;
import app.protocol.ProtocolException;
import util.ThriftHelper;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class HeaderTransport extends BaseTransport {

	private static final String HTTP10 = "HTTP/1.0";
	private static final String WB_CONNECTION = "POST /whisperlink";

    /**
     * Every header name shares this prefix. parseHeaders keeps names exactly as received, so
     * lookups in the parsed maps are case-sensitive and must use these constants verbatim.
     */
    private static final String HEADER_PREFIX = "x-amzn-";
    /**
     * The client sends TRANSPORT_ASSOC_ID in its request to ask for an associated transport. The
     * server answers with TRANSPORT_ASSOC_PORT, carrying connection info that the client's channel
     * factory turns into a route.
     */
    private static final String TRANSPORT_ASSOC_PORT = HEADER_PREFIX + "assoc-trans-port";
    private static final String TRANSPORT_ASSOC_ID = HEADER_PREFIX + "assoc-trans-id";
    private static final String APPLICATION_CONNECTION_INFO = HEADER_PREFIX + "app-conn-info";

    private static final String DEVICE_APP_ID = HEADER_PREFIX + "cli-app-id";
    private static final String DEVICE_UUID = HEADER_PREFIX + "dev-uuid";
    private static final String DEVICE_FNAME = HEADER_PREFIX + "dev-name";
    private static final String DEVICE_TYPE = HEADER_PREFIX + "dev-type";
    private static final String DEVICE_VERSION = HEADER_PREFIX + "dev-version";
    private static final String CONNECTION_CHANNEL = HEADER_PREFIX + "channel";
    private static final String WPLOCALKEY = HEADER_PREFIX + "loc-pub-key";
    private static final String WPREMOTEKEY = HEADER_PREFIX + "rem-pub-key";
    private static final String SERVICE_ID = HEADER_PREFIX + "svc-uuid";
    private static final String SERVICE_VERSION = HEADER_PREFIX + "svc-version";
    private static final String PROTOCOL = HEADER_PREFIX + "protocol";
    private static final String CONNECTION_ID = HEADER_PREFIX + "connection-id";
    private static final String CONNECTION_VERSION = HEADER_PREFIX + "connection-version";
    private static final String CONNECTION_METADATA = HEADER_PREFIX + "connection-metadata";
    private static final String SERVICE_HASH = HEADER_PREFIX + "svc-hash";
    private static final String ACCOUNT_HINT = HEADER_PREFIX + "account-hint";
    private static final String VENDOR_DEVICE_TYPE = HEADER_PREFIX + "amzn-dev-type";

    private static final String APPLICATION_CONNECTION = HEADER_PREFIX + "app-conn";

    /** Server timeout to be set when creating a new client transport */
    private static final String SERVER_READ_TIMEOUT = HEADER_PREFIX + "ser-read-timeout";

	/**
	 * Shared by all instances; it is used only to draw a connection id in the range 0 to 8191.
	 */
	public static final Random random = new Random();

	private static final String TAG = "TWhisperLinkTransport";
	public Description service;
	public String protocolName;
	public TProtocol protocol;

	public Device2 localDevice;

	public final Device2 remoteDevice;
	public String cliAppId;

	/**
	 * Set from isClient. It chooses which half of the handshake this side runs: write the request
	 * and read the response, or read the request and write the response.
	 */
	public final boolean client;
	/**
	 * Set from isTokenHandlerLoaded, not derived from client, so both flags can be false at once.
	 * It gates whether the channel and key headers from a request are adopted.
	 */
	public final boolean server;

	/**
	 * Cleared once the peer's headers have been consumed. This makes readResponseHeaders a no-op
	 * on every later read.
	 */
	public boolean readHeadersPending;
	/**
	 * Stays true until writeResponseHeaders has run. It is set back to true when the response
	 * could not be written, so a later write or flush tries again.
	 */
	public boolean writeHeadersPending;

	/**
	 * On the client this holds the parsed response headers. On the server it holds only the extra
	 * headers to send back, which is at most TRANSPORT_ASSOC_PORT.
	 */
	public HashMap headers;

	public String channel;

	public StringBuilder requestBuilder; // Used only on client
	public int responseCode; // HTTP status of the connection handshake
	/**
	 * Becomes true only after this side's handshake step succeeds. isOpen() needs both this and an
	 * open delegate.
	 */
	public final AtomicBoolean opened;
	/**
	 * Guards writeBuffer and writeBufferLength, so that write() and flushWriteBuffer() never
	 * interleave a copy with a drain.
	 */
	public final Object writeLock = new Object();
	public byte[] writeBuffer;
	public int writeBufferLength;

	public String connectionId;
    public String serviceHash;
    public int connectionVersion;
    public String connectionMetadata;
    public String accountHint;
    public String deviceTypeHint;
    public Device2 assembledDevice;

	public String localPublicKey;
	public String remotePublicKey;
    public int serviceFlags;

    public boolean directAppConn;
    public String directAppConnInfo;

    public String assocTransId;
    public TTransport associatedTransport;

    /**
     * -1 means unset: no SERVER_READ_TIMEOUT header is sent, and a received -1 is not applied.
     */
    public int serverReadTimeout = -1;

    public Object token;

	public HeaderTransport(TTransport delegate, String assocTrans, Description serviceId,
			Device2 localDevice, Device2 remoteDevice, boolean isClient, String channel,
            String protocolName, boolean isTokenHandlerLoaded, String serviceHash,
            int connInfoVersion, String connectionMetadata, String accountHint, String deviceTypeHint) {
		super(delegate);

        this.assocTransId = assocTrans;
		// A null service becomes a placeholder description whose sid is null and version is -1.
		// appendHeader then skips the missing sid instead of failing.
		this.service = (serviceId != null) ? serviceId :
                new Description(null, 0, (short) -1);
        this.protocolName = protocolName;
		this.protocol = null;
		// A null localDevice is replaced by an empty one. readConnectionHeaders later writes the
		// remote peer's identity into it.
		this.localDevice = (localDevice != null) ? localDevice : new Device2();
		
		if (isClient) {
			// Only the client sends its app id. The server fills cliAppId from the DEVICE_APP_ID
			// header of the request.
			cliAppId  = TransportRegistry.getInstance().getAppId();
		}
		this.remoteDevice = remoteDevice;
		this.delegate = delegate;
		this.client = isClient;
		this.channel = channel;
		this.readHeadersPending = true;
		this.writeHeadersPending = true;
		this.headers = null;
		this.requestBuilder = null;
		opened = new AtomicBoolean(false);
		responseCode = -1;
		server = isTokenHandlerLoaded;
		// Outgoing bytes are staged in 1470 bytes. A single write larger than that bypasses the
		// buffer.
		writeBuffer = new byte[1470];
		writeBufferLength = 0;
		// Example: a draw of 517 gives "517". On the server this value is overwritten by the
		// CONNECTION_ID from the request, which can be null if the header is absent.
		connectionId = Integer.toString(random.nextInt(8192));
        this.serviceHash = serviceHash;
        this.connectionVersion = connInfoVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        this.deviceTypeHint = deviceTypeHint;
        serviceFlags = 0;
        assembledDevice = null;

		if (!isTokenHandlerLoaded && TransportRegistry.getInstance().hasService(TokenHandler.class)) {
			ThriftHelper.checkHandler(TransportRegistry.getInstance().getService(TokenHandler.class));
			throw null;
		}
		Logger2.debug(TAG,
				"Created TWhisperLinkTransport.  Token?" + Boolean.toString((token != null)), null);
	}

	public final void ensureOpen() {
		try {
			// open it if it's closed.
			if (!delegate.isOpen()) {
				delegate.open();
			}

			// After one successful handshake, later calls do nothing more.
			if (opened.get()) {
				return;
			}

			if (client) {
				try {
					writeConnectionHeaders();
				} catch (Exception ex) {
					// UnsupportedEncodingException and ProtocolException are wrapped in
					// TTransportException. ConnectionException and everything else pass through
					// unchanged.
					if (ex instanceof UnsupportedEncodingException) {
						throw new TTransportException(ex);
					}
					if (ex instanceof ConnectionException) {
						throw ex;
					}
					if (ex instanceof ProtocolException) {
						Logger2.warning(TAG, "Open Failure", ex);
						throw new TTransportException(ex);
					}
					throw ex;
				}
			} else {
				try {
					// A server that fails header parsing has already sent its error status from
					// inside readConnectionHeaders before the exception arrives here.
					readConnectionHeaders();
    			} catch (ConnectionException ex) {
                    throw ex;
    			} catch (ProtocolException ex) {
					Logger2.error(TAG, "Server open error", ex);
					throw new TTransportException(ex);
                }
			}
			// Set before readResponseHeaders, because that method throws NOT_OPEN unless isOpen()
			// is already true.
			opened.set(true);
            if (client) {
                readResponseHeaders();
                // associatedTransport is only assigned on the client by readResponseHeaders, so it
                // can only be opened after the response has been parsed.
                if (associatedTransport != null) {
                    associatedTransport.open();
                }
            }
		} catch (Throwable t) {
			// Rethrows any failure as it is, checked or not, without wrapping it.
			throw sneakyThrow(t);
		}

	}

	@Override
	public final boolean isOpen() {
		// The delegate may have been closed underneath; opened is only set
		// after the connection headers were exchanged.
		return opened.get() && delegate.isOpen();
	}

	/**
	 * Flushes pending data without reading the response headers, then closes
	 * the associated and the delegate transports.
	 */
	@Override
	public final void close() {
		// Without a completed handshake there is nothing to flush. The associated and delegate
		// transports are still closed, so a half-open connection releases them.
		if (!isOpen()) {
			if (associatedTransport != null) {
				associatedTransport.close();
			}
			delegate.close();
			return;
		}
		String rdid = (remoteDevice == null) ? "null" : remoteDevice.uuid;
		try {
			// We want to purposely flush without reading response.
			flush();
		} catch (TTransportException e) {
			Logger2.error(TAG, "Exception when flushing", e);
		} finally {
			if (associatedTransport != null) {
				associatedTransport.close();
			}
			delegate.close();
		}
		Logger2.info(TAG, String.format(
				"Closing connection for Service: %s on Device %s isClient: %s Connection Id: %s "
						+ "Channel: %s", service.sid, rdid, client, connectionId, channel),  null);
	}

    // Writes the response header once; only the server side sends one.
	public final synchronized boolean writeResponseHeaders() throws TTransportException {
		// The flag is cleared before anything is written, so a second call during or after this
		// one cannot emit the status line twice.
		if (writeHeadersPending) {
			writeHeadersPending = false;

			// The client never sends a response. For it, this method only clears the flag and
			// returns true.
			if (!client) {
				try {
					// -1 means no outcome was recorded yet, so a plain data write reports success.
					// Example: a recorded 401 produces "HTTP/1.0 401 Fail" followed by CRLF.
					if (responseCode == -1) {
						responseCode = 200;
					}
					StringBuilder responseBuilder = new StringBuilder(256);
					responseBuilder.append(HTTP10).append(' ');
					responseBuilder.append(responseCode).append(' ');
					responseBuilder.append((responseCode == 200) ? "OK" : "Fail").append('\r')
							.append('\n');
					if (headers != null && headers.size() != 0) {
                        for (Map.Entry entry
                                : (Set<Map.Entry>)headers.entrySet()) {
                            responseBuilder.append((String) entry.getKey())
                                    .append(':').append((String) entry.getValue()).append('\r')
                                    .append('\n');
						}
					}
					// The empty CRLF line ends the header block.
					responseBuilder.append('\r').append('\n');

					TTransport t = delegate;
					// Headers must go onto the raw byte transport. Stacking one HeaderTransport on
					// another is refused.
					if (t instanceof HeaderTransport) throw new TTransportException(
							"Must use base layer transport for reading and writing response headers");
					new HeaderStream(t, 1).writeString(responseBuilder.toString());
					delegate.flush();
				} catch (TTransportException e) {
					// A client that sent a oneway call may already have
					// dropped the connection; nothing is written then.
					if (e.getType() == 0 || e.getType() == 1) {
						Logger2.debug(
								TAG,
								"Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.",
								null);
						// The flag is restored, and false tells write() and flush() to drop their
						// data for this attempt.
						writeHeadersPending = true;
						return false;
					} else {
						throw e;
					}
				} catch (ProtocolException ex) {
					throw new TTransportException(ex);
				}
			}
		}
		return true;
	}

	public static void appendHeader(StringBuilder connectionBuilder, String header, String value) {
		// A null value means the header is simply left out, which lets callers pass optional
		// fields without checking them first.
		if (value == null)
			return;

		// Check if we are inserting an illegal header. Makes sure there is no
		// internal CRLF.
		int crIndex = value.indexOf('\r');
		// Only a CR at a position that has a following LF counts. Example: "x\r\ny" is refused,
		// while "x\ry" or a value ending in a lone "\r" is appended.
		if ((crIndex != -1) && (crIndex < (value.length() - 1))
				&& (value.charAt(crIndex + 1) == '\n')) {
			Logger2.error(TAG,
					"Attempted inserting invalid header (contains CRLF)- " + header + ":" + value,
					null);
			return;
		}

		connectionBuilder.append(header).append(':').append(value).append('\r').append('\n');
	}

	public final void writeConnectionHeaders() {
		try {
			this.requestBuilder = new StringBuilder();
			// Request line: the WB_CONNECTION prefix, a space, the protocol and CRLF.
			// readConnectionHeaders looks for exactly that prefix followed by a space.
			this.requestBuilder.append(WB_CONNECTION).append(' ');
			this.requestBuilder.append(HTTP10); // Protocol
			this.requestBuilder.append("\r\n");

			appendHeader(requestBuilder, DEVICE_UUID, localDevice.uuid);
			appendHeader(requestBuilder, DEVICE_FNAME, localDevice.friendlyName);
			appendHeader(requestBuilder, DEVICE_TYPE, String.valueOf(localDevice.deviceType));
			appendHeader(requestBuilder, DEVICE_VERSION,
					String.valueOf(localDevice.extProtocolVersion));
			appendHeader(requestBuilder, DEVICE_APP_ID, cliAppId);
			appendHeader(requestBuilder, SERVICE_ID, service.sid);
			appendHeader(requestBuilder, SERVICE_VERSION, Short.toString(service.version));

			// "bp" is the name that is never sent. The server then sees no PROTOCOL header and
			// leaves protocol as null.
			if (protocolName != null && !"bp".equals(protocolName)) {
				appendHeader(requestBuilder, PROTOCOL, protocolName);
			}

			if (token != null && TransportRegistry.getInstance().hasService(TokenHandler.class)) {
				ThriftHelper.checkHandler(TransportRegistry.getInstance().getService(TokenHandler.class));
				throw null;
			}
			// The two keys travel only as a pair. If either one is null or empty, neither is sent.
			if (!(com.facebook.appevents.AppChecks.isNullOrEmpty(localPublicKey) || com.facebook.appevents.AppChecks
					.isNullOrEmpty(remotePublicKey))) {
				appendHeader(requestBuilder, WPLOCALKEY, localPublicKey);
				appendHeader(requestBuilder, WPREMOTEKEY, remotePublicKey);
			}
            if (channel != null) {
				appendHeader(requestBuilder, CONNECTION_CHANNEL, channel);
			}
            if (assocTransId != null) {
                appendHeader(requestBuilder, TRANSPORT_ASSOC_ID, assocTransId);
            }

            // The connection id is always present. The hint headers after it are skipped by
            // appendHeader whenever their value is null.
            appendHeader(requestBuilder, CONNECTION_ID, connectionId);
            appendHeader(requestBuilder, CONNECTION_VERSION, String.valueOf(connectionVersion));
            appendHeader(requestBuilder, CONNECTION_METADATA, connectionMetadata);
            appendHeader(requestBuilder, SERVICE_HASH, serviceHash);
            appendHeader(requestBuilder, ACCOUNT_HINT, accountHint);
            appendHeader(requestBuilder, VENDOR_DEVICE_TYPE, deviceTypeHint);
            if (directAppConn) {
                appendHeader(requestBuilder, APPLICATION_CONNECTION, new Boolean(true).toString());
            }
            if (serverReadTimeout != -1) {
                appendHeader(requestBuilder, SERVER_READ_TIMEOUT,
                        Integer.toString(serverReadTimeout));
            }
			String rdid = (remoteDevice == null) ? "null" : remoteDevice.uuid;
			Logger2.info(TAG, String.format("Initiating connection to Service: %s Connection Id: %s "
					+ "Channel: %s on Device: %s", service.sid, connectionId, channel, rdid),  null);
			// The blank line closes the header block. No header may be appended after it.
			this.requestBuilder.append("\r\n");
			// A service that requires external encryption is refused before any byte reaches the
			// delegate.
			checkEncryption(service);
			TTransport t = delegate;
			if (t instanceof HeaderTransport) throw new TException(
					"Must use base layer transport for reading and writing connection headers");
			// The full request is written in one string and flushed at once, so the server can
			// read the whole header block.
			new HeaderStream(t, 0).writeString(requestBuilder.toString());
			delegate.flush();

			Logger2.debug(TAG, "headers written", null);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final void readResponseHeaders() throws TTransportException {
		try {
			// ensureOpen sets opened before calling here. A read on a transport that never
			// completed the handshake fails with NOT_OPEN.
			if (!isOpen()) {
				throw new TTransportException(TTransportException.NOT_OPEN);
			}

			// read() and readAll() call this every time. Only the first call parses anything.
			if (!readHeadersPending) {
				return;
			}
			readHeadersPending = false;

			// Response headers are only read on the client.
			if (!client) {
				return;
			}
			// A fresh map replaces anything set earlier, so only response headers are visible to
			// the associated-transport and direct-connection steps below.
			headers = new HashMap();
			String responseBuffer = "";
			try {
				TTransport t = delegate;
				if (t instanceof HeaderTransport)
					throw new TException(
							"Must use base layer transport for reading and writing response headers");
				responseBuffer = new HeaderStream(t, 1).readString();
			} catch (ProtocolReadException ex) {
				Logger2.error(TAG,
						"Failed reading response header in HTTP. First byte: " + (int) ex.firstByte, null);
				throw new TTransportException(ex);
			} catch (ConnectionException ex) {
                throw ex;
			} catch (TTransportException ex) {
				throw ex;
			} catch (ProtocolException ex) {
				throw new TTransportException(ex);
            }
			// An invalid or missing response code is treated as 400.
			int code = 400;

			// check to see that this is an HTTP response
			if (responseBuffer.startsWith("HTTP/")) {
				// Index 5 is just past "HTTP/". Example: for "HTTP/1.0 200 OK\r\n", the first
				// space is at 8, so the code starts at 9 and ends at the space at 12, which gives
				// 200.
				int startIndex = 5;
				int index = responseBuffer.indexOf(' ', startIndex);
				if (index != -1) {
					// extract the responseCode
					startIndex = index + 1;
					index = startIndex;
					boolean parseFailed = false;
                    // If no space, CR or LF follows the code, nothing is parsed and code stays
                    // 400, but the headers are still read below.
                    for (; index < responseBuffer.length(); index++) {
                        char c = responseBuffer.charAt(index);
						if (c == ' ' || c == '\r' || c == '\n') {
							try {
								int tempResponseCode = Integer.parseInt(responseBuffer.substring(
										startIndex, index));
								// Check for -1, since that's our no response
								// code set value.
								if (tempResponseCode != -1) {
									code = tempResponseCode;
								} else {
									Logger2.error(TAG,
											"Invalid response code in response header.", null);
								}
							} catch (NumberFormatException nex) {
								Logger2.error(TAG,
										"Failed to parse int!! :"
												+ responseBuffer.substring(startIndex, index),
										null);
								parseFailed = true;
							}
							break;
						}
					}
					// In the example, the first CRLF after index 9 sits at 15, so the headers
					// start at 17. A code that fails to parse skips the headers entirely.
					if (!parseFailed) {
						// find the headers
						index = responseBuffer.indexOf("\r\n", startIndex);
						if (index == -1) {
							throw new ConnectionException(604, "Invalid header format.");
						}
						int headersStart = index + 2;
						parseHeaders(responseBuffer, headers, headersStart);
					}
				}
			}
			responseCode = code;

			Logger2.debug(TAG, "First read of Client. Resp=" + responseCode + ", remote?"
					+ (delegate instanceof TSocket),  null);
			// Any status other than 200 becomes a ConnectionException through errorForStatus. For
			// example, 404 yields error code 1003.
			if (responseCode != 200) {
				throw errorForStatus(responseCode);
			} else {
                // assoc transport
                if (assocTransId != null) {
                    // The server includes this header only when it created an associated
                    // transport. An empty or missing value leaves associatedTransport null.
                    String assocTransportInfo = (String)headers.get(TRANSPORT_ASSOC_PORT);
                    if (!com.facebook.appevents.AppChecks.isNullOrEmpty(assocTransportInfo)) {
                        String transportId = assocTransId;

                        ChannelFactory channelFactory =
                                TransportRegistry.getInstance().getChannelFactory(transportId);
                        if (channelFactory == null) {
                            throw new TTransportException("Could not find factory for channel :" + transportId);
                        } else {
                            RouteInfo assocRoute =
                                    channelFactory.parseRouteInfo(assocTransportInfo);
                            Logger2.debug("TTransportManager",
                                    "Route obtained from channel :"
                                            + transportId
                                            + " is :" + assocRoute, null);
                            TransportParams assocTransParams = new TransportParams();
                            assocTransParams.routeInfo = assocRoute;
                            // Both timeouts are set to 0 for the associated transport.
                            assocTransParams.connectTimeout = 0;
                            assocTransParams.readTimeout = 0;
                            TTransport trans = channelFactory.createTransport(new TransportParams(assocTransParams));
                            if (trans == null) {
                                throw new TTransportException("Could not create transport for channel :" + transportId);
                            } else {
                                // Only stored here. ensureOpen opens it right after this method
                                // returns.
                                associatedTransport = trans;
                                Logger2.info(TAG, "Response associated transport info :" + assocTransportInfo +
                                        ". Associated transport :" + associatedTransport, null);
                            }
                        }
                    }
                }
                // A non-empty APPLICATION_CONNECTION_INFO from the server replaces
                // directAppConnInfo. Otherwise the previous value is kept.
                if (directAppConn) {
                    String responseDirectAppConnInfo = (String)headers.get(APPLICATION_CONNECTION_INFO);
                    if (!com.facebook.appevents.AppChecks.isNullOrEmpty(responseDirectAppConnInfo)) {
                        directAppConnInfo = responseDirectAppConnInfo;
                        Logger2.info(TAG, "Response got for the direct application connection: " +
                        directAppConnInfo, null);
                    }
                }
            }
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final void readConnectionHeaders() throws TException {
		String connectionBuffer = "";
		HashMap inputHeaders = new HashMap(10);
		try {
			TTransport t = delegate;
			if (t instanceof HeaderTransport) throw new TTransportException(
					"Must use base layer transport for reading and writing connection headers");
			connectionBuffer = new HeaderStream(t, 0).readString();
			// Cleared here so that a later readResponseHeaders on the server has nothing left to
			// do.
			readHeadersPending = false;
		} catch (ProtocolReadException ex) {
			// A malformed request still gets a 400 status line before the exception is raised.
			responseCode = 400; // invalid protocol set response code to bad
								// request
			writeResponseHeaders();
			throw new TTransportException(ex);
		} catch (TTransportException ex) {
			// END_OF_FILE means the client left before sending a full header block. It is reported
			// as ConnectionException 699.
			if (ex.getType() == TTransportException.END_OF_FILE) {
				throw new ConnectionException(699,
						"Remote side has terminated connection prematurely");
			} else {
				throw new TTransportException(ex);
			}
		} catch (ProtocolException ex) {
			throw new TTransportException(ex);
        }
		// If the request-line prefix is missing, no header is parsed. The required values stay
		// null, and the check after this block answers 400.
		int index = connectionBuffer.indexOf(WB_CONNECTION + " ");
		int startIndex = -1;
		if (index != -1) {
			startIndex = index + WB_CONNECTION.length() + 1;
		}

		String rUUID = null;
		String rSid = null;
		String rFname = null;
		String rDeviceTypeStr = null;
		String remotePublicKeyStr = null;
		String localPublicKeyStr = null;
		String protocolNameStr = null;
		String receivedAssocTransPort = null;
		String dirConnStr = null;
        String devVersionStr = null;
        String channelStr = null;

		if (startIndex != -1) {
			index = connectionBuffer.indexOf("\r\n", startIndex);
			if (index == -1) {
				// A request line with no CRLF after it is rejected with ConnectionException 604,
				// and no status is sent.
				throw new ConnectionException(604, "Invalid header format.");
			}
			int headersStart = index + 2;
			parseHeaders(connectionBuffer, inputHeaders, headersStart);

			connectionId = (String) inputHeaders.get(CONNECTION_ID);
			Logger2.info(TAG, String.format(
					"Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s",
					inputHeaders.get(DEVICE_UUID), inputHeaders.get(SERVICE_ID), this.connectionId,
					inputHeaders.get(CONNECTION_CHANNEL)), null);

			try {
				// Any validation failure is answered with 401 before the exception propagates.
				this.serviceFlags = this.validateHeaders(inputHeaders);
			} catch (Exception e) {
				Logger2.warning(TAG, "Exception validating headers:", e);
				this.responseCode = 401;
				this.writeResponseHeaders();
				throw e;
			}

			rSid = (String) inputHeaders.get(SERVICE_ID);
			rFname = (String) inputHeaders.get(DEVICE_FNAME);
            rUUID = (String) inputHeaders.get(DEVICE_UUID);
            rDeviceTypeStr = (String) inputHeaders.get(DEVICE_TYPE);
            devVersionStr = (String) inputHeaders.get(DEVICE_VERSION);
            cliAppId = (String) inputHeaders.get(DEVICE_APP_ID);
            channelStr = (String) inputHeaders.get(CONNECTION_CHANNEL);
            localPublicKeyStr = (String) inputHeaders.get(WPLOCALKEY);
			remotePublicKeyStr = (String) inputHeaders.get(WPREMOTEKEY);
			protocolNameStr = (String) inputHeaders.get(PROTOCOL);
			receivedAssocTransPort = (String) inputHeaders.get(TRANSPORT_ASSOC_ID);
            this.serviceHash = (String) inputHeaders.get(SERVICE_HASH);
            this.connectionMetadata = (String) inputHeaders.get(CONNECTION_METADATA);
            this.accountHint = (String) inputHeaders.get(ACCOUNT_HINT);
            this.deviceTypeHint = (String) inputHeaders.get(VENDOR_DEVICE_TYPE);
            dirConnStr = (String) inputHeaders.get(APPLICATION_CONNECTION);
            String connVersionStr = (String) inputHeaders.get(CONNECTION_VERSION);
            String serConnTimeStr = (String) inputHeaders.get(SERVER_READ_TIMEOUT);

            // If the version does not parse, connectionVersion keeps its old value, and the four
            // hint fields received with it are discarded.
            if (connVersionStr != null) {
                try {
                    connectionVersion = Integer.valueOf(connVersionStr);
                } catch (NumberFormatException e) {
                    Logger2.error(TAG, "Could not parse Connection Info Version. Info from this connection will not be used :"
                            + e.getMessage(), null);
                    serviceHash = null;
                    connectionMetadata = null;
                    accountHint = null;
                    deviceTypeHint = null;
                }
            }

            if (serConnTimeStr != null) {
                try {
                    // This local variable hides the field of the same name. The value only changes
                    // the socket timeout and is never stored in the field.
                    int serverReadTimeout = Integer.valueOf(serConnTimeStr);

                    // The timeout is applied only on the accepting side, only for a TSocket
                    // delegate, and never for -1.
                    if ((!client) && (serverReadTimeout != -1)
                            && (delegate instanceof TSocket)) {
                        Logger2.info(TAG, "Setting the read timeout on server: " +
                                serverReadTimeout, null);
                        ((TSocket)delegate).setTimeout(serverReadTimeout);
                    }
                } catch (NumberFormatException e) {
                    Logger2.warning(TAG, "Ignoring invalid serverReadTimeoutStr=" +
                            serConnTimeStr, null);
                }
            }
		}
        // Service id, friendly name, UUID and device type are all required. Missing any one of
        // them means a 400 status and ConnectionException 650.
        if ((rSid == null) || (rFname == null) || (rUUID == null) || (rDeviceTypeStr == null)) {
			responseCode = 400;
			writeResponseHeaders();
			throw new ConnectionException(650,
					String.format("Bad request for Connection Id: %s", connectionId));
		}
        StringBuilder connectionLogBuilder = new StringBuilder("Connection accepted for: ");
        connectionLogBuilder.append("sid: ").append(rSid).append(" UUID: ").append(rUUID)
                .append(" APPID: ").append(cliAppId).append(" Device Type: ").append(rDeviceTypeStr)
                .append(" Connection Id: ").append(connectionId).append(" Channel: ")
                .append(channelStr);
        Logger2.info(TAG, connectionLogBuilder.toString(), null);
        try {
			// A service id that is unknown locally, or that requires encryption, is answered with
			// 401.
			verifyService(rSid);
        } catch (Exception e) {
			this.responseCode = 401;
			this.writeResponseHeaders();
			throw e;
		}

		// All good till now
		this.responseCode = 200;

		// Now store the remote device's details

		service.sid = rSid;
		// The sender's identity is written into the localDevice object. assembleDevice later
		// builds its result from these fields.
		localDevice.uuid = rUUID;
		localDevice.friendlyName = rFname;
		// A device type that is not numeric throws NumberFormatException here, after a 200 has
		// already been recorded but before it is sent.
		localDevice.setDeviceType(Integer.parseInt(rDeviceTypeStr));
        if (devVersionStr != null) localDevice.setExtProtocolVersion(
                Integer.parseInt(devVersionStr));

		// Whether or not the request asked for an associated transport, this overwrites whatever
		// id the constructor received.
		assocTransId = receivedAssocTransPort;
		if (receivedAssocTransPort != null) {
			String transportId = receivedAssocTransPort;

			ChannelFactory channelFactory = TransportRegistry.getInstance().getChannelFactory(transportId);
			if (channelFactory == null) {
                throw new TTransportException("Could not find factory for channel :" + transportId);
			}
			TransportParams assocTransParams = new TransportParams();
			assocTransParams.connectTimeout = 0;
			assocTransParams.readTimeout = 0;
			TTransport trans = channelFactory.createTransport(new TransportParams(assocTransParams));
			if (trans == null) {
                throw new TTransportException("Could not create transport for channel :" + transportId);
			}
			// The transport is opened here so the factory can describe it. If that description is
			// null, the transport is closed again before the exception.
			trans.open();

			String assocTransPortInfo = channelFactory.getConnectionInfo(trans);

			if (assocTransPortInfo == null) {
				trans.close();
                throw new TTransportException("Could not create connection info for channel :" + transportId);
			}

			associatedTransport = trans;
			Logger2.info(TAG, "Associated transport requested :" + receivedAssocTransPort +
					". Associated transport :" + this.associatedTransport + ": string :" + assocTransPortInfo,
                    null);

			// The info is put into headers so that writeResponseHeaders sends it back as
			// TRANSPORT_ASSOC_PORT.
			if (!com.facebook.appevents.AppChecks.isNullOrEmpty(assocTransPortInfo)) {
                if (headers == null) {
                    headers = new HashMap(1);
                }
                headers.put(TRANSPORT_ASSOC_PORT, assocTransPortInfo);
			}
		}
		// Without a PROTOCOL header, protocol stays null. An unknown name is answered with 501 and
		// raised as ConnectionException 605.
		if (protocolNameStr != null) {
			protocolName = protocolNameStr;
			protocol = com.bumptech.glide.d_2.createProtocol(protocolName, this);
			if (protocol == null) {
				responseCode = 501;
				writeResponseHeaders();
				throw new ConnectionException(605,
						"Unsupported Protocol: " + protocolName);
			}
		}

		// The channel and the key pair from the request are adopted only when the server flag is
		// set. Keys are again taken only as a complete pair.
		if (server) {
            if (!com.facebook.appevents.AppChecks.isNullOrEmpty(channelStr)) {
				channel = channelStr;
            }
            if (!(com.facebook.appevents.AppChecks.isNullOrEmpty(localPublicKeyStr) || com.facebook.appevents.AppChecks
					.isNullOrEmpty(remotePublicKeyStr))) {
				localPublicKey = localPublicKeyStr;
				remotePublicKey = remotePublicKeyStr;
            }
		}

        // Any value other than a case-insensitive "true" turns directAppConn off.
        if (dirConnStr != null) {
            directAppConn = Boolean.parseBoolean(dirConnStr);
        }

    }

    public final int validateHeaders(HashMap headers) {
		// Here comes the validation, that in case of any failure, throws
		// Exception
		try {
			// Missing service id and missing UUID map to ConnectionException 602 and 603. These
			// run before any stored field is changed except channel.
			if (headers.get(SERVICE_ID) == null) {
				throw new ConnectionException(602,
						"Invalid ServiceID in header");
			}
			if (headers.get(DEVICE_UUID) == null) {
				throw new ConnectionException(603,
						"Invalid Device UUID in header");
			}
			// The version is optional, but if present it must fit a short. For example, "40000" is
			// rejected with 601.
			if (headers.containsKey(SERVICE_VERSION)) {
				try {
					Short.valueOf((String) headers.get(SERVICE_VERSION));
				} catch (NumberFormatException ex) {
					throw new ConnectionException(601,
							"Invalid version in header");
				}
			}
			String serverDefaultChannel = (String) headers.get(CONNECTION_CHANNEL);
			// A non-empty channel replaces the current one only when the server flag is set.
			// readConnectionHeaders repeats the same rule.
			if (!com.facebook.appevents.AppChecks.isNullOrEmpty(serverDefaultChannel) && server) {
				channel = serverDefaultChannel;
			}

			Logger2.debug(TAG, "validateHeaders channel:" + channel + ";delegate:" + delegate, null);
			if (TransportRegistry.getInstance().hasService(TokenHandler.class)) {
				if (token == null || !server) {
					ThriftHelper.checkHandler(TransportRegistry.getInstance().getService(TokenHandler.class));
					throw null;
				}
				return this.serviceFlags;
			}
			// With no TokenHandler registered, the result is 0, so readConnectionHeaders resets
			// serviceFlags to 0.
			return 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
	}

    public static void verifyService(String sid) throws TException {
        // A registrar connection is opened for every verification. The finally block closes it
        // whether the lookup succeeds or throws.
        final ThriftConnection connection = com.bumptech.glide.d_2.getRegistrarConnection();
		try {
			final ServerService ssClient = (ServerService) connection
                    .connect();
            List<Description> list = ssClient.getServicesByDevice(com.bumptech.glide.d_2.getLocalDevice());
            // The first description whose sid matches is the one checked. Its security flags, not
            // the request's, decide encryption.
            for (Description sd : list) {
				if (sid.equals(sd.sid)) {
					checkEncryption(sd);
					return;
				}
			}
			// An unmatched sid, including an empty service list, ends with this exception.
			throw new TTransportException("Verification failed. Service not found:" + sid);
        } finally {
            connection.close();
        }
	}

	// Splits "name: value\r\n" lines starting at index into the given map.
	public static void parseHeaders(String buffer, HashMap headers, int index) {
		// 0: before name, 1: in name, 2: before value, 3: in value, 4: expecting LF
		String name = null;
		// Example: "a: b\r\n" goes through state 1 at 'a', sets the name "a" at ':', skips the
		// space, starts the value at 'b', stores ("a","b") at '\r', and returns to state 0 at
		// '\n'.
		int state = 0;
		int start = 0;
		char previous = '\0';
		while (index < buffer.length()) {
			char c = buffer.charAt(index);
			switch (state) {
			case 0:
				// Leading spaces before a name are skipped, but spaces inside or after the name,
				// before the colon, stay part of the key.
				if (c != ' ') {
					state = 1;
					start = index;
				}
				break;
			case 1:
				if (c == ':') {
					name = buffer.substring(start, index);
					start = -1;
					state = 2;
				}
				break;
			case 2:
				if (c == '\r') {
					// A header with nothing after the colon is stored with an empty string value,
					// not skipped.
					headers.put(name, "");
					state = 4;
				} else if (c != ' ') {
					state = 3;
					start = index;
				}
				break;
			case 3:
				// Trailing spaces in a value are kept. A final line with no '\r' is never stored.
				if (c == '\r') {
					headers.put(name, buffer.substring(start, index));
					state = 4;
				}
				break;
			case 4:
				// Only an LF directly after a CR ends the line. A blank line starts a name at its
				// '\r' but adds no entry unless a ':' follows later.
				if (c == '\n' && previous == '\r') {
					state = 0;
					start = -1;
				}
				break;
			default:
				break;
			}
			index++;
			previous = c;
		}
	}

	public static void checkEncryption(Description desc) throws TTransportException {
		// Services that require external encryption are refused on this
		// unsecured transport.
		if (com.bumptech.glide.c_2.hasFlag(desc.security, EncryptionType.EXTERNAL_ENCRYPTION)) {
            // The check uses the flags of the description it is given. For outgoing requests that
            // is the local service description, not the remote one.
            throw new TTransportException("Cannot allow service requiring encryption over unsecure port."
                    + "  Service:" + desc.sid);
		}
	}

	public static ConnectionException errorForStatus(int statusCode) {
		// Statuses not listed below keep error code -1 and the generic message.
		int errorCode = -1;
		String message = "Unknown error returned from server";

		switch (statusCode) {
		case 400:
			errorCode = 650;
			message = "Sever unable to parse connection request";
			break;
		case 401:
            errorCode = 1005;
			message = "Remote device authentication error";
			break;
		case 404:
			errorCode = 1003;
			message = "Remote service can't be found or started.";
			break;
		case 500:
			errorCode = 1004;
			message = "Remote service internal error";
			break;
		case 501:
			errorCode = 605;
			message = "Server unable to use specified connection protocols";
			break;
		case 503:
            // Example: a status of 503 maps to ConnectionException 1002 with the busy message.
            errorCode = 1002;
			message = "Server busy. Doesn't accept new connections";
			break;
		case 504:
            errorCode = 1001;
			message = "WP Core busy. Doesn't accept new connections";
			break;
        case 505 :
            errorCode = 1008;
            message = "Caller device can't be found on remote device";
            break;
        case 507 :
        // Statuses 506 and 507 share one error code.
        case 506 :
            errorCode = 1013;
            message = "Failed to get direct application connection";
        break;

		default:
			break;
		}

        return new ConnectionException(errorCode, message);
	}

	@Override
	public final void flush() throws TTransportException {
		// If the server could not send its status line to a dropped client, the buffered data is
		// not written either.
		if (this.writeResponseHeaders()) {
			flushWriteBuffer();

			// All data sent; errors from the delegate's flush are ignored.
			if (this.delegate.isOpen()) {
				try {
					this.delegate.flush();
				} catch (Exception e) {

				}
			}
		}
	}

	@Override
	public final void open() {
		ensureOpen();
	}

	@Override
	public final int read(byte[] buf, int off, int len) throws TTransportException {
		// The client's response headers are parsed lazily on the first read. A non-200 status
		// surfaces here as an exception.
		readResponseHeaders();
		return delegate.read(buf, off, len);
	}

	@Override
	public final int readAll(byte[] buf, int off, int len) throws TTransportException {
		readResponseHeaders();
		return delegate.readAll(buf, off, len);
	}

	@Override
	public final void write(byte[] buf, int off, int len) throws TTransportException {
		// Writing before the handshake is only logged. The data still goes through the buffer.
		if (!this.isOpen()) {
			Logger2.info(TAG, "Transport not open, and writing", null);
		}

		// This is for squishing the response headers at the start of the
		// message.
		if (this.writeResponseHeaders()) {
			synchronized (writeLock) {
				// Example with 1470 bytes of room: with 1000 buffered, a 600-byte write flushes
				// the 1000 and buffers the 600, and a 2000-byte write flushes and goes straight to
				// the delegate.
				if (len > writeBuffer.length) {
					// my buffer can't handle it
					flushWriteBuffer();

					// Now write the current buffer to the delegate without
					// buffering it
					this.delegate.write(buf, off, len);
				} else if ((writeBufferLength + len) > writeBuffer.length) {
					// fill up my buffer first
					flushWriteBuffer();

					// Now stuff curent buffer into my buffer
					System.arraycopy(buf, off, writeBuffer, writeBufferLength, len);
					writeBufferLength += len;
				} else {
					// Plenty of room in existing buffer
					System.arraycopy(buf, off, writeBuffer, writeBufferLength, len);
					writeBufferLength += len;
				}
			}
		}
	}

    @Override
    public final String getPeerAppId() {
        return super.getPeerAppId();
    }

	public final void flushWriteBuffer() throws TTransportException {
		synchronized (writeLock) {
			// An empty buffer causes no delegate write at all.
			if (writeBufferLength > 0) {
				delegate.write(writeBuffer, 0, writeBufferLength);

				// A new array of the same size replaces the old one rather than the old one being
				// cleared.
				byte[] newBuffer = new byte[writeBuffer.length];
				writeBuffer = newBuffer;
				writeBufferLength = 0;
			}
		}
	}

	public final Device2 assembleDevice() {
		// assemble only if required.
		if (assembledDevice == null) {
            // Only valid after readConnectionHeaders has stored the peer's UUID. The result is
            // cached, so later changes to the fields are not reflected.
            if (localDevice.uuid == null) {
                throw new IllegalStateException("Cannot assemble device with a null UUID");
            }

            assembledDevice = new Device2();

            assembledDevice.uuid = localDevice.uuid;
            assembledDevice.accountHint = accountHint;
            assembledDevice.friendlyName = localDevice.friendlyName;
            assembledDevice.setExtProtocolVersion(localDevice.extProtocolVersion);

            // Without a service hash, only the UUID, account hint, name and protocol version are
            // copied. Routes and device type stay unset.
            if (com.facebook.appevents.AppChecks.isNullOrEmpty(serviceHash)) {
                Logger2.debug(TAG, "Connection from an older device. Cannot assemble device from header", null);
			} else {
                // The route is derived from the connection metadata and the live delegate. A
                // missing factory leaves routes unset, and a null route leaves the map empty.
                ChannelFactory factory = TransportRegistry.getInstance().getChannelFactory(channel);
                if (factory != null) {
                    RouteInfo roi = factory.getRouteInfo(connectionMetadata, delegate);
                    HashMap routes = new HashMap();
                    if (roi != null) {
                        routes.put(channel, roi);
                    }
                    assembledDevice.routes = routes;
                }
                assembledDevice.setDeviceType(localDevice.deviceType);
                // The device type hint is applied after the numeric type, through the helper that
                // interprets it.
                com.bumptech.glide.DiscoveryUtil.setDeviceType(assembledDevice, deviceTypeHint);
            }
        }
		return assembledDevice;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so checked exceptions escape
		// undeclared. Callers write "throw sneakyThrow(t)" because this method never returns
		// normally.
		throw (T) thrown;
	}
}
