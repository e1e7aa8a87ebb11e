/*
 * Binds the uris.authorize and uris.genpasswdmail properties into fields; Lombok's setters let
 * Spring fill them and its getters expose them.
 */
package com.beldetia.app.commons.configuration;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "uris")
@Data
public class Uris {

    private String authorize;
    private String genpasswdmail;
}
