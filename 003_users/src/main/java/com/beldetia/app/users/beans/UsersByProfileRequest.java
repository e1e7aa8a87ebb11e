package com.beldetia.app.users.beans;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The descriptions of the profiles whose users are asked for.
 */
@Data
@NoArgsConstructor
public class UsersByProfileRequest {
	/**
	 * Matched against descriptions such as "Consulta"; an unknown one answers 404 PROFILE NOT
	 * FOUND.
	 */
	private List<String> profiles;
}
