/*
 * Implements GenericDao by delegating each operation to OrmLite's BaseDaoImpl, so one concrete
 * subclass gives a working DAO for any entity class over the given connection source.
 */
package si.mimedex.persistence.ormlite.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public abstract class GenericDaoBase<E, PK extends Serializable> extends BaseDaoImpl<E, PK> implements GenericDao<E, PK>{
	
	private static final String ID_FIELD_NAME = "id";
	
	protected GenericDaoBase(ConnectionSource ccs, Class<E> entityClass) throws SQLException {
        super(ccs, entityClass);
	}
	
    @Override
    public E createEntity (final E newInstance) throws SQLException {
        // Inserts only when no row with the same id exists; otherwise returns the stored row
        // instead.
        return super.createIfNotExists(newInstance);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdateEntity (final E transientInstance) throws SQLException {
        return super.createOrUpdate(transientInstance);
    }

    @Override
    public int updateEntity (final E transientObject) throws SQLException {
        return super.update(transientObject);
    }

    @Override
    public int delete(final PK id) throws SQLException {
    	return super.deleteById(id);
    }

    @Override
    public E findById(final PK id) throws SQLException {
        // Matches on a column literally named id, so this lookup works only for entities whose key
        // column has that name; it returns the first match or null.
        QueryBuilder<E, PK> builder = queryBuilder();
        builder.where().eq(ID_FIELD_NAME, id).queryForFirst();
        PreparedQuery<E> query = builder.prepare();
        return super.queryForFirst(query);
    }

    @Override
    public List<E> findAll() throws SQLException {
        return super.queryForAll();
    }

    @Override
    public List<E> findAllByProperty(final String propertyName, final Object o) throws SQLException {
        // propertyName is matched against column names in an equality filter; when no rows match,
        // an empty list is returned.
        QueryBuilder<E, PK> builder = queryBuilder();
        builder.where().eq(propertyName, o);
        PreparedQuery<E> query = builder.prepare();
        return super.query(query);
    }
    
    @Override
    public boolean isExists(final PK id) throws SQLException {
    	return super.idExists(id);
    }

}
