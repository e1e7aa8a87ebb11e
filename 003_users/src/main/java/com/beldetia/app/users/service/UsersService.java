/*
 * Serves user administration: it reads and updates users, changes status and password-reset state,
 * asks a remote service for passwords and mails them, and builds grid data (column settings plus
 * user rows) for several user and profile screens. The grid methods share one pattern: read column
 * configuration rows, keep the visible ones as headers and criteria, take sort and filter settings
 * from them, then query rows and reduce them to the listed columns. A user's saved grid setup is
 * chosen through a "defaultby" flag; when it is 0 the shared rows stored under user id 0 are read
 * instead. Every public method returns its payload wrapped by Util.setDataResponse.
 */
package com.beldetia.app.users.service;

import com.beldetia.app.commons.beans.vo.CriteriaFilter;
import com.beldetia.app.commons.beans.vo.CriteriosFilter;
import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.beans.vo.Role;
import com.beldetia.app.commons.configuration.Uris;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.exception.advice.NotFoundException;
import com.beldetia.app.commons.interfacesDB.UserReferenceDB;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.Confdatagrid;
import com.beldetia.app.commons.model.entity.DataType;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.model.entity.Userdatagrid;
import com.beldetia.app.commons.models.Vo.UserVo;
import com.beldetia.app.commons.service.RestService;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.users.beans.UsersByProfileRequest;
import com.beldetia.app.users.beans.vo.DataUsersConfig;
import com.beldetia.app.users.beans.vo.DataUsersVo;
import com.beldetia.app.users.beans.vo.GridConfig;
import com.beldetia.app.users.beans.vo.PerfilGrid;
import com.beldetia.app.users.beans.vo.RecursosAccessDoc;
import com.beldetia.app.users.beans.vo.UserEmailPassVO;
import com.beldetia.app.users.beans.vo.UserVO;
import com.beldetia.app.users.dto.FilterDto;
import com.beldetia.app.users.dto.UserDto;
import com.beldetia.app.users.model.entity.repository.CatalogValueRepository;
import com.beldetia.app.users.model.entity.repository.ConfDataGridRepository;
import com.beldetia.app.users.model.entity.repository.Customdatagrid;
import com.beldetia.app.users.model.entity.repository.DataTypeRepository;
import com.beldetia.app.users.model.entity.repository.SessionRepository;
import com.beldetia.app.users.model.entity.repository.UserDataGridJpaRepository;
import com.beldetia.app.users.model.entity.repository.UserDataRepository;
import com.beldetia.app.users.model.entity.repository.UserDataRepository.IUsersList;
import com.beldetia.app.users.model.entity.repository.UserRepository;
import com.beldetia.app.users.model.entity.repository.UserdatagridRepository;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class UsersService implements UserReferenceDB {

    private static final Logger log = LoggerFactory.getLogger(UsersService.class);

    /**
     * Catalog lookups: profiles by description in getByProfiles, and the reset catalog values 1
     * and 185 in resetPass.
     */
    private CatalogValueRepository repository;

    /**
     * Wraps results into Response through setDataResponse and formats dates with a mask in
     * getUserById.
     */
    private Util utilities;

    /**
     * Used only by getSaveByFilter, to find whether the user already has saved grid rows.
     */
    private Customdatagrid customdatagrid;

    /**
     * Source of column configuration rows and of the row queries behind the grid endpoints.
     */
    private UserdatagridRepository userdatagridRepository;

    /**
     * Performs the remote call in sendMail that returns users together with generated passwords.
     */
    private RestService service;

    private Uris uris;

    private MailService mailService;

    /**
     * Used to delete a user's sessions whenever that user's status is set to 185.
     */
    private SessionRepository sessionRepository;
	
	/**
	 * Supplies the date mask of data type 3, which getUserById applies to its three date fields.
	 */
	@Autowired
	DataTypeRepository dataTypeRepository;
	
    /**
     * Grid rows per user: the defaultby flag lookups, saved filters, inserts of copied rows and
     * deletion of a saved setup.
     */
    @Autowired
    private UserDataGridJpaRepository datagrid;

	
	@Autowired
	private ConfDataGridRepository confDataGridRepository;
	
	
	private UserRepository userRepository;

	/**
	 * Runs the caller-supplied native SQL in findByQuery, mapping results to Userdatagrid.
	 */
	@PersistenceContext
	private EntityManager entityManager;

    /**
     * Runs the filtered user list queries (findByFilter, findByFilterStart) that return IUsersList
     * projections.
     */
    private UserDataRepository userDataRepository;

    /**
     * Collects id and username of every user linked to each requested profile description, in
     * request order; a user found under two profiles appears twice, and an empty profile list
     * gives an empty list.
     */
    public ResponseEntity<Response<List<UserEmailPassVO.UserEmailVO>>> getByProfiles(UsersByProfileRequest request) {
        List<UserEmailPassVO.UserEmailVO> users = new ArrayList<>();
        request.getProfiles().forEach(profile -> {
            // One unknown description aborts the whole request with "PROFILE NOT FOUND", even when
            // earlier profiles matched.
            CatCatalogValue catalogValue = repository.findByDescription(profile).orElseThrow(
                    () -> new ResourceNotFoundException("PROFILE NOT FOUND"));
            catalogValue.getUsers().forEach(user -> {
                UserEmailPassVO.UserEmailVO userVO = new UserEmailPassVO.UserEmailVO();
                userVO.setIdUser(user.getIdUser());
                userVO.setUserName(user.getUserName());
                users.add(userVO);
            });
        });
        return ResponseEntity.ok().body(utilities.setDataResponse(users));
    }

    /**
     * Overwrites name, both last names and email from the request, so null values there are stored
     * as null; status changes only when estatus is given.
     */
    public ResponseEntity<Response<UserVO>> updateUser(UserVo request) {
        User user = userRepository.findByIdUser(request.getIdUser()).orElseThrow(
                () -> new ResourceNotFoundException("USER NOT FOUND"));
        user.setName(request.getName());
        user.setFirstLastName(request.getFirstLastName());
        user.setSecondLastName(request.getSecondLastName());
        user.setEmail(request.getEmail());
        // Null estatus keeps the current status; true maps to catalog value 1, false to 185.
        if(request.getEstatus() != null){
            Long value = request.getEstatus() ? 1L : 185L;
            if(value.intValue() == 185){
                // Going to 185 also removes the user's sessions, in the same transaction as the
                // status change.
                sessionRepository.deleteByIdUser(user);
            }
            user.setIdCatStatus(value);
        }
        userRepository.save(user);
        // The response is built from the entity after save, so it shows the values just written.
        return ResponseEntity.ok().body(utilities.setDataResponse(new UserVO(user)));
    }

    /**
     * Same status rule as updateUser, applied to each entry in order; a missing id throws and,
     * under the class transaction, also undoes the changes already made for earlier entries.
     */
    public ResponseEntity<Response<Void>> updateStatusListUser(List<UserVo> request) {
        request.forEach(userdata ->{
            User user = userRepository.findByIdUser(userdata.getIdUser())
                    .orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND"));
            if(userdata.getEstatus() != null){
                Long value = userdata.getEstatus() ? 1L : 185L;
                if(value.intValue() == 185){
                    sessionRepository.deleteByIdUser(user);
                }
                user.setIdCatStatus(value);
            }
            userRepository.save(user);
        });
        return ResponseEntity.ok().body(utilities.setDataResponse(null));
    }

    /**
     * Executes queryParam unchanged as native SQL; its result columns must map onto Userdatagrid.
     */
    public List<Userdatagrid> findByQuery(String queryParam) {
        return entityManager.createNativeQuery(queryParam, Userdatagrid.class).getResultList();
    }
    /**
     * Looks the user up by idUser and returns the full UserVO built from the entity, or throws
     * "USER NOT FOUND".
     */
    public ResponseEntity<Response<UserVO>> getById(Long id) {
        User user = userRepository.findByIdUser(id)
                .orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND"));
        return ResponseEntity.ok().body(utilities.setDataResponse(new UserVO(user)));
    }

    /**
     * Sends the users to the password endpoint with the caller's authorization header, then hands
     * the returned user/password list to MailService.
     */
    public ResponseEntity<Response<Void>> sendMail(String authorization, List<UserEmailPassVO.UserEmailVO> users){
        ResponseEntity<Response<List<UserEmailPassVO>>> response = null;
        List<UserEmailPassVO> usersPassListResponse = null;
        // Each user is wrapped in a UserEmailPassVO whose password part is left for the remote
        // service to fill.
        List<UserEmailPassVO> usersPassList = buildUserListPass(users);
        response = service.callService(uris.getGenpasswdmail(), authorization, usersPassList, true, new ParameterizedTypeReference<Response<List<UserEmailPassVO>>>() {});
        // Only a NOT_FOUND status becomes an exception, carrying the remote message; any other
        // status goes on to read the body's data.
        if (response.getStatusCode() == HttpStatus.NOT_FOUND) {
            throw new ResourceNotFoundException(response.getBody().getMessage());
        }
        usersPassListResponse = response.getBody().getData();
        log.info("Data {}", usersPassListResponse);
        mailService.sendMail(usersPassListResponse);
        return ResponseEntity.ok().body(utilities.setDataResponse(null));
    }

    /**
     * Builds one wrapper per incoming user, in the same order; an empty input gives an empty list.
     */
    private List<UserEmailPassVO> buildUserListPass(List<UserEmailPassVO.UserEmailVO> usersList){
        List<UserEmailPassVO> usersPassList = new ArrayList<>();
        usersList.forEach(user ->{
            UserEmailPassVO userPass = new UserEmailPassVO();
            userPass.setUser(user);
            usersPassList.add(userPass);
        });
        return usersPassList;
    }

    public List<DataUsersVo> getDataUsers(){
        List<DataUsersVo> data = new ArrayList<>();
        return data;
    }

/********************** MULTIDATAGRID **********************************/

    public ResponseEntity<Response<DataUsersConfig>> getDataForUsers(){

        // Builds the system-wide grid: headers from the visible configuration rows, and a
        // CriteriaFilter for sorting, LIKE search and column selection that getDataUsers applies.
        List<String> criterios = new ArrayList<>();
        List<Long> criteriosID = new ArrayList<>();
        List<GridConfig> lisConf = new ArrayList<>();
        CriteriaFilter filtrado = new CriteriaFilter();
        DataUsersConfig duconf = new DataUsersConfig();


        Set<String> set = new HashSet<>();

        // obtengo la configuración para mis columnas
        userdatagridRepository.getSystemConf()
            .stream().forEach(inf->{
                // A fresh GridConfig is built for each row but only added to the config list when
                // the row is visible.
                GridConfig gc = new GridConfig();
                // Visible means the value 1; any other value leaves the column out of headers and
                // criteria, yet its sort, filter and maxcount settings below still apply.
                if(inf.getVisible().longValue() == 1L){
                    gc.setHeaderGrid(inf.getFkdatagrid().getName());
                    gc.setIsVisible(inf.getVisible());
                    criterios.add(inf.getFkdatagrid().getName());
                    criteriosID.add(inf.getFkdatagrid().getIdconfdatagrid());
                    lisConf.add(gc);
                }
                // Each row with a sort value overwrites the previous one, so the last such row
                // decides sort field and direction; filterby and maxcount follow the same
                // last-wins rule.
                if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                    filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                    filtrado.setAscOrdes(inf.getOrderby());
                }
                if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
                    filtrado.setPatronBusquedaLike(inf.getFilterby());
                    filtrado.setCampoBusquedaLike(getCampoForUser(inf.getFkdatagrid().getName()));
                }
                if (inf.getMaxcount() != null)
                    duconf.setMaxcount(inf.getMaxcount());

        });

        // Removes duplicate column names; after passing through the HashSet the names no longer
        // follow configuration order, while criteriosID keeps the collected order.
        for (String ele : criterios) {
            set.add(ele);
        }
        criterios.clear();
        criterios.addAll(set);

        filtrado.setCriterios(criterios);
        filtrado.setCriteriosID(criteriosID);

        // The repository returns the rows; lisConf holds only visible columns, in configuration
        // order.
        List<DataUsersVo> dataUsersVo = userdatagridRepository.getDataUsers(filtrado);
        duconf.setListUsers(dataUsersVo);
        duconf.setConfig(lisConf);

        log.info(dataUsersVo.toString());
        return ResponseEntity.ok().body(utilities.setDataResponse(duconf));

	}

	/**
	 * Returns every configured column name from the system configuration, visible or not, in the
	 * order the repository returns them.
	 */
	public ResponseEntity<Response<List<String>>> getHeadersForUser(){
        userdatagridRepository.getSystemConf();
        List<String> criterios = new ArrayList<>();

        userdatagridRepository.getSystemConf()
                .forEach(res->{
                    criterios.add(res.getFkdatagrid().getName());
                });

        return ResponseEntity.ok().body(utilities.setDataResponse(criterios));
    }

	/**
	 * Returns the detail view of a user by primary key; a missing user or id 4 both produce "USER
	 * NOT FOUND".
	 */
	public ResponseEntity<Response<UserVO>> getUserById(Long id) {

	    // orElseThrow already throws when the user is absent, so the Optional built here is always
	    // present afterwards.
	    Optional<User> uservo = Optional.ofNullable(userRepository.findById(id) .orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND")));
	    UserVO user=null;
        // id 4 takes the else branch and is reported as not found even when the row exists.
        if(uservo.isPresent() && id != 4) {

            user = new UserVO();
            user.setIdUser(id);
            user.setUserName(uservo.get().getUserName());
            user.setName(uservo.get().getName());
            user.setFirstLastName(uservo.get().getFirstLastName());
            user.setSecondLastName(uservo.get().getSecondLastName());
            // Status, profile and reset state are read through their related catalog entries and
            // shown by description.
            user.setEstatus(uservo.get().getStatus().getDescription());
            user.setPerfil(uservo.get().getCatalogValueUserProfile().getDescription());
            user.setEmail(uservo.get().getEmail());

            // Each linked profile becomes a Role holding the catalog id and its description.
            List<Role> listRoles = new ArrayList<>();
            user.setStatusPass(uservo.get().getCatalogValueReset().getDescription());
            uservo.get().getFkprofiles().forEach(
                role -> {
                	listRoles.add(new Role(role.getFkprofiles().getIdCatCatalogValue(), role.getFkprofiles().getDescription()));
                }
            );
            user.setListRoles(listRoles);
        	
            // The stored value is turned into text and parsed back as an ISO local date-time, then
            // formatted with the mask of data type 3; a null date becomes a single space.
            LocalDateTime dateTimePass = uservo.get().getPassModificationDate() != null ? LocalDateTime.parse(uservo.get().getPassModificationDate().toString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME) : null;
            // Each formatted date loads data type 3 again; if that type is missing, Optional.get
            // throws NoSuchElementException.
            String datePassModification = dateTimePass != null ? utilities.dateTimeFormat(dateTimePass.toString(),dataTypeRepository.findByIdDataType(Long.valueOf(3)).get().getMask()):" ";
            user.setPassModificationDate(datePassModification);
            
            LocalDateTime dateTime = uservo.get().getLastLoginDate() != null ? LocalDateTime.parse(uservo.get().getLastLoginDate().toString()):null;
            String dateLogin = dateTime != null ? utilities.dateTimeFormat(dateTime.toString(),dataTypeRepository.findByIdDataType(Long.valueOf(3)).get().getMask()):" ";
            user.setLastLogin(dateLogin);
            
            LocalDateTime dateModification = uservo.get().getModificationDate() != null ? LocalDateTime.parse(uservo.get().getModificationDate().toString()):null;
            String dateModifiying = dateModification != null ? utilities.dateTimeFormat(dateModification.toString(),dataTypeRepository.findByIdDataType(Long.valueOf(3)).get().getMask()):" ";
            user.setModificationDate(dateModifiying);
            	
        }else{
            throw new ResourceNotFoundException("USER NOT FOUND");
        }
        return ResponseEntity.ok().body(utilities.setDataResponse(user));
	}
	
	
	/**
	 * Turns each projection row into a DataUsersVo filling only the fields whose column name is in
	 * criterios; with criterios ["NOMBRE","CORREO"] only nombre and correo are set and the rest
	 * keep their defaults.
	 */
	private List<DataUsersVo> assignDataForUsersP(List<IUsersList> dataUsers, List<String> criterios) {
        List<DataUsersVo> listDataUsersVo = new ArrayList<>();
        dataUsers.forEach(
            userData ->{
                DataUsersVo dataUsersVo = new DataUsersVo();
                criterios.forEach(
                    inf ->{
                        // Names must match the configured column names exactly, including case and
                        // spaces; an unknown name sets nothing.
                        if(inf.equals("IDUSER")){
                            dataUsersVo.setId(userData.getIdUser().toString());
                        }
                        if(inf.equals("ESTATUS")){
                            dataUsersVo.setEstatus(userData.getEstatus());
                        }
                        if(inf.equals("NOMBRE")){
                            dataUsersVo.setNombre(userData.getName());
                        }
                        if(inf.equals("USUARIO")){
                            dataUsersVo.setUsuario(userData.getUserName());
                        }
                        if(inf.equals("CORREO")){
                            dataUsersVo.setCorreo(userData.getEmail());
                        }
                        if(inf.equals("ULTIMO ACCESO AL SISTEMA")){
                            // Dates use the pattern "dd MMM yy" with the default locale, so month
                            // names depend on the JVM locale; a null date becomes a single space.
                            String dateFormated = userData.getLastLoginDate() != null ? new SimpleDateFormat("dd MMM yy").format(userData.getLastLoginDate()) : " ";
                            dataUsersVo.setUltimoAccesoAlsistema(dateFormated);
                        }
                        if(inf.equals("APELLIDO MATERNO")){
                            dataUsersVo.setApellidoMaterno(userData.getSecondLastName());
                        }
                        if(inf.equals("ULTIMA MODIFICACION DE CONTRASE\u00d1A")){
                        	String dateFormated = userData.getModificationDate() != null ? new SimpleDateFormat("dd MMM yy").format(userData.getModificationDate()) : " ";
                            dataUsersVo.setUltimaModificaciondePass(dateFormated);
                        }
                        if(inf.equals("APELLIDO PATERNO")){
                            dataUsersVo.setApellidoPaterno(userData.getFirstLastName());
                        }

                    }
                );
                listDataUsersVo.add(dataUsersVo);
            }
        );
        return listDataUsersVo;
    }

    /**
     * Sets the user's password-reset state to catalog value 1 when status is true or 185 when
     * false and stamps the password modification date with the current time.
     */
    public ResponseEntity<Response<Void>> resetPass(Long id, boolean status) {
        // As in getUserById, a missing user throws here and id 4 is refused as not found below.
        Optional<User> uservo = Optional.ofNullable(userRepository.findById(id).orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND")));
        if (uservo.isPresent() && id != 4) {

            // status true asigna el valor de catalogo 1, false el 185
            Optional<CatCatalogValue> catCatalogValue;
            if (status){
                catCatalogValue = repository.findById(1L);
            }else{
                catCatalogValue = repository.findById(185L);
            }
            // If the chosen catalog value does not exist, Optional.get throws
            // NoSuchElementException and nothing is saved.
            uservo.get().setCatalogValueReset(catCatalogValue.get());
            uservo.get().setPassModificationDate(LocalDateTime.now());
            userRepository.save(uservo.get());
        } else {
            throw new ResourceNotFoundException("USER NOT FOUND");
        }
        return ResponseEntity.ok().body(utilities.setDataResponse(null));
    };


    /********************** BY USER **********************************/
	public ResponseEntity<Response<DataUsersConfig>> getConfigByUser(Long id){
	    // Per-user grid for configuration group 2: each configuration row becomes a GridConfig
	    // with order and field reference, and the Confdatagrid entries go into the filter that
	    // getDataUserList uses.
	    CriteriaFilter filtrado = new CriteriaFilter();
	    List<String> criterios = new ArrayList<>();
	    List<Confdatagrid> listCriteriaConfDataGrid = new ArrayList<>();
	    log.info(dataTypeRepository.findByIdDataType(Long.valueOf(3)).get().getMask());
	     
	     
        DataUsersConfig datauserconf = new DataUsersConfig();
        List<GridConfig> listgridConfig = new ArrayList<>();
	    // Unlike getDataForUsers, visibility is not checked, so every returned row becomes a
	    // column.
	    userdatagridRepository.getSystemConfigByUser(id,2L)
            .stream().forEach(inf->{
                listCriteriaConfDataGrid.add(inf.getFkdatagrid());
                GridConfig gc = new GridConfig();
                gc.setHeaderGrid(inf.getFkdatagrid().getName());
                gc.setOrder(inf.getOrder().longValue());
                gc.setIdFieldReference(inf.getFkdatagrid().getIdconfdatagrid());
                if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                    filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                    filtrado.setAscOrdes(inf.getOrderby());
                }
                if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
                    filtrado.setPatronBusquedaLike(inf.getFilterby());
                    filtrado.setCampoBusquedaLike(getCampoForUser(inf.getFkdatagrid().getName()));
                }
                if (inf.getMaxcount() != null)
                    datauserconf.setMaxcount(inf.getMaxcount());

                listgridConfig.add(gc);

        });

	    // criterios stays empty here; the columns reach the repository through
	    // setCriteriaConfDataGrid.
	    filtrado.setCriterios(criterios);
	    filtrado.setCriteriaConfDataGrid(listCriteriaConfDataGrid);

	    userdatagridRepository.getDataUserList(filtrado);

	    // Configuration goes on a new DataUsersConfig; the maxcount set on datauserconf above is
	    // not copied to it.
	    DataUsersConfig response = new DataUsersConfig();

        response.setConfig(listgridConfig);
	    response.setListUsers(userdatagridRepository.getDataUserList(filtrado));

		return ResponseEntity.ok().body(utilities.setDataResponse(response)); 
	}
	
	/**
	 * Returns the filter text of the first entry whose column equals columna; with no match it
	 * returns columna itself, e.g. "CORREO" against [{NOMBRE, "ana"}] gives "CORREO".
	 */
	public String busquedaFiltroPorColumna(String columna, List<FilterDto> listaFiltros) {
		for (FilterDto action : listaFiltros){
			if (columna.equals(action.getColumna())) {
				return action.getFiltro();
			}
		}
		return columna;
	}



    /********************** BY PROFILE **********************************/
    public ResponseEntity<Response<PerfilGrid<String>>> getConfigPerfiles(Long id){
        // Same build as getConfigUsers but for configuration group 4, with rows read by
        // getDataPerfilesList.
        CriteriaFilter filtrado = new CriteriaFilter();
        List<String> criterios = new ArrayList<>();
        List<Confdatagrid> listCriteriaConfDataGrid = new ArrayList<>();
        List<GridConfig> listgridConfig = new ArrayList<>();

        PerfilGrid<String> response = new PerfilGrid<>();

        userdatagridRepository.getSystemConfigByUser(id,4L)
            .stream().forEach(inf->{
                listCriteriaConfDataGrid.add(inf.getFkdatagrid());
                GridConfig gc = new GridConfig();
                gc.setHeaderGrid(inf.getFkdatagrid().getName());
                gc.setOrder(inf.getOrder().longValue());
                gc.setIdFieldReference(inf.getFkdatagrid().getIdconfdatagrid());
                if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                    filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                    filtrado.setAscOrdes(inf.getOrderby());
                }
                if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
                    filtrado.setPatronBusquedaLike(inf.getFilterby());
                    filtrado.setCampoBusquedaLike(getCampoForUser(inf.getFkdatagrid().getName()));
                }
                // maxcount is set on the response directly; the last row with a value wins.
                if (inf.getMaxcount() != null)
                    response.setMaxcount(inf.getMaxcount());
                listgridConfig.add(gc);

        });

        filtrado.setCriterios(criterios);
        filtrado.setCriteriaConfDataGrid(listCriteriaConfDataGrid);
        response.setConfig(listgridConfig);
        response.setListData(userdatagridRepository.getDataPerfilesList(filtrado));

        return ResponseEntity.ok().body(utilities.setDataResponse(response));
    }



    /**
     * Grid for configuration group 2 returned as a PerfilGrid, with rows read by getDataUsersList
     * from the collected Confdatagrid entries.
     */
    public ResponseEntity<Response<PerfilGrid<String>>> getConfigUsers(Long id){
        CriteriaFilter filtrado = new CriteriaFilter();
        List<String> criterios = new ArrayList<>();
        List<Confdatagrid> listCriteriaConfDataGrid = new ArrayList<>();
        List<GridConfig> listgridConfig = new ArrayList<>();

        PerfilGrid<String> response = new PerfilGrid<>();

        userdatagridRepository.getSystemConfigByUser(id,2L)
            .stream().forEach(inf->{
                listCriteriaConfDataGrid.add(inf.getFkdatagrid());
                GridConfig gc = new GridConfig();
                gc.setHeaderGrid(inf.getFkdatagrid().getName());
                gc.setOrder(inf.getOrder().longValue());
                gc.setIdFieldReference(inf.getFkdatagrid().getIdconfdatagrid());
                if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                    filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                    filtrado.setAscOrdes(inf.getOrderby());
                }
                if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
                    filtrado.setPatronBusquedaLike(inf.getFilterby());
                    filtrado.setCampoBusquedaLike(getCampoForUser(inf.getFkdatagrid().getName()));
                }
                if (inf.getMaxcount() != null)
                    response.setMaxcount(inf.getMaxcount());
                listgridConfig.add(gc);

        });

        filtrado.setCriterios(criterios);
        filtrado.setCriteriaConfDataGrid(listCriteriaConfDataGrid);
        response.setConfig(listgridConfig);
        response.setListData(userdatagridRepository.getDataUsersList(filtrado));

        return ResponseEntity.ok().body(utilities.setDataResponse(response));
    }

//****************************************Nuevo datagrid

    public ResponseEntity<Response<DataUsersConfig>> getDataForUsersByFilterByProfiles(UserDto userDataGrid, Long id) {

        // Builds the user grid from the user's current setup, filtering rows with the values sent
        // in UserDto rather than with stored filters.
        List<String> criterios = new ArrayList<>();
        List<GridConfig> lisConf = new ArrayList<>();
        CriteriosFilter filtrado = new CriteriosFilter();
        Userdatagrid defaultby = new Userdatagrid();
        
    	List<FilterDto> listaFiltros = new ArrayList<>();

        // The flag rows decide which saved setup applies; with none for this user, the rows of
        // user 0 are used.
        List<Userdatagrid> flag = datagrid.obtenerBandera(id);
        
        if(flag.isEmpty() || flag == null) {
        	flag = datagrid.obtenerBanderaConfig(0L);
        }

        // defaultby ends holding the flag of the last row in the list.
        flag.forEach(bandera ->{defaultby.setDefaultby(bandera.getDefaultby());});

        // obtengo la configuracion para mis columnas
        userdatagridRepository.getSystemConfByIdFilter(id,defaultby.getDefaultby())
                .stream().forEach(inf->{
            GridConfig gc = new GridConfig();
            // Only visible columns get type, mask, alignment, allowed characters, prefix and
            // suffix and become headers; absent alignment or allowed characters stay null.
            if(inf.getVisible().longValue() == 1L){
                gc.setHeaderGrid(inf.getFkdatagrid().getName());
                gc.setIsVisible(inf.getVisible());
                criterios.add(inf.getFkdatagrid().getName());
                gc.setOrder(inf.getOrder().longValue());
                
                gc.setTipo(inf.getDataType().getValue());
                gc.setDataMask(inf.getDataType().getMask());
                gc.setAlineacion(inf.getDataType().getAlignment() != null ? inf.getDataType().getAlignment().getValue():null);
                gc.setCharsAllowed(inf.getFkdatagrid().getCharsAllowed() != null ? inf.getFkdatagrid().getCharsAllowed().getValue():null);
                gc.setPrefix(inf.getDataType().getPrefix() != null ? inf.getDataType().getPrefix():null);
                gc.setSuffix(inf.getDataType().getSuffix() != null ? inf.getDataType().getSuffix():null);
                
                lisConf.add(gc);
            }

            // Sort settings come from every row, visible or not, the last one with a value
            // winning.
            if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                filtrado.setAscOrdes(inf.getOrderby());
            }

        });


        // With flag 0 the shared setup of user 0 is read, so id is switched to 0 for the stored
        // filter lookup.
        if(defaultby.getDefaultby().equals(Long.valueOf(0))) {
        	id = Long.valueOf(0);
        }


	        List<Userdatagrid> userdatagrid = datagrid.findByFilterDataUser(id,defaultby.getDefaultby());
	
	        userdatagrid.forEach(inf -> {
	        	FilterDto filterDto = new FilterDto();
	            if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
	            	filterDto.setFiltro(inf.getFilterby());
	            }else {
	            	filterDto.setFiltro("");
	            }
	            filterDto.setColumna(inf.getFkdatagrid().getName());
	            listaFiltros.add(filterDto);
	        });


	        // Each null field of UserDto is sent as an empty string.
	        List<IUsersList> dataUsers = userDataRepository.findByFilter(userDataGrid.getId() == null ? "" : userDataGrid.getId(), 
	        															userDataGrid.getEstatus() == null ? "" : userDataGrid.getEstatus()
	        															, userDataGrid.getNombre() == null ? "" : userDataGrid.getNombre()
	        															, userDataGrid.getUsuario() == null ? "" : userDataGrid.getUsuario(),
																		    userDataGrid.getCorreo() == null ? "" : userDataGrid.getCorreo(),
																		    userDataGrid.getUltimoAccesoAlsistema() == null ? "" : userDataGrid.getUltimoAccesoAlsistema(),
																		    userDataGrid.getMaterno() == null ? "" : userDataGrid.getMaterno(),
																		    userDataGrid.getUltimaModificaciondePass() == null ? "" : userDataGrid.getUltimaModificaciondePass(),
																		    userDataGrid.getApellido() == null ? "" : userDataGrid.getApellido());
        
        
		        List<DataUsersVo> dataUsersVo = null;
		        List<IUsersList> newDataUsers = new ArrayList<>();
		        
		        // Rows with an idUser below 1 are dropped before mapping.
		        dataUsers.forEach(action ->{
		        	if(action.getIdUser() >= Long.valueOf(1)) {
		        		newDataUsers.add(action);
		        	}
		        });
		        
	        // The emptiness test uses the unfiltered list, so no rows gives a null listUsers while
	        // rows that were all dropped give an empty list.
	        if (!dataUsers.isEmpty()){
	            dataUsersVo = assignDataForUsersP(newDataUsers, criterios);
	        } 

	        DataUsersConfig duconf = new DataUsersConfig();
	        duconf.setListUsers(dataUsersVo);
	        duconf.setConfig(lisConf);
	        duconf.setFlag(defaultby.getDefaultby());
        
        return ResponseEntity.ok().body(utilities.setDataResponse(duconf));
    }
    
    
    /**
     * Builds the user grid from stored settings: the saved filter of each column is applied to the
     * query and the visible columns' filters are returned so the screen can show them.
     */
    public ResponseEntity<Response<DataUsersConfig>> getUsersDataGridF(Long id) {
    	
    	 List<FilterDto> listaFiltros = new ArrayList<>();
    	 List<FilterDto> listaFilterby = new ArrayList<>();
    	 List<GridConfig> lisConf = new ArrayList<>();

    	
    	Userdatagrid defaultby = new Userdatagrid();
    	 
    	List<String> criterios = new ArrayList<>();
    	CriteriosFilter filtrado = new CriteriosFilter();
    	
    	DataUsersConfig duconf = new DataUsersConfig();
    	
        // Same flag choice as getDataForUsersByFilterByProfiles: this user's flag rows, or user
        // 0's when there are none, the last row deciding defaultby.
        List<Userdatagrid> flag = datagrid.obtenerBandera(id);
        
        if(flag.isEmpty() || flag == null) {
        	flag = datagrid.obtenerBanderaConfig(0L);
        }

        flag.forEach(bandera ->{defaultby.setDefaultby(bandera.getDefaultby());});

        
    	
        userdatagridRepository.getSystemConfByIdFilter(id,defaultby.getDefaultby())
                .stream()
                .forEach(inf -> {
                	GridConfig gc = new GridConfig();
                   
                	// Visible columns also carry their own orderby and filterby here, on top of
                	// the type details.
                	if (inf.getVisible().longValue() == 1L) {
                		gc.setHeaderGrid(inf.getFkdatagrid().getName());
                		gc.setIsVisible(inf.getVisible());
                		gc.setOrder(inf.getOrder().longValue());
                		gc.setOrderby(inf.getOrderby());
                		gc.setFilterby(inf.getFilterby());

                		
                    	// Columnas dinamicas
                    	gc.setTipo(inf.getDataType().getValue());
                        gc.setDataMask(inf.getDataType().getMask());
                        gc.setAlineacion(inf.getDataType().getAlignment() != null ? inf.getDataType().getAlignment().getValue():null);
                        gc.setCharsAllowed(inf.getFkdatagrid().getCharsAllowed() != null ? inf.getFkdatagrid().getCharsAllowed().getValue():null);
                        gc.setPrefix(inf.getDataType().getPrefix() != null ? inf.getDataType().getPrefix():null);
                        gc.setSuffix(inf.getDataType().getSuffix() != null ? inf.getDataType().getSuffix():null);

                		criterios.add(inf.getFkdatagrid().getName());

                        lisConf.add(gc);
                    }
                	
                	if (inf.getOrderby() != null && !inf.getOrderby().isEmpty()) {
                		filtrado.setCampoascOrdes(getCampoForUser(inf.getFkdatagrid().getName()));
                		filtrado.setAscOrdes(inf.getOrderby());
                    }
        });
        
        // Flag 0 selects the shared rows of user 0, so the stored filters are read for id 0.
        if (defaultby.getDefaultby().equals(Long.valueOf(0))) {
        	id = Long.valueOf(0);
        }
        
        List<Userdatagrid> userdatagrid = datagrid.findByFilterDataUser(id,defaultby.getDefaultby());
        
        userdatagrid.forEach(inf -> {
        	FilterDto filterDto = new FilterDto();
        	// A row without a filter is stored as an empty string, which is what the query then
        	// receives for that column.
        	if (inf.getFilterby() != null && !inf.getFilterby().isEmpty()) {
        		filterDto.setFiltro(inf.getFilterby());
        	}else {
        		filterDto.setFiltro("");
        	}
        	filterDto.setColumna(inf.getFkdatagrid().getName());
        	listaFiltros.add(filterDto);   
        	// A filter is also put in listaFilterby once for each time its column appears among
        	// the visible names.
        	criterios.forEach(action -> {
		       if(filterDto.getColumna().equals(action)) {
		        	listaFilterby.add(filterDto);
		        }
        	});
        });   

	        
	        // Each column gets its stored filter; a column with no stored row is sent its own
	        // name, because busquedaFiltroPorColumna returns the name when nothing matches.
	        List<IUsersList> listusers = userDataRepository.findByFilterStart(
	        											busquedaFiltroPorColumna("IDUSER", listaFiltros),
														busquedaFiltroPorColumna("ESTATUS", listaFiltros), 
														busquedaFiltroPorColumna("NOMBRE", listaFiltros), 
														busquedaFiltroPorColumna("USUARIO", listaFiltros),
														busquedaFiltroPorColumna("CORREO", listaFiltros)
														,busquedaFiltroPorColumna("ULTIMO ACCESO AL SISTEMA", listaFiltros)
														,busquedaFiltroPorColumna("APELLIDO MATERNO", listaFiltros)
														,busquedaFiltroPorColumna("ULTIMA MODIFICACION DE CONTRASE\u00d1A", listaFiltros)
														,busquedaFiltroPorColumna("APELLIDO PATERNO", listaFiltros));
	        
	        
	        List<DataUsersVo> dataUsersVo = null;
	        List<IUsersList> newDataUsers = new ArrayList<>();
	        
	        // Rows with an idUser below 1 are dropped; mapping runs even when nothing is left, so
	        // listUsers is never null here.
	        listusers.forEach(action ->{
	        	if(action.getIdUser() >= Long.valueOf(1)) {
	        		newDataUsers.add(action);
	        	}
	        });
	        
	        dataUsersVo = assignDataForUsersP(newDataUsers, criterios);

	        
	        duconf.setCriterios(criterios);
	        duconf.setFlag(defaultby.getDefaultby());
	        duconf.setFilterby(listaFilterby);
	        duconf.setListUsers(dataUsersVo);
	        duconf.setConfig(lisConf);
	        
	        return ResponseEntity.ok().body(utilities.setDataResponse(duconf));
    
    }
    

    /**
     * Toggles a user's personal grid setup: if saved rows exist they are deleted and flag 0 is
     * returned, otherwise user 0's shared rows are copied for this user with defaultby 1 and flag
     * 1 is returned.
     */
    public ResponseEntity<Response<DataUsersConfig>> getSaveByFilter(UserDto userdto, Long id) {
    	
    	Userdatagrid defaultby = new Userdatagrid();
    	DataUsersConfig duconf = new DataUsersConfig();
    	List<Userdatagrid> listuserdatagrid  = customdatagrid.findListByIdUserSave(id);
        
		if (!listuserdatagrid.isEmpty() && listuserdatagrid != null) {
			
				List<Userdatagrid> flag = datagrid.obtenerBandera(id);
				
	            if(flag.isEmpty() || flag == null) {
	            	flag = datagrid.obtenerBanderaConfig(0L);
	            }

	            flag.forEach(bandera ->{defaultby.setDefaultby(bandera.getDefaultby());});
	            
	            // Deletes the rows saved for this user under the current flag before positions are
	            // reformatted; both run in the method's transaction.
	            datagrid.deleteConfigSaved(id, defaultby.getDefaultby());
	            datagrid.formateoPosiciones();
	            duconf.setFlag(0L);
	        
		}else {
			
			// Rows of user 0 with flag 0 form the template each copy is made from.
			List<Userdatagrid> userdatagrid = datagrid.findByFilterDataUser(0L, 0L);
			
			userdatagrid.forEach(info ->{
	        	Userdatagrid insert = new Userdatagrid();  	        	
	        	insert.setVisible(info.getVisible());
	        	insert.setOrder(info.getOrder());
	        	insert.setOrderby(info.getOrderby());
	        	// Copies get defaultby 1, which later lookups use to pick this user's personal
	        	// setup.
	        	insert.setDefaultby(1L);
	        	insert.setMaxcount(info.getMaxcount());
	        	insert.setGroup(info.getGroup());
	        	// The user is loaded once per copied row; a missing user throws NotFoundException
	        	// and the transaction undoes the copies saved so far.
	        	insert.setUser(assignDataForInsertUser(id));
	        	insert.setFkdatagrid(info.getFkdatagrid());
	        	// The column comes from fkdatagrid set just above, so the filter is taken from the
	        	// matching UserDto field.
	        	insert.setFilterby(assignDataForFilter(insert, userdto));
	        	insert.setDataType(info.getDataType());
	        	insert = datagrid.save(insert);
	        	
	        });
			
			// Flag 1 tells the caller the personal setup now exists.
			duconf.setFlag(1L);
			
		}
		
		return ResponseEntity.ok().body(utilities.setDataResponse(duconf));
    }
    
    
    /**
     * Picks the UserDto value matching the row's column name; IDUSER and any other name fall back
     * to the row's own filterby, which for a row freshly built in getSaveByFilter has not been
     * set.
     */
    private String assignDataForFilter(Userdatagrid insert, UserDto userDataGrid) {
    	
    	if (insert.getFkdatagrid().getName().equals("ESTATUS")) {
    		return userDataGrid.getEstatus();
    	}

    	if(insert.getFkdatagrid().getName().equals("NOMBRE")) {
    		return userDataGrid.getNombre();
    	}

    	if(insert.getFkdatagrid().getName().equals("USUARIO")) {
    		return userDataGrid.getUsuario();
    	}

    	if(insert.getFkdatagrid().getName().equals("CORREO")) {
    		return userDataGrid.getCorreo();
    	}

    	if(insert.getFkdatagrid().getName().equals("ULTIMO ACCESO AL SISTEMA")) {
    		return userDataGrid.getUltimoAccesoAlsistema();
    	}

    	if(insert.getFkdatagrid().getName().equals("ULTIMA MODIFICACION DE CONTRASE\u00d1A")) {
    		return userDataGrid.getUltimaModificaciondePass();
    	}

    	if(insert.getFkdatagrid().getName().equals("APELLIDO MATERNO")) {
    		return userDataGrid.getMaterno();
    	}

    	if(insert.getFkdatagrid().getName().equals("APELLIDO PATERNO")) {
    		return userDataGrid.getApellido();
    	}
    	
    	return insert.getFilterby();
    	
	}
    
    
    /**
     * Loads the user that copied grid rows will belong to, throwing NotFoundException("Usuario No
     * Existe") when the id is absent.
     */
    private User assignDataForInsertUser(Long id) {
    	
    	Optional<User> user = userRepository.findById(id);
    	
    	if(!user.isPresent()) {
    		throw new NotFoundException("Usuario No Existe");
    	}
    
    	return user.get();
    }

	/**
	 * Lists the privileges tied to a profile, each with its label, link, parent and type, plus the
	 * status stored on the profile-privilege link itself.
	 */
	public Response<List<RecursosAccessDoc>> getAllPrivilegiosByProfile(Long id) {
		List<RecursosAccessDoc> lista = new ArrayList<RecursosAccessDoc>();
		userdatagridRepository.getAllProfilePrivilegiosByProfile(id).forEach(el -> {
			RecursosAccessDoc rAcc = new RecursosAccessDoc();
			rAcc.setDescripcion(el.getPrivilegios().getDescripcion());
			rAcc.setLabel(el.getPrivilegios().getLabel());
			rAcc.setIdprivilegio(el.getPrivilegios().getIdPrivilegio());
			rAcc.setLink(el.getPrivilegios().getLink());
			rAcc.setParentprivilegio(el.getPrivilegios().getParentPrivilegio());
			rAcc.setStatus(el.getStatus_pp());
			rAcc.setTipo(el.getPrivilegios().getTipo());
			lista.add(rAcc);
		});
		return utilities.setDataResponse(lista);
	}
    
    /**
     * Checks whether a username or email already exists: a match returns a UserVO holding only
     * that value, no match returns null data, and any other field returns an empty UserVO.
     */
    public Response<UserVO> getUserData(UserVO data, String field) {
    	UserVO uservo = new UserVO();
    	// A null field makes the switch throw NullPointerException.
    	switch (field) {
		case "username":{
			Optional<User> value = userRepository.findByUserName(data.getUserName());
			if (value.isPresent()) {
				uservo.setUserName(value.get().getUserName());
				break;
			}
			uservo=null;
			break;
		}
		case "email":{
			Optional<User> valueEmail = userRepository.findByEmail(data.getEmail());
			if (valueEmail.isPresent()) {
				uservo.setEmail(valueEmail.get().getEmail());
				break;
			}
			uservo=null;
			break;
		}
		default:
			break;
		}
    	return utilities.setDataResponse(uservo);
    }
    
public UsersService(final CatalogValueRepository repository, final Util utilities, 
			final Customdatagrid customdatagrid, final UserdatagridRepository userdatagridRepository, final RestService service, 
			final Uris uris, final MailService mailService, final SessionRepository sessionRepository,final DataTypeRepository dataTypeRepository,
			final UserDataGridJpaRepository datagrid,final ConfDataGridRepository confDataGridRepository,
			final UserRepository userRepository, final EntityManager entityManager,final UserDataRepository userDataRepository) {
    	
    	this.repository = repository;
    	this.utilities = utilities;
    	this.customdatagrid = customdatagrid;
    	this.userdatagridRepository = userdatagridRepository;
    	this.service = service;
    	this.uris = uris;
    	this.mailService = mailService;
    	this.sessionRepository = sessionRepository;
    	this.dataTypeRepository = dataTypeRepository;
    	this.datagrid = datagrid;
    	this.confDataGridRepository = confDataGridRepository;
    	this.userRepository = userRepository;
    	this.entityManager = entityManager;
    	this.userDataRepository = userDataRepository;
    	
    }

}
