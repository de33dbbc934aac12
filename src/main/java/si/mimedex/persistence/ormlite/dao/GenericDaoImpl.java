/*
 * A concrete DAO that adds nothing to GenericDaoBase, letting DatabaseHelper instantiate a DAO for
 * any entity and key class.
 */
package si.mimedex.persistence.ormlite.dao;

import com.j256.ormlite.support.ConnectionSource;

import java.io.Serializable;
import java.sql.SQLException;

public class GenericDaoImpl<E, PK extends Serializable> extends GenericDaoBase<E, PK> {
	public GenericDaoImpl(ConnectionSource connectionSource, Class<E> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
