/*
 * Bean with eight fields: Long ids, type and status codes, and text, link and icon strings. The
 * hand-written accessors replace the ones Lombok would generate, while Lombok still supplies the
 * constructors, equality and toString. USE_DEFAULTS sets no inclusion rule here, so null handling
 * follows the mapper's default. Equality compares only these eight fields.
 */
package com.beldetia.app.security_app.beans.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper=false)
@Data
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
@AllArgsConstructor
@NoArgsConstructor
public class RecursosAccess extends SuperObject
{
	
	/**
	 * The all-args constructor takes its parameters in field order, so reordering fields silently
	 * changes which argument fills each field.
	 */
	private Long Idprivilegio;
	private Long parentprivilegio;
	private String descripcion;
	private String etiqueta;
	private Long tipo;
	private Long status;
	private String link;
	private String Icono;
	
	public Long getIdprivilegio()
	{
		return Idprivilegio;
	}
	public Long getParentprivilegio()
	{
		return parentprivilegio;
	}
	public String getDescripcion()
	{
		return descripcion;
	}
	public String getEtiqueta()
	{
		return etiqueta;
	}
	public Long getTipo()
	{
		return tipo;
	}
	public Long getStatus()
	{
		return status;
	}
	public String getLink()
	{
		return link;
	}
	public String getIcono()
	{
		return Icono;
	}
	/**
	 * The parameter name differs in case from the field, so the bare assignment still targets the
	 * field.
	 */
	public void setIdprivilegio(final Long idprivilegio)
	{
		Idprivilegio=idprivilegio;
	}
	public void setParentprivilegio(final Long parentprivilegio)
	{
		this.parentprivilegio=parentprivilegio;
	}
	public void setDescripcion(final String descripcion)
	{
		this.descripcion=descripcion;
	}
	public void setEtiqueta(final String etiqueta)
	{
		this.etiqueta=etiqueta;
	}
	public void setTipo(final Long tipo)
	{
		this.tipo=tipo;
	}
	public void setStatus(final Long status)
	{
		this.status=status;
	}
	public void setLink(final String link)
	{
		this.link=link;
	}
	/**
	 * As with Idprivilegio, the case difference makes the bare assignment reach the field.
	 */
	public void setIcono(final String icono)
	{
		Icono=icono;
	}
	
	
}
