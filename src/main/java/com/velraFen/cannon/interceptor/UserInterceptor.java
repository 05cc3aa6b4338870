package com.velraFen.cannon.interceptor;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;

/**
 * Gives the local user signed in for the current request.
 */
public class UserInterceptor {

    /**
     * Null when the request carries no signed-in user.
     */
    public static User getLocalUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any principal that is not a User, including an anonymous one, also gives null.
        if (authentication != null && authentication.getPrincipal() instanceof User) {
            return (User) authentication.getPrincipal();
        }
        return null;
    }
}
