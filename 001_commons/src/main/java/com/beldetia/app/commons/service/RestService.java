/*
 * Sends HTTP requests through one shared WebClient and blocks until each reply arrives, forwarding
 * the caller's Authorization header unchanged. authorize posts a small object holding a URI to the
 * authorize endpoint from Uris and reads the reply as Response, while callService sends a POST
 * with a body or a GET and reads the reply into the type the caller supplies. Each call blocks the
 * calling thread until the reply arrives.
 */
package com.beldetia.app.commons.service;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.configuration.Uris;
import com.beldetia.app.commons.utilities.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.reactive.function.BodyInserters;
import org.springframework.web.reactive.function.client.WebClient;

@Service
public class RestService {
    private static final Logger log = LoggerFactory.getLogger(RestService.class);

    private Uris uris;
    private WebClient webClient;
    private Util util;

    /**
     * Because exchange() is used, a non-2xx reply still comes back as a ResponseEntity carrying
     * that status rather than as an exception, so callers must check the status themselves.
     */
    public ResponseEntity<Response> authorize(String authorizeHeader, String uri) {
        AuthorizationRequest authorizationRequest = new AuthorizationRequest();
        authorizationRequest.setUri(uri);
        return webClient.post().uri(uris.getAuthorize())
                .body(BodyInserters.fromValue(authorizationRequest))
                .header("Authorization", authorizeHeader)
                .exchange()
                .flatMap(response -> response.toEntity(Response.class)).block();
    }


    public <T> ResponseEntity<T> callService(String uri, String authorizeHeader, Object body, Boolean isPost, ParameterizedTypeReference<T> type) {
        // The body is turned into a string through Util only for this log line, so it is logged
        // even when the GET branch ignores it.
        log.info("URI: " + uri + ". POST:" + isPost + ". DATA: " + util.convertObjectToString(body));
        // isPost is a boxed Boolean, so passing null throws NullPointerException on unboxing; a
        // false value sends a GET with no body.
        return (isPost) ?  webClient.post().uri(uri)
                .body(BodyInserters.fromValue(body))
                .header("Authorization", authorizeHeader)
                .exchange()
                .flatMap(response -> response.toEntity(type)).block() : webClient.get().uri(uri)
                .header("Authorization", authorizeHeader)
                .exchange()
                .flatMap(response -> response.toEntity(type)).block();
    }

    public RestService(Uris uris, WebClient webClient, Util util) {
        this.uris = uris;
        this.webClient = webClient;
        this.util = util;
    }

    /**
     * Non-static inner class whose only state is the URI being authorized; the authorize call uses
     * it as the request body.
     */
    protected class AuthorizationRequest {
        private String uri;

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
