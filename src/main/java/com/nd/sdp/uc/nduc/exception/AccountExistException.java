/*
 * Checked exception type that adds no fields or messages of its own.
 */
package com.nd.sdp.uc.nduc.exception;

public class AccountExistException extends Exception {
}
