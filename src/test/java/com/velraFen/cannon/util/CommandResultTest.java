/*
 * Runs small sh -c scripts through CommandResult and checks how it fills its success flag, error
 * code, infoList and errorList for four cases: a clean run, a non-zero exit, stderr output with
 * exit 0, and a timeout.
 */
package com.velraFen.cannon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.enums.ErrorInfo;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CommandResultTest {

    private CommandResult run(long timeout, String script) {
        CommandResult commandResult = new CommandResult();
        // The whole script is a single argument to sh; commandParams must be filled before
        // execute.
        commandResult.commandParams.addAll(Arrays.asList("sh", "-c", script));
        commandResult.execute(false, timeout);
        return commandResult;
    }

    @Test
    void successKeepsEveryLineOfStdout() {
        CommandResult result = run(10000, "echo one; echo two");
        assertTrue(result.isSuccess());
        assertEquals(0, result.getErrorCode());
        assertEquals(Arrays.asList("one", "two"), result.infoList);
    }

    @Test
    void nonZeroExitFailsWithItsExitValue() {
        CommandResult result = run(10000, "echo partial; exit 3");
        assertFalse(result.isSuccess());
        assertEquals(3, result.getErrorCode());
        assertEquals(Arrays.asList("partial"), result.infoList);
    }

    @Test
    void stderrFailsEvenWithExitZero() {
        CommandResult result = run(10000, "echo warning >&2");
        assertFalse(result.isSuccess());
        assertEquals(Arrays.asList("warning"), result.errorList);
    }

    @Test
    void timeoutGivesTheTimeoutCode() {
        // A 300 ms limit against a 5 s sleep makes the limit hit first, so the code is
        // SEVENXCLI_TIMEOUT rather than an exit value.
        CommandResult result = run(300, "sleep 5");
        assertFalse(result.isSuccess());
        assertEquals(ErrorInfo.SEVENXCLI_TIMEOUT.getCode().intValue(), result.getErrorCode());
    }
}
