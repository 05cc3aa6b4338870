/*
 * Reads and changes the configuration of a named WAN interface through shell commands. Reading
 * copies the command's fields into a WANVo after a WAN_NOT_EXIST check. Changing validates the set
 * command's outcome and then, on a background thread and after a delay, gathers global info and
 * sends box info to the portal.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.WANBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.service.WANService;
import com.velraFen.cannon.shell.GetWANCommand;
import com.velraFen.cannon.shell.SetWANCommand;
import com.velraFen.cannon.vo.GlobalInfoVo;
import com.velraFen.cannon.vo.WANVo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WANServiceImpl implements WANService {

	private Logger logger = Logger.getLogger(getClass());

	@Autowired
	private ConvertService convertService;
	@Autowired
	private ServiceService serviceService;
	@Autowired
	private InfoService infoService;

	/**
	 * 获取wan信息
	 */
	@Override
	public WANVo getWanByWanName(String wanName) {
		// 获取廣域網
		GetWANCommand getWANCmd = new GetWANCommand(wanName);
		// A failed read is reported as WAN_NOT_EXIST, whatever the underlying cause.
		Validator.isTrue(getWANCmd.isSuccess(), CustomerErrorConstants.WAN_NOT_EXIST, BusinessException.class);

		// All ten fields are copied, including the PPPoE password, so the returned object carries
		// that credential exactly as read.
		WANVo wanVo = new WANVo();
		wanVo.setBootproto(getWANCmd.getBootproto());
		wanVo.setPppoeAccount(getWANCmd.getPppoeAccount());
		wanVo.setPppoePassword(getWANCmd.getPppoePassword());
		wanVo.setStaticIP(getWANCmd.getStaticIP());
		wanVo.setStaticNetmask(getWANCmd.getStaticNetmask());
		wanVo.setStaticGateway(getWANCmd.getStaticGateway());
		wanVo.setStaticDNS1(getWANCmd.getStaticDNS1());
		wanVo.setStaticDNS2(getWANCmd.getStaticDNS2());
		wanVo.setOperators(getWANCmd.getOperators());
		wanVo.setAdditional(getWANCmd.getAdditional());
		return wanVo;
	}

	/**
	 * 修改WAN
	 */
	@Override
	public void modifyWan(String wanName, WANBean wanBean) {
		// 修改廣域網
		SetWANCommand setWANCommand = new SetWANCommand(wanName, wanBean.getBootproto(), wanBean.getPppoeAccount(),
				wanBean.getPppoePassword(), wanBean.getStaticIP(), wanBean.getStaticNetmask(),
				wanBean.getStaticGateway(), wanBean.getStaticDNS1(), wanBean.getStaticDNS2(), wanBean.getOperators());

		// WAN_MODIFY_FAIL is passed to ConvertService together with the command, and the constant
		// it returns is what the check below reports if the command failed.
		CustomerErrorConstants customerError = convertService.convertCommandErrorToCustomerError(setWANCommand,
				CustomerErrorConstants.WAN_MODIFY_FAIL);
		Validator.isTrue(setWANCommand.isSuccess(), customerError, BusinessException.class);

		// This point is reached only when the change succeeded. The thread waits 60,000 ms (60 s)
		// before collecting global info, and an interrupt is logged but the report is still sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					logger.error(e);
				}
				GlobalInfoVo globalInfoVo = infoService.getGlobalInfo();
				serviceService.collectAndSendBoxInfoToPortal(globalInfoVo);
			}
		}).start();
	}

}
