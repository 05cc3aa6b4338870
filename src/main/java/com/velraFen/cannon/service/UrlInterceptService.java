/*
 * Declares URL intercept rule changes: create and remove take one bean, sync takes a list, and
 * each returns CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.UrlInterceptBean;
import com.velraFen.cannon.model.CommonResult;

import java.util.List;

public interface UrlInterceptService {

    CommonResult createUrlIntercept(UrlInterceptBean urlInterceptBean);

    CommonResult removeUrlIntercept(UrlInterceptBean urlInterceptBean);

    CommonResult syncUrlIntercept(List<UrlInterceptBean> urlInterceptBeanList);
}
