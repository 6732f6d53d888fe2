package cn.org.talrarel;

import com.mysql.cj.jdbc.MysqlDataSource;

import javax.sql.DataSource;

/**
 * The local MariaDB of .ci/mariadb.sh, or the one SUMMER_DB_URL, SUMMER_DB_USER and
 * SUMMER_DB_PASSWORD name.
 */
public class TestDb {

    public static final DataSource DS = dataSource();

    private static DataSource dataSource() {
        MysqlDataSource ds = new MysqlDataSource();
        ds.setURL(env("SUMMER_DB_URL", "jdbc:mysql://localhost:3306/summer"));
        ds.setUser(env("SUMMER_DB_USER", "summer"));
        ds.setPassword(env("SUMMER_DB_PASSWORD", "summer"));
        return ds;
    }

    private static String env(String name, String defaultValue) {
        String value = System.getenv(name);
        return value == null ? defaultValue : value;
    }

    /**
     * Sets the global DataSource and refills users: ann 20, bob 30, bob 45, cat (no age), Eve 60.
     */
    public static void resetUsers() {
        SummerData.setDataSource(DS);
        new Jsql("drop table if exists users").executeUpdate();
        new Jsql("create table users (id int auto_increment primary key, name varchar(50), age int)").executeUpdate();
        new Jsql("insert into users (name, age) values ('ann', 20), ('bob', 30), ('bob', 45), ('cat', null), ('Eve', 60)").executeUpdate();
    }
}
