/*
 * Declares the SNAT contract for plain rules and their domain and CIDR variants. Create and remove
 * calls take one bean and sync calls take a whole list. Every call except the collect-and-send one
 * reports through a CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.AdvancedSNATCidrBean;
import com.velraFen.cannon.bean.AdvancedSNATDomainBean;
import com.velraFen.cannon.bean.SNATBean;
import com.velraFen.cannon.model.CommonResult;

import java.util.List;

public interface SNATService {
    CommonResult createSNAT(SNATBean snatBean);

    CommonResult removeSNAT(SNATBean snatBean);

    CommonResult syncSNAT(List<SNATBean> snatBeans);

    /**
     * Returns nothing, so callers get no result object from this call.
     */
    void collectAndSendSNATCidrToPortal();

    CommonResult createAdvancedSNATDomain(AdvancedSNATDomainBean advancedSNATDomainBean);

    CommonResult removeAdvancedSNATDomain(AdvancedSNATDomainBean advancedSNATDomainBean);

    CommonResult syncAdvancedSNATDomain(List<AdvancedSNATDomainBean> advancedSNATDomainBeanList);

    CommonResult syncAdvancedSNATCidr(List<AdvancedSNATCidrBean> advancedSNATCidrBeanList);

    CommonResult syncSNATDomainCollections();

    CommonResult syncSNATCidrCollections();
}
