/*
 * Helpers for template-based mail text: extracting brace-delimited field names, renumbering them
 * into MessageFormat indexes, reading their values from a bean and applying String.format.
 * getFields, replaceFieldsByPositions and getValues share one field list, and its order ties each
 * index to its value.
 */
package com.beldetia.app.users.utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

@Component
public class MailUtilities {

    public List<String> getFields(String format) {
        List<String> fields = new ArrayList<>();
        // The lazy match stops at the first closing brace, so "{a}{b}" yields a and b rather than
        // one field. A repeated name is kept once.
        String regexp = "\\{(.*?)\\}";
        Pattern pattern = Pattern.compile(regexp);
        Matcher matcher = pattern.matcher(format);

        while (matcher.find()) {
            if (!fields.contains(matcher.group(1))) {
                fields.add(matcher.group(1));
            }
        }

        return fields;
    }

    public void replaceFieldsByPositions(StringBuilder stringFormat, List<String> fields) {

        IntStream.range(0, fields.size()).forEach(index -> {
            StringBuilder field = new StringBuilder();
            field.append("{").append(fields.get(index)).append("}");
            int position = -1;

            // Each search starts after the last replacement, so a field whose name is its own index
            // digit is not matched again.
            while ((position = stringFormat.indexOf(field.toString(), position + 1)) != -1) {
                // Only the name between the braces is replaced, so every occurrence of the field
                // at index 1 becomes "{1}". Example: "{b} {a} {b}" with [b, a] becomes "{0} {1}
                // {0}".
                stringFormat.replace(position + 1, position + 1 +  fields.get(index).length(),
                        String.valueOf(index));
            }
        });
    }

    public List<String> getValues(List<String> fields, Object object) {
        // Values follow field order. A null property becomes the text "null" through
        // String.valueOf.
        BeanWrapper wrapper = new BeanWrapperImpl(object);
        List<String> values = new ArrayList<>();

        fields.forEach(field -> {
            // Property paths may be nested; numbers and dates are written as their text.
            values.add(String.valueOf(wrapper.getPropertyValue(field)));
        });

        return values;
    }

    public String format(String format, Object... args) {
        return String.format(format, args);
    }

}
