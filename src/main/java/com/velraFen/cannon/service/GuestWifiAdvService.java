/*
 * Declares one operation that applies a list of GuestWifiAdvBean entries and returns nothing.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.GuestWifiAdvBean;

import java.util.List;

public interface GuestWifiAdvService {

    void modifyGuestWifiAdv(List<GuestWifiAdvBean> guestWifiAdvBeanList);
}
