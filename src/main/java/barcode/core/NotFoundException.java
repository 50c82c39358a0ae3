/*
 * Shares one instance whose stack trace is set empty when the class loads.
 */
package barcode.core;

public final class NotFoundException extends StacklessException {

	public static final NotFoundException NOT_FOUND = new NotFoundException();
	static {
		NOT_FOUND.setStackTrace(EMPTY_STACK_TRACE);
	}
}
