/*
 * Records one version label of a document, linked lazily to its Documents row; several versions
 * may point at the same document through the documento column.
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
@Table(name = "document_versions")
public class DocumentVersions {
    /**
     * Assigned by the database's identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documento_version")
    public Long idDocumentoVersion;

    public void setIdDocumentoVersion(Long idDocumentoVersion) {
        this.idDocumentoVersion = idDocumentoVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDocumento(Documents documento) {
        this.documento = documento;
    }

    /**
     * Stored as free text, so ordering versions by this column sorts them as strings, e.g. "10"
     * before "9".
     */
    @Column(name = "version")
    public String version;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "documento")
    public Documents documento;

    public Long getIdDocumentoVersion() {
        return idDocumentoVersion;
    }

    public String getVersion() {
        return version;
    }

    public Documents getDocumento() {
        return documento;
    }

}
