/*
 * Binds the configuration properties under the catalog prefix into a Spring bean that other beans
 * can inject to read catalog ids and descriptions. The tree has two branches: status holds four
 * Catalog entries and value holds one text entry, and each Catalog is an id plus a description.
 * Binding goes through the setters, so keys take forms such as catalog.status.assigned.id or
 * catalog.value.text.description.
 */
package com.beldetia.app.commons.utilities.constans;

import com.beldetia.app.commons.beans.vo.SuperObject;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "catalog")
public class CatalogConstants extends SuperObject {

    /**
     * Stays null when the configuration has no property under catalog.status, so readers of
     * getStatus must allow for that; the same holds for value.
     */
    private Status status;

    private Values value;

    public Status getStatus() {
        return status;
    }

    public Values getValue() {
        return value;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setValue(Values value) {
        this.value = value;
    }

    /**
     * Public, static and with an implicit no-argument constructor, which lets the binder create
     * each nested object before calling its setters.
     */
    public static class Values extends SuperObject {
        private Catalog text;

        public Catalog getText() {
            return text;
        }

        public void setText(Catalog text) {
            this.text = text;
        }
    }

    public static class Status extends SuperObject {

        private Catalog assigned;
        private Catalog finished;
        private Catalog initiated;
        private Catalog evaluation;

        public Catalog getAssigned() {
            return assigned;
        }

        public Catalog getFinished() {
            return finished;
        }

        public Catalog getInitiated() {
            return initiated;
        }

        public Catalog getEvaluation() {
            return evaluation;
        }

        public void setAssigned(Catalog assigned) {
            this.assigned = assigned;
        }

        public void setFinished(Catalog finished) {
            this.finished = finished;
        }

        public void setInitiated(Catalog initiated) {
            this.initiated = initiated;
        }

        public void setEvaluation(Catalog evaluation) {
            this.evaluation = evaluation;
        }
    }

    public static class Catalog extends SuperObject {

        /**
         * Integer rather than int, so an id absent from the configuration stays null instead of
         * becoming zero.
         */
        private Integer id;
        private String description;

        public Integer getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
