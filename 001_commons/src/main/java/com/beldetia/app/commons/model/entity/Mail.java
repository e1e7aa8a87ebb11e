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

/**
 * A mail address of a Personnel record; this side owns the personnel column behind
 * Personnel.listCorreos.
 */
@Entity
@Table(name = "mail")
public class Mail {
    /**
     * Filled by the database identity column, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mail")
    public Long idMail;

    /**
     * Lazy, so loading a mail leaves its Personnel unloaded; reading it after the persistence
     * context closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "personnel")
    Personnel personnel;
}
