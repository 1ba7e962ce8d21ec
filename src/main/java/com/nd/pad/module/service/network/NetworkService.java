package com.nd.pad.module.service.network;

import android.util.Log;

import com.nd.pad.module.event.EventCenterT;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Set;

/**
 * This class is service for network communication. An unique instance of it
 * should be created and registered in ServiceManager to use. Application must
 * register a instance of this class or it's subclass to ServicManager.
 * Framework will try to get registered network service to perform network
 * communication.
 */
public abstract class NetworkService {
	/**
	 * Event for user connected
	 */
	public static final String EVENT_CONNECTED = "CONNECTED";

	/**
	 * Event for user disconnected
	 */
	public static final String EVENT_DISCONNECTED = "DISCONNECTED";
	
	/**
	 * Class tag for network communication
	 */
	protected static final String TAG = "NetworkService";

	/**
	 * User represents for teacher
	 */
	public static final String USER_TEACHER = "TEACHER";

	/**
	 * User represents for projector
	 */
	public static final String USER_PROJECTOR = "PROJECTOR";

	/**
	 * Send string to remote peer with user represents only
	 * 
	 * @param users
	 *            User represents
	 * @param event
	 *            Event name
	 * @param message
	 *            Message data
	 * @param callback
	 *            Send result callback
	 * @return
	 */
	public final boolean sendMessage(Set<String> users, String event,
			byte[] message, MessageCallback callback) {
		// Integer.MAX_VALUE stands for "no practical timeout"; it passes the timeOut > 0 check.
		return sendMessage(users, event, message, Integer.MAX_VALUE, callback);
	}

	/**
	 * Send string to remote peer with user represents and timeout specified
	 * 
	 * @param users
	 *            User represents
	 * @param event
	 *            Event name
	 * @param message
	 *            Message data
	 * @param timeOut
	 *            Operation timeout
	 * @param callback
	 *            Send result callback
	 * @return
	 */
	public final boolean sendMessage(Set<String> users, String event,
			byte[] message, int timeOut, MessageCallback callback) {
		if (!sendMessageValid(users, event, timeOut))
			return false;

		byte[] realMessage = combineEventNameAndMessage(event, message);
		if(realMessage == null || realMessage.length == 0 ){
			Log.e(TAG, "[sendMessage] Combine failed for event " + event);
			return false;
		}
		
		boolean result = sendMessage(users, realMessage, timeOut, callback);
		Log.d(TAG, "[sendMessage] Event " + event + " sent, result = " + result);
		return result;
	}

	private boolean sendMessageValid(Set<String> users, String event,
			int timeOut) {
		if (users == null || users.isEmpty()) {
			Log.e(TAG, "[sendMessage] No user specified when send message");
			return false;
		}

		if (event == null || event.trim().isEmpty()) {
			Log.e(TAG, "[sendMessage] No valid event name " + event);
			return false;
		}

		// Zero or negative timeouts are rejected before anything is encoded or sent.
		if (timeOut <= 0) {
			Log.e(TAG, "[sendMessage] No valid timeOut " + timeOut);
			return false;
		}

		return true;
	}

	/*
	 * Real communication work done by subclass
	 */
	protected abstract boolean sendMessage(Set<String> users, byte[] message,
			int timeOut, MessageCallback callback);

	/**
	 * This method should be called by receive data process thread of
	 * NetworkService implementation. It will extract event name and message
	 * data, trigger event with data. Subscriber of this event will get data.
	 * 
	 * @param data
	 *            Received data
	 */
	public void onReceiveData(byte[] data) {
		ReceivedMessage message = extractMessage(data);
		if (message == null) {
			Log.e(TAG, "[onReceiveData] Invalid data received");
			return;
		}
		
		// Subscribers receive the raw payload bytes, or null when the sender sent no message.
		EventCenterT.getInstance().triggerEvent(message.getEventName(), message.getMessage());
	}

	/**
	 * This method should be called by network layer when connected with remote
	 * device. It will trigger event {@link NetworkService#EVENT_CONNECTED} with
	 * no data.
	 */
	public void onConnected() {
		EventCenterT.getInstance().triggerEvent(EVENT_CONNECTED, null);
	}

	/**
	 * This method should be called by network layer when disconnect with remote
	 * device. It will trigger event {@link NetworkService#EVENT_DISCONNECTED}
	 * with no data.
	 */
	public void onDisconnected() {
		EventCenterT.getInstance().triggerEvent(EVENT_DISCONNECTED, null);
	}

	/**
	 * Wire format, big-endian by ByteBuffer default: [int nameLen][int msgLen][UTF-8 name][msg].
	 * For the 9-byte name "CONNECTED" and a 3-byte message this gives 4+4+9+3 = 20 bytes. A null
	 * message is encoded as msgLen 0.
	 */
	private static byte[] combineEventNameAndMessage(String event, byte[] message) {
		try {
			byte[] eventNameBytes = event.getBytes("utf8");
			int messageLength = 0;
			if(message != null)
				messageLength = message.length;

			ByteBuffer buffer = ByteBuffer.allocate(INT_LENGTH * 2
					+ eventNameBytes.length + messageLength);

			buffer.putInt(eventNameBytes.length);
			buffer.putInt(messageLength);
			buffer.put(eventNameBytes);
			if (messageLength > 0)
				buffer.put(message);

			return buffer.array();
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "[combineEventNameAndMessage] Transform event name failed : " + Log.getStackTraceString(e));
		}

		// Returns an empty array rather than null on failure; the send methods treat length 0 as a
		// failed combine.
		return new byte[0];
	}

	private static class ReceivedMessage {
		private String eventName;
		private byte[] message;

		public String getEventName() {
			return eventName;
		}

		public void setEventName(String eventName) {
			this.eventName = eventName;
		}

		public byte[] getMessage() {
			return message;
		}

		public void setMessage(byte[] message) {
			this.message = message;
		}
	}

	/**
	 * Size in bytes of each of the two length ints in the frame header.
	 */
	private static final int INT_LENGTH = 4;

	private static boolean extractMessageLengthValid(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);

		int eventNameLength = buffer.getInt();
		int messageLength = buffer.getInt();
		if (eventNameLength <= 0) {
			Log.e(TAG, "[extractMessage] Event name length invalid, length = " + eventNameLength);
			return false;
		}

		if (messageLength < 0) {
			Log.e(TAG, "[extractMessage] Message length invalid, length = " + messageLength);
			return false;
		}

		// Total length must match exactly; trailing or missing bytes reject the whole frame.
		if (eventNameLength + INT_LENGTH * 2 + messageLength != data.length){
			Log.e(TAG, "[extractMessage] Data length invalid, name length = " + eventNameLength 
					+ ", messageLength length = " + messageLength + ", total length = " + data.length);
			return false;
		}

		return true;
	}

	private static ReceivedMessage extractMessage(byte[] data) {
		// At least one byte beyond the two 8-byte length ints is required, since the event name
		// can never be empty.
		if (data == null || data.length <= INT_LENGTH * 2) {
			Log.e(TAG, "[extractMessage] Invalid data to extract");
			return null;
		}

		if (!extractMessageLengthValid(data))
			return null;

		// Fresh buffer because the validation read its own copy; the header is read again from
		// offset 0.
		ByteBuffer buffer = ByteBuffer.wrap(data);

		int eventNameLength, messageLength;
		eventNameLength = buffer.getInt();
		messageLength = buffer.getInt();

		byte[] eventNameBytes = new byte[eventNameLength];
		System.arraycopy(data, INT_LENGTH * 2, eventNameBytes, 0,
				eventNameLength);

		String eventName = null;
		try {
			eventName = new String(eventNameBytes, "utf8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "[extractMessage] Parse bytes to string failed:\n" + Log.getStackTraceString(e));
			return null;
		}

		// A zero-length message is delivered to subscribers as null, not as an empty array.
		byte[] messageBytes = null;
		if (messageLength > 0) {
			messageBytes = new byte[messageLength];
			// Taking the message from the end equals offset 8 + nameLen, because the total length
			// was checked above.
			System.arraycopy(data, data.length - messageLength, messageBytes, 0, messageLength);
		}
		
		ReceivedMessage message = new ReceivedMessage();
		message.setEventName(eventName);
		message.setMessage(messageBytes);
		
		return message;
	}
	
	/**
	 * Send cmd to remote peer with user represents only
	 * 
	 * @param users
	 *            User represents
	 * @param event
	 *            Event name
	 * @param message
	 *            Message data
	 * @param callback
	 *            Send result callback
	 * @return
	 */
	public final boolean sendCmdMessage(Set<String> users, String event,
			byte[] message, MessageCallback callback) {
		// Integer.MAX_VALUE stands for "no practical timeout"; it passes the timeOut > 0 check.
		return sendCmdMessage(users, event, message, Integer.MAX_VALUE, callback);
	}

	/**
	 * Send cmd to remote peer with user represents and timeout specified
	 * 
	 * @param users
	 *            User represents
	 * @param event
	 *            Event name
	 * @param message
	 *            Message data
	 * @param timeOut
	 *            Operation timeout
	 * @param callback
	 *            Send result callback
	 * @return
	 */
	public final boolean sendCmdMessage(Set<String> users, String event,
			byte[] message, int timeOut, MessageCallback callback) {
		if (!sendCmdMessageValid(users, event, timeOut))
			return false;
		
		byte[] realMessage = combineEventNameAndMessage(event, message);
		if(realMessage == null || realMessage.length == 0 ){
			Log.e(TAG, "[sendCmdMessage] Combine failed for event " + event);
			return false;
		}

		// Cmd messages use the same framing as plain messages; only the subclass transport method
		// differs.
		boolean result = sendCmdMessage(users, realMessage, timeOut, callback);
		Log.d(TAG, "[sendCmdMessage] Event " + event + " sent, result = " + result);
		return result;
	}
	
	/*
	 * Real communication work done by subclass
	 */
	protected abstract boolean sendCmdMessage(Set<String> users, byte[] cmd,
			int timeOut, MessageCallback callback);
	
	private boolean sendCmdMessageValid(Set<String> users, String event,
			int timeOut) {
		if (users == null || users.isEmpty()) {
			Log.e(TAG, "[sendCmdMessage] No user specified when send message");
			return false;
		}

		if (event == null || event.trim().isEmpty()) {
			Log.e(TAG, "[sendCmdMessage] No valid event name " + event);
			return false;
		}

		if (timeOut <= 0) {
			Log.e(TAG, "[sendCmdMessage] No valid timeOut " + timeOut);
			return false;
		}

		return true;
	}
}
