/*
 * Bundles criterios strings, Confdatagrid rows, criteriosID values and CriteriaFilterCampos
 * entries, plus two ordering strings, in one SuperObject subclass.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.commons.beans.vo.SuperObject;
import com.beldetia.app.commons.model.entity.Confdatagrid;

import java.util.List;

public class CriteriaFilterSave extends SuperObject {

	private List<String> criterios;
	private List<Confdatagrid> criteriaConfDataGrid;
	private List<Long> criteriosID;
	private List<CriteriaFilterCampos> listcampopatron;
	private String campoascOrdes;
	private String ascOrdes;

}
