/*
 * Declares create, remove and sync of ACL entries, each answering with a CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.model.CommonResult;

import java.util.List;

public interface ACLService {

    CommonResult createACL(ACLBean aclBean);

    CommonResult removeACL(ACLBean aclBean);

    /**
     * Sync takes the whole list at once.
     */
    CommonResult syncACL(List<ACLBean> aclBeanList);
}
