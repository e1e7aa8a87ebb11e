/*
 * Spring MVC configuration that enables Web MVC and registers a single CORS rule when Spring calls
 * addCorsMappings.
 */
package com.beldetia.app.security_app.filter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@EnableWebMvc
public class CustomCorsFilter implements WebMvcConfigurer {
	
    private static final Logger LOGGER = LoggerFactory.getLogger(CustomCorsFilter.class);

	@Override
	public void addCorsMappings(CorsRegistry registry) {
		
		LOGGER.info("{}","addCorsMapping");
		// Allows any origin and header with six methods. Credentials stay off, as browsers reject
		// a wildcard origin on credentialed requests. Preflight answers may be cached for 3600
		// seconds, one hour.
		registry.addMapping("*")
			.allowedMethods(HttpMethod.GET.name(),HttpMethod.POST.name(), HttpMethod.OPTIONS.name(), HttpMethod.DELETE.name(), HttpMethod.PUT.name(), HttpMethod.HEAD.name())			
			.allowedOrigins("*")
			.allowedHeaders("*")
			.allowCredentials(false)
			.maxAge(3600);
	}
	
}
