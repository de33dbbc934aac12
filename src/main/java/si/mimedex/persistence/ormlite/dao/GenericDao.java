/*
 * Declares the create, update, delete and lookup operations of a DAO for entity type E keyed by
 * PK; each of them can throw SQLException.
 */
package si.mimedex.persistence.ormlite.dao;

import com.j256.ormlite.dao.Dao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public interface GenericDao <E,PK extends Serializable> {
	E createEntity(E newInstance) throws SQLException;
    Dao.CreateOrUpdateStatus createOrUpdateEntity(E transientInstance) throws SQLException;
    int updateEntity(E transientObject) throws SQLException ;
    int delete(PK id) throws SQLException ;
    E findById(PK id) throws SQLException;
    List<E> findAll() throws SQLException;
    List<E> findAllByProperty(String propertyName, Object o) throws SQLException;	
    boolean isExists(PK id) throws SQLException;
}
