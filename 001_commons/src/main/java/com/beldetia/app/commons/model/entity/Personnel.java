/*
 * Maps a personnel row with name parts, SOEID, puesto and empresa strings, lazy catalog links for
 * estatus, ciudad, oficina and modalidad, a lazy Tq link, and two owned lists of Phone and Mail
 * rows. The lists are created with the instance and the setters refill them in place, so this
 * class's code never replaces the list objects. Each Phone and Mail owns its link through its
 * personnel field, and cascading with orphan removal makes saving, deleting or dropping from a
 * list flow to those rows.
 */
package com.beldetia.app.commons.model.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "personnel")
public class Personnel {
    /**
     * Null until insert, when the identity column assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_personnel")
    public Long idPersonel;

    @Column(name = "nombre")
    public String nombre;

    @Column(name = "apellido_paterno")
    public String apellido_paterno;

    @Column(name = "apellido_materno")
    public String apellido_materno;

    @Column(name = "SOEID")
    public String SOEID;

    @Column(name = "puesto")
    public String puesto;

    @Column(name = "empresa")
    public String empresa;

    /**
     * These associations have package-private fields, so code in this package can bypass the
     * setters; each loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "estatus")
    CatCatalogTypes estatus;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "tq")
    Tq tq;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ciudad")
    CatCatalogTypes ciudad;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "oficina")
    CatCatalogTypes oficina;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "modalidad")
    CatCatalogTypes modalidad;

    /**
     * Owned by each Phone's personnel field: adding a Phone here writes no foreign key unless that
     * Phone's personnel is also set. Removing one from the list deletes its row on flush through
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "personnel", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Phone> listTelefonos = new ArrayList<>();

    @OneToMany(mappedBy = "personnel", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Mail> listCorreos = new ArrayList<>();

    public void setIdPersonel(Long idPersonel) {
        this.idPersonel = idPersonel;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellido_paterno(String apellido_paterno) {
        this.apellido_paterno = apellido_paterno;
    }

    public void setApellido_materno(String apellido_materno) {
        this.apellido_materno = apellido_materno;
    }

    public void setSOEID(String SOEID) {
        this.SOEID = SOEID;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public void setEstatus(CatCatalogTypes estatus) {
        this.estatus = estatus;
    }

    public void setTq(Tq tq) {
        this.tq = tq;
    }

    public void setCiudad(CatCatalogTypes ciudad) {
        this.ciudad = ciudad;
    }

    public void setOficina(CatCatalogTypes oficina) {
        this.oficina = oficina;
    }

    public void setModalidad(CatCatalogTypes modalidad) {
        this.modalidad = modalidad;
    }

    /**
     * The given phones replace the content of the existing list, since replacing the list instance
     * makes the provider fail on orphan removal.
     */
    public void setListTelefonos(List<Phone> listTelefonos) {
        // Copying first matters when the argument is this same list, as from getListTelefonos():
        // clearing would empty it before addAll, leaving no phones. A null argument throws here,
        // before anything is cleared.
        List<Phone> telefonos = new ArrayList<>(listTelefonos);
        this.listTelefonos.clear();
        this.listTelefonos.addAll(telefonos);
    }

    /**
     * Refills the mail list in place as setListTelefonos does; mails left out are deleted as
     * orphans on flush, and each new Mail still needs its personnel set.
     */
    public void setListCorreos(List<Mail> listCorreos) {
        List<Mail> correos = new ArrayList<>(listCorreos);
        this.listCorreos.clear();
        this.listCorreos.addAll(correos);
    }

    public Personnel(){
        super();
    }

    public Long getIdPersonel() {
        return idPersonel;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido_paterno() {
        return apellido_paterno;
    }

    public String getApellido_materno() {
        return apellido_materno;
    }

    public String getSOEID() {
        return SOEID;
    }

    public String getPuesto() {
        return puesto;
    }

    public String getEmpresa() {
        return empresa;
    }

    public CatCatalogTypes getEstatus() {
        return estatus;
    }

    public Tq getTq() {
        return tq;
    }

    public CatCatalogTypes getCiudad() {
        return ciudad;
    }

    public CatCatalogTypes getOficina() {
        return oficina;
    }

    public CatCatalogTypes getModalidad() {
        return modalidad;
    }

    /**
     * Returns the live list, so adding or removing through it is tracked like the setter's
     * changes.
     */
    public List<Phone> getListTelefonos() {
        return listTelefonos;
    }

    public List<Mail> getListCorreos() {
        return listCorreos;
    }

}
