/*
 * Declares creating and removing a DNS resolve entry, each from a DNSResolveBean.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.DNSResolveBean;
import com.velraFen.cannon.model.CommonResult;

public interface DNSService {

    CommonResult createDNSResolve(DNSResolveBean dnsResolveBean);

    CommonResult removeDNSResolve(DNSResolveBean dnsResolveBean);
}
