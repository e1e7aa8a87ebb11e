package com.beldetia.app.commons.configuration;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Bound from properties under the auth-filter prefix: auth-filter.ignore-paths lists the regexes of
 * the paths that AuthorizationFilter lets through without asking for authorization.
 */
@Configuration
@ConfigurationProperties(prefix = "auth-filter")
@Data
public class IgnorePathsAuthFilter {

    /**
     * Defaults to an empty list rather than null when the property is absent, so it can be
     * iterated directly.
     */
    private List<String> ignorePaths = new ArrayList<>();
}
