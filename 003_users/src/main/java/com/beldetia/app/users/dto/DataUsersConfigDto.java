/*
 * Groups a list of user rows, their grid column configuration and a count into one response
 * object. Lombok adds equals, hashCode, toString and both constructors. The explicit accessors
 * written here take the place of the generated ones.
 */
package com.beldetia.app.users.dto;

import com.beldetia.app.users.beans.vo.DataUsersVo;
import com.beldetia.app.users.beans.vo.GridConfig;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataUsersConfigDto {
	private List<DataUsersVo> listUsersDto;
	/**
	 * Starts as an empty list only with the no-args constructor; the all-args constructor and
	 * setConfig can store null here.
	 */
	private List<GridConfig> config = new ArrayList<>();
	private Integer maxcount;
	
	
	
	public List<DataUsersVo> getListUsersDto() {
		return listUsersDto;
	}



	public List<GridConfig> getConfig() {
		return config;
	}



	public Integer getMaxcount() {
		return maxcount;
	}



	public void setListUsersDto(final List<DataUsersVo> listUsersDto) {
		this.listUsersDto = listUsersDto;
	}



	public void setConfig(final List<GridConfig> config) {
		this.config = config;
	}



	public void setMaxcount(final Integer maxcount) {
		this.maxcount = maxcount;
	}
	
	
	
}
