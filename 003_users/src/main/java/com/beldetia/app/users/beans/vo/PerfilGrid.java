/*
 * Generic Lombok data holder pairing DataSet rows of type T with GridConfig columns and a
 * maxcount.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.commons.beans.vo.DataSet;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerfilGrid<T> {
	
	/**
	 * Both lists start empty; maxcount stays null until set.
	 */
	private List<DataSet<T>> listData=new ArrayList<DataSet<T>>();
	private List<GridConfig> config=new ArrayList<GridConfig>();
	private Integer maxcount;

}
