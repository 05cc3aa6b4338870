package com.velraFen.cannon.exception;

import com.velraFen.cannon.model.LocalError;

/**
 * Thrown when the input of a request is rejected; Validator builds it from a LocalError by
 * reflection.
 */
public class ParameterException extends RuntimeException {

    private LocalError localError;

    public ParameterException(LocalError localError) {
        // Message reads code:message; a null localError throws NullPointerException here.
        super(localError.getCode() + ":" + localError.getMessage());
        this.localError = localError;
    }

    public LocalError getLocalError() {
        return localError;
    }
}
