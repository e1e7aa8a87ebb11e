/*
 * Exposes one PUT endpoint at /v1/users/validation/user/{field} that hands a UserVO body and the
 * field name from the path to UsersService.getUserData.
 */
package com.beldetia.app.users.controller;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.users.beans.vo.UserVO;
import com.beldetia.app.users.service.UsersService;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Controller
@CrossOrigin
@RestController
@RequestMapping("/v1/users/validation")
@AllArgsConstructor
public class Validation {
    private final UsersService serviceUser;

    /**
     * Returns the Response body directly rather than a ResponseEntity, so the HTTP status is
     * Spring's default 200 unless an exception escapes.
     */
    @PutMapping("/user/{field}")
    public Response<UserVO> checkValidation(@RequestBody final UserVO request, @PathVariable final String field) {
        return serviceUser.getUserData(request, field);
    }
    
    
}
