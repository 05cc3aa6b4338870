/*
 * Turns QoS on or off; when it is on, link limits and a guarantee value follow, chosen by what
 * globalInfoVo reports.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.GlobalInfoVo;

public class SetQoSCommand extends CommandResult {

	public SetQoSCommand(Boolean enable, String wan1Limit, String wan2Limit, String mobileLimit, String guarantee, GlobalInfoVo globalInfoVo) {

		commandParams.add("7xcli_set_qos");
		commandParams.add("--enable");
		commandParams.add(enable.toString());
		// With enable false, only --enable false is sent, and every limit argument is ignored.
		if (enable) {
			commandParams.add("--wan1-limit");
			commandParams.add(wan1Limit);
			// The second WAN limit is sent only when the WAN count is exactly 2, and the mobile
			// limit only when mobile is supported.
			if (globalInfoVo.getWanCount() == 2) {
				commandParams.add("--wan2-limit");
				commandParams.add(wan2Limit);
			}
			if (globalInfoVo.isSupportMobile()) {
				commandParams.add("--mobile-limit");
				commandParams.add(mobileLimit);
			}
			commandParams.add("--guarantee");
			commandParams.add(guarantee);
		}
		super.execute();
	}
}
