/*
 * Response bean that returns any mix of user, token, first-login and active-session flags and IP
 * address; because null fields are left out of the JSON, each partial constructor yields only the
 * keys it sets. Equality ignores SuperObject state.
 */
package com.beldetia.app.security_app.beans;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.beldetia.app.commons.beans.vo.SuperObject;
import com.beldetia.app.security_app.beans.vo.UserVO;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper=false)
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class AuthenticationResponse extends SuperObject
{
	
	 private UserVO user;
	 private String token;
	 private  Boolean firstLogin ;
	 private  Boolean haveActiveSession;
	 /**
	  * Only the Lombok all-args constructor or the setter fills this field.
	  */
	 private  String ipAddress;
	 
	 /**
	  * Both one-argument constructors exist, so a bare null argument does not compile and must be
	  * cast to String or Boolean.
	  */
	 public AuthenticationResponse(String token)
	 {
		 this.token=token;
	 }
	 
	 public AuthenticationResponse(Boolean haveActiveSession)
	 {
		 this.haveActiveSession=haveActiveSession;
	 }
	 
	 public AuthenticationResponse(UserVO user, String token)
	 {
		 this.user=user;
		 this.token=token;
	 }
	 
	 public AuthenticationResponse(UserVO user, String token, Boolean firstLogin)
	 {
		 this.user=user;
		 this.token=token;
		 this.firstLogin = firstLogin;		 
	 }
	 
	 public AuthenticationResponse(UserVO user, String token, Boolean firstLogin, Boolean haveActiveSession)
	 {
		 this.user = user;
		 this.token=token;
		 this.firstLogin = firstLogin;
		 this.haveActiveSession=haveActiveSession;
	 }
	 
}
