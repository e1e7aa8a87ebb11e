/*
 * Maps upper-case labels to User field names; labels not listed fall back to substring checks, and
 * anything else yields null.
 */
package com.beldetia.app.commons.interfacesDB;

public interface UserReferenceDB {
	public default String getCampoForUser(String param) {
		switch (param) {
		case "USUARIO":
			return "userName";
		case "IDUSER":
			return "idUser";
		case "NOMBRE":
			return "name";
		case "APELLIDO PATERNO":
			return "firstLastName";
		case "APELLIDO MATERNO":
			return "secondLastName";
		case "CORREO":
			return "email";
		case "ESTATUS":
			return "idCatStatus";
		default:
			// Tested before ULTIMO, so a label holding both words maps to modificationDate.
			if (param.contains("ULTIMA")) {
				return "modificationDate";
			} else {
				if (param.contains("ULTIMO")) {
					return "lastLoginDate";
				} else {
					return null;
				}
			}
		}
	}
}
