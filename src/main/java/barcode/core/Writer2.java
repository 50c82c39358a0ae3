package barcode.core;

import barcode.common.BitMatrix;

import java.util.Map;

/**
 * Common interface for barcode writers.
 */
public interface Writer2 {

	/**
	 * Encodes a barcode.
	 *
	 * @param contents The contents to encode in the barcode
	 * @param format The barcode format to generate
	 * @param width The preferred width in pixels
	 * @param height The preferred height in pixels
	 * @param hints Additional encoding parameters
	 * @return the encoded barcode
	 */
	BitMatrix encode(String contents,
	                 BarcodeFormat format,
	                 int width,
	                 int height,
	                 Map hints);

}
