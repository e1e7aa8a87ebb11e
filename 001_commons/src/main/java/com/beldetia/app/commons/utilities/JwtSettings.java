/*
 * Binds the jwt.security properties into a Spring bean, with Lombok generating its accessors; it
 * holds the token expiration, issuer, signing key and refresh-token expiration.
 */
package com.beldetia.app.commons.utilities;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "jwt.security")
public class JwtSettings {

    private Integer tokenExpirationTime;

    private String tokenIssuer;

    private String tokenSigningKey;

    private Integer refreshTokenExpTime;
}
