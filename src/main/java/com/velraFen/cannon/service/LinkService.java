/*
 * Declares link operations, each taking its own bean and returning a CommonResult: connect,
 * disconnect, initialize, update and BGP on a link. It also declares a status report to the
 * portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.LinkBgpBean;
import com.velraFen.cannon.bean.LinkConnectBean;
import com.velraFen.cannon.bean.LinkDisconnectBean;
import com.velraFen.cannon.bean.LinkInitializeBean;
import com.velraFen.cannon.bean.LinkUpdateBean;
import com.velraFen.cannon.model.CommonResult;

public interface LinkService {

    /**
     * The flag chooses between all lines and faulty ones only. The checked exceptions pass to the
     * caller.
     */
    void collectAndSendLinkStatusToPortal(boolean isFull) throws InterruptedException, InstantiationException, IllegalAccessException;

    /**
     * Connect and disconnect take different bean types: LinkConnectBean and LinkDisconnectBean.
     */
    CommonResult connectLink(LinkConnectBean linkConnectBean);

    CommonResult disconnectLink(LinkDisconnectBean linkDisconnectBean);

    CommonResult initializeLink(LinkInitializeBean linkInitializeBean);

    CommonResult updateLink(LinkUpdateBean linkUpdateBean);

    CommonResult linkBgp(LinkBgpBean linkBgpBean);
}
