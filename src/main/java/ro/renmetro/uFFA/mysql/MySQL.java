/*
 * Opens one JDBC connection to MySQL on port 3306 when constructed and reuses it for every
 * statement. update runs writes and prints any SQL error to the error stream, while query returns
 * its result set to the caller.
 */
package ro.renmetro.uFFA.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One JDBC connection to the stats database; runs the statements SQLStats and Main give it.
 */
public class MySQL {

	private Connection connection;

	public MySQL(String host, String database, String user, String password) {
		try {
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(String sql) {
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ResultSet query(String sql) throws SQLException {
		return connection.createStatement().executeQuery(sql);
	}
}
