/*
 * Unchecked exception that a Spring MVC handler throws to produce an HTTP 404 response with reason
 * "User Not Found".
 */
package com.valtalia.apm2.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.NOT_FOUND, reason = "User Not Found")
public class UserNotFoundException extends RuntimeException {
}
