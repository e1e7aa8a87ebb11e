/*
 * Reads grid configuration rows and user or catalog data for grids through JPA Criteria queries on
 * the injected EntityManager. The configuration lookups filter Userdatagrid rows by visibility,
 * owning user, default flag and group, and order them by their order field. The data methods
 * follow one path. They build a tuple query whose selected columns come from a caller's
 * CriteriaFilter, optionally add a LIKE search on one field and a sort on another, and then read
 * each tuple position back against the filter entry at the same index. From that they fill row
 * objects, typed cells or per-column DataSets. Status ids become text through the catalog
 * repository or a check for the value 1, and dates are formatted either with a fixed pattern or
 * with the mask of data type 3 through Util.
 */
package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.beans.vo.CriteriaFilter;
import com.beldetia.app.commons.beans.vo.DataSet;
import com.beldetia.app.commons.beans.vo.DataTable;
import com.beldetia.app.commons.beans.vo.DataType;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.ProfilePrivilegios;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.model.entity.Userdatagrid;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.users.beans.vo.DataUsersVo;
import com.beldetia.app.users.dto.UserDto;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Tuple;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UserdatagridRepository {

	private static final Logger log = LoggerFactory.getLogger(UserdatagridRepository.class);
	/**
	 * Catalog value lookup that turns a status id read from a User row into its description; its
	 * findById(...).get() calls throw NoSuchElementException when the id has no catalog row.
	 */
	@Autowired
	private CatalogValueRepository repository;
	/**
	 * Every query in the class is built from this EntityManager's CriteriaBuilder or run through
	 * it directly, so all reads happen in the persistence context it is bound to.
	 */
	@Autowired
	private EntityManager em;
	@Autowired
	private UserRepository userRepository;
	/**
	 * Supplies the date mask: data type 3 is fetched by id and its mask is passed to
	 * Util.dateTimeFormat, and .get() assumes that row exists.
	 */
	@Autowired
	DataTypeRepository dataTypeRepository;
	/**
	 * Provides dateTimeFormat, which getDataUserList and getDataUsersList use for the date
	 * columns.
	 */
	@Autowired
	private Util utilities;

	/**
	 * Loads every Userdatagrid row with no filter and no ordering, so the rows come back in
	 * whatever order the database returns them.
	 */
	public List<Userdatagrid> findForConf() {

		String query = "SELECT u FROM  Userdatagrid u";
		TypedQuery<Userdatagrid> list = em.createQuery(query, Userdatagrid.class);
		return list.getResultList();
	}

	/**
	 * Runs the caller's SQL text exactly as given and maps each result row to Userdatagrid. The
	 * selected columns must match the entity's mapping, or the provider fails while building the
	 * results. The raw Query returns an unchecked list.
	 */
	public List<Userdatagrid> findNativeQuery(String nativeQuery) {

		Query list = em.createNativeQuery(nativeQuery, Userdatagrid.class);
		return list.getResultList();
	}

	/**
	 * Returns only the configuration rows whose visible column equals 1, in database order.
	 */
	public List<Userdatagrid> customQuery(String nativeQuery) {

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Userdatagrid> consulta = conf.createQuery(Userdatagrid.class);
		Root<Userdatagrid> root = consulta.from(Userdatagrid.class);
		consulta.select(root);
		predicates.add(conf.equal(root.get("visible"), Integer.valueOf(1)));
		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));

		return em.createQuery(consulta).getResultList();
	}

	/**
	 * Returns all configuration rows sorted ascending by their order field, whatever their
	 * visibility, user or group.
	 */
	public List<Userdatagrid> getSystemConf() {

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Userdatagrid> consulta = conf.createQuery(Userdatagrid.class);
		Root<Userdatagrid> root = consulta.from(Userdatagrid.class);
		consulta.select(root);
		// The predicate list is empty here, so where receives an empty array and the query has no
		// restriction.
		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));
		consulta.orderBy(conf.asc(root.get("order")));
		return em.createQuery(consulta).getResultList();
	}

	/**
	 * Selects visible rows for either the shared default configuration or one user's own
	 * configuration, sorted by the order field. With defaultby 0 the conditions are visible=1,
	 * user=0, defaultby=0, whatever id holds. With defaultby 5 and id 12 they are visible=1,
	 * user=12, defaultby=1. defaultby must not be null, because the == 0 test unboxes it.
	 */
	public List<Userdatagrid> getSystemConfByIdFilter(Long id, Long defaultby) {

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Userdatagrid> consulta = conf.createQuery(Userdatagrid.class);
		Root<Userdatagrid> root = consulta.from(Userdatagrid.class);
		consulta.select(root);
		predicates.add(conf.equal(root.get("visible"), Integer.valueOf(1)));
		// Si defaultby es 0 se consulta la configuracion por defecto (user 0 y default en 0)
		if (defaultby == 0) {
			predicates.add(conf.equal(root.get("user"), Integer.valueOf(0)));
			predicates.add(conf.equal(root.get("defaultby"), Integer.valueOf(0)));
		} else {
			// De lo contrario se trae la de el usuario que es el id y default en 1.
			predicates.add(conf.equal(root.get("user"), id));
			predicates.add(conf.equal(root.get("defaultby"), Integer.valueOf(1)));
		}
		// All collected predicates are passed together, and the query combines them with AND.
		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));
		consulta.orderBy(conf.asc(root.get("order")));
		return em.createQuery(consulta).getResultList();
	}

	/**
	 * Queries UserDto as an entity type and returns every instance whose userName equals the
	 * incoming DTO's usuario value. A null usuario compares with equal against null, which does
	 * not match rows with a null name in SQL.
	 */
	public List<UserDto> getDataConfigFilter(UserDto userdto) {

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<UserDto> consulta = conf.createQuery(UserDto.class);
		Root<UserDto> root = consulta.from(UserDto.class);
		consulta.select(root);
		predicates.add(conf.equal(root.get("userName"), userdto.getUsuario()));
		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));
		// The query is executed here for the console line and again on the return line, so each
		// call reads the database twice.
		System.out.println("Traigo aver aqui---" + em.createQuery(consulta).getResultList());
		return em.createQuery(consulta).getResultList();

	}

	/**
	 * Builds user rows from column names. Each name in getCriterios selects one User attribute,
	 * the query is searched and sorted as the filter asks, and each tuple is copied into a
	 * DataUsersVo. Tuple position i is read back through getCriterios().get(i), so every name must
	 * match a case and add exactly one selection. If it doesn't, the later positions pair with the
	 * wrong name.
	 */
	public List<DataUsersVo> getDataUsers(CriteriaFilter criterios) {
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<User> raiz = querys.from(User.class);

		List<Selection<?>> selectList = new ArrayList<Selection<?>>();
		System.out.println("Criterios" + criterios);
		// Exact names pick fixed attributes. Other names are tested by substring, ULTIMA before
		// ULTIMO, so ULTIMA MODIFICACION DE CONTRASEÑA selects modificationDate and ULTIMO ACCESO
		// AL SISTEMA selects lastLoginDate.
		criterios.getCriterios().forEach((result) -> {

			switch (result) {
			case "IDUSER":
				selectList.add(raiz.get("idUser"));
				break;
			case "USUARIO":
				selectList.add(raiz.get("userName"));
				break;
			case "NOMBRE":
				selectList.add(raiz.get("name"));
				break;
			case "APELLIDO PATERNO":
				selectList.add(raiz.get("firstLastName"));
				break;
			case "APELLIDO MATERNO":
				selectList.add(raiz.get("secondLastName"));
				break;
			case "CORREO":
				selectList.add(raiz.get("email"));
				break;
			case "ESTATUS":
				selectList.add(raiz.get("idCatStatus"));
				break;
			default:
				if (result.contains("ULTIMA")) {
					selectList.add(raiz.get("modificationDate"));
				} else if (result.contains("ULTIMO")) {
					selectList.add(raiz.get("lastLoginDate"));
				}
				break;
			}
			System.out.println("-----Result---" + result);
		});

		// The pattern is wrapped in % on both sides, so field userName with pattern adm becomes
		// userName LIKE '%adm%'. getCampoBusquedaLike and getCampoascOrdes must name User
		// attributes. getAscOrdes must not be null, because it is lowercased with no check.
		CriteriaQuery<Tuple> multi = querys.multiselect(selectList).where(
				conf.like(raiz.get(criterios.getCampoBusquedaLike()), "%" + criterios.getPatronBusquedaLike() + "%"));

		// The direction text is matched case-insensitively by substring. Descending lowercases to
		// descending, which does not contain ascending, so only this branch fires for it. Text
		// with neither word leaves the result unsorted, and a later orderBy call replaces an
		// earlier one.
		if (criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}

		// Sets the same selection again; multiselect replaces the previous selection, so the query
		// is unchanged.
		multi.multiselect(selectList);

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();

		List<DataUsersVo> dataUsersVO = new ArrayList<DataUsersVo>();
		// The LinkedHashSet keeps rows in query order and collapses entries that DataUsersVo's
		// equals treats as equal; it is copied into the returned list at the end.
		Set<DataUsersVo> dataUsersVo = new LinkedHashSet<DataUsersVo>();

		for (Tuple t : resultList) {
			DataUsersVo us = new DataUsersVo();

			// One pass per selected element, reading the column name at the same index. The
			// contains tests run in a fixed order and the first match wins: ESTATUS, IDUSER,
			// USUARIO, NOMBRE, PATERNO, MATERNO, CORREO, ULTIMO, ULTIMA.
			for (int i = 0; i < t.getElements().toArray().length; i++) {

				if (criterios.getCriterios().get(i).contains("ESTATUS")) {
					log.info("==========================================");
					log.info(t.get(i).toString());

					// The status value is cast to Long and resolved to its catalog description. A
					// null status already throws on toString in the log line above, and an id with
					// no catalog row throws NoSuchElementException.
					us.setEstatus(repository.findById((Long) t.get(i)).get().getDescription());
				} else if (criterios.getCriterios().get(i).contains("IDUSER")) {
					us.setId(String.valueOf(t.get(i)));
				} else if (criterios.getCriterios().get(i).contains("USUARIO")) {
					us.setUsuario((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("NOMBRE")) {
					us.setNombre((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("PATERNO")) {
					us.setApellidoPaterno((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("MATERNO")) {
					us.setApellidoMaterno((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("CORREO")) {
					us.setCorreo((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("ULTIMO") && t.get(i) != null) {
					// Null dates are skipped and leave the field unset. A non-null value's
					// toString is parsed as an ISO local date-time and shown as day, abbreviated
					// month and two-digit year, with the month name in the default locale. atZone
					// only attaches the zone to the same wall-clock time, so the printed day is
					// not shifted.
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");

					us.setUltimoAccesoAlsistema(dateTime.atZone(zone).format(format));
				} else if (criterios.getCriterios().get(i).contains("ULTIMA") && t.get(i) != null) {
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");
					us.setUltimaModificaciondePass(dateTime.atZone(zone).format(format));
				}
				// The row is offered to the set inside the column loop, so a tuple with no
				// elements adds no row at all.
				dataUsersVo.add(us);
			}

		}
		log.info(dataUsersVo.toString());
		dataUsersVo.forEach((data) -> {
			dataUsersVO.add(data);
		});

		System.out.println("Mi data---" + dataUsersVO);

		return dataUsersVO;
	}

	/**
	 * Follows the same query building and position mapping as getDataUsers, but fills UserDto
	 * rows. There the paternal surname goes to setApellido and the maternal one to setMaterno, and
	 * nothing is printed to the console.
	 */
	public List<UserDto> getDataUsersFilter(CriteriaFilter criterios, UserDto userDataGrid) {
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<User> raiz = querys.from(User.class);

		List<Selection<?>> selectList = new ArrayList<Selection<?>>();

		// The name-to-attribute table matches getDataUsers exactly, and it has to stay aligned
		// with the contains tests below.
		criterios.getCriterios().forEach((result) -> {

			switch (result) {
			case "IDUSER":
				selectList.add(raiz.get("idUser"));
				break;
			case "USUARIO":
				selectList.add(raiz.get("userName"));
				break;
			case "NOMBRE":
				selectList.add(raiz.get("name"));
				break;
			case "APELLIDO PATERNO":
				selectList.add(raiz.get("firstLastName"));
				break;
			case "APELLIDO MATERNO":
				selectList.add(raiz.get("secondLastName"));
				break;
			case "CORREO":
				selectList.add(raiz.get("email"));
				break;
			case "ESTATUS":
				selectList.add(raiz.get("idCatStatus"));
				break;
			default:
				if (result.contains("ULTIMA")) {
					selectList.add(raiz.get("modificationDate"));
				} else if (result.contains("ULTIMO")) {
					selectList.add(raiz.get("lastLoginDate"));
				}
				break;
			}
		});

		// The LIKE search and the rule that getAscOrdes is non-null are the same as in
		// getDataUsers.
		CriteriaQuery<Tuple> multi = querys.multiselect(selectList).where(
				conf.like(raiz.get(criterios.getCampoBusquedaLike()), "%" + criterios.getPatronBusquedaLike() + "%"));

		if (criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}

		// Repeating multiselect with the same list leaves the query as it was.
		multi.multiselect(selectList);

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();

		List<UserDto> dataUsersVO = new ArrayList<UserDto>();
		Set<UserDto> dataUsersVo = new LinkedHashSet<UserDto>();

		for (Tuple t : resultList) {
			UserDto us = new UserDto();

			// The first contains test that matches the name at index i decides which UserDto
			// setter receives the value.
			for (int i = 0; i < t.getElements().toArray().length; i++) {

				if (criterios.getCriterios().get(i).contains("ESTATUS")) {
					log.info("==========================================");
					log.info(t.get(i).toString());

					// The status is resolved through the catalog as in getDataUsers, with the same
					// failure on a missing id.
					us.setEstatus(repository.findById((Long) t.get(i)).get().getDescription());
				} else if (criterios.getCriterios().get(i).contains("IDUSER")) {
					us.setId(String.valueOf(t.get(i)));
				} else if (criterios.getCriterios().get(i).contains("USUARIO")) {
					us.setUsuario((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("NOMBRE")) {
					us.setNombre((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("PATERNO")) {
					us.setApellido((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("MATERNO")) {
					us.setMaterno((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("CORREO")) {
					us.setCorreo((String) t.get(i));
				} else if (criterios.getCriterios().get(i).contains("ULTIMO") && t.get(i) != null) {
					// Formats with the fixed pattern and the zone attached as-is; null dates leave
					// the field unset.
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");

					us.setUltimoAccesoAlsistema(dateTime.atZone(zone).format(format));
				}

				else if (criterios.getCriterios().get(i).contains("ULTIMA") && t.get(i) != null) {
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");
					us.setUltimaModificaciondePass(dateTime.atZone(zone).format(format));
				}
				// Offered once per element, so empty tuples add no row.
				dataUsersVo.add(us);
			}

		}
		log.info(dataUsersVo.toString());
		dataUsersVo.forEach((data) -> {
			dataUsersVO.add(data);
		});

		return dataUsersVO;
	}

	/**
	 * Builds a flat list of typed cells from numeric column ids. getCriteriosID picks the
	 * attributes, and for ids 1 to 6 getCriterios at the same index supplies the column name. For
	 * ids [2, 6] and three matching users, the loop creates six cells in row order, username then
	 * email for each user. The set below then keeps or merges them.
	 */
	public List<DataTable> getCriteriaDataUserConf(CriteriaFilter criterios) {

		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<User> raiz = querys.from(User.class);
		List<Selection<?>> selectList = new ArrayList<Selection<?>>();

		// Ids map to attributes: 1 status, 2 userName, 3 name, 4 firstLastName, 5 secondLastName,
		// 6 email, 7 lastLoginDate, 8 modificationDate, 9 idUser. An id outside 1 to 9 adds no
		// column and shifts the positions read back below.
		criterios.getCriteriosID().forEach((result) -> {

			switch (String.valueOf(result)) {

			case "9":
				selectList.add(raiz.get("idUser"));
				break;
			case "2":
				selectList.add(raiz.get("userName"));
				break;
			case "3":
				selectList.add(raiz.get("name"));
				break;
			case "4":
				selectList.add(raiz.get("firstLastName"));
				break;
			case "5":
				selectList.add(raiz.get("secondLastName"));
				break;
			case "6":
				selectList.add(raiz.get("email"));
				break;
			case "1":
				selectList.add(raiz.get("idCatStatus"));
				break;
			case "7":
				selectList.add(raiz.get("lastLoginDate"));
				break;
			case "8":
				selectList.add(raiz.get("modificationDate"));
				break;
			}
		});

		// The LIKE search and sort work as in getDataUsers, and they need a non-null getAscOrdes.
		CriteriaQuery<Tuple> multi = querys.multiselect(selectList).where(
				conf.like(raiz.get(criterios.getCampoBusquedaLike()), "%" + criterios.getPatronBusquedaLike() + "%"));

		if (criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}

		multi.multiselect(selectList);

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();
		// Cells go into a LinkedHashSet, so insertion order is kept and any cell equal under
		// DataTable's equals to one already added is dropped.
		Set<DataTable> dataTable = new LinkedHashSet<DataTable>();
		List<DataTable> dataTableList = new ArrayList<DataTable>();

		for (Tuple t : resultList) {
			DataUsersVo us = new DataUsersVo();
			// A new cell is made for each element and filled by the branch matching the id at
			// index i. It is added even when no branch matches, as with a null date for id 7, and
			// then it carries no data.
			for (int i = 0; i < t.getElements().toArray().length; i++) {
				DataTable data = new DataTable();

// veririfica los que son strings y los tipos mantener un orden para que no se pierda el enve de los datos hace falta definir 
// los tipos de datos y con eso marachar los tipo y entonces si el tipo de dato es string que haga esto, si el tipo de tato 
// es id que regrese el id y ese id lo tiene la fila en su interior, y si el dato es presacrgado o un valor del catalogo que lo 
// resuelva en casos asi.

				if (criterios.getCriteriosID().get(i) == 1) {

					// Id 1: the status id is resolved to its catalog description and typed as a
					// string; a missing catalog row throws.
					data.setData(repository.findById((Long) t.get(i)).get().getDescription());
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));

				} else if (criterios.getCriteriosID().get(i) == 2) {
					// Ids 2 and 9 call toString directly, so a null username or user id throws.
					// Ids 3 to 6 and 8 use Objects.toString with a null default, so the cell
					// simply holds null.
					data.setData(t.get(i).toString());
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));
				} else if (criterios.getCriteriosID().get(i) == 3) {
					data.setData(Objects.toString(t.get(i), null));
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));
				} else if (criterios.getCriteriosID().get(i) == 4) {
					data.setData(Objects.toString(t.get(i), null));
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));
				} else if (criterios.getCriteriosID().get(i) == 5) {
					data.setData(Objects.toString(t.get(i), null));
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));
				} else if (criterios.getCriteriosID().get(i) == 6) {
					data.setData(Objects.toString(t.get(i), null));
					data.setDataType(DataType.STRINGTYPE);
					data.setNameColumn(criterios.getCriterios().get(i));
				} else if (criterios.getCriteriosID().get(i) == 7 && t.get(i) != null) {
					// Id 7 with a value: it is parsed, formatted with the fixed day, month and
					// two-digit year pattern, and typed DATETYPE. Unlike the string branches, it
					// sets no column name.
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");
					log.info(dateTime.atZone(zone).format(format));
					data.setData(dateTime.atZone(zone).format(format));
					data.setDataType(DataType.DATETYPE);

				} else if (criterios.getCriteriosID().get(i) == 7 && t.get(i) != null) {
					LocalDateTime dateTime = LocalDateTime.parse(t.get(i).toString());
					DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yy");
					ZoneId zone = ZoneId.of("America/Mexico_City");
					log.info(dateTime.atZone(zone).format(format));
					data.setDataType(DataType.DATETYPE);
				} else if (criterios.getCriteriosID().get(i) == 8) {
					// Id 8 passes the modification date through as its raw toString text typed as
					// a string, with no column name.
					data.setData(Objects.toString(t.get(i), null));
					data.setDataType(DataType.STRINGTYPE);
				}

				else if (criterios.getCriteriosID().get(i) == 9) {
					// Id 9 carries the user id typed as ID, with no column name.
					data.setData(t.get(i).toString());
					data.setDataType(DataType.ID);

				}
				dataTable.add(data);
			}

		}

		dataTable.forEach((element) -> dataTableList.add(element));

		return dataTableList;
	}

	/**
	 * Returns the visible configuration rows of one group, sorted by the order field. They belong
	 * to user 0 when id is 4 or 0, and to that user otherwise. For example, id 4 with group 2
	 * gives visible=1, group=2, user=0, while id 15 with group 2 gives user=15. id must not be
	 * null, because the comparisons unbox it.
	 */
	public List<Userdatagrid> getSystemConfigByUser(Long id, Long group) {

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Userdatagrid> consulta = conf.createQuery(Userdatagrid.class);
		Root<Userdatagrid> root = consulta.from(Userdatagrid.class);
		consulta.select(root);
		predicates.add(conf.equal(root.get("visible"), Integer.valueOf(1)));
		// Verifica el grupo,
		predicates.add(conf.equal(root.get("group"), group));

		if (id == 4 || id == 0) {
			// con id 4 o 0 se consulta la configuracion del user 0
			predicates.add(conf.equal(root.get("user"), Integer.valueOf(0)));

		} else {
			// las demás consultas se basaran por id
			predicates.add(conf.equal(root.get("user"), id));
		}

		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));
		consulta.orderBy(conf.asc(root.get("order")));
		return em.createQuery(consulta).getResultList();
	}

	/**
	 * Builds one DataUsersVo per user from configured columns. Each entry of
	 * getCriteriaConfDataGrid names the attribute through its referencedata description. Its
	 * idconfdatagrid, read at the same tuple position, decides which field to fill. Unlike the
	 * name-based methods, the search and the sort are applied only when their values are present.
	 */
	public List<DataUsersVo> getDataUserList(CriteriaFilter criterios) {
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<User> raiz = querys.from(User.class);

		List<Selection<?>> selectList = new ArrayList<Selection<?>>();
		System.out.println("-------CRITERIOS------" + criterios.getCriteriaConfDataGrid());
		criterios.getCriteriaConfDataGrid().forEach((result) -> {

			// The description string is used directly as a User attribute path, so it must match a
			// mapped attribute name exactly or the query fails to build.
			selectList.add(raiz.get(result.getReferencedata().getDescription()));

		});

		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaQuery<Tuple> multi = querys.multiselect(selectList);
		// The LIKE is added only when both the field and the pattern are non-null; otherwise every
		// user is returned.
		if (criterios.getCampoBusquedaLike() != null && criterios.getPatronBusquedaLike() != null) {
			predicates.add(conf.like(raiz.get(criterios.getCampoBusquedaLike()),
					"%" + criterios.getPatronBusquedaLike() + "%"));
			multi.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		// A null direction, or text containing neither word, leaves the result unsorted; when both
		// words appear, the ascending call replaces the descending one.
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}

		multi.multiselect(selectList);

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();

		Set<DataUsersVo> setUsers = new LinkedHashSet<DataUsersVo>();
		List<DataUsersVo> dataUsersVO = new ArrayList<DataUsersVo>();
		for (Tuple t : resultList) {
			log.info("=================**********=========================");
			DataUsersVo userVo = new DataUsersVo();
			// Data type 3 is fetched once per row just to log its mask, so .get() throws if that
			// row is missing, even when no date column is configured.
			log.info(dataTypeRepository.findByIdDataType(3L).get().getMask());
			for (int i = 0; i < t.getElements().toArray().length; i++) {
				// idconfdatagrid picks the field: 1 status, 2 username, 3 name, 4 paternal
				// surname, 5 maternal surname, 6 email, 7 last access, 8 last password change, 9
				// id. Any other id leaves the row unchanged.
				switch (criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue()) {
				case 1:
					log.info("====={}=======================", "Estatus");
					// The status reads Activo only when its string form is exactly 1; any other
					// value gives Inactivo, and a null value throws.
					userVo.setStatus(t.get(i).toString().equals("1") ? "Activo" : "Inactivo");
					break;
				case 2:
					log.info("====={}=======================", "USUARIO");
					// Username and id use toString directly, so they must not be null; the name
					// and email fields below use Objects.toString and keep null.
					userVo.setUsuario(t.get(i).toString());
					break;
				case 3:
					log.info("====={}=======================", "NOMBRE");
					userVo.setNombre(Objects.toString(t.get(i), null));
					break;
				case 4:
					log.info("====={}=======================", "APELLIDO PATERNO");
					userVo.setApellidoPaterno(Objects.toString(t.get(i), null));
					break;
				case 5:
					log.info("====={}=======================", "APELLIDO MATERNO");
					userVo.setApellidoMaterno(Objects.toString(t.get(i), null));
					break;
				case 6:
					log.info("====={}=======================", "CORREO");
					userVo.setCorreo(Objects.toString(t.get(i), null));
					break;
				case 7:
					log.info("====={}=======================", "ULTIMO ACCESO AL SISTEMA");
					// A null date becomes a single space. Otherwise Util.dateTimeFormat formats
					// the text with the mask of data type 3, which is fetched again for each date
					// cell.
					userVo.setUltimoAccesoAlsistema(t.get(i) != null ? utilities.dateTimeFormat(t.get(i).toString(),
							dataTypeRepository.findByIdDataType(3l).get().getMask()) : " ");
					break;
				case 8:
					log.info("====={}=======================", "ULTIMA MODIFICACION DE CONTRASEÑA");
					userVo.setUltimaModificaciondePass(t.get(i) != null ? utilities.dateTimeFormat(t.get(i).toString(),
							dataTypeRepository.findByIdDataType(3l).get().getMask()) : " ");
					break;
				case 9:
					log.info("====={}=======================", "IDUSER");
					userVo.setId(t.get(i).toString());
					break;
				default:
					break;
				}

			}
			// Each row is added once, after all of its columns have been filled.
			setUsers.add(userVo);
		}
		setUsers.forEach((result) -> {
			log.info(result.toString());
			dataUsersVO.add(result);

		});
		return dataUsersVO;
	}

	/**
	 * Builds per-column value lists for CatCatalogValue rows. The configured columns are selected,
	 * and each column whose idconfdatagrid is 10, 11 or 12 collects one value per row into a
	 * DataSet keyed by that id. Ids 10 and 11 store the value's text, and 12 stores Activo for 1
	 * and Inactivo for anything else. Other ids are selected but not collected.
	 */
	public List<DataSet<String>> getDataPerfilesList(CriteriaFilter criterios) {
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<CatCatalogValue> raiz = querys.from(CatCatalogValue.class);

		List<Selection<?>> selectList = new ArrayList<Selection<?>>();

		criterios.getCriteriaConfDataGrid().forEach((result) -> {
			log.info(result.getReferencedata().getDescription());
			// As in getDataUserList, the description must be an exact CatCatalogValue attribute
			// name.
			selectList.add(raiz.get(result.getReferencedata().getDescription()));

		});

		List<Predicate> predicates = new ArrayList<Predicate>();

		CriteriaQuery<Tuple> multi = querys.multiselect(selectList);
		if (criterios.getCampoBusquedaLike() != null && criterios.getPatronBusquedaLike() != null) {
			predicates.add(conf.like(raiz.get(criterios.getCampoBusquedaLike()),
					"%" + criterios.getPatronBusquedaLike() + "%"));
			multi.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}
		// Reapplies the same selection and sets the where clause to idCatCatalog equal to 23; the
		// ordering chosen above stays in effect.
		multi.multiselect(selectList).where(conf.equal(raiz.get("idCatCatalog"), Integer.valueOf(23)));

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();

		// agrupa los valores de cada columna configurada por su id
		Map<Integer, DataSet<String>> mapDS = new HashMap<Integer, DataSet<String>>();
		List<DataSet<String>> lista = new ArrayList<DataSet<String>>();
		for (Tuple t : resultList) {
			for (int i = 0; i < t.getElements().toArray().length; i++) {
				log.info("=================**********=========================");
				log.info("{}", criterios.getCriteriaConfDataGrid().get(i).getName());

				log.info("{}", criterios.getCriteriaConfDataGrid().get(i).getName());
				switch (criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue()) {

				case 10:
					log.info("10====={}",
							criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue());
					// The first value for an id creates its DataSet. It sets the header from the
					// column name, and the format from the alignment of the data type of the
					// column's first fkdatagrid entry, which must exist. Later rows only append
					// values, so the list index equals the row index.
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;

				case 11:
					log.info("11====={}",
							criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue());
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						// Id 11 uses the same create-then-append logic, storing the value's text,
						// which must not be null.
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}

					break;
				case 12:
					log.info("12====={}",
							criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue());
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						// Id 12 turns the value into Activo when its text is exactly 1 and into
						// Inactivo otherwise, before adding it to the column's list.
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString().equals("1") ? "Activo" : "Inactivo");
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString().equals("1") ? "Activo" : "Inactivo");
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}

					break;
				default:
					break;
				}

			}
		}

		// HashMap iteration has no guaranteed order, so the DataSets come back in an order not
		// tied to the configured column order.
		Iterator<Integer> it = mapDS.keySet().iterator();
		while (it.hasNext()) {
			Integer key = it.next();
			lista.add(mapDS.get(key));
		}

		return lista;
	}

	/**
	 * Column-oriented counterpart of getDataUserList for User rows. Every configured column with
	 * idconfdatagrid 1 to 9 collects one formatted value per row into its own DataSet, keyed by
	 * that id. With three users and columns 2 and 6, the result holds two DataSets of three values
	 * each.
	 */
	public List<DataSet<String>> getDataUsersList(CriteriaFilter criterios) {
		CriteriaBuilder conf = em.getCriteriaBuilder();
		CriteriaQuery<Tuple> querys = conf.createTupleQuery();
		Root<User> raiz = querys.from(User.class);

		List<Selection<?>> selectList = new ArrayList<Selection<?>>();

		criterios.getCriteriaConfDataGrid().forEach((result) -> {
			log.info(result.getReferencedata().getDescription());
			selectList.add(raiz.get(result.getReferencedata().getDescription()));

		});

		List<Predicate> predicates = new ArrayList<Predicate>();

		CriteriaQuery<Tuple> multi = querys.multiselect(selectList);
		if (criterios.getCampoBusquedaLike() != null && criterios.getPatronBusquedaLike() != null) {
			predicates.add(conf.like(raiz.get(criterios.getCampoBusquedaLike()),
					"%" + criterios.getPatronBusquedaLike() + "%"));
			multi.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("descending")) {
			multi.orderBy(conf.desc(raiz.get(criterios.getCampoascOrdes())));
		}
		if (criterios.getAscOrdes() != null && criterios.getAscOrdes().toLowerCase().contains("ascending")) {
			multi.orderBy(conf.asc(raiz.get(criterios.getCampoascOrdes())));
		}
		// Reapplies the selection and the collected predicates. With no search, the array is empty
		// and the query has no restriction, and the ordering chosen above is kept.
		multi.multiselect(selectList).where(predicates.toArray(new Predicate[predicates.size()]));

		TypedQuery<Tuple> typedQuery = em.createQuery(multi);
		List<Tuple> resultList = typedQuery.getResultList();

		// agrupa los valores de cada columna configurada por su id
		Map<Integer, DataSet<String>> mapDS = new HashMap<Integer, DataSet<String>>();
		List<DataSet<String>> lista = new ArrayList<DataSet<String>>();
		for (Tuple t : resultList) {
			for (int i = 0; i < t.getElements().toArray().length; i++) {

				switch (criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue()) {
				case 1:

					// Id 1 stores Activo or Inactivo by comparing the value's text with 1; the
					// header and alignment come from the column on its first value only.
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString().equals("1") ? "Activo" : "Inactivo");
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString().equals("1") ? "Activo" : "Inactivo");
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}

					break;
				case 2:
					// Ids 2 and 9 call toString directly and need non-null values, while ids 3 to
					// 6 store null through Objects.toString.
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}

					break;
				case 3:

					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;
				case 4:

					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;
				case 5:

					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;
				case 6:

					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(Objects.toString(t.get(i), null));
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;
				case 7:

					// A null last-access date becomes a single space. Otherwise it is formatted
					// with the mask of data type 3, looked up on every row.
					String ultimoAcceso = t.get(i) != null
							? utilities.dateTimeFormat(t.get(i).toString(),
									dataTypeRepository.findByIdDataType(3l).get().getMask())
							: " ";

					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(ultimoAcceso);
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(ultimoAcceso);
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;
				case 8:
					// The last-password-change column follows the same rules as id 7: a single
					// space for null, the data type 3 mask otherwise.
					String ultimaModificacion = t.get(i) != null
							? utilities.dateTimeFormat(t.get(i).toString(),
									dataTypeRepository.findByIdDataType(3l).get().getMask())
							: " ";
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(ultimaModificacion);
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(ultimaModificacion);
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}

					break;
				case 9:
					// Id 9 carries the user id as text, so each row's value ends up at the same
					// index in every column's list.
					if (mapDS.containsKey(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())) {
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
					} else {
						mapDS.put(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue(),
								new DataSet<String>());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.getListaData().add(t.get(i).toString());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setHeader(criterios.getCriteriaConfDataGrid().get(i).getName());
						mapDS.get(criterios.getCriteriaConfDataGrid().get(i).getIdconfdatagrid().intValue())
								.setFormat(criterios.getCriteriaConfDataGrid().get(i).getFkdatagrid().
										get(0).getDataType().getAlignment().getValue());
					}
					break;

				default:
					break;
				}

			}
		}

		// The DataSets are copied out in HashMap key order, which need not match the configured
		// column order.
		Iterator<Integer> it = mapDS.keySet().iterator();
		while (it.hasNext()) {
			Integer key = it.next();
			lista.add(mapDS.get(key));
		}

		return lista;
	}

	/**
	 * Returns the profile-privilege links for one profile, keeping only privileges whose tipo is
	 * 103 and whose link is set.
	 */
	public List<ProfilePrivilegios> getAllProfilePrivilegiosByProfile(Long idProfile) {
		List<Predicate> predicates = new ArrayList<Predicate>();
		CriteriaBuilder conf = em.getCriteriaBuilder();

		CriteriaQuery<ProfilePrivilegios> consulta = conf.createQuery(ProfilePrivilegios.class);
		Root<ProfilePrivilegios> root = consulta.from(ProfilePrivilegios.class);

		// The three predicates are combined with AND, and tipo and link are read through the
		// privilegios association of each row.
		predicates.add(conf.equal(root.get("profile"), idProfile));
		predicates.add(conf.equal(root.get("privilegios").get("tipo"), Integer.valueOf(103)));
		predicates.add(root.get("privilegios").get("link").isNotNull());

		consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));
		return em.createQuery(consulta).getResultList();

	}
}
