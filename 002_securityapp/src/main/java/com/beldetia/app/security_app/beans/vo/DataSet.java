/*
 * Generic list holder whose list starts empty, so it is null only if null is passed in. ListData
 * pairs a header with a list stored as listaData, and null entries are left out of its JSON.
 */
package com.beldetia.app.security_app.beans.vo;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataSet<T> {

	private List<T> listData = new ArrayList<>();
	
	@JsonInclude(JsonInclude.Include.NON_NULL)
    @Data
    @AllArgsConstructor
    public static class ListData<T> {
        private String header;
        private List<T> listaData;
    }
}
