package com.beldetia.app.security_app.beans.vo;

import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A profile: its catalog value id, description and whether it is active.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class ProfileVo extends SuperObject
{
	private Long id;
	private String profile;
	/**
	 * true when the stored status is 1; 185 reads as false.
	 */
	private Boolean status;
}
