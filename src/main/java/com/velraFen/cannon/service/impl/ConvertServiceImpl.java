/*
 * Builds CommonResult values from command outcomes, and maps command error codes to
 * customer-facing error constants. Each one-argument overload delegates to its two-argument form,
 * passing null as the second argument.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.enums.ErrorInfo;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ConvertServiceImpl implements ConvertService {
    /**
     * Static, so a single map is shared by every instance; HashMap itself gives no
     * synchronisation.
     */
    private static Map<ErrorInfo,CustomerErrorConstants> commandErrorToCustomerErrorMap;
    static {
        commandErrorToCustomerErrorMap = new HashMap<ErrorInfo, CustomerErrorConstants>();
    }

    @Override
    public <T extends CommandResult> CommonResult convertCommandResultToCommonResult( T commandResult, Object successData ) {
        CommonResult commonResult = new CommonResult();
        commonResult.setSuccess(commandResult.isSuccess());
        // Info is the name of the ErrorInfo looked up from the error code, and it is set on
        // success as well as on failure.
        commonResult.setInfo(ErrorInfo.getByCode(commandResult.getErrorCode()).getName());
        // On success data is the caller's payload; on failure it is the raw error code, so the
        // success flag tells a caller which kind of value it holds.
        if ( commonResult.isSuccess() ) {
            commonResult.setData(successData);
        } else {
            commonResult.setData(commandResult.getErrorCode());
        }
        return commonResult;
    }

    @Override
    public CommonResult convertCommandResultToCommonResult(Boolean isSuccess, Object successData) {
        CommonResult commonResult = new CommonResult();
        commonResult.setSuccess(isSuccess);
        // This variant has no error code, so info is always empty and a failure always carries
        // null data.
        commonResult.setInfo("");
        if ( commonResult.isSuccess() ) {
            commonResult.setData(successData);
        } else {
            commonResult.setData(null);
        }
        return commonResult;
    }

    @Override
    public <T extends CommandResult> CommonResult convertCommandResultToCommonResult( T commandResult ) {
        return convertCommandResultToCommonResult(commandResult, null);
    }

    @Override
    public <T extends CommandResult> CustomerErrorConstants convertCommandErrorToCustomerError(T commandResult, CustomerErrorConstants defaultCustomerError) {
        CustomerErrorConstants customerError = commandErrorToCustomerErrorMap.get(ErrorInfo.getByCode(commandResult.getErrorCode()));
        // A mapped error comes first, then the caller's default, then UNKNOWN_ERROR, so the result
        // is never null.
        return customerError != null ? customerError
                : ( defaultCustomerError != null ? defaultCustomerError : CustomerErrorConstants.UNKNOWN_ERROR );
    }

    @Override
    public <T extends CommandResult> CustomerErrorConstants convertCommandErrorToCustomerError(T commandResult) {
        return convertCommandErrorToCustomerError(commandResult,null);
    }

}
