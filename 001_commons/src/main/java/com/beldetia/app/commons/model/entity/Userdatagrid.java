/*
 * Stores one user's settings for a configured data grid: visible, order, orderby, defaultby,
 * filterby, group and maxcount. Each row is tied to a required User and Confdatagrid and an
 * optional DataType. The three associations use the default eager fetch for many-to-one, so
 * loading a row also loads its user, grid and data type. toString prints every field by reflection
 * in JSON style, which brings in the user through User's own toString.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity(name = "Userdatagrid")
public class Userdatagrid implements Serializable{
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name="iduserconfig")
	private Long iduserconfig;
	
	@Column(name="visible")
	private Long visible;
	
	/**
	 * order, group and user are bracketed because they are SQL keywords; the brackets reach the
	 * database as written.
	 */
	@Column(name="[order]")
	private Integer order;
	
	@Column(name="orderby")
	private String orderby;
	
	@Column(name="defaultby")
	private Long defaultby;
	
	@Column(name="filterby")
	private String filterby;
	
	@Column(name="[group]")
	private Long group;
	
	@Column(name="maxcount")
	private Integer maxcount;
	
	/**
	 * nullable = false marks the user and datagrid foreign keys as required, both in generated
	 * schema and in the provider's checks before insert.
	 */
	@ManyToOne
	@JoinColumn(name = "[user]", nullable = false)
	private User user;
	
	@ManyToOne
	@JoinColumn(name="datagrid",nullable = false)
	private Confdatagrid fkdatagrid;
	
	@ManyToOne
	@JoinColumn(name="data_type")
	private DataType dataType;
	
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}
	
	public Long getIduserconfig() {
		return iduserconfig;
	}

	public Long getVisible() {
		return visible;
	}

	public Integer getOrder() {
		return order;
	}

	public String getOrderby() {
		return orderby;
	}

	public Long getDefaultby() {
		return defaultby;
	}

	public String getFilterby() {
		return filterby;
	}

	public Long getGroup() {
		return group;
	}

	public Integer getMaxcount() {
		return maxcount;
	}

	public User getUser() {
		return user;
	}

	public Confdatagrid getFkdatagrid() {
		return fkdatagrid;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setIduserconfig(Long iduserconfig) {
		this.iduserconfig = iduserconfig;
	}

	public void setVisible(Long visible) {
		this.visible = visible;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setDefaultby(Long defaultby) {
		this.defaultby = defaultby;
	}

	public void setFilterby(String filterby) {
		this.filterby = filterby;
	}

	public void setGroup(Long group) {
		this.group = group;
	}

	public void setMaxcount(Integer maxcount) {
		this.maxcount = maxcount;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setFkdatagrid(Confdatagrid fkdatagrid) {
		this.fkdatagrid = fkdatagrid;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * Assigns all eleven fields directly. Pass null for iduserconfig so that AUTO generation
	 * assigns it on persist.
	 */
	public Userdatagrid(Long iduserconfig, Long visible, Integer order, String orderby, Long defaultby,
			String filterby, Long group, Integer maxcount, User user, Confdatagrid fkdatagrid,
			DataType dataType) {
		this.iduserconfig = iduserconfig;
		this.visible = visible;
		this.order = order;
		this.orderby = orderby;
		this.defaultby = defaultby;
		this.filterby = filterby;
		this.group = group;
		this.maxcount = maxcount;
		this.user = user;
		this.fkdatagrid = fkdatagrid;
		this.dataType = dataType;
	}

	public Userdatagrid() {
		
	}
	
	

}
