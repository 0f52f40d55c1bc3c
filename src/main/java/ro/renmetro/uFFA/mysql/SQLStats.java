/*
 * Stores per-player kill and death counts in a uFFA table keyed by UUID, but only when the config
 * value MySQL.Enable is the string "true". When it is not, the getters return 0 and the writers do
 * nothing. Each reader and writer first checks for the row with playerExists. If the row is
 * missing, it inserts one with CreatePlayer and then repeats its own call. The add and remove
 * methods read the current count, then write the sum or difference through setKills or setDeaths,
 * which also overwrite the NAME column.
 */
package ro.renmetro.uFFA.mysql;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.renmetro.uFFA.Main;

public class SQLStats {
	
	public static boolean playerExists(String uuid) {
		// The setting is compared as text, so only the exact value "true" turns on database
		// access.
		if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
			try {
				// A row counts as existing only if the query returns at least one row whose UUID
				// column is non-null.
				ResultSet rs = Main.getInstance().sql.query("SELECT * FROM uFFA WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					if(rs.getString("UUID") != null) {
						return true;
					}
					return false;
				}
				return false;
			} catch (SQLException e) {
				// A query failure is printed and then reported as a missing player.
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	public static void CreatePlayer(String uuid) {
		if(!(playerExists(uuid)) && Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
			Main.getInstance().getMySQL().update("INSERT INTO uFFA(UUID, NAME, KILLS, DEATHS) VALUES ('" + uuid + "'," + "Name" + ", '0', '0');");
		}
	}
	
	public static Integer getKills(String uuid) {
        // Starts at 0, which is the value returned when MySQL is disabled or the query throws.
        Integer i = 0;
	    if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		try {
		    if(playerExists(uuid)) {
			    ResultSet rs = Main.getInstance().getMySQL().query("SELECT * FROM uFFA WHERE UUID='" + uuid + "'");
				if(!rs.next() && Integer.valueOf(rs.getInt("KILLS")) == null) {
				}
				// Reads KILLS from the row selected by rs.next() just above.
				i = rs.getInt("KILLS");
		    } else {
				CreatePlayer(uuid);
				getKills(uuid);
		    }
		
		} catch(SQLException e) {
			e.printStackTrace();
		}
	    }
		return i;
	}
	
	public static Integer getDeaths(String uuid) {
        Integer i = 0;
	    if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {         
		try {
		    if(playerExists(uuid)) {
			    ResultSet rs = Main.getInstance().getMySQL().query("SELECT * FROM uFFA WHERE UUID='" + uuid + "'");
				if(!rs.next() && Integer.valueOf(rs.getInt("DEATHS")) == null) {
				}
				// Reads DEATHS from the row selected by rs.next() just above.
				i = rs.getInt("DEATHS");
		    }  else {
				CreatePlayer(uuid);
				getDeaths(uuid);
		    }
		
		} catch(SQLException e) {
			e.printStackTrace();
		}
        }
		return i;
	}
	
	public static void setKills(String uuid, Integer kills, String name) {
	    if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
				// The count and the name are written in two separate UPDATE statements, so the
				// row's NAME always follows the latest caller.
				Main.getInstance().getMySQL().update("UPDATE uFFA SET KILLS= '" + kills + "' WHERE UUID= '" + uuid + "';");
				Main.getInstance().getMySQL().update("UPDATE uFFA SET NAME= '" + name + "' WHERE UUID= '" + uuid + "';");
		    } else {
				CreatePlayer(uuid);
				// The retry ends once CreatePlayer has inserted the row and playerExists finds it.
				setKills(uuid, kills, name);
		    }
	    }
	}
		
	public static void setDeaths(String uuid, Integer deaths, String name) {
	    if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
				Main.getInstance().getMySQL().update("UPDATE uFFA SET DEATHS= '" + deaths + "' WHERE UUID= '" + uuid + "';");
				Main.getInstance().getMySQL().update("UPDATE uFFA SET NAME= '" + name + "' WHERE UUID= '" + uuid + "';");
		    } else {
				CreatePlayer(uuid);
				setDeaths(uuid, deaths, name);
		    }
	    }
	}
	 
        public static void addKills(String uuid, Integer kills, String name) {
			if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
			    // Example: with 5 stored kills and kills = 2, this writes 7.
			    setKills(uuid, getKills(uuid)+kills, name);
		    } else {
				CreatePlayer(uuid);
				addKills(uuid, kills, name);
		    }
			}
        }
	 
        public static void addDeaths(String uuid, Integer deaths, String name) {
			if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
			    // Example: with 3 stored deaths and deaths = 1, this writes 4.
			    setDeaths(uuid, getDeaths(uuid)+deaths, name);
		    } else {
				CreatePlayer(uuid);
				addDeaths(uuid, deaths, name);
		    }
			}
        }
	 
        public static void removeKills(String uuid, Integer kills, String name) {
			if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
			    // Example: with 5 stored kills and kills = 2, this writes 3. Nothing here stops
			    // the result from going below zero.
			    setKills(uuid, getKills(uuid)-kills, name);
		    } else {
				CreatePlayer(uuid);
				removeKills(uuid, kills, name);
		    }
			}
        }
	 
        public static void removeDeaths(String uuid, Integer deaths, String name) {
			if(Main.getInstance().getCfg().getConfig().getString("MySQL.Enable").equals("true")) {
		    if(playerExists(uuid)) {
			    // Subtracts from the stored deaths in the same way, with no lower bound.
			    setDeaths(uuid, getDeaths(uuid)-deaths, name);
		    } else {
				CreatePlayer(uuid);
				removeDeaths(uuid, deaths, name);
		    }
			}
        }
}
