/*
 * Declares a single password-change call that answers with a boolean.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.SecurityUserBean;

public interface SecurityUserService {

    public boolean modifyPassword(SecurityUserBean securityUserBean);
}
