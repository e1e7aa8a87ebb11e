/*
 * Jackson serializer that writes a LocalDateTime as a JSON string in pattern dd MMM yyyy HH:mm
 * with Spanish month abbreviations, which JsonLocalDateTimeDeserializer reads back on its first
 * attempt.
 */
package com.beldetia.app.commons.utilities.helper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonLocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {

    private static final Logger log = LoggerFactory.getLogger(JsonLocalDateTimeSerializer.class);
    private static final String DATE_FORMATTER = "dd MMM yyyy HH:mm";

    @Override
    public void serialize(LocalDateTime dateTime, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {

        // A new formatter is built on each call. The zone adds nothing here because a
        // LocalDateTime carries no offset, so the wall-clock fields are printed unchanged.
        var dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMATTER, new Locale("es", "ES")).withZone(ZoneId.of("America/Mexico_City"));
        log.debug("Serialization LocalDateTime origin {} -- Formatted {}", dateTime, dateTime.format(dateFormatter));
        // The value is formatted again here, separately from the logged copy; both strings are
        // equal.
        jsonGenerator.writeString(dateTime.format(dateFormatter));
    }

}
