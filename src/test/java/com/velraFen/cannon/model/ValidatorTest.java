/*
 * Checks that Validator.notEmpty and isTrue throw an instance of the exception class passed to
 * them, carrying the exact CustomerErrorConstants object as its local error. It also checks that
 * passing calls (isTrue with true, notNull with a non-null value) throw nothing.
 */
package com.velraFen.cannon.model;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.exception.ParameterException;

import org.junit.jupiter.api.Test;

class ValidatorTest {

    @Test
    void throwsTheGivenClassWithItsLocalError() {
        ParameterException parameterException = assertThrows(ParameterException.class,
                () -> Validator.notEmpty(" ", CustomerErrorConstants.ROUTE_IP_ILLEGAL, ParameterException.class));
        // assertSame requires the very constant passed in, not an equal copy.
        assertSame(CustomerErrorConstants.ROUTE_IP_ILLEGAL, parameterException.getLocalError());
        BusinessException businessException = assertThrows(BusinessException.class,
                () -> Validator.isTrue(false, CustomerErrorConstants.SERVICE_ACTIVATE_FAIL, BusinessException.class));
        assertSame(CustomerErrorConstants.SERVICE_ACTIVATE_FAIL, businessException.getLocalError());
        Validator.isTrue(true, CustomerErrorConstants.SERVICE_ACTIVATE_FAIL, BusinessException.class);
        Validator.notNull("x", CustomerErrorConstants.SERVICE_ACTIVATE_FAIL, BusinessException.class);
    }
}
