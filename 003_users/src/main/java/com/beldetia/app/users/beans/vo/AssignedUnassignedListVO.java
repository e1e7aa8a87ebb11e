/*
 * Groups user assignment entries into an assigned list and an unassigned list, each starting empty
 * and filled only through the two add methods.
 */
package com.beldetia.app.users.beans.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class AssignedUnassignedListVO {

	/**
	 * Include.ALWAYS keeps both keys in Jackson output even when a list is empty.
	 */
	@JsonInclude(Include.ALWAYS)
	@Getter
	private List<UserAssignedDetail> assigned= new ArrayList<AssignedUnassignedListVO.UserAssignedDetail>();
	@JsonInclude(Include.ALWAYS)
	@Getter
	private List<UserAssignedDetail> unassigned=new ArrayList<AssignedUnassignedListVO.UserAssignedDetail>();



	/**
	 * Appends without checks, so duplicates and nulls are kept.
	 */
	public void addAssigned(UserAssignedDetail assignedUser){
		assigned.add(assignedUser);
	}

	public void addUnassigned(UserAssignedDetail unassignedUser){
		unassigned.add(unassignedUser);
	}

	@Getter
	@Setter
	@ToString
	public static class UserAssignedDetail{
		private Long  idAssignment;
		private Long idUser;
		private String username;
	}


}
