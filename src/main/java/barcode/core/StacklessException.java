package barcode.core;

public abstract class StacklessException extends Exception {

	/**
	 * True only when the Surefire test classpath property is set.
	 */
	public static final boolean IN_SUREFIRE_TEST =
			System.getProperty("surefire.test.class.path") != null;

	/**
	 * Zero-length array, so a stack trace set from it prints no frames.
	 */
	public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  // stack traces are never recorded for these exceptions
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
