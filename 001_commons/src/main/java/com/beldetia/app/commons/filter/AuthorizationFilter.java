/*
 * Servlet filter, active in every profile except LOCAL, that asks RestService to authorize each
 * request by its Authorization header and URI before letting it through. Requests whose URI
 * matches a configured ignore pattern skip the check. When authorization returns anything but 200
 * OK, the filter copies that status and body into the response as UTF-8 JSON and does not call the
 * chain, so no controller runs.
 */
package com.beldetia.app.commons.filter;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.configuration.IgnorePathsAuthFilter;
import com.beldetia.app.commons.service.RestService;
import com.beldetia.app.commons.utilities.Util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Profile;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@Profile("!LOCAL")
public class AuthorizationFilter implements Filter {

	private static final Logger log = LoggerFactory.getLogger(AuthorizationFilter.class);

	private RestService service;

	private Util util;

	private IgnorePathsAuthFilter ignorePaths;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		HttpServletRequest servletRequest = (HttpServletRequest) request;

		HttpServletResponse servletResponse = (HttpServletResponse) response;

		if (!isIgnorablePath(servletRequest.getRequestURI())) {
			ResponseEntity<Response> authorizationResponse = service
					.authorize(servletRequest.getHeader(HttpHeaders.AUTHORIZATION), servletRequest.getRequestURI());
			// Only an exact 200 passes; other 2xx codes, such as 204, are treated as rejections.
			if (authorizationResponse.getStatusCode() != HttpStatus.OK) {
				servletResponse.setStatus(authorizationResponse.getStatusCode().value());
				servletResponse.setContentType("application/json");
				servletResponse.setCharacterEncoding("UTF-8");
				servletResponse.getWriter().print(util.convertObjectToString(authorizationResponse.getBody()));
				return;
			}
		}
		chain.doFilter(request, response);
	}

	private boolean isIgnorablePath(String absoluteUrl) {
		// An empty list exempts nothing, so every request then goes to RestService.
		if (!ignorePaths.getIgnorePaths().isEmpty()) {
			return ignorePaths.getIgnorePaths().stream().anyMatch(regex -> validate(absoluteUrl, regex));
		}
		return false;
	}

	/**
	 * find() matches anywhere in the URI, so the pattern /health also exempts /api/health/check
	 * unless it is anchored with ^ and $; the pattern is compiled again on every call.
	 */
	private boolean validate(String uri, String regex) {
		log.info("URI: " + uri + " PATTERN: " + regex);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(uri);
		return matcher.find();
	}

	public AuthorizationFilter(RestService service, Util util, IgnorePathsAuthFilter ignorePaths) {
		this.service = service;
		this.util = util;
		this.ignorePaths = ignorePaths;
	}
}
