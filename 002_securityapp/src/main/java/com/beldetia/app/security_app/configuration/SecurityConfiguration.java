/*
 * Builds the Spring Security setup for a stateless, token-based API. User lookups go through the
 * injected user service, and a fixed set of auth endpoints is open while every other request must
 * be authenticated. Authentication failures are answered by the injected entry point. The injected
 * filter sits ahead of the username-and-password filter, so each request is checked before any
 * login step, and no HTTP session is ever created. Swagger paths skip the filter chain entirely,
 * and BCrypt is published as the password encoder.
 */
package com.beldetia.app.security_app.configuration;

import com.beldetia.app.security_app.filter.AuthenticationFailed;
import com.beldetia.app.security_app.filter.SecurityFilter;
import com.beldetia.app.security_app.service.SecurityAuthenticationService;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * This is the security spring security configuration
 */

@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled=true)
@AllArgsConstructor
public class SecurityConfiguration extends WebSecurityConfigurerAdapter {
	
	
	//name of the http header carrying the security token
	public static final String AUTHENTICATION_HEADER_NAME = "Authorization";
	/**
	 * These paths are the controllers' "/v1/auth/" mapping plus the handler path; for example
	 * "login" there becomes this value, so an endpoint renamed there must be renamed here too or
	 * it stops being open.
	 */
	public static final String AUTHENTICATION_URL = "/v1/auth/login";
	public static final String REFRESH_TOKEN_URL = "/v1/auth/refresh-token";
	public static final String API_ROOT_URL = "/**/*";
	public static final String VERIFY_EXISTS_ACTIVE_SESSION = "/v1/auth/exists-session";
	public static final String RESET_ACTIVE_SESSION = "/v1/auth/reset-session";


	/**
	 * Failed entry authentication implementation
	 */
    private final AuthenticationFailed authenticationFailed;
    
	
	/**
	 * User principal service
	 */
    private final SecurityAuthenticationService service;
    
    /**
     * Security filter to pass the security token for evaulation and authentication
     */
	private final SecurityFilter filter;
    
    

	@Override
	@Bean
	protected AuthenticationManager authenticationManager() throws Exception {
		return super.authenticationManager();
	}
    
    @Override
    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {
        auth.userDetailsService(this.service);
    }
 
    @Override
    protected void configure(final HttpSecurity http) throws Exception {
    	
		// Only these four paths skip authentication; logout, valid-session and the other auth
		// endpoints are not listed, so they still need a valid credential.
		final List<String> permitEndpoint = Arrays.asList(AUTHENTICATION_URL, REFRESH_TOKEN_URL, VERIFY_EXISTS_ACTIVE_SESSION, RESET_ACTIVE_SESSION);
		
        // Without sessions each request stands alone, and form login is off, so unauthenticated
        // requests to protected paths go to the injected entry point rather than to a login page.
        http.csrf().ignoringAntMatchers(API_ROOT_URL)
			.and()
			.csrf()
			.disable()
			.formLogin()
			.disable()
			.authorizeRequests()
			.antMatchers(permitEndpoint.toArray(new String[permitEndpoint.size()]))
			.permitAll()
			.anyRequest()
			.authenticated()
			.and()
			.exceptionHandling()
			.authenticationEntryPoint(this.authenticationFailed)
			.and()
			.sessionManagement()
				.sessionCreationPolicy(SessionCreationPolicy.STATELESS);
        //Before any username and password implementation is evaluated we make a verification of every request
        http.addFilterBefore(filter, UsernamePasswordAuthenticationFilter.class);
        
    }
    
    /** <p>Disable security for Swagger</p>
     * {@inheritDoc}
     */
    @Override
    public void configure(WebSecurity web) throws Exception {
        // Ignored paths bypass the whole filter chain, including the custom filter, unlike
        // permitAll paths, which still pass through it.
        web.ignoring().antMatchers("/v2/api-docs",
                "/configuration/ui",
                "/swagger-resources/**",
                "/configuration/security",
                "/swagger-ui.html",
                "/webjars/**");
    }
    
    
    /**
     * BCrypt salts each hash randomly, so the same password gives a different hash each time;
     * stored hashes must be checked with matches, not compared as strings.
     */
    @Bean
    public PasswordEncoder getPasswordEncoder() {
        return new BCryptPasswordEncoder();
    }
 
}
