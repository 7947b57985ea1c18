package bof;

/**
 * Carries an error code; the code's name is the message.
 */
public class BOFException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BOFException(Object errorCode) {
		super(String.valueOf(errorCode));
	}
}
