package barcode.core;

import java.io.UnsupportedEncodingException;

/**
 * Wraps an unsupported character encoding met while encoding.
 */
public final class EncodingException extends Exception {

	/**
	 * The original UnsupportedEncodingException is kept as the cause.
	 */
	public EncodingException(UnsupportedEncodingException e) {
		super(e);
	}
}
