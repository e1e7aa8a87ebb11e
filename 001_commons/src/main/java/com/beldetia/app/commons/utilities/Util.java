package com.beldetia.app.commons.utilities;

import com.beldetia.app.commons.beans.vo.Response;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Common utilities of the services: response bodies, JSON text, field copies, the bearer token and
 * date formats.
 */
@Component
public class Util {

    private static final Logger log = LoggerFactory.getLogger(Util.class);

    /**
     * Every response built here starts with this code.
     */
    private static final Integer CODE_OK = 0;

    private final ObjectMapper mapper;

    private final ReflectionUtil reflectionUtil;

    /**
     * A success response carrying data.
     */
    public <T> Response<T> setDataResponse(T data) {
        Response<T> response = new Response<>();
        response.setCode(CODE_OK);
        response.setData(data);
        return response;
    }

    /**
     * A response with no data; the error handlers set their own code over the one given here.
     */
    public <T> Response<T> setMessageAndDetails(String message, String details) {
        Response<T> response = new Response<>();
        response.setCode(CODE_OK);
        response.setMessage(message);
        response.setDetails(details);
        return response;
    }

    /**
     * Answers null instead of throwing when the object cannot be written, so callers must check
     * for null.
     */
    public String convertObjectToString(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            log.warn("Object can not be converted to JSON {}", e.getMessage());
            return null;
        }
    }

    public <T> T copyFields(Object source, Class<T> destination) {
        return reflectionUtil.copyFields(source, destination);
    }

    /**
     * Drops "Bearer " from the Authorization header.
     */
    public String extractToken(String authorization) {
        // Cuts the first 7 characters, the length of "Bearer ", without checking them: "Bearer
        // abc" gives "abc". A non-null header shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        return authorization != null ? authorization.substring(7) : null;
    }

    /**
     * Formats an ISO date-time text, as LocalDateTime prints it, with the given mask.
     */
    public String dateTimeFormat(String dateTime, String mask) {
        // Text that is not ISO-8601 throws DateTimeParseException; a bad mask throws
        // IllegalArgumentException.
        return LocalDateTime.parse(dateTime).format(DateTimeFormatter.ofPattern(mask));
    }

    public Util(ObjectMapper mapper, ReflectionUtil reflectionUtil) {
        this.mapper = mapper;
        this.reflectionUtil = reflectionUtil;
    }
}
