/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.brameto.common.feign.exceptions;

public class FeignConfigException extends RuntimeException{
    public FeignConfigException(String message) {
        super(message);
    }
}
