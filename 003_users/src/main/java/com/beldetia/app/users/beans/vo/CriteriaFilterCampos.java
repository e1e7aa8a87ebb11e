/*
 * Holds the campoBusquedaLike and patronBusquedaLike strings as one filter entry.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.commons.beans.vo.SuperObject;

public class CriteriaFilterCampos extends SuperObject {

	private String campoBusquedaLike;
	private String patronBusquedaLike;

}
