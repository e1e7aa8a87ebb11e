/*
 * JPA entity for the assignmentuser table (the entity name also serves as the default table name)
 * that records when a user was assigned, adding to whatever DataUserMapping maps.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.apache.commons.lang3.builder.ToStringExclude;

@Entity(name = "assignmentuser")
public class AssignmentUser extends DataUserMapping implements Serializable {

	private static final long serialVersionUID = -4787450152576691858L;

	/**
	 * The database assigns this key on insert through an identity column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idassignmentuser")
	private Long idAssignmentUser;

	@Column(name = "assignmentdate")
	private LocalDateTime assignmentDate;

	/**
	 * Read-only link: insertable and updatable are false, so setUser changes only the in-memory
	 * object and never writes IDUSER. The user is also left out of JSON output and out of
	 * reflective toString, which keeps both from following the link back into User.
	 */
	@ManyToOne
	@JoinColumn(name = "IDUSER", insertable = false, updatable = false)
	@JsonBackReference
	@ToStringExclude
	@JsonIgnore
	private User user;

	public Long getIdAssignmentUser() {
		return idAssignmentUser;
	}

	public LocalDateTime getAssignmentDate() {
		return assignmentDate;
	}

	public User getUser() {
		return user;
	}

	public void setIdAssignmentUser(Long idAssignmentUser) {
		this.idAssignmentUser = idAssignmentUser;
	}

	public void setAssignmentDate(LocalDateTime assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public AssignmentUser(Long idAssignmentUser, LocalDateTime assignmentDate, User user) {
		super();
		this.idAssignmentUser = idAssignmentUser;
		this.assignmentDate = assignmentDate;
		this.user = user;
	}

	public AssignmentUser() {
		super();
	}
}
