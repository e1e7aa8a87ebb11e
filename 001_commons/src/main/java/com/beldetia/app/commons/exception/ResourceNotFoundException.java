/*
 * Unchecked exception for missing resources; the two nested subclasses extend it, so anything that
 * catches or handles this type, such as the 404 mapping in the exception advice, also receives
 * them.
 */
package com.beldetia.app.commons.exception;

public class ResourceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -9036682414137462749L;

	public ResourceNotFoundException(String message) {
		super(message);
	}

	public static class UsernameNotFoundExecption extends ResourceNotFoundException {

		private static final long serialVersionUID = 1291693769231210796L;

		public UsernameNotFoundExecption(String message) {
			super(message);
		}
	}
	
	public static class ResourceUnauthorizedExecption extends ResourceNotFoundException {
		private static final long serialVersionUID = 4731384278547548317L;

		public ResourceUnauthorizedExecption(String message) {
			super(message);
		}
	}

}
