/*
 * Base response bean carrying audit data: creation and modification timestamps, the creating and
 * modifying users, and a status. Subclasses such as CatCatalogsResponse inherit these fields and
 * accessors; the class does no work of its own and keeps whatever the setters receive, null
 * included.
 */
package com.beldetia.app.commons.beans.vo;

import com.beldetia.app.commons.utilities.annotations.Mapper2;
import com.beldetia.app.commons.utilities.constans.ActionMapper;

import java.time.LocalDateTime;

import javax.persistence.MappedSuperclass;

/**
 * As a JPA mapped superclass it has no table of its own; its fields only take part in persistence
 * through an entity that extends it.
 */
@MappedSuperclass
public class ControlDataResponse extends SuperObject {

    private LocalDateTime creationDate;
    private LocalDateTime modificationDate;

    /**
     * Both user fields are ObjectValue rather than raw ids, and each is tagged with the USER
     * action and its same-named source.
     */
    @Mapper2(
                from = "creationUser",
                action = ActionMapper.USER
    )
    private ObjectValue creationUser;
    @Mapper2(
                from = "modificationUser",
                action = ActionMapper.USER
    )
    private ObjectValue modificationUser;
    /**
     * Status differs from the two user fields by using the CATALOG action.
     */
    @Mapper2(
                from = "status",
                action = ActionMapper.CATALOG
    )
    private ObjectValue status;

    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public LocalDateTime getModificationDate() {
        return modificationDate;
    }

    public ObjectValue getCreationUser() {
        return creationUser;
    }

    public ObjectValue getModificationUser() {
        return modificationUser;
    }

    public ObjectValue getStatus() {
        return status;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(LocalDateTime modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setCreationUser(ObjectValue creationUser) {
        this.creationUser = creationUser;
    }

    public void setModificationUser(ObjectValue modificationUser) {
        this.modificationUser = modificationUser;
    }

    public void setStatus(ObjectValue status) {
        this.status = status;
    }

}
