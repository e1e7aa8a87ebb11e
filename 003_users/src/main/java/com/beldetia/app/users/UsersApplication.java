package com.beldetia.app.users;

import org.jasypt.util.text.BasicTextEncryptor;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.reactive.function.client.WebClient;

/**
 * Spring Boot entry point of the users service; it scans its own package and the commons packages
 * it uses, among them the filter that asks the security service to authorize each request.
 */
@SpringBootApplication
@ComponentScan(
{"com.beldetia.app.users",
"com.beldetia.app.commons.configuration",
"com.beldetia.app.commons.exception",
"com.beldetia.app.commons.filter",
"com.beldetia.app.commons.listener",
"com.beldetia.app.commons.service",
"com.beldetia.app.commons.utilities"})
@EntityScan(basePackages = "com.beldetia.app")
@EnableAsync
public class UsersApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(UsersApplication.class, args);
	}

	// Built from Boot's auto-configured builder, so the codecs and customizers it registers apply
	// to this one shared client.
	@Bean
	public WebClient webClient(WebClient.Builder builder)
	{
		return builder.build();
	}

	// Created without a password; Jasypt needs one set before the first encrypt or decrypt.
	@Bean
	public BasicTextEncryptor textEncryptor()
	{
		return new BasicTextEncryptor();
	}
}
