/*
 * Maps a document row: its name and folio, dates for creation, assignment, modification,
 * authorization and version creation, a comment for a refused authorization, and lazy links to its
 * type, status, form and four Personnel roles. Each setter only stores its value, so no date,
 * status or person is kept in step with another here; a caller who sets modifiedBy must also set
 * modifiedDate itself. DocumentVersions and DocumentValues point at this entity, not the other way
 * round, so it holds no collections.
 */
package com.beldetia.app.commons.model.entity;

import java.time.LocalDate;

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
@Table(name = "documents")
public class Documents {
    /**
     * Null until the row is inserted; the identity column then supplies it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documento")
    public Long idDocumento;

    public void setIdDocumento(Long idDocumento) {
        this.idDocumento = idDocumento;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    public void setAsignedDate(LocalDate asignedDate) {
        this.asignedDate = asignedDate;
    }

    public void setModifiedDate(LocalDate modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setAuthorizationDate(LocalDate authorizationDate) {
        this.authorizationDate = authorizationDate;
    }

    public void setVersionCeationDate(LocalDate versionCeationDate) {
        this.versionCeationDate = versionCeationDate;
    }

    public void setNotAuthorizedComment(String notAuthorizedComment) {
        this.notAuthorizedComment = notAuthorizedComment;
    }

    public void setDocumentType(CatCatalogTypes documentType) {
        this.documentType = documentType;
    }

    public void setForm(StructureForm form) {
        this.form = form;
    }

    public void setStatus(CatCatalogTypes status) {
        this.status = status;
    }

    public void setCreatedBy(Personnel createdBy) {
        this.createdBy = createdBy;
    }

    public void setAsignedTo(Personnel asignedTo) {
        this.asignedTo = asignedTo;
    }

    public void setModifiedBy(Personnel modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setAuthorizedBy(Personnel authorizedBy) {
        this.authorizedBy = authorizedBy;
    }

    @Column(name = "name")
    public String name;

    @Column(name = "folio")
    public String folio;

    /**
     * LocalDate keeps only the day, so any time of day is not stored; the same holds for the other
     * four date columns.
     */
    @Column(name = "creation_date")
    public LocalDate creationDate;

    @Column(name = "asigned_date")
    public LocalDate asignedDate;

    @Column(name = "modified_date")
    public LocalDate modifiedDate;

    @Column(name = "authorization_date")
    public LocalDate authorizationDate;

    /**
     * Persisted in the version_creation_date column.
     */
    @Column(name = "version_creation_date")
    public LocalDate versionCeationDate;

    @Column(name = "not_authorized_comment")
    public String notAuthorizedComment;

    /**
     * documentType and status both reference CatCatalogTypes rows, each in its own column, and
     * load only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_document_type")
    public CatCatalogTypes documentType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_form")
    public StructureForm form;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "status")
    public CatCatalogTypes status;

    /**
     * The four Personnel roles have separate columns, so one person may fill several of them, e.g.
     * the same id in created_by and modified_by.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by")
    public Personnel createdBy;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "asigned_to")
    public Personnel asignedTo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "modified_by")
    public Personnel modifiedBy;

    /**
     * Nothing here links authorizedBy, authorizationDate and notAuthorizedComment; a caller
     * recording an authorization or a refusal sets each one it needs.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "authorized_by")
    public Personnel authorizedBy;

    /**
     * Getters return the stored reference; a lazy association may come back as a provider proxy
     * that loads on its first method call, so prefer these over the public fields.
     */
    public Long getIdDocumento() {
        return idDocumento;
    }

    public String getName() {
        return name;
    }

    public String getFolio() {
        return folio;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public LocalDate getAsignedDate() {
        return asignedDate;
    }

    public LocalDate getModifiedDate() {
        return modifiedDate;
    }

    public LocalDate getAuthorizationDate() {
        return authorizationDate;
    }

    public LocalDate getVersionCeationDate() {
        return versionCeationDate;
    }

    public String getNotAuthorizedComment() {
        return notAuthorizedComment;
    }

    public CatCatalogTypes getDocumentType() {
        return documentType;
    }

    public StructureForm getForm() {
        return form;
    }

    public CatCatalogTypes getStatus() {
        return status;
    }

    public Personnel getCreatedBy() {
        return createdBy;
    }

    public Personnel getAsignedTo() {
        return asignedTo;
    }

    public Personnel getModifiedBy() {
        return modifiedBy;
    }

    public Personnel getAuthorizedBy() {
        return authorizedBy;
    }

}
