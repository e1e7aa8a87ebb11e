/*
 * Lombok data holder pairing DataUsersVo rows with GridConfig columns, plus maxcount, filterby,
 * criterios, flag and ordering settings.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.users.dto.FilterDto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataUsersConfig{
	
	/**
	 * Both lists start empty, not null; the other fields stay null until set.
	 */
	private List<DataUsersVo> listUsers=new ArrayList<DataUsersVo>();
	private List<GridConfig> config=new ArrayList<GridConfig>();
	private Integer maxcount;
	private List<FilterDto> filterby;
	private List<String> criterios;
	private Long flag;
	private List<Long> order;
	private List<String> orderby;
	
}
