/*
 * Exposes the users module's HTTP endpoints under /v1/users/ and turns each request into one call
 * on UsersService. Path variables, request bodies and the Authorization header are passed through
 * unchanged. The service builds the ResponseEntity itself for every endpoint except the privileges
 * lookup, which this class wraps. Request bodies use the commons UserVo and the module's DTOs,
 * while responses carry the module's own UserVO, so the two similarly named types must be kept
 * apart. Several lookups are mapped to PUT, so clients must use that verb.
 */
package com.beldetia.app.users.controller;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.models.Vo.UserVo;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.users.beans.UsersByProfileRequest;
import com.beldetia.app.users.beans.vo.DataUsersConfig;
import com.beldetia.app.users.beans.vo.PerfilGrid;
import com.beldetia.app.users.beans.vo.RecursosAccessDoc;
import com.beldetia.app.users.beans.vo.UserEmailPassVO;
import com.beldetia.app.users.beans.vo.UserVO;
import com.beldetia.app.users.dto.UserDto;
import com.beldetia.app.users.model.entity.repository.UserdatagridDao;
import com.beldetia.app.users.service.UserByAssignmentService;
import com.beldetia.app.users.service.UsersService;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Controller
@CrossOrigin
@RestController
@RequestMapping("/v1/users/")
@AllArgsConstructor
public class UsersController {
    /**
     * All four dependencies arrive through the Lombok-generated constructor, which Spring uses for
     * injection because it is the only constructor.
     */
    private final UsersService service;
    private final UserdatagridDao dao;
    private final Util util;
    private final UserByAssignmentService usersByAssignmentService;

    // Getting all users with any profile in the sent request
    @PostMapping("/profiles")
    public ResponseEntity<Response<List<UserEmailPassVO.UserEmailVO>>> getByProfile(
            @RequestBody final UsersByProfileRequest request) {
        return this.service.getByProfiles(request);
    }

    @PostMapping("/update")
    public ResponseEntity<Response<UserVO>> updateUser(@RequestBody final UserVo request) {
        return this.service.updateUser(request);
    }

    /**
     * Overloads updateUser by parameter type: this one binds a JSON array of users and passes the
     * whole list to updateStatusListUser, on a path separate from the single-user update.
     */
    @PostMapping("/change/status/user")
    public ResponseEntity<Response<Void>> updateUser(@RequestBody final List<UserVo> request) {
        return this.service.updateStatusListUser(request);
    }

    @PutMapping("/datausers")
    public ResponseEntity<Response<DataUsersConfig>> getAllData() {
        return this.service.getDataForUsers();
    }

    /**
     * Returns whatever getConfigByUser builds for the single id in the path.
     */
    @PutMapping("/get-conf/{id}")
    public ResponseEntity<Response<DataUsersConfig>> getAllUsers(@PathVariable final Long id) {
        return this.service.getConfigByUser(id);

    }

    @PutMapping("/conf/perfiles/{id}")
    public ResponseEntity<Response<PerfilGrid<String>>> getAllProfiles(@PathVariable final Long id) {
        return this.service.getConfigPerfiles(id);

    }

    @PutMapping("/conf/users/{id}")
    public ResponseEntity<Response<PerfilGrid<String>>> getAllUser(@PathVariable final Long id) {
        return this.service.getConfigUsers(id);

    }

    @GetMapping("/headerstable")
    public ResponseEntity<Response<List<String>>> getHeaderstable() {
        return this.service.getHeadersForUser();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Response<UserVO>> getUserbyId(@PathVariable final Long id) {
        return this.service.getUserById(id);
    }

    /**
     * Spring converts the status segment to a boolean before the call, so a segment it cannot
     * convert gets a 400 response and never reaches resetPass.
     */
    @PutMapping("/resetpass/{user}/{status}")
    public ResponseEntity<Response<Void>> setUserStatusPass(@PathVariable final Long user,
                                                            @PathVariable final boolean status) {
        return this.service.resetPass(user, status);
    }

    @PutMapping("/getdatausers/{id}")
    public ResponseEntity<Response<DataUsersConfig>> getAllDataUsers(@PathVariable final Long id) {
        return this.service.getUsersDataGridF(id);
    }

    /**
     * The body is read with the uppercase keys declared on UserDto, and the path id is passed
     * alongside it to the filtering call.
     */
    @PutMapping("/byFilter/{id}")
    public ResponseEntity<Response<DataUsersConfig>> getAllDataByFilterByIdV2(
            @RequestBody final UserDto userDataGrid,
            @PathVariable final Long id) {
        return this.service.getDataForUsersByFilterByProfiles(userDataGrid, id);
    }

    /**
     * Takes the same inputs as byFilter but routes them to getSaveByFilter.
     */
    @PutMapping("/savebyfilter/{id}")
    public ResponseEntity<Response<DataUsersConfig>> getSaveDataByFilterByIds(
            @RequestBody final UserDto userDataGrid,
            @PathVariable final Long id) {
        return this.service.getSaveByFilter(userDataGrid, id);
    }

    @GetMapping("/get-allprivilegios/{profile}")
    public ResponseEntity<Response<List<RecursosAccessDoc>>> getPrivilegiosByProfile(
            @PathVariable final Long profile) {
        // Here the service returns the Response itself, so the controller adds the HTTP wrapper
        // and answers 200 whenever no exception is thrown.
        return ResponseEntity.ok(this.service.getAllPrivilegiosByProfile(profile));
    }

    @PostMapping("/sendmail")
    public ResponseEntity<Response<Void>> sendMail(
            @RequestHeader("Authorization") final String authorization,
            @RequestBody final List<UserEmailPassVO.UserEmailVO> lista) {
        // The Authorization header is required by default, so a request without it is rejected
        // before sendMail runs; its value reaches the service unchanged.
        return this.service.sendMail(authorization, lista);
    }
}
