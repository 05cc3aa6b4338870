/*
 * Runs a Spring Security OAuth2 authorization server that issues tokens for the box's single local
 * account. A client sends the password grant with its client id and secret as form fields. The
 * endpoint configuration sends the credential check to authenticate, which compares the user name
 * and a hash against the properties file. On success the token goes into an in-memory store, so
 * issued tokens are lost when the process restarts.
 */
package com.velraFen.cannon.config;

import com.velraFen.cannon.util.MD5Util;
import com.velraFen.cannon.util.ReadOrWriteProperties;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.store.InMemoryTokenStore;

/**
 * Signs in the box's local user at /oauth/token (password grant, public client "cannon"). The
 * account is local.username in /etc/cannon/activation.properties, whose local.password holds the
 * MD5 of "password{username}", read at each sign-in so a changed password applies at once.
 */
@Configuration
@EnableAuthorizationServer
public class AuthorizationServerConfig extends AuthorizationServerConfigurerAdapter {

    private final String fileName = "/etc/cannon/activation.properties";

    @Bean
    public TokenStore tokenStore() {
        return new InMemoryTokenStore();
    }

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) {
        // Lets clients send client_id and client_secret as form parameters instead of only through
        // HTTP Basic.
        security.allowFormAuthenticationForClients();
    }

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        // The {noop} prefix marks an empty secret stored without encoding; the client may use only
        // the password grant and the single scope "all".
        clients.inMemory()
                .withClient("cannon")
                .secret("{noop}")
                .authorizedGrantTypes("password")
                .scopes("all");
    }

    @Override
    public void configure(AuthorizationServerEndpointsConfigurer endpoints) {
        // Passes authenticate as the AuthenticationManager; the password grant requires one, and
        // without it that grant is not enabled.
        endpoints.tokenStore(tokenStore()).authenticationManager(this::authenticate);
    }

    private Authentication authenticate(Authentication authentication) {
        String username = authentication.getName();
        // String.valueOf turns null credentials into the text "null" instead of throwing.
        String password = String.valueOf(authentication.getCredentials());
        // Loaded fresh on each call; if a key is missing, getProperty returns null, the equals
        // test fails, and sign-in is refused.
        Properties props = ReadOrWriteProperties.readProperties(fileName);
        // Example: user admin with password secret is hashed from the text secret{admin}.
        String hash = MD5Util.encrypt(String.format("%s{%s}", password, username));
        // Both the name and the hash must match exactly; either mismatch raises the same error, so
        // the response does not say which one was wrong.
        if (!username.equals(props.getProperty("local.username")) || !hash.equals(props.getProperty("local.password"))) {
            throw new BadCredentialsException("Bad credentials");
        }
        // Builds a principal with an empty password and the ROLE_USER authority; UserInterceptor
        // later reads it back as the signed-in User.
        User user = new User(username, "", AuthorityUtils.createAuthorityList("ROLE_USER"));
        // The three-argument constructor marks the token as authenticated; the credentials are
        // null, so the password is not kept in it.
        return new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities());
    }
}
