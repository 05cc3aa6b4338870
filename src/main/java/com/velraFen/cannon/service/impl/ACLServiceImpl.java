/*
 * Maps each ACL request onto a shell security-rule command and turns that command into a
 * CommonResult through ConvertService. Create and remove wrap a single bean. Sync passes the whole
 * list together with the shared Gson instance, and nothing here filters or checks the beans first.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.ACLService;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.shell.AddSecurityRuleCommand;
import com.velraFen.cannon.shell.RemoveSecurityRuleCommand;
import com.velraFen.cannon.shell.SyncSecurityRuleCommand;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ACLServiceImpl implements ACLService{
    private Logger logger = Logger.getLogger(this.getClass());

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public CommonResult createACL(ACLBean aclBean) {
        // The command object itself is what ConvertService converts, so this method adds no result
        // handling of its own.
        AddSecurityRuleCommand addSecurityRuleCommand = new AddSecurityRuleCommand(aclBean);
        return convertService.convertCommandResultToCommonResult(addSecurityRuleCommand);
    }

    @Override
    public CommonResult removeACL(ACLBean aclBean) {
        RemoveSecurityRuleCommand removeSecurityRuleCommand = new RemoveSecurityRuleCommand(aclBean);
        return convertService.convertCommandResultToCommonResult(removeSecurityRuleCommand);
    }

    @Override
    public CommonResult syncACL(List<ACLBean> aclBeanList) {
        // Only the sync command receives the injected Gson, and the list is handed over as given,
        // including when it is empty.
        SyncSecurityRuleCommand syncSecurityRuleCommand = new SyncSecurityRuleCommand(aclBeanList, gson);
        return convertService.convertCommandResultToCommonResult(syncSecurityRuleCommand);
    }
}
