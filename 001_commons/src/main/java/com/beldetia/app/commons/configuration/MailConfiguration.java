package com.beldetia.app.commons.configuration;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Bound from properties under the mail prefix. host, port, account and password are the keys of
 * the configurations rows that hold those values; the other settings are the values themselves.
 */
@Configuration
@ConfigurationProperties(prefix = "mail")
@Data
public class MailConfiguration {

    /**
     * These four hold the keys of configuration rows, not the values; look the values up before
     * opening a mail session.
     */
    private String host;
    private String port;
    private String account;
    private String password;
    /**
     * From here on the values are used as given, kept as text.
     */
    private String starttlsEnable;
    private String smtpAuth;
    private String authentication;
    private String charset;
    private String subtype;
    private String transport;
}
