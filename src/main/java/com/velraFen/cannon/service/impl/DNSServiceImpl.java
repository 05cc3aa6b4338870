/*
 * Adds or removes a domain-to-IP DNS resolve entry. Each method builds a shell command object and
 * converts its outcome to a CommonResult through ConvertService, and a successful result carries
 * no data.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.DNSResolveBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.DNSService;
import com.velraFen.cannon.shell.AddDNSResolveCommand;
import com.velraFen.cannon.shell.RemoveDNSResolveCommand;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DNSServiceImpl implements DNSService {
    private Logger logger = Logger.getLogger(this.getClass());
    @Autowired private ConvertService convertService;
    @Autowired private Gson gson;

    @Override
    public CommonResult createDNSResolve(DNSResolveBean dnsResolveBean) {
        // Both the domain and the target ip from the bean are passed to the add command.
        AddDNSResolveCommand addDNSResolveCommand = new AddDNSResolveCommand(dnsResolveBean.getDomain(),
                dnsResolveBean.getIp());
        return this.convertService.convertCommandResultToCommonResult(addDNSResolveCommand);
    }

    @Override
    public CommonResult removeDNSResolve(DNSResolveBean dnsResolveBean) {
        // Removal passes only the domain; the bean's ip is not used here.
        RemoveDNSResolveCommand removeDNSResolveCommand = new RemoveDNSResolveCommand(dnsResolveBean.getDomain());
        return this.convertService.convertCommandResultToCommonResult(removeDNSResolveCommand);
    }
}
