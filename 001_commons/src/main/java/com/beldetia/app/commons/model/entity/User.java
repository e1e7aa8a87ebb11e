/*
 * Maps the user table: login name, person names, password, email, profile id and date stamps. It
 * also links to a profile and a reset value in CatCatalogValue, to a Session, and to the
 * Userprofiles rows that tie the user to profiles. equals and hashCode rest only on idUser and
 * userName. toString prints the fields by reflection as JSON and skips those marked
 * ToStringExclude. Jackson treats the profile catalog value, the profile list and the reset value
 * as back references, so all three are left out of JSON output.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.io.Serializable;
import java.time.LocalDateTime;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringExclude;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity(name="user")
@Table(name="user")
public class User extends GenericMapping implements Serializable{

	private static final long serialVersionUID = 5724002377291258824L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="iduser")
	private Long idUser;

	@Column(name="username")
	private String userName;
	
	@Column(name="name")
	private String name;
	
	@Column(name="firstlastname")
	private String firstLastName;
	
	@Column(name="secondlastname")
	private String secondLastName;
	
	/**
	 * Excluded so the password never appears in the string that toString builds.
	 */
	@Column(name="password")
	@ToStringExclude
	private String password;
	
	@Column(name="email")
	private String email;
	
	/**
	 * This Integer and catalogValueUserProfile share the idcatprofile column. Only this field is
	 * written on insert or update, so changing a user's profile means setting idCatProfile, not
	 * the association.
	 */
	@Column(name="idcatprofile")
	private Integer idCatProfile;
	
	@Column(name="passmodificationdate")
	private LocalDateTime passModificationDate;
	
	/**
	 * Read-only view of idcatprofile (insertable and updatable false); assigning a different value
	 * object here is never written to the row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="idcatprofile",insertable = false, updatable = false)
	@JsonBackReference("catalogValueUserProfile")
	@ToStringExclude 
	private CatCatalogValue catalogValueUserProfile;
	
	/**
	 * Session holds the foreign key (mappedBy user). CascadeType.ALL carries every entity
	 * operation from User to its Session, so removing a user also removes its session.
	 */
	@OneToOne(mappedBy = "user",
			cascade = CascadeType.ALL , fetch = FetchType.LAZY)
	private Session session;
	
	@Column(name="lastlogindate")
	private LocalDateTime lastLoginDate;
	
	/**
	 * Inverse side of Userprofiles.fkusers, with no cascade. Adding to this list alone stores
	 * nothing; each Userprofiles must reference the user and be saved itself. The list starts
	 * empty, but the setter and the full constructor can replace it with null.
	 */
	@OneToMany(mappedBy="fkusers")
	@JsonBackReference("fkprofiles")
	@ToStringExclude 
	List<Userprofiles> fkprofiles = new ArrayList<>();
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="resetpass")
	@JsonBackReference("catalogValueReset")
	@ToStringExclude 
	private CatCatalogValue catalogValueReset;

	
	
	/**
	 * Two users are equal when both idUser and userName match, nulls included. So two unsaved
	 * users with the same userName compare equal, while a saved and an unsaved copy of one user do
	 * not.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = object instanceof User;
		if(result){
			User user=(User)object;
			result = new EqualsBuilder()
					.append(this.idUser, user.idUser)
					.append(this.userName, user.getUserName())
					.isEquals();
		}
		return result;
	}

	/**
	 * Built from the same two fields as equals, so equal users hash alike. Persisting changes
	 * idUser and thus the hash, so put a user into hashed collections only after it has its id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(this.idUser)
				.append(this.userName)
				.toHashCode();
	}

	/**
	 * Reflection lists the declared fields except the four marked ToStringExclude; session is
	 * still printed.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	public Long getIdUser() {
		return idUser;
	}

	public String getUserName() {
		return userName;
	}

	public String getName() {
		return name;
	}

	public String getFirstLastName() {
		return firstLastName;
	}

	public String getSecondLastName() {
		return secondLastName;
	}

	public String getPassword() {
		return password;
	}

	public String getEmail() {
		return email;
	}

	public Integer getIdCatProfile() {
		return idCatProfile;
	}

	public LocalDateTime getPassModificationDate() {
		return passModificationDate;
	}

	public CatCatalogValue getCatalogValueUserProfile() {
		return catalogValueUserProfile;
	}

	public Session getSession() {
		return session;
	}

	public LocalDateTime getLastLoginDate() {
		return lastLoginDate;
	}

	public List<Userprofiles> getFkprofiles() {
		return fkprofiles;
	}

	public CatCatalogValue getCatalogValueReset() {
		return catalogValueReset;
	}

	public void setIdUser(Long idUser) {
		this.idUser = idUser;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstLastName(String firstLastName) {
		this.firstLastName = firstLastName;
	}

	public void setSecondLastName(String secondLastName) {
		this.secondLastName = secondLastName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdCatProfile(Integer idCatProfile) {
		this.idCatProfile = idCatProfile;
	}

	public void setPassModificationDate(LocalDateTime passModificationDate) {
		this.passModificationDate = passModificationDate;
	}

	public void setCatalogValueUserProfile(CatCatalogValue catalogValueUserProfile) {
		this.catalogValueUserProfile = catalogValueUserProfile;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public void setLastLoginDate(LocalDateTime lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setFkprofiles(List<Userprofiles> fkprofiles) {
		this.fkprofiles = fkprofiles;
	}

	public void setCatalogValueReset(CatCatalogValue catalogValueReset) {
		this.catalogValueReset = catalogValueReset;
	}

	/**
	 * Assigns every field straight from its argument with no checks; the list passed in becomes
	 * the live fkprofiles list.
	 */
	public User(Long idUser, String userName, String name, String firstLastName, String secondLastName, String password,
			String email, Integer idCatProfile, LocalDateTime passModificationDate,
			CatCatalogValue catalogValueUserProfile, Session session, LocalDateTime lastLoginDate,
			List<Userprofiles> fkprofiles, CatCatalogValue catalogValueReset) {
		this.idUser = idUser;
		this.userName = userName;
		this.name = name;
		this.firstLastName = firstLastName;
		this.secondLastName = secondLastName;
		this.password = password;
		this.email = email;
		this.idCatProfile = idCatProfile;
		this.passModificationDate = passModificationDate;
		this.catalogValueUserProfile = catalogValueUserProfile;
		this.session = session;
		this.lastLoginDate = lastLoginDate;
		this.fkprofiles = fkprofiles;
		this.catalogValueReset = catalogValueReset;
	}

	/**
	 * JPA needs this no-argument constructor to instantiate loaded rows.
	 */
	public User() {
		
	}

	
}
