/*
 * Jackson deserializer that turns a JSON string into a LocalDateTime. It first parses the text
 * with pattern dd MMM yyyy HH:mm and Spanish month abbreviations, the format
 * JsonLocalDateTimeSerializer writes. If that fails, it parses the same text as ISO-8601 local
 * date-time.
 */
package com.beldetia.app.commons.utilities.helper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonLocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

    private static final Logger log = LoggerFactory.getLogger(JsonLocalDateTimeDeserializer.class);
    private static final String DATE_FORMATTER = "dd MMM yyyy HH:mm";

    @Override
    public LocalDateTime deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        LocalDateTime dateTime = null;
        try{
            // The zone does not change the result, because LocalDateTime.parse keeps only the
            // local date and time fields; the text is taken as written, with no conversion.
            var dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMATTER, new Locale("es", "ES")).withZone(ZoneId.of("America/Mexico_City"));
            dateTime = LocalDateTime.parse(jsonParser.getText(), dateFormatter);
        }catch (DateTimeParseException e) {
            // If this second parse also fails, its DateTimeParseException propagates to Jackson
            // and the first failure is discarded.
            dateTime = LocalDateTime.parse(jsonParser.getText());
        }

        log.debug("Deserialization LocalDateTime origin {} -- Formatted {}", jsonParser.getText(), dateTime);
        return dateTime;
    }
}
