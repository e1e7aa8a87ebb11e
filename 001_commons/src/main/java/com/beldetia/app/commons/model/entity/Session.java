package com.beldetia.app.commons.model.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringExclude;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One login session per row in the sessions table.
 */
@Entity
@Table( name = "sessions")
public class Session implements Serializable {
	
	 /**
	  * JSON-style dump of the session; user is excluded, so the lazy user is not loaded.
	  */
	 @Override
	 public String toString() {
		 return ToStringBuilder.reflectionToString( this, ToStringStyle.JSON_STYLE );
	 }

	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY)
	@Column( name = "IDSESSION")
	private Long idSession;

	/**
	 * Lazy one-to-one to the user; persisting a new session also persists a new user, but removals
	 * do not cascade.
	 */
	@OneToOne( fetch = FetchType.LAZY, cascade = CascadeType.PERSIST )
	@JoinColumn( name = "IDUSER")
	@ToStringExclude
	private User user;

	@Column( name = "TOKEN")
	private String token;

	/**
	 * Boxed, so it can be null as well as true or false; unboxing a null here throws.
	 */
	@Column( name = "STATUS")
	private Boolean status;

	@Column( name = "IP")
	private String ipAddress;

	/**
	 * Stored without a time zone or offset; the meaning depends on the server clock that wrote it.
	 */
	@Column( name = "CREATIONDATE")
	private LocalDateTime creationDate;

	/**
	 * @return the idSession
	 */
	public Long getIdSession() {
		return this.idSession;
	}

	/**
	 * @return the user
	 */
	public User getUser() {
		return this.user;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return this.token;
	}

	/**
	 * @return the status
	 */
	public Boolean getStatus() {
		return this.status;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return this.ipAddress;
	}

	/**
	 * @return the creationDate
	 */
	public LocalDateTime getCreationDate() {
		return this.creationDate;
	}

	/**
	 * @param idSession the idSession to set
	 */
	public void setIdSession( Long idSession ) {
		this.idSession = idSession;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser( User user ) {
		this.user = user;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken( String token ) {
		this.token = token;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus( Boolean status ) {
		this.status = status;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress( String ipAddress ) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate( LocalDateTime creationDate ) {
		this.creationDate = creationDate;
	}

}
