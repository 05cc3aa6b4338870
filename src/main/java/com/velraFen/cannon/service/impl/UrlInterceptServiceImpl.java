/*
 * Adds, removes and bulk-syncs URL interception rules, each made of a source CIDR and a URL
 * keyword. Each method builds the matching shell command and lets ConvertService translate its
 * outcome into a CommonResult. Failures come back in that result rather than being thrown, unlike
 * the services that use Validator.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.UrlInterceptBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.UrlInterceptService;
import com.velraFen.cannon.shell.AddUrlInterceptCommand;
import com.velraFen.cannon.shell.RemoveUrlInterceptCommand;
import com.velraFen.cannon.shell.SyncUrlInterceptCommand;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UrlInterceptServiceImpl implements UrlInterceptService {

	@Autowired
	private ConvertService convertService;
	@Autowired
	private Gson gson;

	@Override
	public CommonResult createUrlIntercept(UrlInterceptBean urlInterceptBean) {
		// 添加Url拦截
		AddUrlInterceptCommand addUrlInterceptCommand = new AddUrlInterceptCommand(urlInterceptBean.getSrcCidr(),
				urlInterceptBean.getUrlKeyword());
		// The command's outcome is returned as is; no success check is made in this class.
		return convertService.convertCommandResultToCommonResult(addUrlInterceptCommand);
	}

	@Override
	public CommonResult removeUrlIntercept(UrlInterceptBean urlInterceptBean) {
		// 删除Url拦截
		RemoveUrlInterceptCommand removeUrlInterceptCommand = new RemoveUrlInterceptCommand(
				urlInterceptBean.getSrcCidr(), urlInterceptBean.getUrlKeyword());
		// Removal takes the same CIDR and keyword pair that creation does.
		return convertService.convertCommandResultToCommonResult(removeUrlInterceptCommand);
	}

	@Override
	public CommonResult syncUrlIntercept(List<UrlInterceptBean> urlInterceptBeanList) {
		// 同步Url拦截
		SyncUrlInterceptCommand syncUrlInterceptCommand = new SyncUrlInterceptCommand(urlInterceptBeanList, gson);
		// The whole list goes to the sync command in one call together with the shared Gson; an
		// empty list is passed on unchanged.
		return convertService.convertCommandResultToCommonResult(syncUrlInterceptCommand);
	}

}
