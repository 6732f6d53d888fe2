/*
 * Takes the global data source settings from environment variables with local defaults, then
 * recreates example_people. It inserts ann 34 and bob 27 one Person at a time, selects all of
 * Person's columns for ages over 18 in age order, and prints id, name and age for each row.
 */
package cn.org.talrarel.example;

import cn.org.talrarel.Jql;
import cn.org.talrarel.Jsql;
import cn.org.talrarel.SummerData;
import cn.org.talrarel.meta.GeneratedInDBAndReturn;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.meta.TableName;
import cn.org.talrarel.meta.column.IntegerColumn;
import cn.org.talrarel.meta.column.StringColumn;

import com.mysql.cj.jdbc.MysqlDataSource;

import java.util.List;

/**
 * Creates a table, inserts two rows through a Table class and reads them back with a Jql.
 */
public class Example {

    @TableName("example_people")
    public static class Person extends Table {
        @GeneratedInDBAndReturn
        public IntegerColumn id;
        public StringColumn name;
        public IntegerColumn age;
    }

    public static void main(String[] args) {
        MysqlDataSource dataSource = new MysqlDataSource();
        // getOrDefault falls back to the default only when the variable is unset.
        dataSource.setURL(System.getenv().getOrDefault("SUMMER_DB_URL", "jdbc:mysql://localhost:3306/summer"));
        dataSource.setUser(System.getenv().getOrDefault("SUMMER_DB_USER", "summer"));
        dataSource.setPassword(System.getenv().getOrDefault("SUMMER_DB_PASSWORD", "summer"));
        SummerData.setDataSource(dataSource);

        new Jsql("drop table if exists example_people").executeUpdate();
        new Jsql("create table example_people (id int auto_increment primary key, name varchar(50), age int)").executeUpdate();

        String[] names = {"ann", "bob"};
        int[] ages = {34, 27};
        // names and ages are paired by index and the loop runs over names.length, so ages must be
        // at least as long.
        for (int i = 0; i < names.length; i++) {
            Person person = new Person();
            // The column fields are used right after new Person(), so a fresh instance already has
            // them.
            person.name.setValue(names[i]);
            person.age.setValue(ages[i]);
            person.insert();
        }

        Person p = new Person();
        // Rows come back as Person objects ordered bob (27), then ann (34).
        List<Person> people = new Jql().select(p).from(p).where(p.age.gt(18)).order(p.age.asc()).queryForObject(Person.class);
        for (Person person : people) {
            // Each value field holds what was read back, including the id the database generated.
            System.out.printf("%d %s %d%n", person.id.value, person.name.value, person.age.value);
        }
    }
}
