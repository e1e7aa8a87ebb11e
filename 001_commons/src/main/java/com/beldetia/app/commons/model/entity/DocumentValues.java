/*
 * Stores one value, as text, for a field of a section in a document and a document version, with
 * an optional number in row_multi_item. All four references load lazily, and each field is public
 * and also has a getter and a setter.
 */
package com.beldetia.app.commons.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "documet_values")
public class DocumentValues {
    /**
     * Null on new instances; the database fills it on insert through an identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documento_valores")
    public Long idDocumentoValores;

    public void setIdDocumentoValores(Long idDocumentoValores) {
        this.idDocumentoValores = idDocumentoValores;
    }

    public void setRowMultiItem(Integer rowMultiItem) {
        this.rowMultiItem = rowMultiItem;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDocumento(Documents documento) {
        this.documento = documento;
    }

    public void setDocumentoVersion(DocumentVersions documentoVersion) {
        this.documentoVersion = documentoVersion;
    }

    public void setSection(Sections section) {
        this.section = section;
    }

    public void setField(StructureField field) {
        this.field = field;
    }

    /**
     * Boxed Integer, so a value stored without a number here becomes SQL NULL.
     */
    @Column(name = "row_multi_item")
    public Integer rowMultiItem;

    /**
     * Every value is kept as a String whatever the field, so callers convert to and from other
     * types themselves.
     */
    @Column(name = "value")
    public String value;

    /**
     * Nothing here checks that documentoVersion belongs to this same document; both foreign keys
     * are set independently by the caller.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "documento")
    public Documents documento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "documento_version")
    public DocumentVersions documentoVersion;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "section")
    public Sections section;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "field")
    public StructureField field;

    public Long getIdDocumentoValores() {
        return idDocumentoValores;
    }

    public Integer getRowMultiItem() {
        return rowMultiItem;
    }

    public String getValue() {
        return value;
    }

    public Documents getDocumento() {
        return documento;
    }

    public DocumentVersions getDocumentoVersion() {
        return documentoVersion;
    }

    public Sections getSection() {
        return section;
    }

    public StructureField getField() {
        return field;
    }


}
