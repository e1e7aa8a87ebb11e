/*
 * JPA Criteria queries over Privilegio and its ProfilePrivilegios link rows, which tie a privilege
 * to a profile CatCatalogValue with a status_pp value. The reads list privileges left-joined to
 * one profile's links, list a profile's links, or fetch a single link or privilege. The writes
 * update a link's status in bulk or persist a new link, and both store status true as 1 and false
 * as 185. The insert resolves the profile id through CatalogValueRepository.
 */
package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.Privilegio;
import com.beldetia.app.commons.model.entity.ProfilePrivilegios;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.transaction.Transactional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.stereotype.Repository;

@Repository
public class CriteriaPrivilegiosRepository {
	
	private static final Logger log = LoggerFactory.getLogger(CriteriaPrivilegiosRepository.class);
	
    @Autowired
    private EntityManager entityManager;
    
    /**
     * Resolves a profile id into its CatCatalogValue entity for insertSingleProfilePrivilegios.
     */
    @Autowired
    private CatalogValueRepository catalogValueRepository;	
    
    /**
     * Left-joins Privilegio through its 'id_Privilegios' attribute and selects only the joined
     * side, without duplicates; the result is only logged and nothing is returned.
     */
    public void getAllPrivilegiosJoinLeft(Long idProfile) {
    	CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
    	CriteriaQuery<Privilegio> query = criteriaBuilder.createQuery(Privilegio.class);
    	Root<Privilegio> root = query.from(Privilegio.class);

    	Join<Privilegio, ProfilePrivilegios> join = root.join("id_Privilegios", JoinType.LEFT);

    	query.multiselect(join).distinct(true);

    	List<Privilegio> privilegios = entityManager.createQuery(query).getResultList();
    	
    	log.info(privilegios.toString());
    }
    
    
    /**
     * Returns every Privilegio whether or not the profile links to it. The profile test sits in
     * the ON clause rather than WHERE, so unmatched privileges still appear with an empty join
     * side.
     */
    public List<Privilegio> getAllProfilePrivilegiosJoinLeft(Long idProfile) {
    	CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
    	CriteriaQuery<Privilegio> criteriaQuery = criteriaBuilder.createQuery(Privilegio.class);
    	
    	Root<Privilegio> root = criteriaQuery.from(Privilegio.class);

    	Join<Privilegio, ProfilePrivilegios> join = root.join("privilegios", JoinType.LEFT);
    	
		// The join keeps only links whose privilege equals this row's idPrivilegio and whose
		// profile equals idProfile. For example, with idProfile 5, a privilege linked only to
		// profile 7 still comes back, joined to nothing.
		Predicate samePrivilegio = criteriaBuilder.equal(root.get("idPrivilegio"), join.get("privilegios"));
		Predicate ofProfile = criteriaBuilder.equal(join.get("profile"), idProfile);
		Predicate finalPredicate = criteriaBuilder.and(samePrivilegio, ofProfile);
		join.on(finalPredicate);    	

    	// With Privilegio as the result type, JPA expects a Privilegio constructor whose
    	// parameters match these two selections: the privilege and its link, or null.
    	criteriaQuery.multiselect(root,join);

    	List<Privilegio> lista = entityManager.createQuery(criteriaQuery).getResultList();
    	
    	lista.forEach(elem -> log.info(elem.toString()));
    	
    	return lista;
    }
    
    
    /**
     * Same query as getAllProfilePrivilegiosJoinLeft; idUser is compared with the link's profile
     * attribute just as idProfile is there.
     */
    public List<Privilegio> getAllProfilePrivilegiosJoinLeftUser(Long idUser) {
    	CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
    	CriteriaQuery<Privilegio> criteriaQuery = criteriaBuilder.createQuery(Privilegio.class);
    	
    	Root<Privilegio> root = criteriaQuery.from(Privilegio.class);

    	Join<Privilegio, ProfilePrivilegios> join = root.join("privilegios", JoinType.LEFT);
    	
		Predicate samePrivilegio = criteriaBuilder.equal(root.get("idPrivilegio"), join.get("privilegios"));
		Predicate ofProfile = criteriaBuilder.equal(join.get("profile"), idUser);
		Predicate finalPredicate = criteriaBuilder.and(samePrivilegio, ofProfile);
		join.on(finalPredicate);    	

    	criteriaQuery.multiselect(root,join);

    	List<Privilegio> lista = entityManager.createQuery(criteriaQuery).getResultList();
    	
    	lista.forEach(elem -> log.info(elem.toString()));
    	
    	return lista;
    }    
    
    /**
     * Holder for one joined row: privilege id, parent id, description, link status and a link
     * value of caller-chosen type T. Fields are package-private and also reachable through the
     * getters and setters.
     */
    public static class JoinPrivilegioProfilePrivilegio<T> {
    	Long idPrivilegio;
        Long parentPrivilegio;
    	String descripcion;
    	Long status_pp;
    	T privilegios;
    	
		/**
		 * {@inheritDoc}
		 */
		@Override
		public String toString() {
			// Reflection renders every field as JSON-style text, so new fields appear without
			// changing this method.
			return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
		}
		
		public Long getIdPrivilegio() {
			return idPrivilegio;
		}
		public Long getParentPrivilegio() {
			return parentPrivilegio;
		}
		public String getDescripcion() {
			return descripcion;
		}
		public Long getStatus_pp() {
			return status_pp;
		}
		public T getPrivilegios() {
			return privilegios;
		}

		public void setIdPrivilegio(Long idPrivilegio) {
			this.idPrivilegio = idPrivilegio;
		}

		public void setParentPrivilegio(Long parentPrivilegio) {
			this.parentPrivilegio = parentPrivilegio;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}

		public void setStatus_pp(Long status_pp) {
			this.status_pp = status_pp;
		}

		public void setPrivilegios(T privilegios) {
			this.privilegios = privilegios;
		}

		public JoinPrivilegioProfilePrivilegio(Long idPrivilegio, Long parentPrivilegio,
				String descripcion, Long status_pp, T privilegios) {
			super();
			this.idPrivilegio = idPrivilegio;
			this.parentPrivilegio = parentPrivilegio;
			this.descripcion = descripcion;
			this.status_pp = status_pp;
			this.privilegios = privilegios;
		}

		public JoinPrivilegioProfilePrivilegio() {
			super();
		}
    }
    
    
    /**
     * Declares accessor-style methods named after the holder's fields, with the link value typed
     * as Long.
     */
    public interface IPrivilegio {

    	Long idPrivilegio();
        Long parentPrivilegio();
    	String descripcion();
    	Long status_pp();
    	Long privilegios();
    }
    
    /**
     * Plain WHERE filter on the link's profile; returns an empty list when the profile has no
     * links.
     */
    public List<ProfilePrivilegios> getAllProfilePrivilegiosByProfile(Long idProfile) {
    	List<Predicate> predicates = new ArrayList<>();
        
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<ProfilePrivilegios> consulta = criteriaBuilder.createQuery(ProfilePrivilegios.class);
        Root<ProfilePrivilegios> root = consulta.from(ProfilePrivilegios.class);
        predicates.add(criteriaBuilder.equal(root.get("profile"), idProfile));
        consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));

        return entityManager.createQuery(consulta).getResultList();
    }
    
    /**
     * executeUpdate needs a transaction. The annotation takes effect only when this method is
     * called through the Spring proxy, not from another method of this class.
     */
    @Transactional 
    public void updatePrivilegiosStatus(Privilegio privilegio, Boolean status, Long id) {
    	List<Predicate> predicates = new ArrayList<>();
        
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
    	CriteriaUpdate<ProfilePrivilegios> update = criteriaBuilder.createCriteriaUpdate(ProfilePrivilegios.class);
    	Root<ProfilePrivilegios> root =  update.from(ProfilePrivilegios.class);
    	
    	// Active privileges use status 1, inactive ones status 185
    	Long value = status ? 1L : 185L;
    	
    	// status must not be null, since unboxing it for the ternary above would throw.
    	update.set("status_pp", value);
    	
		Predicate ofProfile = criteriaBuilder.equal(root.get("profile"), id);
		Predicate ofPrivilegio = criteriaBuilder.equal(root.get("privilegios"), privilegio.getIdPrivilegio());
		Predicate finalPredicate = criteriaBuilder.and(ofProfile, ofPrivilegio);
		
		update.where(finalPredicate);
		
		// Changes matching rows directly in the database, so link entities already loaded in this
		// persistence context keep their old status_pp. The count, 0 when no link exists, is only
		// logged, and no row is created.
		int result = entityManager.createQuery(update).executeUpdate();		
    	
    	log.info("..........................{}",result);
    }
    
    /**
     * Returns null when no row matches; several matching rows or a database error are thrown.
     */
    public ProfilePrivilegios getSingleProfilePrivilegios(Privilegio privilegio, Long idProfile) {
    	
    	try {
        	List<Predicate> predicates = new ArrayList<>();
            
            CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
            CriteriaQuery<ProfilePrivilegios> consulta = criteriaBuilder.createQuery(ProfilePrivilegios.class);
            Root<ProfilePrivilegios> root = consulta.from(ProfilePrivilegios.class);
            predicates.add(criteriaBuilder.equal(root.get("profile"), idProfile));
            // privilegio must be non-null; only its id is compared with the link's privilege.
            predicates.add(criteriaBuilder.equal(root.get("privilegios"), privilegio.getIdPrivilegio()));
            consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));

            return entityManager.createQuery(consulta).getSingleResult();
    	} catch (NoResultException e) {
    		return null;
    	}

    }
    
    /**
     * Integrity violations do not roll back the transaction; errors are logged here and thrown on.
     */
    @org.springframework.transaction.annotation.Transactional(rollbackFor = Exception.class, noRollbackFor = DataIntegrityViolationException.class)
    public void insertSingleProfilePrivilegios(Privilegio privilegio, Long idProfile, Boolean status) {
    	
    	try {
    		ProfilePrivilegios newProfilePrivilegio = new ProfilePrivilegios();
    		newProfilePrivilegio.setPrivilegios(privilegio);
    		// findByIdCatCatalogValue is a native single-row query, so an unknown idProfile sets
    		// the profile to null rather than failing here.
    		newProfilePrivilegio.setProfile(catalogValueRepository.findByIdCatCatalogValue(idProfile));
    		newProfilePrivilegio.setStatus_pp(status ? 1L : 185L);

    		entityManager.persist(newProfilePrivilegio);
		} catch (Exception e) {
			log.info("===================ERROR SAVE SINGLE PROFILEPRIVILEGIO=======================");
			e.printStackTrace();
			// The try block throws only unchecked exceptions, so Java lets the caught Exception be
			// rethrown without a throws clause. The same exception reaches the caller and the
			// transaction rules above.
			throw e;
		}

    }
    
    public Privilegio getSinglePrivilegio(String descripcion) {
		
    	List<Predicate> predicates = new ArrayList<>();

		CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<Privilegio> consulta = criteriaBuilder.createQuery(Privilegio.class);
        Root<Privilegio> root = consulta.from(Privilegio.class);
        predicates.add(criteriaBuilder.equal(root.get("descripcion"), descripcion));
        consulta.select(root).where(predicates.toArray(new Predicate[predicates.size()]));

        // getSingleResult throws NoResultException when no privilege has this description and
        // NonUniqueResultException when several do; unlike getSingleProfilePrivilegios, nothing
        // becomes null.
        return entityManager.createQuery(consulta).getSingleResult();
	}
    
}
