package com.velraFen.cannon.exception;

import com.velraFen.cannon.model.LocalError;

/**
 * Thrown when an operation on the box fails; Validator builds it from a LocalError by reflection.
 */
public class BusinessException extends RuntimeException {

    private LocalError localError;

    /**
     * Validator finds this constructor by reflection, so its single LocalError parameter must
     * stay.
     */
    public BusinessException(LocalError localError) {
        super(localError.getCode() + ":" + localError.getMessage());
        this.localError = localError;
    }

    public LocalError getLocalError() {
        return localError;
    }
}
