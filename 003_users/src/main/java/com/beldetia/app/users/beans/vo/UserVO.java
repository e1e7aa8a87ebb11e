/*
 * Carries one user's data between the users service and its callers as a mutable bean extending
 * SuperObject. It can be built in three ways. One takes a User entity and fills only the identity
 * and name fields. One takes all thirteen values at once. The third starts empty, so JSON binding
 * can fill it through the setters, as for the validation endpoint's request body. Dates are held
 * as text rather than date types, so any parsing or formatting happens outside this class.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.commons.beans.vo.Role;
import com.beldetia.app.commons.beans.vo.SuperObject;
import com.beldetia.app.commons.model.entity.User;

import java.util.List;

public class UserVO extends SuperObject {
    private Long idUser;
    private String userName;
    private String name;
    private String firstLastName;
    private String secondLastName;
    private String email;
    private String perfil;
    private String estatus;
    /**
     * lastLogin, modificationDate and passModificationDate are plain strings with no format check,
     * so whatever text a caller sets comes back unchanged.
     */
    private String lastLogin;
    private String modificationDate;
    /**
     * Stays null unless set through setListRoles or the full constructor.
     */
    private List<Role> listRoles;
    private String passModificationDate;
    private String statusPass;

    /**
     * Copies only id, name, both last names and email from the entity. userName, perfil, estatus,
     * the dates, the roles and statusPass stay null and must be set afterwards. A null user throws
     * NullPointerException at the first getter call.
     */
    public UserVO(User user) {
        this.idUser = user.getIdUser();
        this.name = user.getName();
        this.firstLastName = user.getFirstLastName();
        this.secondLastName = user.getSecondLastName();
        this.email = user.getEmail();
    }

    public Long getIdUser() {
        return this.idUser;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getName() {
        return this.name;
    }

    public String getFirstLastName() {
        return this.firstLastName;
    }

    public String getSecondLastName() {
        return this.secondLastName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPerfil() {
        return this.perfil;
    }

    public String getEstatus() {
        return this.estatus;
    }

    public String getLastLogin() {
        return this.lastLogin;
    }

    public String getModificationDate() {
        return this.modificationDate;
    }

    public List<Role> getListRoles() {
        return this.listRoles;
    }

    public String getPassModificationDate() {
        return this.passModificationDate;
    }

    public String getStatusPass() {
        return this.statusPass;
    }

    public void setIdUser(final Long idUser) {
        this.idUser = idUser;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setFirstLastName(final String firstLastName) {
        this.firstLastName = firstLastName;
    }

    public void setSecondLastName(final String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setPerfil(final String perfil) {
        this.perfil = perfil;
    }

    public void setEstatus(final String estatus) {
        this.estatus = estatus;
    }

    public void setLastLogin(final String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setModificationDate(final String modificationDate) {
        this.modificationDate = modificationDate;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are visible
     * through getListRoles.
     */
    public void setListRoles(final List<Role> listRoles) {
        this.listRoles = listRoles;
    }

    public void setPassModificationDate(final String passModificationDate) {
        this.passModificationDate = passModificationDate;
    }

    public void setStatusPass(final String statusPass) {
        this.statusPass = statusPass;
    }

    /**
     * Arguments follow field declaration order, with userName second and statusPass last; because
     * most are Strings, swapping two neighbours still compiles.
     */
    public UserVO(final Long idUser, final String userName, final String name, final String firstLastName,
                  final String secondLastName, final String email, final String perfil, final String estatus,
                  final String lastLogin, final String modificationDate, final List<Role> listRoles,
                  final String passModificationDate, final String statusPass) {
        this.idUser = idUser;
        this.userName = userName;
        this.name = name;
        this.firstLastName = firstLastName;
        this.secondLastName = secondLastName;
        this.email = email;
        this.perfil = perfil;
        this.estatus = estatus;
        this.lastLogin = lastLogin;
        this.modificationDate = modificationDate;
        this.listRoles = listRoles;
        this.passModificationDate = passModificationDate;
        this.statusPass = statusPass;
    }

    /**
     * Leaves every field null; JSON binding creates the object this way and then calls the
     * setters.
     */
    public UserVO() {
    }
}
