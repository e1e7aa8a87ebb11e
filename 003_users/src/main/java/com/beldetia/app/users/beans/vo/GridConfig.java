/*
 * Lombok data holder for one grid column's header, field name, type, alignment, mask, visibility,
 * order and filter settings.
 */
package com.beldetia.app.users.beans.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class GridConfig{
	
	private String dataMask;
	private String tipo;
	private String alineacion;
	private String charsAllowed;
	private String prefix;
	private String suffix;
	private Long idFieldReference;
	/**
	 * isVisible is a Long, not a boolean, so it may also be null.
	 */
	private Long isVisible;
	private String headerGrid;
	private String dataType;
	private String nameField;
	private String alignment;
	private Long order;
	private Long defaultby;
	private String orderby;
	private String filterby;
	
}
