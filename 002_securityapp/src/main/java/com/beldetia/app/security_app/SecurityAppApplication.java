package com.beldetia.app.security_app;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;

/**
 * Spring Boot entry point; the explicit scan list means beans in any other com.beldetia.app
 * package are not registered, while entities anywhere under com.beldetia.app are picked up.
 */
@SpringBootApplication
@ComponentScan(
{"com.beldetia.app.security_app",
"com.beldetia.app.beans",
"com.beldetia.app.commons.configuration",
"com.beldetia.app.commons.exception",
"com.beldetia.app.commons.helper",
"com.beldetia.app.commons.listener",
"com.beldetia.app.commons.model",
"com.beldetia.app.commons.utilities"})
@EntityScan(basePackages = "com.beldetia.app")
public class SecurityAppApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(SecurityAppApplication.class, args);
	}	
}
