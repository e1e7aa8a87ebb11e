package com.beldetia.app.users.beans.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A privilege of a profile with a link to a document or page, and the status of the link.
 */
@Data
@NoArgsConstructor
public class RecursosAccessDoc {
	/**
	 * These lowercase names are the JSON keys answered, such as idprivilegio and link.
	 */
	private Long idprivilegio;
	private Long parentprivilegio;
	private String descripcion;
	private String label;
	private String link;
	private Long tipo;
	private Long status;
}
