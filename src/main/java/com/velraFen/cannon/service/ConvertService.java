/*
 * Declares conversions from command results to CommonResult and to CustomerErrorConstants. Each
 * comes in overloads with and without extra data or a fallback error.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.util.CommandResult;

public interface ConvertService {

    <T extends CommandResult> CommonResult convertCommandResultToCommonResult(T commandResult, Object data);

    /**
     * This overload starts from a Boolean rather than a CommandResult.
     */
    CommonResult convertCommandResultToCommonResult(Boolean result, Object data);

    <T extends CommandResult> CommonResult convertCommandResultToCommonResult(T commandResult);

    <T extends CommandResult> CustomerErrorConstants convertCommandErrorToCustomerError(T commandResult, CustomerErrorConstants customerErrorConstants);

    <T extends CommandResult> CustomerErrorConstants convertCommandErrorToCustomerError(T commandResult);
}
