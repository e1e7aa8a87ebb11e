package com.beldetia.app.security_app.beans;

import com.beldetia.app.commons.beans.vo.SuperObject;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The status to give each named privilege of a profile.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class ListPrivilegioStatus extends SuperObject
{
	/**
	 * Listed privileges of this profile get their status, and missing links are inserted; unlisted
	 * links stay as they are.
	 */
	private Long idProfile;
	private List<PrivilegioStatus> list;

	/**
	 * name is the description of a privilege; a true status is active.
	 */
	@Data
	@EqualsAndHashCode(callSuper=false)
	public static class PrivilegioStatus extends SuperObject
	{
		private String name;
		/**
		 * false is stored as status 185 and true as 1.
		 */
		private Boolean status;
	}
}
